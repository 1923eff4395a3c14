/*
 * Gathers errors from several sources into one atomic slot, merging them, until terminate hands
 * back the total and refuses more.
 */
package app.util.reactive;

import java.util.concurrent.atomic.AtomicReference;

public final class ErrorCollector extends AtomicReference {

    private static final long serialVersionUID = 3949248817947090603L;

    public boolean addError(Throwable t) {
        return ExceptionHelper.addThrowable(this, t);
    }

    public Throwable terminate() {
        return ExceptionHelper.terminate(this);
    }

}
