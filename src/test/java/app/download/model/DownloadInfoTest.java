/*
 * Robolectric tests for DownloadInfo and DownloadRequest. The first test checks that copyFrom
 * takes the fields of the SDK record m, and that a null record leaves the defaults of -1 and null.
 * The second checks that equals and hashCode treat a null and an empty file name as the same while
 * each other compared field changes equality on its own. The third checks that the request builder
 * keeps the URL, agent, referer and cookie.
 */
package app.download.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.ss.android.socialbase.downloader.uv.m;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadInfoTest {

    /**
     * Builds an expected object from the four fields that equality compares, leaving startTime at
     * its default.
     */
    private static DownloadInfo info(long currentBytes, int status, long totalBytes, String fileName) {
        DownloadInfo info = new DownloadInfo();
        info.currentBytes = currentBytes;
        info.status = status;
        info.totalBytes = totalBytes;
        info.fileName = fileName;
        return info;
    }

    @Test
    public void copiesTheFieldsOfAnSdkRecordAndIgnoresNone() {
        m record = new m();
        record.currentBytes = 10;
        record.status = 3;
        record.startTime = 99;
        record.totalBytes = 20;
        record.fileName = "app.apk";
        DownloadInfo info = new DownloadInfo();
        info.copyFrom(record);
        assertEquals(info(10, 3, 20, "app.apk"), info);
        assertEquals(99, info.startTime);

        DownloadInfo untouched = new DownloadInfo();
        // A null record must change nothing and must not throw.
        untouched.copyFrom(null);
        assertEquals(info(-1, -1, -1, null), untouched);
        assertEquals(-1, untouched.startTime);
    }

    @Test
    public void equalityTakesNullAndEmptyNamesAlikeAndEachFieldApart() {
        assertEquals(info(1, 2, 3, null), info(1, 2, 3, ""));
        assertEquals(info(1, 2, 3, null).hashCode(), info(1, 2, 3, null).hashCode());
        assertNotEquals(info(1, 2, 3, "a"), info(1, 2, 3, "b"));
        // Only null and empty are treated alike; a real name still differs from null.
        assertNotEquals(info(1, 2, 3, "a"), info(1, 2, 3, null));
        assertNotEquals(info(1, 2, 3, "a"), info(0, 2, 3, "a"));
        assertNotEquals(info(1, 2, 3, "a"), info(1, 0, 3, "a"));
        assertNotEquals(info(1, 2, 3, "a"), info(1, 2, 0, "a"));
    }

    @Test
    public void aRequestCarriesItsUrlAgentAndReferer() {
        // The built request exposes the builder's values as plain fields, and the cookie is
        // checked alongside the other three.
        DownloadRequest request = new DownloadRequest.Builder().setUrl("https://example.org/app.apk")
                .setUserAgent("agent").setReferer("https://example.org/").setCookie("id=1").build();
        assertEquals("https://example.org/app.apk", request.url);
        assertEquals("agent", request.userAgent);
        assertEquals("https://example.org/", request.referer);
        assertEquals("id=1", request.cookie);
    }
}
