// Stand-in for the ad SDK's progress listener (not rebuilt).
package com.ss.android.socialbase.appdownloader;

public interface e$o {
}
