// Stand-in for the vivo ad SDK's loaded reward video (the SDK is not served here): playing it runs
// what the video ad that loaded it gave.
package com.vivo.ad.video;

import android.app.Activity;

public class VideoAdResponse {
    private final Runnable play;

    public VideoAdResponse(Runnable play) {
        this.play = play;
    }

    public void playVideoAD(Activity activity) {
        play.run();
    }
}
