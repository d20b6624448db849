// Stand-in for RxJava 2's Single under an obfuscated name; the work is handed to io.reactivex.Single.
package g.a;

import io.reactivex.Single;

public final class k<T> {
    final Single<T> real;

    k(Single<T> real) {
        this.real = real;
    }

    /** subscribe(onSuccess) */
    public g.a.o.b a(g.a.q.c<? super T> onSuccess) {
        io.reactivex.disposables.Disposable d = real.subscribe(onSuccess::a);
        return d::dispose;
    }

    /** subscribe(SingleObserver) */
    public void c(m_2<? super T> observer) {
        real.subscribe(new io.reactivex.SingleObserver<T>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                observer.b(d::dispose);
            }

            @Override
            public void onSuccess(T value) {
                observer.d(value);
            }

            @Override
            public void onError(Throwable e) {
                observer.c(e);
            }
        });
    }
}
