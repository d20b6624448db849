// Stand-in for Play services' Task (also f.b.a.b.h.k_2): finished once with a result or an
// exception; listeners run on the main Looper, also when added after it finished.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import f.b.a.b.h.g_2;
import f.b.a.b.h.k_2;

public class Task<T> extends k_2<T> {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    /** A pending task; the stand-in that made it finishes it with setResult or setException. */
    public Task() {
    }

    public static <T> Task<T> forResult(T result) {
        Task<T> task = new Task<>();
        task.setResult(result);
        return task;
    }

    public static <T> Task<T> forException(Exception e) {
        Task<T> task = new Task<>();
        task.setException(e);
        return task;
    }

    public synchronized void setResult(T result) {
        this.result = result;
        finish();
    }

    public synchronized void setException(Exception e) {
        exception = e;
        finish();
    }

    private void finish() {
        complete = true;
        for (Runnable r : waiting) post(r);
        waiting.clear();
    }

    private synchronized Task<T> whenDone(Runnable r) {
        if (complete) post(r);
        else waiting.add(r);
        return this;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized T getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        return whenDone(() -> listener.onComplete(this));
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        return addOnCompleteListener(listener);
    }

    public Task<T> addOnSuccessListener(g_2<? super T> listener) {
        return whenDone(() -> {
            if (exception == null) listener.d(result);
        });
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        return whenDone(() -> {
            if (exception != null) listener.onFailure(exception);
        });
    }

    @Override
    public boolean u() {
        return isSuccessful();
    }

    @Override
    public T q() {
        return getResult();
    }

    @Override
    public Exception p() {
        return getException();
    }

    @Override
    public Task<T> d(OnCompleteListener<T> listener) {
        return addOnCompleteListener(listener);
    }

    @Override
    public Task<T> j(g_2<? super T> listener) {
        return addOnSuccessListener(listener);
    }

    @Override
    public Task<T> i(Activity activity, g_2<? super T> listener) {
        return addOnSuccessListener(listener);
    }

    @Override
    public Task<T> g(OnFailureListener listener) {
        return addOnFailureListener(listener);
    }

    @Override
    public Task<T> f(Activity activity, OnFailureListener listener) {
        return addOnFailureListener(listener);
    }
}
