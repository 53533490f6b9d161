/*
 * Drives the app's screens under Robolectric, with adscontrole set for each test. It checks
 * navigation, which ad network's banner appears and when, the interstitial flow, the permission
 * and Bluetooth buttons, and the round trip between MainActivity and NotificationListener. Work
 * posted to the main looper, such as an interstitial closing, a Volley response or a broadcast
 * arriving, runs only when a test idles or advances that looper.
 */
package notifier.bluetooth.notification.smartwatchs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.widget.EditText;
import android.widget.TextView;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @BeforeClass
    public static void serveConfig() throws IOException {
        String host = ConfigHost.start();
        // The config fetch fails, so each test's adscontrole stays as the test sets it.
        App.JsonLink = host + "/none.json";
        // Points the CPA banner at the image ConfigHost serves, so the image request succeeds.
        App.imglink = host + "/banner.png";
        App.urlimageclick = "https://example.com/";
    }

    /**
     * Returns the class name of an explicit start, the action of an implicit one, or null when
     * nothing was started. Robolectric removes the intent it returns, so a second call reports
     * only later starts.
     */
    private static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    /**
     * Set before setup so MainActivity reads the network chosen here.
     */
    private static MainActivity mainScreen(String adscontrole) {
        App.adscontrole = adscontrole;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void theGuideLeadsToTheSecondScreen() {
        HowToUse guide = Robolectric.buildActivity(HowToUse.class).setup().get();
        guide.findViewById(R.id.btnnext).performClick();
        assertEquals(HowToUse2.class.getName(), nextStarted(guide));
    }

    @Test
    public void onAdmobTheMainScreenOpensOnlyAfterTheInterstitialCloses() {
        App.adscontrole = "admob";
        HowToUse2 guide = Robolectric.buildActivity(HowToUse2.class).setup().get();
        guide.findViewById(R.id.btnmain).performClick();
        // The interstitial's close is posted to the main looper, so no screen has started until
        // idle() runs it.
        assertNull(nextStarted(guide));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), nextStarted(guide));
    }

    @Test
    public void theBannerOfTheConfiguredNetworkComesAfterFiveSeconds() {
        String[][] banners = {
                {"admob", com.google.android.gms.ads.AdView.class.getName()},
                {"cpa", ImageView.class.getName()},
                {"facebook", com.facebook.ads.AdView.class.getName()},
                {"max", com.applovin.mediation.ads.MaxAdView.class.getName()},
                {"other", com.facebook.ads.AdView.class.getName()}};
        for (String[] banner : banners) {
            // A fresh MainActivity is built for each network. The looper is advanced to 4990 ms
            // after opening, minus the clock time setup has already used: opened at 1000 with
            // setup ending at 1200 gives an idle of 4790 ms, landing at 5990. The container must
            // still be empty there and must hold the network's view 10 ms later. "other" is
            // expected to fall back to the Facebook banner.
            long opened = SystemClock.uptimeMillis();
            RelativeLayout container = mainScreen(banner[0]).findViewById(R.id.container1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(opened + 4990 - SystemClock.uptimeMillis()));
            assertEquals(banner[0], 0, container.getChildCount());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            assertEquals(banner[0], banner[1], container.getChildAt(0).getClass().getName());
        }
    }

    @Test
    public void theCpaBannerShowsTheServedImageAndATapOpensItsPage() throws Exception {
        MainActivity main = mainScreen("cpa");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ImageView banner = (ImageView) ((RelativeLayout) main.findViewById(R.id.container1)).getChildAt(0);
        // The bitmap arrives through Volley on the main looper, so the test polls for it instead
        // of checking at once.
        ConfigHost.await(() -> banner.getDrawable() != null);
        assertNotNull(banner.getDrawable());
        banner.performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://example.com/", page.getDataString());
    }

    @Test
    public void facebookInterstitialsStopAtTheTwentyFifth() {
        MainActivity main = mainScreen("facebook");
        // interFlag is static, so it is set here rather than left to earlier tests. The first
        // click takes it from 24 to 25 and the second leaves it at 25, so the count stops at 25.
        MainActivity.interFlag = 24;
        main.findViewById(R.id.permission).performClick();
        assertEquals(25, MainActivity.interFlag);
        main.findViewById(R.id.permission).performClick();
        assertEquals(25, MainActivity.interFlag);
    }

    @Test
    public void theRateButtonOpensTheRatingDialog() {
        mainScreen("max").findViewById(R.id.rate_ok).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theHowToUseButtonLeadsBackToTheGuide() {
        MainActivity main = mainScreen("max");
        main.findViewById(R.id.btnhowtouse).performClick();
        assertEquals(HowToUse.class.getName(), nextStarted(main));
    }

    @Test
    public void theBluetoothButtonAsksToEnableBluetoothOnlyWhenItIsOff() {
        MainActivity main = mainScreen("max");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        main.findViewById(R.id.bluethoot).performClick();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, nextStarted(main));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        main.findViewById(R.id.bluethoot).performClick();
        assertNull(nextStarted(main));
    }

    @Test
    public void thePermissionButtonRequestsJustTheMissingPermissions() {
        MainActivity main = mainScreen("max");
        String[] all = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION};
        // With every permission granted, the button requests nothing. After the first and last are
        // denied, the request must hold exactly those two, in that order.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(all);
        main.findViewById(R.id.permission).performClick();
        assertNull(shadowOf(main).getLastRequestedPermission());
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(all[0], all[3]);
        main.findViewById(R.id.permission).performClick();
        assertArrayEquals(new String[] {all[0], all[3]}, shadowOf(main).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void theNotificationButtonOpensAccessSettingsAndThenLogsWhatTheListenerSees() {
        MainActivity main = mainScreen("max");
        // onNotificationPosted is called directly on this instance instead of through the system.
        NotificationListener listener = Robolectric.setupService(NotificationListener.class);
        main.findViewById(R.id.notification).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, nextStarted(main));
        Notification notification = new Notification.Builder(main, "chat")
                .setContentTitle("Anna").setContentText("See you at six").build();
        listener.onNotificationPosted(new StatusBarNotification("com.example.chat", null, 1, null,
                Process.myUid(), 0, 0, notification, Process.myUserHandle(), 0));
        // The listener's broadcast reaches MainActivity only when the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Title: Anna\nText: See you at six\n", ((TextView) main.findViewById(R.id.labelLog)).getText().toString());

        // This secure setting marks access as granted. With this package's listener component
        // listed, the button opens nothing.
        Settings.Secure.putString(main.getContentResolver(), "enabled_notification_listeners",
                main.getPackageName() + "/" + NotificationListener.class.getName());
        main.findViewById(R.id.notification).performClick();
        assertNull(nextStarted(main));
    }

    @Test
    public void theSmartwatchTestPostsTheTextAndLogsIt() {
        App.adscontrole = "max";
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        Robolectric.setupService(NotificationListener.class);
        // Taken after the screen and the service have started and compared with the count after
        // destroy, so receivers registered while the buttons are used must be gone by then.
        int receivers = shadowOf(main.getApplication()).getRegisteredReceivers().size();
        main.findViewById(R.id.notification).performClick();
        main.findViewById(R.id.notification).performClick();
        main.findViewById(R.id.test).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Hello watch");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The broadcasts that carry the text to the listener and the log line back are delivered
        // when the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        Notification posted = shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Hello watch", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Sent to the smartwatch: Hello watch\n", ((TextView) main.findViewById(R.id.labelLog)).getText().toString());
        screen.destroy();
        assertEquals(receivers, shadowOf(main.getApplication()).getRegisteredReceivers().size());
    }
}
