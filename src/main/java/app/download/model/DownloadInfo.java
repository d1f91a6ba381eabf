/*
 * Snapshot of a download's progress: byte counts, status, start time and file name, filled from an
 * m object by copyFrom. Equality covers the current bytes, status, total bytes and file name, and
 * it ignores startTime.
 */
package app.download.model;

import android.text.TextUtils;

import com.ss.android.socialbase.downloader.cy.vf;
import com.ss.android.socialbase.downloader.uv.m;

import java.util.Arrays;

public class DownloadInfo {

    public String fileName;
    /**
     * -1 marks a value that copyFrom has not filled yet, and all four numeric fields start there.
     */
    public long currentBytes = -1;
    public int status = -1;
    public long totalBytes = -1;
    public long startTime = -1;

    public void copyFrom(m downloadInfo) {
        // A null source leaves every field as it was.
        if (downloadInfo == null) {
            return;
        }
        currentBytes = downloadInfo.uv();
        status = downloadInfo.kk();
        startTime = downloadInfo.wu();
        totalBytes = downloadInfo.cr();
        fileName = downloadInfo.g();
        vf extension = downloadInfo.ej();
        if (extension != null) {
            extension.vf();
        }
        downloadInfo.ia();
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument or one that is not a DownloadInfo falls back to Object identity, which
        // gives false.
        if (!(obj instanceof DownloadInfo) || obj == null) {
            return super.equals(obj);
        }
        DownloadInfo other = (DownloadInfo) obj;
        boolean currentBytesCompare = currentBytes == other.currentBytes;
        boolean statusCompare = status == other.status;
        boolean totalBytesCompare = totalBytes == other.totalBytes;
        // null and empty file names count as equal
        boolean fileNameCompare = (TextUtils.isEmpty(fileName) && TextUtils.isEmpty(other.fileName)) || (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(other.fileName) && fileName.equals(other.fileName));
        return currentBytesCompare && statusCompare && totalBytesCompare && fileNameCompare;
    }

    @Override
    public int hashCode() {
        // Combines the same four values that equals compares, with the numbers boxed.
        return Arrays.hashCode(new Object[]{currentBytes, status, totalBytes, fileName});
    }

}
