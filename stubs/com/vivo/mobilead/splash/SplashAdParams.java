// Stand-in for the vivo ad SDK's splash parameters (the SDK is not served here).
package com.vivo.mobilead.splash;

public class SplashAdParams {
    public String positionId;
    public int fetchTimeout;
    public String appTitle;
    public String appDesc;
    public int splashOrientation;

    public static class Builder {
        private final SplashAdParams params = new SplashAdParams();

        public Builder(String positionId) {
            params.positionId = positionId;
        }

        public Builder setFetchTimeout(int milliseconds) {
            params.fetchTimeout = milliseconds;
            return this;
        }

        public Builder setAppTitle(String title) {
            params.appTitle = title;
            return this;
        }

        public Builder setAppDesc(String desc) {
            params.appDesc = desc;
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            params.splashOrientation = orientation;
            return this;
        }

        public SplashAdParams build() {
            return params;
        }
    }
}
