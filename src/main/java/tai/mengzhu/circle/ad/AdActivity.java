package tai.mengzhu.circle.ad;

import android.view.ViewGroup;

import tai.mengzhu.circle.base.BaseActivity;

public abstract class AdActivity extends BaseActivity {

    protected void loadAdViews(ViewGroup container, ViewGroup extraContainer) {
        AdService.loadBanner(container);
        AdService.loadBanner(extraContainer);
    }

    // shows an interstitial; the next step runs once it is closed
    protected void showAd() {
        AdService.showInterstitial(this, this::onAdClosed);
    }

    protected void onAdClosed() {
    }
}
