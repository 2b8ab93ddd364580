/*
 * Connects a Cocos2d-x JavaScript game to Android services: a privacy-consent gate, runtime
 * permissions, the vivo union SDK with its exit dialog, and banner, splash, rewarded-video and
 * interstitial ads. All state is static, so setContext must run first, because it stores the
 * Activity that the other methods use and creates the per-install ID. Consent is kept as a marker
 * file. InitHelper reads that file and either finishes init or shows the dialog again, and
 * finishing init calls back into JS. Ad and view work is posted to the UI thread, and every call
 * into JS is posted to the GL thread. The On* methods forward pause, resume and back presses to a
 * live video ad.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.d.a.PrivacyDialog;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class SDKHelper {
    /**
     * Passed as the app ID to VivoUnionSDK.initSdk; each of the four code IDs below builds the
     * params of one ad type.
     */
    private static final String appid = "YOUR_VIVO_APP_ID";// 应用APPID
    private static final String SplashcodeId = "YOUR_SPLASH_AD_POSITION_ID";  // 开屏广告广告代码位ID
    private static final String bannerAdcodeId = "YOUR_BANNER_AD_POSITION_ID";// banner广告代码位ID
    private static final String rewardAdcodeId = "YOUR_REWARD_AD_POSITION_ID";// 激励视频代码位ID
    private static final String fullADcodeId = "YOUR_INTERSTITIAL_AD_POSITION_ID";// 插屏广告代码位ID


    /**
     * File names under the app's private files directory: the first holds the random per-install
     * ID from CreateSID, the second the consent marker written by WriteIsShowPrivaly.
     */
    static private final String _InstallationSubPath = "GuessSongFoster";
    static private final String _PrivacySubPath = "isShowPrivacy";
    // 必要软件权限 ---
    public static final String NeedPermissionList[] = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    // 在使用到敏感权限tip中展示的内容
    public static final String NeedPermissionContent = "游戏基本功能将使用您的如下权限：\n"
            + "●电话：获取设备的唯一标识\n"
            + "●定位：获取设备的定位信息\n"
            + "拒绝权限会导致游戏无法进行";
    // 获取权限常量
    public static int REQUEST_PERMISSIONS_CODE = 100;
    // 日志标记
    public static final String TAG_SDK_LOG = "【Native SDK】";


    // 【相关变量声明】 ===
    static private Activity _Activity = null;

    // ads
    static private FrameLayout _BannerAdContainer = null;
    /**
     * Each holds the most recently created ad of its type; only the video field is cleared by its
     * callbacks, and OnResume, OnPause and OnBackPressed test that field.
     */
    static private VivoBannerAd _BannerAd = null;
    static private VivoSplashAd _VivoSplashAd = null;
    static private VivoVideoAd _VivoVideoAd = null;
    static private VivoInterstitialAd _VivoInterstitialAd = null;


    // 平台唯一id
    static private String _SID = null;

    /**
     * Set by Init and only read by the log line in InitCallback; _SDKInited below is likewise set
     * by InitSDK and only logged there.
     */
    static private boolean _GameInited = false;

    static private boolean _SDKInited = false;


    static public void Init()
    {
        Log.e(SDKHelper.TAG_SDK_LOG, "Init");
        _GameInited = true;
    }

    /**
     * A code of 0 starts InitHelper and any other value does nothing, so the JS side decides when
     * the consent check runs.
     */
    static public void isShowPrivacy(int code)
    {
        Log.e(SDKHelper.TAG_SDK_LOG, "isShowPrivaly----00");
        if (code == 0)
        {
            SDKHelper.InitHelper();
        }
    }


    /**
     * Tells the JS side that consent is settled by evaluating window.onPrivacyAccept("true") on
     * the GL thread; it runs each time InitSDK runs.
     */
    static public void InitCallback()
    {
        SDKHelper.SafeEvalScript(String.format("window.onPrivacyAccept(\"%s\");", "true"));
        Log.e(SDKHelper.TAG_SDK_LOG, String.format("GameInited:%b && _SDKInited：%b", _GameInited, _SDKInited));
    }


    /**
     * 设置管理器，尽早调用
     */
    static public void setContext(Context context) {
        // The cast requires an Activity and throws ClassCastException for any other Context; the
        // ad, permission and SDK methods all dereference the stored Activity, so they need this
        // call to have run first.
        _Activity = (Activity) context;
        // The ID is created before the dialog, so GetIMEI already has a value when setContext
        // returns.
        InitSID(context);
        PrivacyDialog.show(new PrivacyDialog.PrivacyListener() {
            @Override
            public void onAccept() {
                try {
                    // Writing the marker before the permission step lets a later InitHelper call
                    // find it and skip the dialog; if the write fails the exception is swallowed,
                    // the flow continues, and the marker stays absent.
                    WriteIsShowPrivaly(_Activity);
                } catch (Exception e) {
                }

                // InitSDK runs here only when every permission is already granted. On the other
                // branch the system request is made, and AppActivity.onRequestPermissionsResult
                // calls InitSDK once the permissions are granted.
                if(HasNecessaryPMSGranted())
                {
                    InitSDK();
                } else {
                    SDKHelper.RequestNecessaryPMS();
                }
            }
        });
    }

    // SDK：SDK 初始化接口
    static public void InitHelper()
    {
        // An absent marker file yields an empty result, so the comparison below is false and the
        // dialog is shown; the text must match exactly what WriteIsShowPrivaly writes.
        String isShowPrivaly = SDKHelper.getIsShowPrivacy(_Activity);
        Log.e(SDKHelper.TAG_SDK_LOG, "isShowPrivaly>>>>>>" + isShowPrivaly);
        if (isShowPrivaly.equals("IsShowPrivaly")) {
            Log.e(SDKHelper.TAG_SDK_LOG, "isShowPrivaly>>>>>>111");
            SDKHelper.InitSDK();
        } else {
            //show agreement
            Log.e(SDKHelper.TAG_SDK_LOG, "isShowPrivaly>>>>>>2222");
            PrivacyDialog.show();
        }
        Log.e(SDKHelper.TAG_SDK_LOG, "isShowPrivaly>>>>>>333");
        Log.e(SDKHelper.TAG_SDK_LOG, "isShowPrivaly>>>>>>44");
    }

    static public void InitSDK()
    {
        Log.e(SDKHelper.TAG_SDK_LOG, "isShowPrivaly>>>>>>333");
        // InitSDK only sets the flag and notifies JS; InitUnionSDK is not called from here.
        _SDKInited = true;
        SDKHelper.InitCallback();
    }



    static public void InitUnionSDK()
    {
        Log.e(SDKHelper.TAG_SDK_LOG, " VivoUnionSDK.initSdk");
        // Uses the Activity stored by setContext, so this must be called after it; the account
        // callbacks registered next are bound to that same Activity.
        VivoUnionSDK.initSdk(_Activity,appid,false);
        Log.e(SDKHelper.TAG_SDK_LOG, " VivoUnionSDK.registerAccountCallback");
        // 注册登录回调接口
        VivoUnionSDK.registerAccountCallback(_Activity, new VivoAccountCallback() {

            // 用户登录回调
            @Override
            public void onVivoAccountLogin(String authtoken, String uuid, String openid) {
            }

            // 注销回调
            @Override
            public void onVivoAccountLogout(int reason) {

            }

            // 登录取消回调
            @Override
            public void onVivoAccountLoginCancel() {

            }
        });

        Log.e(SDKHelper.TAG_SDK_LOG, " VivoUnionSDK.registerAccountCallback111");
    }


    static public void showBannerAds1()
    {
        Log.e(SDKHelper.TAG_SDK_LOG, "show Banner");
        // Posted to the UI thread because views are created and attached. The first call creates
        // the ad and its container; later calls only make the container visible again, so the
        // banner is not recreated from here.
        _Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (_BannerAd == null) {
                    _BannerAd = CreateBanner();
                    View adView = _BannerAd.getAdView();
                    // With a null ad view the ad is still kept, so because _BannerAd is now
                    // non-null later calls only toggle visibility.
                    if (adView != null) {
                        _BannerAdContainer.addView(adView);
                    }
                }else{
                    _BannerAdContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    static public void hiddenBanner(){
        _Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The container is null before the first showBannerAds1, so hiding first is a
                // no-op; GONE keeps the ad, so the next show just flips visibility back.
                if (_BannerAdContainer != null) {
                    _BannerAdContainer.setVisibility(View.GONE);  //隐藏
                }
            }
        });
    }

    /**
     * Builds the banner ad and, as a side effect, creates a new container and adds it to the
     * Activity's content root; it returns only the ad, leaving the caller to put its view into
     * _BannerAdContainer.
     */
    private static VivoBannerAd CreateBanner(){

        BannerAdParams.Builder builder = new BannerAdParams.Builder(bannerAdcodeId);
        // The SDK is asked to refresh the banner every 30 seconds, so no reload calls are made
        // here.
        builder.setRefreshIntervalSeconds(30);
        VivoBannerAd mBannerAd = new VivoBannerAd(_Activity, builder.build(), new IAdListener() {
            @Override
            public void onAdShow() {
                //广告已经曝光
                Log.e(SDKHelper.TAG_SDK_LOG, "onAdShow");
            }

            @Override
            public void onAdReady() {
                //广告准备就绪
                Log.e(SDKHelper.TAG_SDK_LOG, "onAdReady:");
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                //广告请求失败
                Log.e(SDKHelper.TAG_SDK_LOG, "onAdFailed:"+vivoAdError.toString());
            }

            @Override
            public void onAdClick() {
                //广告被点击
            }

            @Override
            public void onAdClosed() {
                //广告被关闭
            }
        });

        //动态设置 FrameLayout 的布局参数
        int bannerWidth = FrameLayout.LayoutParams.MATCH_PARENT;
        // WRAP_CONTENT lets the container take the ad view's height while MATCH_PARENT spans the
        // full width.
        int bannerHeight = FrameLayout.LayoutParams.WRAP_CONTENT;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bannerWidth, bannerHeight);

        //在布局底部显示横幅广告
        layoutParams.gravity = Gravity.BOTTOM;


        // 创建一个自定义的 FrameLayout
        _BannerAdContainer = new FrameLayout(_Activity);
        _BannerAdContainer.setLayoutParams(layoutParams);


        // 将自定义的 FrameLayout 添加到 Activity 的根视图上
        ((FrameLayout)_Activity.findViewById(android.R.id.content)).addView(_BannerAdContainer);


        return mBannerAd;
    }

    /**
     * Posted to the UI thread because the splash ad is built with the Activity and loaded there.
     */
    static public void ShowSplashVideo() {
        _Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _ShowSplashVideo();
            }
        });
    }

    private static void GotoSplashActivity() {
        Intent intent = new Intent(_Activity, SplashActivity.class);
        _Activity.startActivity(intent);
    }

    private static void _ShowSplashVideo()
    {
        // Every call builds a new splash ad and overwrites _VivoSplashAd, and the listener closes
        // whichever ad that field holds when it fires.
        SplashAdParams.Builder builder = new SplashAdParams.Builder(SplashcodeId);
        //请求超时时间
        builder.setFetchTimeout(3000);
        //设置闪屏title
        builder.setAppTitle("我是猜歌王");
        //设置闪屏描述
        builder.setAppDesc("娱乐休闲游戏");
        //设置竖屏
        builder.setSplashOrientation(1);
        // 开屏广告监听回调
        _VivoSplashAd = new VivoSplashAd(_Activity, new SplashAdListener() {
            @Override
            public void onNoAD(AdError error) {
                //广告请求失败
                Log.e(TAG_SDK_LOG, "onNoAD");
                // Both the no-ad path here and the dismissal path below call close(), so the
                // splash is torn down whether or not an ad was shown.
                _VivoSplashAd.close();

            }

            @Override
            public void onADPresent() {
                //广告展示
            }

            @Override
            public void onADClicked() {
                //广告被点击
            }

            @Override
            public void onADDismissed() {
                //广告消失
                Log.e(TAG_SDK_LOG, "onADDismissed");
                _VivoSplashAd.close();

            }
        }, builder.build());
        _VivoSplashAd.loadAd();
    }


    static public void showAds()
    {
        // The rewarded video is created and loaded on the UI thread.
        _Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _ShowRewardVideo();
            }
        });

    }

    /**
     * Loads and plays in one step: every call makes a new VivoVideoAd, and onAdLoad plays it at
     * once, so no ad is preloaded. Each close or failure callback clears the field, which tells
     * OnResume, OnPause and OnBackPressed that no video is live.
     */
    private static void _ShowRewardVideo()
    {
        VideoAdParams.Builder mBuilder = new VideoAdParams.Builder(rewardAdcodeId);
        _VivoVideoAd = new VivoVideoAd(_Activity, mBuilder.build(), new VideoAdListener() {
            @Override
            public void onAdLoad(VideoAdResponse videoAdResponse) {
                // A null response is ignored, and _VivoVideoAd stays set until another callback
                // clears it.
                if (videoAdResponse != null) {
                    videoAdResponse.playVideoAD(_Activity);
                }
            }

            @Override
            public void onAdFailed(String s) {
                //广告请求失败
                Log.e(SDKHelper.TAG_SDK_LOG, "onAdFailed:"+s);
                _VivoVideoAd = null;
            }

            @Override
            public void onRequestLimit() {
                //请求受限
                Log.e(SDKHelper.TAG_SDK_LOG, "onRequestLimit");
                _VivoVideoAd = null;
            }

            @Override
            public void onVideoStart() {
                //广告视频开始播放

            }

            @Override
            public void onVideoCompletion() {
                Log.e(SDKHelper.TAG_SDK_LOG, "onVideoCompletion");
            }

            @Override
            public void onVideoCloseAfterComplete() {
                Log.e(SDKHelper.TAG_SDK_LOG, "onVideoCloseAfterComplete");
                // A close after the video finished sends "unityAds1" to window.iOSSendMsg, while
                // onVideoClose below sends "unityAds0", so the JS handler receives a different
                // string for each close path.
                SDKHelper.SafeEvalScript(String.format("window.iOSSendMsg(\"%s\");", "unityAds1"));
                _VivoVideoAd = null;
            }

            @Override
            public void onVideoClose(int playTime) {
                //广告被关闭
                Log.e(SDKHelper.TAG_SDK_LOG, "onVideoClose");
                SDKHelper.SafeEvalScript(String.format("window.iOSSendMsg(\"%s\");", "unityAds0"));
                _VivoVideoAd = null;
            }

            @Override
            public void onVideoError(String s) {
                //视频播放出错
                Log.e(SDKHelper.TAG_SDK_LOG, "onVideoError");
                _VivoVideoAd = null;
            }

            @Override
            public void onNetError(String s) {
                //网络错误
                Log.e(SDKHelper.TAG_SDK_LOG, "onNetError");
                _VivoVideoAd = null;
            }

            @Override
            public void onFrequency() {
                //请求过于频繁
                Log.e(SDKHelper.TAG_SDK_LOG, "onFrequency");
                Toast.makeText(_Activity,"你点击的太频繁",Toast.LENGTH_SHORT).show();
                // Clearing the field here, as in the other failure callbacks, lets the next
                // showAds call start from a fresh ad.
                _VivoVideoAd = null;
            }
        });
        _VivoVideoAd.loadAd();
    }

    static public void fullVideoAds()
    {
        // The interstitial is created on the UI thread, and its listener shows it once it is
        // ready.
        _Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _ShowFullScreenVideo();
            }
        });

    }

    /**
     * A new interstitial is created on every call and shown from onAdReady as soon as it loads; no
     * callback resets _VivoInterstitialAd, so it keeps the last ad created.
     */
    private static void _ShowFullScreenVideo()
    {
        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(fullADcodeId);
        _VivoInterstitialAd = new VivoInterstitialAd(_Activity, builder.build(), new IAdListener() {
            @Override
            public void onAdReady() {
                if(_VivoInterstitialAd != null)
                {
                    _VivoInterstitialAd.showAd();
                }
            }

            @Override
            public void onAdShow() {
                Log.e(SDKHelper.TAG_SDK_LOG, "FullScreenVideo Show");
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.e(SDKHelper.TAG_SDK_LOG, "FullScreenVideo Error:"+vivoAdError.toString());
            }

            @Override
            public void onAdClick() {

            }


            @Override
            public void onAdClosed() {
                Log.e(SDKHelper.TAG_SDK_LOG, "onAdClosed:");
            }
        });
        _VivoInterstitialAd.load();
    }

    /**
     * Returns the per-install random UUID from CreateSID, not a hardware ID, and null until
     * setContext has run.
     */
    static public String GetIMEI()
    {
        return _SID;
    }

    static private void InitSID(final Context context)
    {
        _SID = SDKHelper.CreateSID(context);
    }

    /**
     * Scripts are queued to the GL thread so that calls from UI or SDK callback threads reach the
     * script engine on its own thread; evaluation happens after this method returns.
     */
    static private void SafeEvalScript(final String script)
    {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    static public void OnResume()
    {
        // Forwarded only while a rewarded video is live, meaning _VivoVideoAd is non-null and
        // exposes an activity bridge.
        if(_VivoVideoAd != null && _VivoVideoAd.getActivityBridge() != null)
        {
            _VivoVideoAd.getActivityBridge().onResume();
            Log.e(SDKHelper.TAG_SDK_LOG,"======================");
        }

    }
    static public void OnPause()
    {
        // The same guard as OnResume, so a pause with no live video does nothing.
        if(_VivoVideoAd != null && _VivoVideoAd.getActivityBridge() != null)
        {
            _VivoVideoAd.getActivityBridge().onPause();
        }
    }
    static public void OnStart(){}
    static public void OnStop(){}

    static public boolean OnBackPressed()
    {
        // A live video ad takes the back press; the exit dialog is asked for only without one.
        if(_VivoVideoAd != null && _VivoVideoAd.getActivityBridge() != null && _VivoVideoAd.getActivityBridge().onBackPressed())
        {
            return true;
        }
        // The exit dialog is asked for, and the method returns false straight away, before the
        // user has answered it.
        Log.e(SDKHelper.TAG_SDK_LOG, "onExitCancel000");
        VivoUnionSDK.exit(_Activity, new VivoExitCallback() {

            // 用户确认退出游戏的回调
            @Override
            public void onExitConfirm() {
                Log.e(SDKHelper.TAG_SDK_LOG, "onExitConfirm");
                // System.exit(0) ends the whole process at once, without finishing the Activity
                // first; cancelling only logs.
                System.exit(0);
            }

            // 用户取消退出的回调
            @Override
            public void onExitCancel() {
                Log.e(SDKHelper.TAG_SDK_LOG, "onExitCancel");
            }

        });
        Log.e(SDKHelper.TAG_SDK_LOG, "onExitCancel111");
        return false;
    }
    static public void OnDestroy(){
    }
    static public void OnRestart(){}

    static public void OnSaveInstanceState(Bundle outState){}
    static public void OnRestoreInstanceState(Bundle savedInstanceState){}

    static public void OnConfigurationChanged(Configuration newConfig){}

    static public void OnActivityResult(int requestCode, int resultCode, Intent data){
    }
    static public void OnNewIntent(Intent intent){}

    static public void ShowFeed(final int posX,final int posY,final int width,final int height){


    }

    static public void HideFeed(){

    }

    /**
     * Synchronized on the class so that two callers cannot both find the file missing and write
     * different IDs. The first run writes a random UUID and later runs read it back, so the ID
     * lasts until app data is cleared. Any I/O error becomes a RuntimeException that propagates
     * out of setContext.
     */
    private static final synchronized String CreateSID(final Context context) {
        // 读取安装标识文件，不存在时先生成
        final File installation = new File(context.getFilesDir(), SDKHelper._InstallationSubPath);
        try {
            if (!installation.exists()) {
                WriteInstallationFile(installation);
            }
            return ReadInstallationFile(installation);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * An absent file gives an empty result, and a read error is rethrown unchecked.
     */
    private static final String getIsShowPrivacy(final Context context) {
        String content = "";
        final File privacyFile = new File(context.getFilesDir(), SDKHelper._PrivacySubPath);
        try {
            if (privacyFile.exists()) {
                content = ReadInstallationFile(privacyFile);
            }

            return  content;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /** 写入是否显示隐私条约  是否已经同意*/
    public static void WriteIsShowPrivaly(Context context) throws IOException {
        // Creating the stream replaces any existing marker file.
        File privacyFile = new File(context.getFilesDir(), _PrivacySubPath);

        FileOutputStream out = new FileOutputStream(privacyFile);
        // This is the exact text InitHelper compares against. getBytes here and new String in
        // ReadInstallationFile both use the platform default charset, so this ASCII text
        // round-trips unchanged.
        byte[] isShowPrivaly = "IsShowPrivaly".getBytes();
        out.write(isShowPrivaly);
        out.close();
    }

    /**
     * Reads the whole file into one array sized from its length, which is 36 bytes for a UUID file
     * and 13 bytes for the marker.
     */
    private static String ReadInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void WriteInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        // randomUUID gives a 36-character string of hex groups 8-4-4-4-12 joined by dashes.
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }

    /**
     * 将设备标识传给 JS 的登录回调
     */
    public static void FWisEnd(){
        Log.d("FWisEnd---6", "FWisEnd");
        // Sends the ID derived from Build fields, not _SID. This value does not change when app
        // data is cleared, but it can change if a system update alters those fields.
        String imei = getUniquePsuedoID();
        Log.d("FWisEnd---33333", imei);
        // The ID contains only hex digits and dashes, so it can sit inside the quoted JS string
        // without escaping.
        final String script = String.format("window.iOSLoginMsg(\"%s\");", imei);
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    /**
     * 功能：获取手机的唯一标示
     *
     * @return
     */
    public static String getUniquePsuedoID() {
        // After "35", each term adds one digit, the length of a field mod 10; for example, a BRAND
        // of "vivo" has length 4 and adds "4". With 13 fields this gives 15 characters, whose
        // hashCode, widened to long, becomes the UUID's high half.
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY
                .length() % 10) + (Build.HOST
                .length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT
                    .length() % 10) + (Build.TAGS.length() % 10)+ (Build.TYPE.length() % 10) + (Build.USER.length() % 10);

        String serial = null;
        try {
            // The field is read by reflection. Any exception, including toString on a null value,
            // falls back to the fixed text "serial", so the low half is then identical on every
            // device.
            serial = Build.class.getField("SERIAL").get(null).toString();

            // 由硬件信息和序列号生成 UUID
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();

        } catch (Exception exception) {
            serial = "serial"; // 随便一个初始化
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode())
                    .toString();
        }
    }

    /**
     * 检查是否缺少权限
     */
    public static boolean HasNecessaryPMSGranted()
    {
        // 检查该权限是否已经获取
        for (int i = 0; i < NeedPermissionList.length; i++) {
            // Returns at the first missing permission; an empty list would return true.
            int result = ActivityCompat.checkSelfPermission( _Activity, NeedPermissionList[i]);
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 请求所需权限
     */
    public static void RequestNecessaryPMS()
    {
        //未授权的权限
        List<String> needPMS_List = new ArrayList<String>();
        // Only the permissions that are still missing are requested, all in a single system
        // dialog; if none are missing, no request is made and no result callback follows.
        for (int i = 0; i < NeedPermissionList.length; i++) {
            // 没有获取权限，就将该缺少的权限添加到数组中
            if (ActivityCompat.checkSelfPermission( _Activity, NeedPermissionList[i]) != PackageManager.PERMISSION_GRANTED) {
                needPMS_List.add(NeedPermissionList[i]);
            }
        }
        if (needPMS_List.size() > 0) { // 创建需要的权限数组，准备一次性申请。
            String[] needPMS_Arr = new String[needPMS_List.size()];
            needPMS_List.toArray(needPMS_Arr);

            // The outcome is delivered to the Activity's onRequestPermissionsResult with request
            // code 100.
            ActivityCompat.requestPermissions(_Activity, needPMS_Arr, REQUEST_PERMISSIONS_CODE);
        }
    }

    /**
     * 弹出在使用到权限时的tip
     */

    public static void ShowRequestPMSAlert()
    {
        // Explains the permissions using NeedPermissionContent, and its OK button runs
        // RequestNecessaryPMS again.
        AlertDialog dialog = new AlertDialog.Builder(_Activity)
            .setMessage(NeedPermissionContent)
            .setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SDKHelper.RequestNecessaryPMS();
                }
            }
        ).create();
        // The dialog cannot be dismissed by the back button or by touching outside it, so OK,
        // which starts the permission request, is the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
