/*
 * Presents an integrity-check screen through a PermissionView, using two use cases: one reads the
 * stored IntegrityCheckModel and the other writes it back. attach must run before checkIntegrity
 * or dispose, because both go through getDisposable, which throws until a CompositeDisposable has
 * been stored. When a view is present, checkIntegrity ends in onPermissionRationale on each path:
 * at once when integrity is off or needs no verification, after the write ends when it does, or
 * through HideViewOnErrorConsumer when the read fails. setLoading and onContinueClicked only
 * forward to other view callbacks.
 */
package accountsettings;

import com.ixvirio.mysmart911.data.ServerIntegrityStatus;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.IntegrityCheckModel;

import app.mvp.view.BaseView;
import app.mvp.view.PermissionView;

import kotlin.Unit;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class AppIntegrityPresenter2

    implements BasePresenter {

    private final UseCase integrityStatusUseCase;
    private final UseCase updateIntegrityUseCase;
    /**
     * Nullable view reference; every use is null-checked, so calls made before attach or after
     * setView(null) do nothing.
     */
    private PermissionView view;

    /**
     * Stays null until attach or setDisposable runs; getDisposable turns that null into an
     * exception.
     */
    public CompositeDisposable disposable;

    public AppIntegrityPresenter2(UseCase getAppIntegrityStatusFromStorageUseCase,

                                  UseCase updateIntegrityModelUseCase) {

        super();
        Intrinsics.checkNotNullParameter(getAppIntegrityStatusFromStorageUseCase, "getAppIntegrityStatusFromStorageUseCase");
        Intrinsics.checkNotNullParameter(updateIntegrityModelUseCase, "updateIntegrityModelUseCase");
        this.integrityStatusUseCase = getAppIntegrityStatusFromStorageUseCase;
        this.updateIntegrityUseCase = updateIntegrityModelUseCase;
    }

    @Override
    public CompositeDisposable getDisposable() {
        // throwUninitializedPropertyAccessException always throws, so the return null after it is
        // never reached.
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
        // The cast throws ClassCastException when the attached view is not a PermissionView.
        this.view = (PermissionView) view;
        this.setDisposable(disposable);
    }

    /**
     * true maps to onPermissionDenied and false to onPermissionRequested; no other state changes.
     */
    public final void setLoading(boolean loading) {
        if (loading) {
            PermissionView view = this.view;
            if (view != null) {
                view.onPermissionDenied();
            }
        } else {
            PermissionView view = this.view;
            if (view != null) {
                view.onPermissionRequested();
            }
        }
    }

    /**
     * The view itself decides the branch: isPermissionGranted picks onPermissionGranted, otherwise
     * onPermissionSettings.
     */
    public final void onContinueClicked() {
        PermissionView view = this.view;
        if (view != null) {
            if (view.isPermissionGranted()) {
                view.onPermissionGranted();
            } else {
                view.onPermissionSettings();
            }
        }
    }

    public void dispose() {
        // Disposes the shared composite, cancelling any pending read or write; with RxJava's
        // CompositeDisposable, anything added later is disposed at once.
        this.getDisposable().dispose();
    }

    public void setDisposable(CompositeDisposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "<set-?>");
        this.disposable = disposable;
    }

    public final void setView(PermissionView view) {
        this.view = view;
    }

    public final void checkIntegrity(boolean enabled, boolean shouldVerify) {
        // Captured once; both callbacks use this local, so a later setView does not redirect them.
        PermissionView view = this.view;
        if (view != null) {
            if (enabled) {
                if (shouldVerify) {
                    // Reads the stored model, then writes back the same object with verification,
                    // blocking and new-user flags turned off.
                    this.getDisposable().add(integrityStatusUseCase.executeSingle(Unit.INSTANCE).subscribe(new Consumer() {
                        private static final void dismissRationale(PermissionView $view) {
                            Intrinsics.checkNotNullParameter($view, "$view");
                            $view.onPermissionRationale();
                        }

                        private static final void doNothing() {
                        }

                        public final void accept(Object it) {
                            Intrinsics.checkNotNullParameter(it, "it");
                            IntegrityCheckModel model = (IntegrityCheckModel) it;
                            // Stored model is switched off before the view moves on
                            model.setShouldVerifyIntegrity(false);
                            model.setShouldBlock(false);
                            model.setANewUser(false);
                            // The error message becomes the INTEGRITY_DISABLE status value, stored
                            // together with the cleared flags.
                            model.setErrorMessage(ServerIntegrityStatus.Companion.getINTEGRITY_DISABLE());
                            // doFinally runs dismissRationale when the write completes, fails or
                            // is disposed, so the view moves on in each case; write errors go to
                            // NoOpErrorConsumer.
                            AppIntegrityPresenter2.this.getDisposable().add(AppIntegrityPresenter2.this.updateIntegrityUseCase.executeCompletable(model).doFinally(() -> dismissRationale(view)).subscribe(() -> doNothing(), NoOpErrorConsumer.INSTANCE));
                        }
                    }, new HideViewOnErrorConsumer(view)));
                } else {
                    // Verification not requested: the stored model is neither read nor written.
                    view.onPermissionRationale();
                }
            } else {
                view.onPermissionRationale();
            }
        }
    }

}
