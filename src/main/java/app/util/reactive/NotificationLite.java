/*
 * Encodes stream signals as plain objects so they can be buffered together: a next value is stored
 * as itself, completion as the COMPLETE constant, and an error wrapped in ErrorNotification.
 * accept decodes one stored object and calls the matching observer method, returning true for the
 * two terminal kinds.
 */
package app.util.reactive;

import java.io.Serializable;

import common.ObjectUtil;
import streams.Observer;

public enum NotificationLite {

    COMPLETE;

    public static Object complete() {
        return COMPLETE;
    }

    public static Object error(Throwable e) {
        return new ErrorNotification(e);
    }

    /**
     * The value is not wrapped, so a value that is itself COMPLETE or an ErrorNotification would
     * be read back as a terminal signal.
     */
    public static Object next(Object value) {
        return value;
    }

    // Delivers the value to the observer; returns true if it was a terminal notification.
    public static boolean accept(Object o, Observer observer) {
        if (o == COMPLETE) {
            observer.onComplete();
            return true;
        }
        if (o instanceof ErrorNotification) {
            observer.onError(((ErrorNotification)o).error);
            return true;
        }
        observer.onNext(o);
        return false;
    }

    @Override
    public String toString() {
        return "NotificationLite.Complete";
    }

    /**
     * Wrapper that lets accept tell an error apart from an ordinary value; equality follows the
     * wrapped throwable.
     */
    static final class ErrorNotification implements Serializable {

        private static final long serialVersionUID = -8759979445933046293L;

        final Throwable error;

        ErrorNotification(Throwable error) {
            this.error = error;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof ErrorNotification) {
                ErrorNotification e = (ErrorNotification)obj;
                return ObjectUtil.equals(this.error, e.error);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return error.hashCode();
        }

        @Override
        public String toString() {
            return "NotificationLite.Error[" + error + "]";
        }
    }

}
