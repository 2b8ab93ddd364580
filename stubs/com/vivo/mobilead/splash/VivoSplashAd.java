// Stand-in for the vivo ad SDK's splash ad (the SDK is not served here, and no ad server is
// reached): the splash is a full-screen solid page with the app's title and description, shown for
// SHOW_MS on the main looper, then dismissed.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.ad.splash.SplashAdListener;

public class VivoSplashAd {
    public static final long SHOW_MS = 3000;

    private final Activity activity;
    private final SplashAdListener listener;
    private final SplashAdParams params;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView splashView;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        splashView = new TextView(activity);
        splashView.setText(params.appTitle + "\n" + params.appDesc);
        splashView.setGravity(Gravity.CENTER);
        splashView.setTextColor(Color.BLACK);
        splashView.setBackgroundColor(Color.rgb(0xFF, 0xD2, 0x4C));
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(splashView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        listener.onADPresent();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onADDismissed();
            }
        }, SHOW_MS);
    }

    public void close() {
        if (splashView != null && splashView.getParent() != null) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
    }
}
