/*
 * Checks how App applies its remote config, using ConfigHost's local server. A test points
 * App.JsonLink at a page, reruns App.onCreate, polls until a watched field changes, then asserts
 * on App's static fields. Those fields are shared by all tests, so each test first sets the ones
 * it checks to a known value.
 */
package notifier.bluetooth.notification.smartwatchs;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static String host;

    @BeforeClass
    public static void serveConfig() throws IOException {
        host = ConfigHost.start();
        // The fetch of each test's own App start fails and changes nothing.
        App.JsonLink = host + "/none.json";
    }

    private static void startAppWith(String path) {
        // Reset right after the request has started, so any later App start in the test fetches
        // the failing page.
        App.JsonLink = host + path;
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        App.JsonLink = host + "/none.json";
    }

    @Test
    public void theServedConfigFillsTheFields() throws Exception {
        // Emptied so the await below ends only once the fetched value has landed.
        App.adscontrole = "";
        startAppWith("/dbSmartwatch2.json");
        ConfigHost.await(() -> !App.adscontrole.isEmpty());
        assertEquals("admob", App.adscontrole);
        assertEquals(host + "/banner.png", App.imglink);
        assertTrue(App.bannerimage);
        assertEquals(3, App.rankUnlock);
        assertEquals(host + "/banner.png", App.blogIV2);
    }

    @Test
    public void aMissingKeyLeavesTheFieldsAfterItAsTheyWere() throws Exception {
        // Read straight from the file, so any "${host}" placeholder stays as it is in this page.
        JSONObject config = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/config/dbSmartwatch2.json")), UTF_8));
        config.getJSONObject("ControleAd").remove("bannerimage");
        ConfigHost.pages.put("/missing-key.json", config.toString().getBytes(UTF_8));
        // The test expects urlimageclick, which comes before the removed key, to arrive, and
        // searchOrInstal and blogIV2, which come after it, to keep "old".
        App.urlimageclick = "";
        App.searchOrInstal = "old";
        App.blogIV2 = "old";
        startAppWith("/missing-key.json");
        ConfigHost.await(() -> !App.urlimageclick.isEmpty());
        assertEquals("https://example.com/", App.urlimageclick);
        assertEquals("old", App.searchOrInstal);
        assertEquals("old", App.blogIV2);
    }

    @Test
    public void aFailedRequestKeepsTheOldValues() throws Exception {
        App.adscontrole = "old";
        startAppWith("/none.json");
        // A condition that never holds runs await for all 100 rounds of 50 ms, so a late response
        // would still land before the check.
        ConfigHost.await(() -> false);
        assertEquals("old", App.adscontrole);
    }

    @Test
    public void isAppAvailableOnlyForInstalledPackages() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(App.isAppAvailable(context, context.getPackageName()));
        assertFalse(App.isAppAvailable(context, "com.example.not.installed"));
    }
}
