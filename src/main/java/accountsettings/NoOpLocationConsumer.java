package accountsettings;

import com.ixvirio.mysmart911.domain.models.location.UserLocationModel;

import qd.c_2;

import ye.r_2;

/**
 * Shared and stateless; every location is dropped. accept casts, so any other type throws
 * ClassCastException.
 */
final class NoOpLocationConsumer implements c_2 {

    public static final NoOpLocationConsumer instance = new NoOpLocationConsumer();

    public final void onLocationUpdate(UserLocationModel userLocationModel) {
        r_2.h(userLocationModel, "it");
    }

    @Override
    public void accept(Object value) {
        onLocationUpdate((UserLocationModel) value);
    }
}
