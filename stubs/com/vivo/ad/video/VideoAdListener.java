// Stand-in for the vivo ad SDK's reward video listener (the SDK is not served here).
package com.vivo.ad.video;

public interface VideoAdListener {
    void onAdLoad(VideoAdResponse videoAdResponse);

    void onAdFailed(String reason);

    void onRequestLimit();

    void onVideoStart();

    void onVideoCompletion();

    void onVideoCloseAfterComplete();

    void onVideoClose(int playTime);

    void onVideoError(String reason);

    void onNetError(String reason);

    void onFrequency();
}
