/*
 * Robolectric tests of the About screen's version check. Each test points the JVM's HTTP proxy at
 * a local port, builds About_activity so its check starts, then polls with await until the
 * answer's callback has run on the main looper. The first test serves a newer version name and
 * expects the image, a toast on the main screen and a download intent. The second serves a
 * matching name and expects the image hidden. The third gives a port with no listener and expects
 * the failure toast while RadarPresets.newVersion stays as it was.
 */
package ru.lanmerel.calibrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.radar.RadarPresets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import updates.UpdateServer;

/** The version check against the update-server stand-in in stubs/updates. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    /**
     * Only the first two tests assign a server; in the failed-check test it stays null, which is
     * why tearDown checks it.
     */
    UpdateServer server;

    @After
    public void tearDown() {
        if (server != null) server.server.stop(0);
    }

    /**
     * The proxy properties are JVM-wide, so plain HTTP requests made through the JDK's URL
     * connections reach the local port whatever host the URL names.
     */
    void proxyTo(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /**
     * Polls up to 500 times with a 20 ms sleep, so it gives up after roughly 10 seconds.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // The sleep lets the request's worker thread progress, and idling the main looper runs
            // any callback it has posted there; without the idle the flag would never change.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void newerVersionIsShownAndToastedOnMainScreen() throws Exception {
        // Clears newVersion to false, so the await below really waits for the server's answer.
        MainActivityTest.resetPresets();
        // Port 0 lets the server take any free port, which port() then reports for the proxy
        // setting.
        server = new UpdateServer(0, Paths.get("stubs/updates/files").toAbsolutePath());
        proxyTo(server.port());
        About_activity about = Robolectric.buildActivity(About_activity.class).setup().get();
        View image = about.findViewById(R.id.imageNewVer);
        await(() -> RadarPresets.newVersion);
        assertEquals(View.VISIBLE, image.getVisibility());
        // The main screen is built after the flag is set, and the test expects it to show the
        // update toast at start.
        MainActivityTest.startMain();
        assertEquals("Есть ОБНОВЛЕНИЕ", ShadowToast.getTextOfLatestToast());

        about.onGoButton_Ver(null);
        Intent go = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, go.getAction());
        assertEquals("https://updates.example/publlic/calibrovka-rns-v6.apk", go.getDataString());
    }

    @Test
    public void sameVersionHidesImage() throws Exception {
        Path folder = Files.createTempDirectory("updates");
        Files.createDirectories(folder.resolve("publlic"));
        // The answer is trimmed before it is compared, so the trailing newline does not count; the
        // test expects "6.0" to equal the app's versionName.
        Files.write(folder.resolve("publlic/calibrat_ver.txt"), "6.0\n".getBytes());
        server = new UpdateServer(0, folder);
        proxyTo(server.port());
        // The flag starts true, so reaching false proves ResponseHandler cleared it.
        RadarPresets.newVersion = true;
        About_activity about = Robolectric.buildActivity(About_activity.class).setup().get();
        await(() -> !RadarPresets.newVersion);
        assertEquals(View.INVISIBLE, about.findViewById(R.id.imageNewVer).getVisibility());
    }

    @Test
    public void failedCheckToastsAndKeepsActive() throws Exception {
        int closedPort;
        // The socket is bound to a free port and closed at once, leaving a port with no listener,
        // so the proxied request fails and ErrorHandler runs.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        proxyTo(closedPort);
        RadarPresets.newVersion = true;
        Robolectric.buildActivity(About_activity.class).setup();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Не удалось проверить обновление", ShadowToast.getTextOfLatestToast());
        // ErrorHandler only shows a toast, so the earlier true value survives.
        assertTrue(RadarPresets.newVersion);
    }
}
