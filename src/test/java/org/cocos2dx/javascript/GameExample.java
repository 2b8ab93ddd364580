/*
 * Walks once through start-up and the ads in the order the game's scripts use them, logging each
 * step: launch, SDK init, privacy consent, union SDK and login, then banner, splash, reward video
 * and interstitial. It has no assertions, so it fails only when something throws. The main looper
 * is idled between steps so posted dialogs and ad timers run.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Starts the game under Robolectric as the launcher does, then plays the game scripts' part. */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    private static void step(String what) {
        Log.i("GameExample", "--- " + what);
    }

    @Test
    public void play() throws Exception {
        // ShadowLog prints every Log call here, so the step markers and SDK logs show in the test
        // output.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        step("launcher starts " + launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, as a real start does.
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();

        step("Init()");
        SDKHelper.Init();
        step("isShowPrivacy(0)");
        SDKHelper.isShowPrivacy(0);
        step("the player agrees");
        // Both permissions are granted before the click, so agreeing goes on to SDK init without a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();

        step("InitUnionSDK()");
        SDKHelper.InitUnionSDK();
        step("FWisEnd()");
        SDKHelper.FWisEnd();
        step("GetIMEI() = " + SDKHelper.GetIMEI());
        step("showBannerAds1()");
        SDKHelper.showBannerAds1();
        step("ShowSplashVideo()");
        SDKHelper.ShowSplashVideo();
        // Five seconds of looper time let the splash be dismissed before the next ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        step("showAds()");
        SDKHelper.showAds();
        // Advances far enough for the reward video to finish and report back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        step("fullVideoAds()");
        SDKHelper.fullVideoAds();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
