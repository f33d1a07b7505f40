// Stand-in for AppsFlyer's request callbacks (an ad attribution service).
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int code, String message);
}
