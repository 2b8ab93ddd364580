// Stand-in for the vivo ad SDK's banner (the SDK is not served here, and no ad server is reached):
// the ad view is a solid bar with a word on it.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;

public class VivoBannerAd {
    private final IAdListener listener;
    private final TextView adView;

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
        this.listener = listener;
        adView = new TextView(activity);
        adView.setText("广告 AD");
        adView.setGravity(Gravity.CENTER);
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(Color.rgb(0x1E, 0x5A, 0xC8));
        adView.setMinHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
        listener.onAdReady();
    }

    public View getAdView() {
        listener.onAdShow();
        return adView;
    }
}
