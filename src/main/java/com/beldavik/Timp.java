/*
 * Application subclass that starts process-wide services and exposes build metadata plus a static
 * application Context. onCreate stores the context first, enables Crashlytics unless DEBUG is set,
 * then stops early inside LeakCanary's heap-analysis process. In any other process it initializes
 * Joda-Time, installs LeakCanary only in debug builds, and finally initializes the DBFlow
 * database. The static getters read BuildConfig constants directly. getContext returns null until
 * onCreate has run.
 */
package com.beldavik;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.squareup.leakcanary.LeakCanary;

import io.fabric.sdk.android.Fabric;

import net.danlew.android.joda.JodaTimeAndroid;

public class Timp extends MultiDexApplication{
    private static Context context;

    public static Context getContext(){
        return context;
    }

    //should be false in release mode
    public static boolean isDebug(){
        return BuildConfig.DEBUG;
    }

    public static boolean isTimp(){
        // True only when the application id exactly equals one of the two listed ids.
        return BuildConfig.APPLICATION_ID.equals("com.beldavik") || BuildConfig.APPLICATION_ID.equals("com.beldavik.timpbeta2");
    }

    public static String getAppVersion(){
        // Removes every 'D' character from the version name, so "4.9.0" comes back unchanged.
        return BuildConfig.VERSION_NAME.replace("D","");
    }

    public static String getAppIdentifier(){
        return BuildConfig.APPLICATION_ID;
    }


    static{
        // Runs once when the class loads, before any onCreate, so AppCompat can load vector
        // drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(){
        super.onCreate();
        context = getApplicationContext();

        if (!isDebug()) {
            Fabric.with(this, new Crashlytics.Builder().core(new CrashlyticsCore.Builder().disabled(false).build()).build());
        }

        // Crashlytics setup sits above this check, so it also runs in the analyzer process.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }

        JodaTimeAndroid.init(this);
        if (Timp.isDebug()) {
            initLeakCanary();
        }
        initDatabase();
    }

    private void initLeakCanary() {
        LeakCanary.install(this);
    }

    private void initDatabase(){
        FlowManager.init(new FlowConfig.Builder(this).build());
    }

    @Nullable
    public static String getGoogleAPIKey() {
        String apiKey = null;
        // Catching NullPointerException covers a null context (called before onCreate) and missing
        // metadata, so either case yields null.
        try {
            ApplicationInfo appInfo = getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
            apiKey = appInfo.metaData.getString("com.google.android.geo.API_KEY");
        } catch (PackageManager.NameNotFoundException | NullPointerException ex) {
            //swallow exception
        }
        return apiKey;
    }
}
