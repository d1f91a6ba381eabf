// Stand-in for the ad SDK's download task settings (not rebuilt).
package com.ss.android.socialbase.downloader.downloader;

public class ei {
}
