/*
 * Holds app-wide process state: the Application instance, two static flags, and the signed-in
 * user's details, which are kept as JSON in default shared preferences. attachBaseContext
 * publishes the instance before onCreate. Companion.getInstance hands that instance to other code
 * and throws if it is read too early. onCreate then asks the sync scheduler for its periodic
 * watchdog. The Companion also builds locale-specific context wrappers for callers that switch
 * language.
 */
package com.altanix.mynote.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.preference.PreferenceManager;

import app.sync.schedule.SyncScheduler;

import com.altanix.mynote.models.UserInfoModel;
import com.google.gson.Gson;

import androidx.multidex.MultiDexApplication;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MainApplication extends MultiDexApplication implements androidx.work.Configuration.Provider {

    /**
     * Written in both attachBaseContext and onCreate, and read through Companion.getInstance,
     * which treats null as not yet initialized.
     */
    public static MainApplication instance;

    /**
     * Exposed through Companion.isLoaded and setLoaded, and false at each process start.
     */
    public static boolean isLoaded = false;

    /** Set while the clock is being reset (DateTimeChangedReceiver); alarms then post nothing. */
    public static boolean isTimeChanged = false;

    public static final Companion companion = new Companion(null);

    /**
     * Reads the USER_INFO entry and turns it back into a UserInfoModel with Gson. With no entry
     * stored the result is null, and clearUserInfo brings the preferences back to that state.
     */
    public final UserInfoModel getUserInfo() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String userInfoJson = preferences.getString("USER_INFO", null);
        if(userInfoJson != null) {
            return new Gson().fromJson(userInfoJson, UserInfoModel.class);
        }
        return null;
    }

    /**
     * Serializes with a fresh Gson and commits synchronously, so a getUserInfo call right after
     * sees the new value. Passing null stores the JSON text null, which getUserInfo also reads
     * back as null.
     */
    public final void setUserInfo(UserInfoModel userInfo) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("USER_INFO", new Gson().toJson(userInfo)).commit();
    }

    public final void clearUserInfo() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().remove("USER_INFO").commit();
    }

    /**
     * The instance is known from here on: Robolectric makes the manifest's receivers, whose fields
     * read it, before onCreate.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MainApplication.instance = this;
    }

    /**
     * WorkManager's configuration, so WorkManager can start on demand where the manifest's
     * initializer has not run before onCreate (Robolectric installs no content providers).
     */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Companion.getInstance reads this field; attachBaseContext has already set it.
        MainApplication.instance = this;

        // The scheduler lookup may give null, and then no watchdog is scheduled for this process
        // start.
        SyncScheduler syncScheduler = SyncScheduler.Companion.getInstance();
        if(syncScheduler != null) {
            syncScheduler.schedulePeriodicWatchDog();
        }
    }

    public static final class Companion {

        /**
         * The marker argument is ignored, and the companion field passes null.
         */
        public Companion(DefaultConstructorMarker marker) {

        }

        public final boolean isLoaded() {
            return MainApplication.isLoaded;
        }

        public final void setLoaded(boolean isLoaded) {
            MainApplication.isLoaded = isLoaded;
        }

        public final void setTimeChanged(boolean timeChanged) {
            MainApplication.isTimeChanged = timeChanged;
        }

        /**
         * Calling this before attachBaseContext raises an UninitializedPropertyAccessException
         * instead of returning null.
         */
        public final MainApplication getInstance() {
            MainApplication mainApplication = MainApplication.instance;
            if(mainApplication == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInstance");
                // Unreachable, because the call above always throws; this throw only marks the
                // branch as ending.
                throw null;
            }
            return mainApplication;
        }

        /**
         * Returns a wrapper around a context whose resources use the given locale. For example,
         * passing a French locale on API 24 or later yields a new configuration context that
         * resolves French resources. A null context or locale fails the parameter checks at once.
         */
        public final ContextWrapper wrapWithLocale(Context context, Locale locale) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(locale, "locale");
            Resources resources = context.getResources();
            Intrinsics.checkExpressionValueIsNotNull(resources, "res");
            Configuration configuration = resources.getConfiguration();
            // API 24+ uses locale lists and a configuration context; older versions update resources directly
            if(Build.VERSION.SDK_INT >= 24) {
                configuration.setLocale(locale);
                LocaleList localeList = new LocaleList(locale);
                // This also changes the process-wide default locale list, not just the returned
                // context.
                LocaleList.setDefault(localeList);
                Intrinsics.checkExpressionValueIsNotNull(configuration, "configuration");
                configuration.setLocales(localeList);
                context = context.createConfigurationContext(configuration);
                Intrinsics.checkExpressionValueIsNotNull(context, "lcontext.createConfigurationContext(configuration)");
            } else {
                // Below API 24 the existing resources are changed in place, so the returned
                // wrapper wraps the same context the caller passed.
                configuration.locale = locale;
                resources.updateConfiguration(configuration, null);
            }
            return new ContextWrapper(context);
        }
    }

}
