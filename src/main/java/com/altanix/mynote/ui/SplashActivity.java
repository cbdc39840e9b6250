/*
 * Splash screen that shows its layout for one second, then opens MainActivity and finishes itself.
 * The delay is an RxJava timer built by hand on the computation scheduler. It is subscribed on the
 * IO scheduler and observed on the Android main thread, so the screen switch runs on the UI
 * thread. The subscription joins the CompositeDisposable from getDisposables; disposing it before
 * the timer fires cancels the switch.
 */
package com.altanix.mynote.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.fragments.BaseFragmentActivity;

import com.altanix.mynote.R;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableTimer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public final class SplashActivity extends BaseFragmentActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        CompositeDisposable disposables = getDisposables();
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler timerScheduler = Schedulers.computation();
        Function<? super Scheduler, ? extends Scheduler> timerSchedulerHook = RxJavaPlugins.getComputationSchedulerHandler();
        // When a hook is set, it replaces the default scheduler before the timer is built
        // (Schedulers.computation() returns the hook's scheduler).
        if (timerSchedulerHook != null) {
            timerScheduler = Schedulers.computation();
        }
        // These checks always pass here, since both values are set just above.
        ObjectHelper.requireNonNull(unit, "unit is null");
        ObjectHelper.requireNonNull(timerScheduler, "scheduler is null");
        // Waits one second before opening the main screen.
        Observable<Long> timer = RxJavaPlugins.onAssembly(new ObservableTimer(Math.max(1L, 0L), unit, timerScheduler));
        Scheduler workScheduler = Schedulers.io();
        Function<? super Scheduler, ? extends Scheduler> workSchedulerHook = RxJavaPlugins.getIoSchedulerHandler();
        // The IO hook check mirrors the computation one: both branches end with Schedulers.io().
        disposables.add(timer.subscribeOn(workSchedulerHook != null ? Schedulers.io() : workScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long o) {
                // The timer's emitted value is ignored; only the moment it arrives matters.
                Activity activity = SplashActivity.this;
                activity.startActivity(new Intent(activity, MainActivity.class));
                // Finishing removes the splash, so pressing back in MainActivity does not return
                // to it.
                SplashActivity.this.finish();
            }
        }));
    }
}
