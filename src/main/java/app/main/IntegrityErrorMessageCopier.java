/*
 * Receives the stored integrity model, overwrites its error message with the one from the model it
 * was built with, and passes the result to MainPresenter for saving.
 * MainPresenter.updateIntegrityStatus creates one per call.
 */
package app.main;

import com.ixvirio.mysmart911.domain.models.IntegrityCheckModel;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

final class IntegrityErrorMessageCopier implements Consumer {
    final IntegrityCheckModel sourceModel;
    final MainPresenter presenter;

    IntegrityErrorMessageCopier(final IntegrityCheckModel sourceModel, final MainPresenter presenter) {
        this.sourceModel = sourceModel;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.checkNotNullParameter((Object) obj, "it");
        IntegrityCheckModel model = (IntegrityCheckModel)obj;
        model.setErrorMessage(this.sourceModel.getErrorMessage());
        MainPresenter.saveIntegrityCheckFor(this.presenter, model);
    }
}
