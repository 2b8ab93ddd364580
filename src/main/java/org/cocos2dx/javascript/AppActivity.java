/*
 * Main game activity: onCreate hands itself to PrivacyDialog and SDKHelper, lifecycle and
 * back-press events go on to SDKHelper, and the answer to SDKHelper's permission request either
 * finishes start-up or brings up its permission alert.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

import com.d.a.PrivacyDialog;

public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static, so the most recently created activity is the one the privacy dialog posts to.
        PrivacyDialog.activity = this;
        SDKHelper.setContext(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKHelper.OnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKHelper.OnPause();
    }

    /**
     * super is not called, so a back press never finishes the activity by itself.
     */
    @Override
    public void onBackPressed() {
        // The union SDK's exit dialog decides whether the game ends.
        SDKHelper.OnBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == SDKHelper.REQUEST_PERMISSIONS_CODE) {
            // grantResults is not read; the current grant state decides.
            if (SDKHelper.HasNecessaryPMSGranted()) {
                SDKHelper.InitSDK();
            } else {
                SDKHelper.ShowRequestPMSAlert();
            }
        }
    }
}
