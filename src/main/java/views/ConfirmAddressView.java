package views;

import com.ixvirio.mysmart911.domain.models.registration.GeoAddressModel;

import java.util.ArrayList;

import app.mvp.view.BaseView;

/**
 * View of the address suggestions (ConfirmAddressFragment), driven by GeoAddressPresenter.
 */
public interface ConfirmAddressView extends BaseView {
    void showGeoAddress(GeoAddressModel geoAddress);

    void showGeoAddresses(ArrayList geoAddresses);
}
