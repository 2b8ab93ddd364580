// Stand-in for the vivo ad SDK's reward video parameters (the SDK is not served here).
package com.vivo.mobilead.video;

public class VideoAdParams {
    public String positionId;

    public static class Builder {
        private final VideoAdParams params = new VideoAdParams();

        public Builder(String positionId) {
            params.positionId = positionId;
        }

        public VideoAdParams build() {
            return params;
        }
    }
}
