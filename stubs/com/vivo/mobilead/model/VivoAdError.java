// Stand-in for the vivo ad SDK's banner and interstitial error (the SDK is not served here).
package com.vivo.mobilead.model;

import com.vivo.ad.model.AdError;

public class VivoAdError extends AdError {
    public VivoAdError(int code, String message) {
        super(code, message);
    }
}
