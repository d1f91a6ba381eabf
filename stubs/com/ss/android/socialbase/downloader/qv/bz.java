// Stand-in for the ad SDK's download status info (not rebuilt).
package com.ss.android.socialbase.downloader.qv;

public class bz {
}
