// Stand-in for the ad SDK's download record (not rebuilt): only the fields DownloadInfo copies.
package com.ss.android.socialbase.downloader.uv;

import com.ss.android.socialbase.downloader.cy.vf;

public class m {

    public long currentBytes;
    public int status;
    public long startTime;
    public long totalBytes;
    public String fileName;
    public vf extension;
    public String savePath;

    // current bytes
    public long uv() {
        return currentBytes;
    }

    // status
    public int kk() {
        return status;
    }

    // start time
    public long wu() {
        return startTime;
    }

    // total bytes
    public long cr() {
        return totalBytes;
    }

    // file name
    public String g() {
        return fileName;
    }

    // extension
    public vf ej() {
        return extension;
    }

    // save path
    public String ia() {
        return savePath;
    }
}
