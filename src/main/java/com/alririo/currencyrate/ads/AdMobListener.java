/*
 * Reveals the controller's banner when an ad loads, but only while the controller's visible flag
 * is still true from the last show call.
 */
package com.alririo.currencyrate.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.alririo.currencyrate.util.AppLog;

class AdMobListener extends AdListener{

    final AdMobController controller;

    AdMobListener(AdMobController c) {
        controller = c;
    }

    @Override
    public void onAdLoaded() {

        AppLog.instance.log("AdMobController","ads onAdLoaded");

        if (controller.visible) {
            controller.adView.setVisibility(View.VISIBLE);
        }
    }
}
