// Stand-in for RxJava 2's Schedulers under the obfuscated name the app calls; hands on to
// io.reactivex.schedulers.Schedulers.
package g.a.t;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a {
    /** computation */
    public static Scheduler a() {
        return Schedulers.computation();
    }

    /** io */
    public static Scheduler b() {
        return Schedulers.io();
    }

    /** newThread */
    public static Scheduler c() {
        return Schedulers.newThread();
    }
}
