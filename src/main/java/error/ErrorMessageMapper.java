/*
 * Turns a Throwable into an ErrorMessageViewModel for display, and first records it to Firebase
 * Crashlytics when asked. The checks run in a fixed order. Network, inbox, settings, API and
 * profile exceptions keep their own message when it is non-null, and otherwise get a string
 * resource. An app-version exception also opens a terminal error screen, and an authentication
 * exception starts a logout that, once it completes, opens registration. Anything else gets the
 * generic something-wrong text, and every result uses the same title string and a false final
 * flag.
 */
package error;

import android.content.Context;

import app.navigation2.ActivityNavigator;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.data.api.exception.ApiException;
import com.ixvirio.mysmart911.data.api.exception.AppVersionException;
import com.ixvirio.mysmart911.data.api.exception.AuthenticationException;
import com.ixvirio.mysmart911.data.api.exception.InboxException;
import com.ixvirio.mysmart911.data.api.exception.NetworkException;
import com.ixvirio.mysmart911.data.api.exception.ProfileException;
import com.ixvirio.mysmart911.data.api.exception.SettingsException;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import kotlin.Unit;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorMessageMapper {
    private final Context context;
    private final UseCase logOutSessionUseCase;

    public ErrorMessageMapper(Context context, UseCase logOutSessionUseCase) {
        super();
        this.context = context;
        this.logOutSessionUseCase = logOutSessionUseCase;
    }

    // Default-argument form: the report flag falls back to true when bit 2 of the mask is set.
    public static ErrorMessageViewModel mapErrorDefault(ErrorMessageMapper errorMessageMapper, Throwable throwable, boolean report, int defaultsMask, Object marker) {
        // For example, a caller passing defaultsMask 2 with report false still reports, while mask
        // 0 keeps the value passed in; marker is ignored.
        if ((defaultsMask & 2) != 0) {
            report = true;
        }
        return errorMessageMapper.toErrorMessage(throwable, report);
    }

    /**
     * Used as the completion action of the logout; it builds a navigator on the mapper's context
     * and opens registration.
     */
    private static final void openLoginScreen(ErrorMessageMapper this$0) {
        new ActivityNavigator(this$0.context).openRegistration();
    }

    public final ErrorMessageViewModel toErrorMessage(Throwable e, boolean report) {
        // Recording happens before any type check, so a reported throwable reaches Crashlytics
        // even when it falls through to the generic message.
        if (report) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // The first matching instanceof wins, so if one of these exception types extends another,
        // its place in this chain decides the icon and text.
        if (e instanceof NetworkException) {
            // A null message falls back to the no-internet string; a non-null message is shown as
            // is, even when empty.
            if (e.getMessage() == null)
                return new ErrorMessageViewModel(R.string.KError, R.drawable.ic_wifi_off, this.context.getString(R.string.no_internet_connection_message), false);
            String message = e.getMessage();
            return new ErrorMessageViewModel(R.string.KError, R.drawable.ic_wifi_off, message, false);
        }
        if (e instanceof InboxException) {
            if (e.getMessage() == null)
                return new ErrorMessageViewModel(R.string.KError, R.drawable.ic_warning_24dp, this.context.getString(R.string.error_something_wrong), false);
            String message = e.getMessage();
            return new ErrorMessageViewModel(R.string.KError, R.drawable.ic_warning_24dp, message, false);
        }
        if (e instanceof SettingsException) {
            if (e.getMessage() == null)
                return new ErrorMessageViewModel(R.string.KError, R.drawable.ic_warning_24dp, this.context.getString(R.string.error_something_wrong), false);
            String message = e.getMessage();
            return new ErrorMessageViewModel(R.string.KError, R.drawable.ic_warning_24dp, message, false);
        }
        if (e instanceof ApiException) {
            if (e.getMessage() == null)
                return new ErrorMessageViewModel(R.string.KError, R.drawable.ic_warning_24dp, this.context.getString(R.string.error_something_wrong), false);
            String message = e.getMessage();
            return new ErrorMessageViewModel(R.string.KError, R.drawable.ic_warning_24dp, message, false);
        }
        if (e instanceof ProfileException) {
            if (e.getMessage() == null)
                return new ErrorMessageViewModel(R.string.KError, R.drawable.ic_warning_24dp, this.context.getString(R.string.error_something_wrong), false);
            String message = e.getMessage();
            return new ErrorMessageViewModel(R.string.KError, R.drawable.ic_warning_24dp, message, false);
        }
        // Opening the terminal error is a side effect, and the method still returns a model with
        // the same outdated-app body. The trailing 0, 8, null go to the navigator's
        // default-argument helper unchanged.
        if (e instanceof AppVersionException) {
            ActivityNavigator activityNavigator = new ActivityNavigator(this.context);
            String message = this.context.getString(R.string.app_outdated_body);
            ActivityNavigator.showTerminalError$default(activityNavigator, message, 555, "FAILURE", 0, 8, null);
            String body = this.context.getString(R.string.app_outdated_body);
            return new ErrorMessageViewModel(R.string.KError, R.drawable.ic_warning_24dp, body, false);
        }
        if (e instanceof AuthenticationException) {
            // The logout runs asynchronously. This method returns the unauthorized model at once,
            // and openLoginScreen runs only when the completable completes. An error goes to
            // StackTraceConsumer instead, which prints it and opens nothing.
            this.logOutSessionUseCase.executeCompletable(Unit.INSTANCE).subscribe(() -> openLoginScreen(this), StackTraceConsumer.INSTANCE);
            String message = this.context.getString(R.string.unauthorized);
            return new ErrorMessageViewModel(R.string.KError, R.drawable.ic_warning_24dp, message, false);
        }
        // This is the fallback for any other throwable; the throwable's own message is not used
        // here.
        String message = this.context.getString(R.string.error_something_wrong);
        return new ErrorMessageViewModel(R.string.KError, R.drawable.ic_warning_24dp, message, false);
    }

    /**
     * Stateless error handler for the logout subscription; accept casts the received object to
     * Throwable and prints its stack trace.
     */
    static final class StackTraceConsumer
    implements Consumer {
        public static final StackTraceConsumer INSTANCE = new StackTraceConsumer();

        StackTraceConsumer() {
        }

        public final void printError(Throwable throwable) {
            throwable.printStackTrace();
        }

        @Override
        public void accept(Object object) {
            this.printError((Throwable)object);
        }
    }
}
