/*
 * Atomic helpers for an error slot that merges concurrent failures and can be sealed with one
 * shared sentinel.
 */
package app.util.reactive;

import java.util.concurrent.atomic.AtomicReference;

import errors.CompositeThrowable;

public abstract class ExceptionHelper {

    public static final Throwable TERMINATED = new TerminatedThrowable();

    /**
     * Retries compare-and-set until it wins. The first error is stored as it is, and each later
     * one is wrapped with the earlier total in a CompositeThrowable. Returns false once the slot
     * is terminated, so late errors are dropped.
     */
    public static boolean addThrowable(AtomicReference field, Throwable exception) {
        for (;;) {
            Throwable current = (Throwable) field.get();

            if (current == TERMINATED) {
                return false;
            }

            Throwable next;
            if (current == null) {
                next = exception;
            } else {
                next = new CompositeThrowable(current, exception);
            }

            if (field.compareAndSet(current, next)) {
                return true;
            }
        }
    }

    /**
     * Seals the slot and returns what it held: the merged error, null if none was added, or
     * TERMINATED if it was already sealed.
     */
    public static Throwable terminate(AtomicReference field) {
        Throwable current = (Throwable) field.get();

        if (current != TERMINATED) {
            current = (Throwable) field.getAndSet(TERMINATED);
        }

        return current;
    }

    /**
     * Errors are rethrown rather than returned, and checked throwables are wrapped.
     */
    public static RuntimeException wrapAsRuntime(Throwable error) {
        if (error instanceof Error) {
            throw (Error)error;
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException)error;
        }
        return new RuntimeException(error);
    }

    static final class TerminatedThrowable extends Throwable {

        private static final long serialVersionUID = -4649703670690200604L;

        TerminatedThrowable() {
            super("No further exceptions");
        }

        /**
         * Skipping stack capture keeps the shared sentinel cheap, since its trace would carry no
         * information.
         */
        @Override
        public Throwable fillInStackTrace() {
            return this;
        }
    }

}
