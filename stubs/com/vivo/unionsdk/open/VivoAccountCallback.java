// Stand-in for the vivo union SDK's account callback (the SDK is not served here).
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String authtoken, String uuid, String openid);

    void onVivoAccountLogout(int reason);

    void onVivoAccountLoginCancel();
}
