// Stand-in for the ad SDK (banner and interstitial ads), which is not rebuilt:
// no banner is shown, and the interstitial "closes" at once so the caller goes on.
package tai.mengzhu.circle.ad;

import android.app.Activity;
import android.view.ViewGroup;

public final class AdService {

    private AdService() {
    }

    public static void loadBanner(ViewGroup container) {
    }

    public static void showInterstitial(Activity activity, Runnable onClosed) {
        onClosed.run();
    }
}
