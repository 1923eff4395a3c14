package views;

import app.mvp.view.BaseView;

/**
 * View of the address form (AddAddressFragment), driven by AddAddressPresenter. The show* methods
 * pick which rows of the form are visible for the selected address type.
 */
public interface AddAddressView extends BaseView {
    void showDefaultState();

    void showPartialForm();

    void showMidForm();

    void showFullForm();

    void showErrorState();

    void hideContent();

    void setZipCode(String zip);

    void highlightZipError();

    void setSubmitEnabled(boolean enabled);

    void navigateTo(int destinationFragment);
}
