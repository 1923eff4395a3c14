package views;

import app.mvp.view.BaseView;

/**
 * View of the address location confirmation (ConfirmAddressLocationFragment), driven by
 * SaveAddressPresenter.
 */
public interface SaveAddressView extends BaseView {
    void navigate(int destinationId);
}
