// Stand-in for RxJava 2's Completable under the obfuscated name the app calls; the work is handed
// to io.reactivex.Completable.
package g.a;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Action;

public final class a {
    final Completable real;

    a(Completable real) {
        this.real = real;
    }

    /** fromAction */
    public static a b(Action action) {
        return new a(Completable.fromAction(action));
    }

    /** observeOn */
    public a c(Scheduler scheduler) {
        return new a(real.observeOn(scheduler));
    }

    /** subscribeOn */
    public a f(Scheduler scheduler) {
        return new a(real.subscribeOn(scheduler));
    }

    /** subscribe(onComplete) */
    public g.a.o.b d(Action onComplete) {
        io.reactivex.disposables.Disposable d = real.subscribe(onComplete);
        return d::dispose;
    }
}
