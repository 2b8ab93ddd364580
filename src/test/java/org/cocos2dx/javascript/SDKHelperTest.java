/*
 * Robolectric tests of SDKHelper driven through the launched activity. Each test launches
 * AppActivity from the launcher intent, calls SDKHelper's static methods as the game's scripts
 * would, and checks what Robolectric records: dialogs, toasts, requested permissions, views under
 * android.R.id.content, files in the app's files dir, SDK log lines and messages sent to the
 * scripts. Main-looper time moves only when a test idles, so timed work such as ad endings runs
 * only then.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SDKHelperTest {
    /**
     * The exact message the scripts get once consent and permissions let start-up finish.
     */
    private static final String ACCEPT = "window.onPrivacyAccept(\"true\");";
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    /** Starts the activity that the launcher intent names, as the launcher does. */
    private static ActivityController<? extends Activity> launch() throws Exception {
        // The package name is fixed here, so it must match the app's for the intent to be found.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("org.cocos2dx.javascript");
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup();
    }

    /** What the game's scripts received. */
    private static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(SDKHelper.TAG_SDK_LOG)) {
            // Exact match, so leading spaces and full-width punctuation in expected messages must
            // be kept.
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    private static void idle(int seconds) {
        // Runs every main-looper task that falls due within the span; 0 runs only what is already
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Lets work posted by the button's listener finish before the test checks results.
        idle(0);
    }

    private static File marker(Activity activity) {
        // The files dir belongs to the app, so any of its activities gives the same path.
        return new File(activity.getFilesDir(), "isShowPrivacy");
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void startCreatesOneInstallIdKeptAcrossLaunches() throws Exception {
        Activity activity = launch().get();
        String id = SDKHelper.GetIMEI();
        // The id has 36 characters and is stored in GuessSongFoster; the second launch must read
        // it back rather than make a new one.
        assertEquals(36, id.length());
        assertEquals(id, new String(Files.readAllBytes(new File(activity.getFilesDir(), "GuessSongFoster").toPath())));
        // The launcher intent resolves to AppActivity, not SplashActivity.
        assertEquals(AppActivity.class, activity.getClass());
        launch();
        assertEquals(id, SDKHelper.GetIMEI());
    }

    @Test
    public void initMarksTheGameAsInited() throws Exception {
        Activity activity = launch().get();
        // With the marker written first, the expected log line reports both the game and the SDK
        // inited; the colon before the second true is full-width.
        Files.write(marker(activity).toPath(), "IsShowPrivaly".getBytes(StandardCharsets.UTF_8));
        SDKHelper.Init();
        SDKHelper.isShowPrivacy(0);
        assertTrue(logged("GameInited:true && _SDKInited：true"));
    }

    @Test
    public void privacyMarkerDecidesBetweenDialogAndInit() throws Exception {
        Activity activity = launch().get();
        // With argument 1 no dialog appears, even before any marker exists.
        SDKHelper.isShowPrivacy(1);
        assertNull(ShadowDialog.getLatestDialog());

        // The marker must match exactly: with a trailing space the dialog still shows and nothing
        // reaches the scripts.
        Files.write(marker(activity).toPath(), "IsShowPrivaly ".getBytes(StandardCharsets.UTF_8));
        SDKHelper.isShowPrivacy(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(scripts().isEmpty());

        launch();
        Files.write(marker(activity).toPath(), "IsShowPrivaly".getBytes(StandardCharsets.UTF_8));
        ShadowDialog.reset();
        SDKHelper.isShowPrivacy(0);
        assertNull(ShadowDialog.getLatestDialog());
        // The exact marker skips the dialog and sends the accept message at once.
        assertEquals(List.of(ACCEPT), scripts());
    }

    @Test
    public void agreeWithPermissionsWritesMarkerAndInits() throws Exception {
        Activity activity = launch().get();
        grant(PHONE, LOCATION);
        SDKHelper.isShowPrivacy(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The consent dialog cannot be dismissed without agreeing.
        assertFalse(shadowOf(dialog).isCancelable());
        click(AlertDialog.BUTTON_POSITIVE);
        // Agreeing writes the marker with exactly the text that skips the dialog next time.
        assertEquals("IsShowPrivaly", new String(Files.readAllBytes(marker(activity).toPath())));
        assertEquals(List.of(ACCEPT), scripts());
        // With both permissions already granted, no request is made.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void missingPermissionIsRequestedDeniedAlertedThenGranted() throws Exception {
        Activity activity = launch().get();
        grant(PHONE);
        SDKHelper.isShowPrivacy(0);
        click(AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only the missing permission is asked for, under the request code AppActivity checks.
        assertArrayEquals(new String[] {LOCATION}, request.requestedPermissions);
        assertEquals(SDKHelper.REQUEST_PERMISSIONS_CODE, request.requestCode);
        assertTrue(scripts().isEmpty());

        // AppActivity ignores these grant results; LOCATION is still not granted, so this counts
        // as a denial.
        activity.onRequestPermissionsResult(SDKHelper.REQUEST_PERMISSIONS_CODE, request.requestedPermissions, new int[] {-1});
        Dialog alert = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(alert).isCancelable());
        assertEquals(SDKHelper.NeedPermissionContent, shadowOf((AlertDialog) alert).getMessage().toString());
        click(AlertDialog.BUTTON_POSITIVE);
        // Agreeing to the alert asks again with a new request, still only for LOCATION.
        assertNotSame(request, shadowOf(activity).getLastRequestedPermission());
        assertArrayEquals(new String[] {LOCATION}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(scripts().isEmpty());

        grant(LOCATION);
        // Only once LOCATION is really granted does this path start up and send the accept
        // message.
        activity.onRequestPermissionsResult(SDKHelper.REQUEST_PERMISSIONS_CODE, request.requestedPermissions, new int[] {0});
        assertEquals(List.of(ACCEPT), scripts());
    }

    @Test
    public void unionSdkInitRegistersAccountCallback() throws Exception {
        launch();
        SDKHelper.InitUnionSDK();
        // The leading space is part of the logged text.
        assertTrue(logged(" VivoUnionSDK.registerAccountCallback111"));
    }

    @Test
    public void bannerShownHiddenShownAgain() throws Exception {
        Activity activity = launch().get();
        SDKHelper.showBannerAds1();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner container is expected to be the last child added to the content view, full
        // width at the bottom.
        FrameLayout container = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(1, container.getChildCount());
        assertTrue(logged("onAdShow"));

        SDKHelper.hiddenBanner();
        assertEquals(View.GONE, container.getVisibility());
        // Showing again makes the same container visible without adding a second ad view.
        SDKHelper.showBannerAds1();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void splashIsShownThenClosed() throws Exception {
        Activity activity = launch().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        SDKHelper.ShowSplashVideo();
        // AppActivity sets no content view, so the splash is the only child.
        assertEquals(1, content.getChildCount());
        idle(5);
        // Within five seconds the splash is dismissed and its view removed.
        assertTrue(logged("onADDismissed"));
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void rewardVideoEndings() throws Exception {
        Activity activity = launch().get();
        SDKHelper.showAds();
        // An immediate second request is refused with a toast instead of a second video.
        SDKHelper.showAds();
        assertEquals("你点击的太频繁", ShadowToast.getTextOfLatestToast());
        // A video that runs to its end sends unityAds1 once.
        idle(20);
        assertEquals(List.of("window.iOSSendMsg(\"unityAds1\");"), scripts());

        SDKHelper.showAds();
        idle(5);
        // A back press five seconds in closes the video early with unityAds0; the later idle must
        // add no completion message.
        activity.onBackPressed();
        assertEquals("window.iOSSendMsg(\"unityAds0\");", scripts().get(1));
        idle(20);
        assertEquals(2, scripts().size());
    }

    @Test
    public void lifecyclePausesAndResumesOnlyLiveVideo() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        // A pause and resume with no video playing must not fail.
        controller.pause().resume();
        SDKHelper.showAds();
        controller.pause();
        // Thirty seconds spent paused must not end the video.
        idle(30);
        assertTrue(scripts().isEmpty());
        controller.resume();
        // After resuming, twenty more seconds finish it with the reward message.
        idle(20);
        assertEquals(List.of("window.iOSSendMsg(\"unityAds1\");"), scripts());
    }

    @Test
    public void interstitialIsShownOnceReady() throws Exception {
        launch();
        SDKHelper.fullVideoAds();
        assertTrue(logged("FullScreenVideo Show"));
    }

    @Test
    public void backShowsExitDialogAndCancelStays() throws Exception {
        Activity activity = launch().get();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancelling closes the exit dialog and leaves the activity running.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(logged("onExitCancel"));
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void loginSendsDevicePseudoId() throws Exception {
        launch();
        SDKHelper.FWisEnd();
        // The login message carries the same id that getUniquePsuedoID returns.
        String id = SDKHelper.getUniquePsuedoID();
        assertEquals(36, id.length());
        assertEquals(List.of("window.iOSLoginMsg(\"" + id + "\");"), scripts());
    }
}
