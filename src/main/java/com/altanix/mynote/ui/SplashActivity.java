package com.altanix.mynote.ui;

import a.f.a.a.d.q.f;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.fragments.BaseFragmentActivity;

import com.altanix.mynote.R;

import j.d.i_2;
import j.d.k_2;
import j.d.q.c;
import j.d.r.e.c.g_2;

import java.util.concurrent.TimeUnit;

public final class SplashActivity extends BaseFragmentActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        j.d.o.b disposables = getDisposables();
        TimeUnit unit = TimeUnit.SECONDS;
        k_2 timerScheduler = j.d.t.b.b_3;
        c timerSchedulerHook = f.m;
        // When a hook is set, it replaces the default scheduler before the timer is built.
        if (timerSchedulerHook != null) {
            timerScheduler = (k_2) f.b(timerSchedulerHook, timerScheduler);
        }
        j.d.r.b.b.a(unit, "unit is null");
        j.d.r.b.b.a(timerScheduler, "scheduler is null");
        // Waits one second before opening the main screen.
        i_2 timer = f.a(new g_2(Math.max(1L, 0L), unit, timerScheduler));
        k_2 workScheduler = j.d.t.b.d_3;
        c workSchedulerHook = f.p;
        // The subscription is kept in the activity's disposables rather than dropped.
        disposables.c(timer.b(workSchedulerHook != null ? (k_2) f.b(workSchedulerHook, workScheduler) : workScheduler).a(j.d.n.a.a_2.a()).b(new j.d.q.b() {
            @Override
            public void a(Object o) {
                Activity activity = SplashActivity.this;
                activity.startActivity(new Intent(activity, MainActivity.class));
                // The splash finishes after starting MainActivity, so back from the main screen
                // does not return here.
                SplashActivity.this.finish();
            }
        }));
    }
}
