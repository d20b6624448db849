// Stand-in for RxAndroid's AndroidSchedulers: the main-thread scheduler posts to the main Looper.
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class AndroidSchedulers {
    public static Scheduler mainThread() {
        // Each call builds a new scheduler and posts through a new Handler, while RxAndroid hands
        // back one shared main-thread scheduler.
        return Schedulers.from(task -> new Handler(Looper.getMainLooper()).post(task));
    }
}
