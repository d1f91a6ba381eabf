// Stand-in for the ad SDK's download extension (not rebuilt).
package com.ss.android.socialbase.downloader.cy;

public class vf {

    public String extra;

    public String vf() {
        return extra;
    }
}
