/*
 * Base RxJava Observer whose callbacks do nothing, so subclasses override only what they need.
 */
package com.solvavan.lib_common.util;

import com.umeng.umcrash.UMCrash;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class ObserverAdapter<T> implements Observer<T> {
    private final OnObserverError onObserverError;

    public ObserverAdapter() {
        this(null);
    }

    public ObserverAdapter(OnObserverError onObserverError) {
        this.onObserverError = onObserverError;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T value) {
        try {
            // Any Exception thrown from doAlways is printed and swallowed, so it never reaches
            // onError.
            doAlways(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        // The optional listener runs first. The error is then printed and sent to UMCrash as a
        // custom log.
        if (onObserverError != null) {
            onObserverError.onObserverError(e);
        }
        e.printStackTrace();
        UMCrash.generateCustomLog(e, "ObserverAdapter");
    }

    @Override
    public void onComplete() {
    }

    public void doAlways(T value) {

    }

    public interface OnObserverError {
        void onObserverError(Throwable throwable);
    }
}
