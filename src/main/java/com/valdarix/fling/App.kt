/*
 * Application entry point with a Hilt-generated base class. MultiDex is installed in
 * attachBaseContext, which runs before onCreate. onCreate then sets up the named Firebase app,
 * forces light theme and starts OneSignal, taking the OneSignal app id from string resources.
 */
package com.valdarix.fling

import android.app.Application
import android.content.Context
import android.support.multidex.MultiDex
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate

import com.onesignal.OneSignal

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class App : Hilt_App() {

    companion object {
        const val version = "1.7.2(685) googlePlayPublicRelease"
        const val versionCode = 685
    }

    override fun onCreate() {
        Log.v("FlingProfile", "App created")
        super.onCreate()
        FirebaseConfig.init(this)

        // Forces light mode for the whole process, whatever the system night setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // OneSignal Initialization
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId(getString(R.string.one_singnal_app_id));
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }
}
