// Stand-in for the vivo ad SDK's interstitial parameters (the SDK is not served here).
package com.vivo.mobilead.interstitial;

public class InterstitialAdParams {
    public String positionId;

    public static class Builder {
        private final InterstitialAdParams params = new InterstitialAdParams();

        public Builder(String positionId) {
            params.positionId = positionId;
        }

        public InterstitialAdParams build() {
            return params;
        }
    }
}
