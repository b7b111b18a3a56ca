/*
 * Drives the two-currency screen while charts load. onStart shows the refresh spinner and calls
 * LoadingState.begin. onSuccess fills the two chart views and hides the info text, and onError
 * shows a toast. Both outcomes stop the spinner and call LoadingState.end, which pairs with begin.
 */
package com.alririo.currencyrate;

import android.content.res.Configuration;
import android.view.View;
import android.widget.Toast;

import com.alririo.currencyrate.util.LoadingState;
import com.alririo.currencyrate.yahoo.ChartImages;
import com.alririo.currencyrate.yahoo.ResultCallback;

class ChartResultCallback implements ResultCallback {
    final TwoCurrencyRateActivity activity;

    ChartResultCallback(TwoCurrencyRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.refreshLayout.setRefreshing(true);
        LoadingState.begin(activity);
    }

    @Override
    public void onSuccess(Object object) {
        activity.refreshLayout.setRefreshing(false);

        // This works only with loaders whose success object is a ChartImages, as ChartLoader's is;
        // any other type throws ClassCastException.
        ChartImages chart = (ChartImages) object;

        // Portrait uses the medium charts, and every other orientation uses the large ones.
        boolean isPortrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            activity.chart1View.setImageBitmap(chart.mainChart);
            activity.chart2View.setImageBitmap(chart.inverseChart);
        }
        else {
            activity.chart1View.setImageBitmap(chart.largeChart);
            activity.chart2View.setImageBitmap(chart.largeInverseChart);
        }

        activity.userInfoText.setVisibility(View.GONE);

        LoadingState.end(activity);
    }

    @Override
    public void onError(String error) {
        Toast.makeText(activity, "error: " + error, Toast.LENGTH_SHORT).show();
        activity.refreshLayout.setRefreshing(false);

        LoadingState.end(activity);
    }
}
