// Stand-in for the vivo ad SDK's reward video (the SDK is not served here, and no ad server is
// reached): a loaded video plays for VIDEO_MS on the main looper; one video is live at a time.
package com.vivo.mobilead.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;

public class VivoVideoAd {
    public static final long VIDEO_MS = 15000;

    private static ActivityBridge live = null;

    private final VideoAdListener listener;
    private ActivityBridge bridge = null;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (live != null) {
            listener.onFrequency();
            return;
        }
        listener.onAdLoad(new VideoAdResponse(new Runnable() {
            @Override
            public void run() {
                live = bridge = new ActivityBridge();
                listener.onVideoStart();
                bridge.onResume();
            }
        }));
    }

    /** The bridge of this video while it is live, else null. */
    public ActivityBridge getActivityBridge() {
        return bridge == live ? bridge : null;
    }

    /** Forwards the activity's pause, resume and back press to the playing video. */
    public class ActivityBridge {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable end = new Runnable() {
            @Override
            public void run() {
                live = null;
                listener.onVideoCompletion();
                listener.onVideoCloseAfterComplete();
            }
        };
        private long left = VIDEO_MS;
        private long playingSince = -1;

        public void onResume() {
            if (playingSince < 0) {
                playingSince = SystemClock.uptimeMillis();
                handler.postDelayed(end, left);
            }
        }

        public void onPause() {
            if (playingSince >= 0) {
                handler.removeCallbacks(end);
                left -= SystemClock.uptimeMillis() - playingSince;
                playingSince = -1;
            }
        }

        /** Closes the video before its end. */
        public boolean onBackPressed() {
            onPause();
            live = null;
            listener.onVideoClose((int) ((VIDEO_MS - left) / 1000));
            return true;
        }
    }
}
