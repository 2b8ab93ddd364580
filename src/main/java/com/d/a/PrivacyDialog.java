package com.d.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 隐私协议弹窗：玩家同意用户协议和隐私政策后才初始化 SDK
 */
public class PrivacyDialog {
    public interface PrivacyListener {
        void onAccept();
    }

    // 弹窗所在的 Activity，由 AppActivity.onCreate 设置
    public static Activity activity = null;

    static private PrivacyListener _Listener = null;

    /** Keeps the listener; the dialog itself is shown by show() while the marker file is missing. */
    public static void show(PrivacyListener listener) {
        _Listener = listener;
    }

    public static void show() {
        // Called from the game's scripts, so the dialog is put up on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setMessage("请阅读并同意《用户协议》和《隐私政策》，同意后开始游戏")
                    .setPositiveButton("同意",
                            new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            _Listener.onAccept();
                        }
                    }
                ).create();
                // Agreeing is the only way on.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }
}
