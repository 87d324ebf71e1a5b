package com.dornelor.bass.booster.equalizer.musicplayer.base;

import android.app.Application;
import android.content.Context;

/**
 * The application object. It keeps itself when created, so code without a Context of its own
 * reaches the application context through getContext().
 */
public class App extends Application {

    public static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
