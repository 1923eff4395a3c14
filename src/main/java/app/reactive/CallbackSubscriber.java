/*
 * Adapts four rxjava3 callbacks into a Flowable subscriber that can also be disposed. The
 * AtomicReference holds the upstream b_2 subscription, or the be.b_2.CANCELLED marker once the
 * subscriber is finished. Values pass to onNext until that marker is set. A throw from onNext or
 * onSubscribe cancels upstream and becomes an error. Completion and error each set the marker
 * before calling their callback, so at most one terminal callback runs; a later error goes to
 * fe.a_2.p.
 */
package app.reactive;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.FlowableSubscriber;

import pg.b_2;

import io.reactivex.rxjava3.functions.Consumer;

public final class CallbackSubscriber extends AtomicReference implements FlowableSubscriber, b_2, io.reactivex.rxjava3.disposables.Disposable {
    private static final long serialVersionUID = -7251123623727029452L;
    final Consumer onNext;
    final Consumer onError;
    final io.reactivex.rxjava3.functions.Action onComplete;
    final Consumer onSubscribe;

    public CallbackSubscriber(Consumer onNext,
                                  Consumer onError,
                                  io.reactivex.rxjava3.functions.Action onComplete, Consumer onSubscribe) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;

        this.onSubscribe = onSubscribe;

    }

    /**
     * Values arriving after disposal are dropped; a throwing onNext cancels the stored upstream
     * and is then delivered as an error.
     */
    @Override
    public void c(Object value) {
        if (!isDisposed()) {
            try {
                onNext.accept(value);
            } catch (Throwable t) {
                pd.b_2.b(t);
                ((b_2) get()).cancel();
                b(t);
            }
        }
    }

    @Override
    public void d(b_2 s) {
        // onSubscribe runs only when be.b_2.f accepts s for this reference.
        if (be.b_2.f(this, s)) {
            try {
                onSubscribe.accept(this);
            } catch (Throwable t) {
                pd.b_2.b(t);
                s.cancel();
                b(t);
            }
        }
    }

    /**
     * Forwards the demand n to the stored upstream subscription.
     */
    @Override
    public void i(long n) {
        ((b_2) get()).i(n);
    }

    @Override
    public void f() {
        cancel();
    }

    public boolean isDisposed() {
        return get() == be.b_2.CANCELLED;
    }

    @Override
    public void a() {
        if (get() != be.b_2.CANCELLED) {
            lazySet(be.b_2.CANCELLED);
            try {
                onComplete.run();
            } catch (Throwable t) {
                pd.b_2.b(t);
                fe.a_2.p(t);
            }
        }
    }

    /**
     * After completion, error or cancellation, the throwable goes to fe.a_2.p instead of onError.
     * If onError itself throws, both errors are wrapped together in pd.a_2.
     */
    @Override
    public void b(Throwable t) {
        if (get() != be.b_2.CANCELLED) {
            lazySet(be.b_2.CANCELLED);
            try {
                onError.accept(t);
            } catch (Throwable ex) {
                pd.b_2.b(ex);
                fe.a_2.p(new pd.a_2(t, ex));
            }
        } else {
            fe.a_2.p(t);
        }
    }

    @Override
    public void cancel() {
        be.b_2.b(this);
    }
}
