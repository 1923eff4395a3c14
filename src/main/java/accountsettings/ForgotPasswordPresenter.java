/*
 * Fetches a forgot-password URL through a use case and shows it as the title of an attached
 * TitleView, with a loading indicator shown before the request and hidden when it ends. The view
 * must be set through attach or setView first; while it is null, loading, result and error updates
 * are silently dropped. Each request's subscription is kept in a CompositeDisposable that dispose
 * clears.
 */
package accountsettings;

import com.ixvirio.mysmart911.domain.interactors.UseCase;

import app.mvp.view.BaseView;
import app.mvp.view.TitleView;

import error.ErrorMessageMapper;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordPresenter {
    private final UseCase getForgotPasswordUrlUseCase;
    private final ErrorMessageMapper errorMessageFactory;
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Null until attach or setView runs, and may be set back to null through setView.
     */
    private TitleView view;

    public ForgotPasswordPresenter(UseCase getForgotPasswordUrlUseCase, ErrorMessageMapper errorMessageFactory) {
        Intrinsics.checkNotNullParameter(getForgotPasswordUrlUseCase, "getForgotPasswordUrlUseCase");
        Intrinsics.checkNotNullParameter(errorMessageFactory, "errorMessageFactory");
        this.getForgotPasswordUrlUseCase = getForgotPasswordUrlUseCase;
        this.errorMessageFactory = errorMessageFactory;
    }

    public final void requestForgotPasswordUrl(String endPoint) {
        Intrinsics.checkNotNullParameter(endPoint, "endPoint");
        TitleView titleView = this.view;
        if (titleView != null) {
            BaseView.BaseViewDefaults.showLoadingDefault(titleView,0, 1, null);
        }
        // Both handlers read the view again when the result arrives, so the update goes to
        // whichever view is attached then, not the one present when the request started.
        this.disposable.add(this.getForgotPasswordUrlUseCase.executeSingle(endPoint).subscribe(new Consumer() {
            @Override
            public final void accept(Object it) {
                Intrinsics.checkNotNullParameter(it, "it");
                BaseView baseView = ForgotPasswordPresenter.this.getView();
                if (baseView != null) {
                    baseView.renderHideLoading();
                }
                TitleView titleView = ForgotPasswordPresenter.this.getView();
                if (titleView != null) {
                    // The emitted value is cast to String and used as the title; any other type
                    // would throw inside this handler.
                    titleView.setTitle((String) it);
                }
            }
        }, new Consumer() {
            public final void handleError(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                BaseView baseView = ForgotPasswordPresenter.this.getView();
                if (baseView != null) {
                    baseView.renderHideLoading();
                    // The error becomes a user-facing message through the mapper with its default
                    // options; with no view attached, the error is dropped.
                    baseView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(ForgotPasswordPresenter.this.errorMessageFactory, it, false, 2, null));
                }
            }

            @Override
            public void accept(Object o) {
                handleError((Throwable) o);
            }
        }));
    }

    public final TitleView getView() {
        return view;
    }

    public final void attach(BaseView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Casts the BaseView to TitleView, so attaching a view of any other kind throws
        // ClassCastException.
        this.view = (TitleView) view;
    }

    public final void setView(TitleView view) {
        this.view = view;
    }

    /**
     * clear disposes the pending subscriptions but leaves the container usable, so new requests
     * can still be made afterwards.
     */
    public final void dispose() {
        this.disposable.clear();
    }
}
