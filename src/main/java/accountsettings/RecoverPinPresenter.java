/*
 * Recovers a PIN from a password: recoverPin shows loading on the TextMessageView, runs the use
 * case, and then shows the returned PIN value, asks the view to retry, or shows a mapped error.
 * attach must come first, since the request is added to the composite it supplies and
 * getDisposable throws until one is set. Loading is hidden through doFinally, so it ends once
 * whichever way the request finishes, disposal included.
 */
package accountsettings;

import com.ixvirio.mysmart911.data.ServerResponseStatus;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.RecoverPinResponseModel;

import app.mvp.view.BaseView;
import app.mvp.view.TextMessageView;

import error.ErrorMessageMapper;

import kotlin.text.StringsKt;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class RecoverPinPresenter

    implements BasePresenter {

    private final UseCase recoverPinUseCase;
    private final ErrorMessageMapper errorMessages;
    /**
     * Nullable; every callback null-checks it, so results arriving after the view is cleared are
     * dropped.
     */
    private TextMessageView view;

    public CompositeDisposable disposable;

    public RecoverPinPresenter(UseCase recoverPinUseCase, ErrorMessageMapper errorMessageFactory) {

        super();
        Intrinsics.checkNotNullParameter(recoverPinUseCase, "recoverPinUseCase");
        Intrinsics.checkNotNullParameter(errorMessageFactory, "errorMessageFactory");
        this.recoverPinUseCase = recoverPinUseCase;
        this.errorMessages = errorMessageFactory;
    }

    @Override
    public CompositeDisposable getDisposable() {
        CompositeDisposable disposable = this.disposable;
        if (disposable != null) {
            return disposable;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("disposable");
            return null;
        }
    }

    @Override
    public void attach(BaseView view, CompositeDisposable disposable) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        this.view = (TextMessageView) view;
        this.setDisposable(disposable);
    }

    /**
     * Reads the view field when doFinally fires, so it hides loading on whichever view is then
     * set.
     */
    private final void hideLoading() {
            TextMessageView view = this.view;
            if (view != null) {
                view.renderHideLoading();
            }
        }

    public void dispose() {
            // Delegates to the shared BasePresenter default rather than disposing the composite
            // directly.
            BasePresenter.PresenterDefaults.dispose((BasePresenter)this);
        }

    public final void recoverPin(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        TextMessageView view = this.view;
        if (view != null) {
            // The 0, 1, null arguments follow Kotlin's default-argument convention: mask 1 makes
            // the first parameter take its declared default.
            BaseView.BaseViewDefaults.showLoadingDefault((BaseView)view, 0, 1, (Object)null);
        }
        // Loading is shown before subscribing, so even a request that finishes synchronously hides
        // it afterwards.
        getDisposable().add(recoverPinUseCase.executeSingle(password)
                .doFinally(() -> hideLoading())
                .subscribe(new Consumer() {
            public final void accept(Object it) {
                Intrinsics.checkNotNullParameter(it, "it");
                RecoverPinResponseModel model = (RecoverPinResponseModel)it;
                // Case-insensitive match on the pin state: "SUCCESS" and "success" both count as
                // success.
                if (StringsKt.equals(model.getPin().getState(), ServerResponseStatus.Companion.getSUCCESS(), true)) {
                    TextMessageView textView = RecoverPinPresenter.this.getView();
                    if (textView != null) {
                        // Shows the recovered value from the pin part of the response.
                        textView.showText(model.getPin().getValue());
                    }
                } else {
                    TextMessageView textView = RecoverPinPresenter.this.getView();
                    if (textView != null) {
                        // Any other state, including a failure status from the server, leads to
                        // onRetry rather than an error message.
                        textView.onRetry();
                    }
                }

            }
        }, new Consumer() {
            public void accept(Object error) {
                Throwable it = (Throwable) error;
                Intrinsics.checkNotNullParameter(it, "it");
                TextMessageView textView = RecoverPinPresenter.this.getView();
                if (textView != null) {
                    // With mask 2 the false argument is replaced by the mapper's declared default
                    // for that parameter.
                    textView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(RecoverPinPresenter.this.errorMessages, it, false, 2, (Object)null));
                }
            }
        }));
    }

    public final TextMessageView getView() {
            return this.view;
        }

    public void setDisposable(CompositeDisposable disposable) {
            Intrinsics.checkNotNullParameter(disposable, "<set-?>");
            this.disposable = disposable;
        }

    public final void setView(TextMessageView view) {
            this.view = view;
        }

}
