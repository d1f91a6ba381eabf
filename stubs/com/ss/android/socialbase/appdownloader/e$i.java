// Stand-in for the ad SDK's notification settings (not rebuilt).
package com.ss.android.socialbase.appdownloader;

public class e$i {
}
