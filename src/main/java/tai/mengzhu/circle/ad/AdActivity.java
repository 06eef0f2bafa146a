/*
 * Shows ads through AdService for a screen. showAd() gives the interstitial a callback to
 * onAdClosed(), which does nothing here and is overridden by screens that go on once the ad is
 * gone. showBanner() fills both given containers.
 */
package tai.mengzhu.circle.ad;

import android.view.ViewGroup;

import adservice.AdService;

import tai.mengzhu.circle.base.BaseActivity;

/**
 * A screen that shows ads: showAd() shows an interstitial and onAdClosed() runs once it is
 * closed; showBanner() asks for banners in the given containers.
 */
public abstract class AdActivity extends BaseActivity {

    protected void showAd() {
        AdService.showInterstitial(this, this::onAdClosed);
    }

    protected void onAdClosed() {
    }

    protected void showBanner(ViewGroup bannerView, ViewGroup bannerView2) {
        AdService.showBanner(this, bannerView);
        AdService.showBanner(this, bannerView2);
    }
}
