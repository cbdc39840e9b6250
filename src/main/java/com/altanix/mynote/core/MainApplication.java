package com.altanix.mynote.core;

import a.f.e.j_2;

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

import h.s.b;

import java.util.Locale;

import k.o.b.c;
import k.o.b.e;

public final class MainApplication extends b {

    public static MainApplication instance;

    public static boolean isLoaded = false;

    public static final Companion companion = new Companion(null);

    /**
     * Returns null when nothing is stored under USER_INFO. Otherwise the stored string is turned
     * back into a UserInfoModel.
     */
    public final UserInfoModel getUserInfo() {
        SharedPreferences prefManager = PreferenceManager.getDefaultSharedPreferences(this);
        String userInfoJson = prefManager.getString("USER_INFO", null);
        if(userInfoJson != null) {
            return new j_2().a(userInfoJson, UserInfoModel.class);
        }
        return null;
    }

    /**
     * commit() writes synchronously, so a getUserInfo call right after this sees the new value.
     * The key must stay identical in get, set and clear.
     */
    public final void setUserInfo(UserInfoModel userInfo) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("USER_INFO", new j_2().a(userInfo)).commit();
    }

    public final void clearUserInfo() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().remove("USER_INFO").commit();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Companion.getInstance reads this field. Any call to it before this line runs reaches
        // throw null.
        MainApplication.instance = this;

        SyncScheduler syncSchedule = SyncScheduler.Companion.getInstance();
        // The scheduler can be null. In that case no watchdog is scheduled, and startup continues.
        if(syncSchedule != null) {
            syncSchedule.schedulePeriodicWatchDog();
        }
    }

    public static final class Companion {

        public Companion(c marker) {

        }

        public final boolean isLoaded() {
            return MainApplication.isLoaded;
        }

        public final void setLoaded(boolean isLoaded) {
            MainApplication.isLoaded = isLoaded;
        }

        /**
         * Calling this before onCreate raises a NullPointerException via throw null, instead of
         * returning null.
         */
        public final MainApplication getInstance() {
            MainApplication mainApplication = MainApplication.instance;
            if(mainApplication == null) {
                e.b("mInstance");
                throw null;
            }
            return mainApplication;
        }

        public final ContextWrapper wrapWithLocale(Context context, Locale locale) {
            e.b(context, "context");
            e.b(locale, "locale");
            Resources resources = context.getResources();
            e.a(resources, "res");
            Configuration configuration = resources.getConfiguration();
            // API 24+ uses locale lists and a configuration context; older versions update resources directly
            if(Build.VERSION.SDK_INT >= 24) {
                configuration.setLocale(locale);
                LocaleList localeList = new LocaleList(locale);
                // This changes the process-wide default locale list, not only the returned
                // context.
                LocaleList.setDefault(localeList);
                e.a(configuration, "configuration");
                configuration.setLocales(localeList);
                context = context.createConfigurationContext(configuration);
                e.a(context, "lcontext.createConfigurationContext(configuration)");
            } else {
                // This mutates the context's shared Resources in place. The wrapper then wraps the
                // original context, not a new one.
                configuration.locale = locale;
                resources.updateConfiguration(configuration, null);
            }
            return new ContextWrapper(context);
        }
    }

}
