// Stand-in for RxAndroid's AndroidSchedulers: the main-thread scheduler posts to the main Looper.
package g.a.n.b;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a {
    /** mainThread */
    public static Scheduler a() {
        return Schedulers.from(task -> new Handler(Looper.getMainLooper()).post(task));
    }
}
