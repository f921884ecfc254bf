/*
 * Keeps the running application in a static field once the host has created it, so code without a
 * context can reach assets.
 */
package com.norlaro.cfxfzbpjpf;

import android.app.Application;

public class CfxfzbpjpfApp extends Application {

    /**
     * The running application, set when the host creates it; the loaders read assets through it.
     */
    public static CfxfzbpjpfApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
