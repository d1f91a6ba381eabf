/*
 * Robolectric tests of the wallpaper download. Each test opens the launcher, taps the first grid
 * item, and starts ImgDetailActivity from that intent with the "img" extra set to a test URL, then
 * taps the download button. A local HttpServer serves the URL: a 200 answer must save exactly the
 * served bytes into the App save folder and toast success. A 404, or a port with no server, must
 * toast failure, and the 404 case must save no file. Each test waits for the toast because the
 * download finishes off the main thread.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.TestSupport.grant;
import static tai.mengzhu.circle.TestSupport.waitFor;

import android.Manifest;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.hzhs.uou.ixuad.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class ImgDetailActivityTest {

    private static ImgDetailActivity openFromLauncherAndDownload(String url) {
        // The write permission is granted before any activity starts, so the download is not
        // stopped by a permission check.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(ViewIds.list);
        // The click must start ImgDetailActivity, which the assertion below confirms before the
        // intent is reused.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ImgDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Sets the "img" extra on the launcher's intent to the test URL, replacing any value
        // already under that key.
        ImgDetailActivity activity = Robolectric.buildActivity(ImgDetailActivity.class, detail.putExtra("img", url)).setup().get();
        activity.findViewById(R.id.ivDownload).performClick();
        return activity;
    }

    // a server on this machine answering /wallpaper.png with the status and body
    private static HttpServer serve(int status, byte[] body) throws IOException {
        // Port 0 lets the system pick a free port, which the callers read back through
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/wallpaper.png", exchange -> {
            // The Content-Length is the exact body length, then the body is written and the
            // exchange closed, whatever the status.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // The server answers on its own threads, so it can respond while the test thread pumps the
        // main looper.
        server.start();
        return server;
    }

    @Test
    public void downloadSavesTheServedBytesIntoTheSaveFolder() throws Exception {
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        HttpServer server = serve(200, image);
        try {
            openFromLauncherAndDownload("http://127.0.0.1:" + server.getAddress().getPort() + "/wallpaper.png");
            // Any toast ends the wait, and the next line checks that it is the success text.
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
            File[] saved = new File(App.getContext().getSavePath()).listFiles();
            // Exactly one file is expected, with the same bytes, so nothing may be added to or
            // stripped from the body.
            assertEquals(1, saved.length);
            assertArrayEquals(image, Files.readAllBytes(saved[0].toPath()));
        } finally {
            // Stopping with no delay in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void anErrorStatusIsNotSavedAsAPicture() throws Exception {
        HttpServer server = serve(404, "not found".getBytes());
        try {
            openFromLauncherAndDownload("http://127.0.0.1:" + server.getAddress().getPort() + "/wallpaper.png");
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
            // The error body must not be left behind as a file.
            assertEquals(0, new File(App.getContext().getSavePath()).listFiles().length);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failedDownloadShowsItsToastOnTheMainThread() {
        // Nothing normally listens on port 1 of the loopback address, so the connection fails
        // before any HTTP exchange.
        openFromLauncherAndDownload("http://127.0.0.1:1/wallpaper.png");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // waitFor runs the main looper, so the failure toast shows up only once it has been posted
        // there.
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }
}
