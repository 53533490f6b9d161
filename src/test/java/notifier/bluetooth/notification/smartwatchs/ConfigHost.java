package notifier.bluetooth.notification.smartwatchs;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * The stand-in config host behind App.JsonLink: serves stubs/config, and pages that a test puts, on
 * 127.0.0.1 with the JDK's HTTP server. "${host}" in a JSON file stands for its own address.
 */
class ConfigHost {
    static final Map<String, byte[]> pages = new ConcurrentHashMap<>();
    private static String host;

    static synchronized String start() throws IOException {
        if (host == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            host = "http://127.0.0.1:" + server.getAddress().getPort();
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                File file = new File("stubs/config", path);
                byte[] body = pages.get(path);
                if (body == null && file.isFile()) {
                    body = Files.readAllBytes(file.toPath());
                    if (path.endsWith(".json")) {
                        body = new String(body, UTF_8).replace("${host}", host).getBytes(UTF_8);
                    }
                }
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    exchange.getResponseBody().write(body);
                }
                exchange.close();
            });
            server.start();
        }
        return host;
    }

    /** Runs the main looper, where Volley delivers, until done holds or 5 s have passed. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
