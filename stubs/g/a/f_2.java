// Stand-in for RxJava 2's Observable under the obfuscated name the app calls; the work is handed to
// io.reactivex.Observable.
package g.a;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Predicate;

import java.util.concurrent.Callable;

public final class f_2<T> {
    final Observable<T> real;

    f_2(Observable<T> real) {
        this.real = real;
    }

    /** create */
    public static <T> f_2<T> c(h_2<T> source) {
        return new f_2<>(Observable.create(emitter -> source.a(new g_2<T>() {
            @Override
            public void d(T value) {
                emitter.onNext(value);
            }

            @Override
            public void a() {
                emitter.onComplete();
            }
        })));
    }

    /** fromCallable */
    public static <T> f_2<T> g(Callable<? extends T> callable) {
        return new f_2<>(Observable.fromCallable(callable));
    }

    /** fromIterable */
    public static <T> f_2<T> h(Iterable<? extends T> items) {
        return new f_2<>(Observable.fromIterable(items));
    }

    /** just */
    public static <T> f_2<T> i(T item) {
        return new f_2<>(Observable.just(item));
    }

    /** doOnNext */
    public f_2<T> e(g.a.q.c<? super T> onNext) {
        return new f_2<>(real.doOnNext(onNext::a));
    }

    /** filter */
    public f_2<T> f(Predicate<? super T> predicate) {
        return new f_2<>(real.filter(predicate));
    }

    /** observeOn */
    public f_2<T> j(Scheduler scheduler) {
        return new f_2<>(real.observeOn(scheduler));
    }

    /** subscribeOn */
    public f_2<T> o(Scheduler scheduler) {
        return new f_2<>(real.subscribeOn(scheduler));
    }

    /** toList */
    public k<java.util.List<T>> p() {
        return new k<>(real.toList());
    }

    /** subscribe(onNext) */
    public g.a.o.b l(g.a.q.c<? super T> onNext) {
        io.reactivex.disposables.Disposable d = real.subscribe(onNext::a);
        return d::dispose;
    }

    /** subscribe(Observer); the app also hands in observers typed narrower than a raw source. */
    @SuppressWarnings("unchecked")
    public void a(j_2<?> typed) {
        j_2<T> observer = (j_2<T>) typed;
        real.subscribe(new io.reactivex.Observer<T>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                observer.b(d::dispose);
            }

            @Override
            public void onNext(T value) {
                observer.d(value);
            }

            @Override
            public void onError(Throwable e) {
                observer.c(e);
            }

            @Override
            public void onComplete() {
                observer.a();
            }
        });
    }
}
