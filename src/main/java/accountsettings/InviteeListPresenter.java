/*
 * Loads and saves an invitee list for a DialogView, each call running one use case and reporting
 * through dialog callbacks. The presenter owns its CompositeDisposable from construction, so no
 * attach step is needed before loadInvitees or updateInvitees. Both methods share one shape:
 * onDialogCancelled before the request, onDialogConfirmed when a result or error arrives, then
 * content, close or an error dialog. Callbacks reread the view field when they fire, so the view
 * present at that moment gets the outcome, and none does if it was cleared.
 */
package accountsettings;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.ApiResponseStatusModel;
import com.ixvirio.mysmart911.domain.models.InviteeListModel;
import com.ixvirio.mysmart911.domain.models.InviteeListResponseModel;
import com.ixvirio.mysmart911.domain.models.InviteeModel;

import app.mvp.view.DialogView;

import java.util.List;

import kotlin.Unit;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class InviteeListPresenter {

    private final UseCase updateInviteeListUseCase;
    private final UseCase getInviteeListUseCase;
    /**
     * Created once in the constructor; every subscription from both methods is added to this same
     * composite.
     */
    private final CompositeDisposable disposables;
    private DialogView view;

    public InviteeListPresenter(UseCase updateInviteeListUseCase, UseCase getInviteeListUseCase) {
        Intrinsics.checkNotNullParameter(updateInviteeListUseCase, "updateInviteeListUseCase");
        Intrinsics.checkNotNullParameter(getInviteeListUseCase, "getInviteeListUseCase");
        this.updateInviteeListUseCase = updateInviteeListUseCase;
        this.getInviteeListUseCase = getInviteeListUseCase;
        this.disposables = new CompositeDisposable();
    }

    public final DialogView getView() {
        return this.view;
    }

    public final void setView(DialogView dialogView) {
        this.view = dialogView;
    }

    public final void dispose() {
        // Drops any pending requests; the composite stays usable for a later view.
        this.disposables.clear();
    }

    /**
     * Non-null form of setView; setView also accepts null to detach the view.
     */
    public final void attachView(DialogView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    public final void loadInvitees() {
        DialogView dialogView = this.view;
        if (dialogView != null) {
            // Signalled before subscribing, so a synchronous result still arrives after it.
            dialogView.onDialogCancelled();
        }
        this.disposables.add(this.getInviteeListUseCase.executeSingle(Unit.INSTANCE).subscribe(new Consumer() {
            public final void accept(Object it) {
                Intrinsics.checkNotNullParameter(it, "it");
                DialogView dialogView = InviteeListPresenter.this.getView();
                if (dialogView != null) {
                    dialogView.onDialogConfirmed();
                }
                DialogView dialogView2 = InviteeListPresenter.this.getView();
                if (dialogView2 != null) {
                    List<InviteeModel> invitees = ((InviteeListModel) it).getInvitees();
                    // unit stays null only when getInvitees returned null; an empty list still
                    // counts as present and goes to showDialogOptions.
                    Unit unit;
                    if (invitees != null) {
                        dialogView2.showDialogOptions(invitees);
                        unit = Unit.INSTANCE;
                    } else {
                        unit = null;
                    }
                    // No invitee list in the response
                    if (unit == null) {
                        dialogView2.onDialogShown();
                    }
                }
            }
        }, new Consumer() {
            public void accept(Object error) {
                Throwable it = (Throwable) error;
                Intrinsics.checkNotNullParameter(it, "it");
                DialogView dialogView = InviteeListPresenter.this.getView();
                if (dialogView != null) {
                    dialogView.onDialogConfirmed();
                    String errorMessage = it.getMessage();
                    // Uses the throwable's message, or the error_something_wrong text when
                    // getMessage is null; the null, 2, null arguments follow Kotlin's
                    // default-argument convention, so the second parameter takes its declared
                    // default.
                    DialogView.DialogViewDefaults.showErrorDialogDefault(dialogView, errorMessage != null ? errorMessage : dialogView.getDialogText(R.string.error_something_wrong), null, 2, null);
                }
            }
        }));
    }

    public final void updateInvitees(InviteeListResponseModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        DialogView dialogView = this.view;
        if (dialogView != null) {
            // Same pre-request signal as loadInvitees, sent before the update is subscribed.
            dialogView.onDialogCancelled();
        }
        this.disposables.add(this.updateInviteeListUseCase.executeSingle(model).subscribe(new Consumer() {
            public final void accept(Object it) {
                Intrinsics.checkNotNullParameter(it, "it");
                DialogView dialogView = InviteeListPresenter.this.getView();
                if (dialogView != null) {
                    dialogView.onDialogConfirmed();
                }
                DialogView dialogView2 = InviteeListPresenter.this.getView();
                if (dialogView2 != null) {
                    // Exact, case-sensitive match: a state of "SUCCESS" closes the dialog, while
                    // "success" or any other value falls to the error dialog.
                    if (Intrinsics.areEqual(((ApiResponseStatusModel) it).getStatus().getState(), "SUCCESS")) {
                        dialogView2.close();
                    } else {
                        // A non-success status shows the generic error text, not any message from
                        // the server.
                        DialogView.DialogViewDefaults.showErrorDialogDefault(dialogView2, dialogView2.getDialogText(R.string.error_something_wrong), null, 2, null);
                    }
                }
            }
        }, new Consumer() {
            public void accept(Object error) {
                Throwable it = (Throwable) error;
                Intrinsics.checkNotNullParameter(it, "it");
                DialogView dialogView = InviteeListPresenter.this.getView();
                if (dialogView != null) {
                    dialogView.onDialogConfirmed();
                    String errorMessage = it.getMessage();
                    // A failed request falls back to the generic text only when the throwable has
                    // no message.
                    DialogView.DialogViewDefaults.showErrorDialogDefault(dialogView, errorMessage != null ? errorMessage : dialogView.getDialogText(R.string.error_something_wrong), null, 2, null);
                }
            }
        }));
    }
}
