/*
 * Places a banner AdView in a given FrameLayout and shows it only when asked. setup builds the
 * view hidden and attaches an AdMobListener. show(true) starts a load and records the wish to be
 * visible, and the listener reveals the banner once the ad arrives, but only if that wish still
 * holds. The lifecycle methods pass resume, pause and destroy through to the AdView.
 */
package com.alririo.currencyrate.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.alririo.currencyrate.util.AppLog;

public class AdMobController implements AdController {

    private Context context;
    private String adUnitId = "YOUR_AD_UNIT_ID";

    /**
     * Holds the last value passed to show; AdMobListener reads it when an ad finishes loading.
     */
    boolean visible = false;

    AdView adView;

    public AdMobController(Context ctx, FrameLayout adLayout) {
        context = ctx;
        setup(adLayout);
    }

    @Override
    public void onDestroy() {
        AppLog.instance.log("AdMobController","ads onDestroy");
        if (adView != null) adView.destroy();
    }


    public void setup(FrameLayout l) {
        adView = new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(adUnitId);

        l.addView(adView);

        // Hidden until an ad has been loaded
        adView.setVisibility(View.GONE);

        adView.setAdListener(new AdMobListener(this));
    }

    @Override
    public void show(boolean val) {
        AppLog.instance.log("AdMobController","ads show " + val);
        if(adView != null) {

            if (val) {
                // A repeated show(true) does not start another load.
                if (!visible) {
                    AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice("YOUR_TEST_DEVICE_ID")
                            .build();

                    adView.loadAd(adRequest);
                    AppLog.instance.log("AdMobController","Load the adView with the ad request");
                }
            } else {
                if (visible) {
                    AppLog.instance.log("AdMobController", "adView.loadAd(null)");
                    adView.setVisibility(View.GONE);
                }
            }
            // This is set after the branches. So show(true) followed by show(false) before loading
            // ends leaves visible false, and onAdLoaded keeps the banner hidden.
            visible = val;
        }
    }

    @Override
    public void onResume() {
        AppLog.instance.log("AdMobController","ads onResume");
        if (adView != null) adView.resume();
    }

    @Override
    public void onPause() {
        AppLog.instance.log("AdMobController","ads onPause");
        if (adView != null) adView.pause();
    }
}
