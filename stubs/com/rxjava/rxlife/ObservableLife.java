// Stand-in for RxLife's com.rxjava.rxlife.ObservableLife (rxlife-rxjava3): subscribe(observer) passes the events on
// and disposes the subscription when the lifecycle owner reaches ON_DESTROY.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class ObservableLife<T> {

    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    /**
     * Only this Observer form is offered here; RxLife's ObservableLife also has subscribe
     * overloads that take Consumer callbacks and return a Disposable.
     */
    public void subscribe(Observer<? super T> observer) {
        upstream.subscribe(new LifeObserver<>(observer, owner.getLifecycle()));
    }

    private static final class LifeObserver<T> implements Observer<T>, Disposable, LifecycleEventObserver {

        private final Observer<? super T> downstream;
        private final Lifecycle lifecycle;
        private volatile Disposable upstream;
        private volatile boolean disposed;

        LifeObserver(Observer<? super T> downstream, Lifecycle lifecycle) {
            this.downstream = downstream;
            this.lifecycle = lifecycle;
        }

        @Override
        public void onSubscribe(Disposable d) {
            upstream = d;
            onMain(() -> {
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    dispose();
                } else if (!disposed) {
                    lifecycle.addObserver(this);
                }
            });
            downstream.onSubscribe(this);
        }

        @Override
        public void onNext(T t) {
            if (!disposed) downstream.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            if (disposed) return;
            onMain(() -> lifecycle.removeObserver(this));
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            if (disposed) return;
            onMain(() -> lifecycle.removeObserver(this));
            downstream.onComplete();
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                dispose();
            }
        }

        @Override
        public void dispose() {
            if (disposed) return;
            disposed = true;
            upstream.dispose();
            onMain(() -> lifecycle.removeObserver(this));
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        /** Lifecycle observers may only be added and removed on the main thread. */
        private static void onMain(Runnable action) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                action.run();
            } else {
                new Handler(Looper.getMainLooper()).post(action);
            }
        }
    }
}
