/*
 * Location consumer that discards each UserLocationModel after a null check, so a subscription can
 * act only on a location stream's errors.
 */
package accountsettings;

import com.ixvirio.mysmart911.domain.models.location.UserLocationModel;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class NoOpLocationConsumer implements Consumer {

    public static final NoOpLocationConsumer instance = new NoOpLocationConsumer();

    public final void onLocationUpdate(UserLocationModel userLocationModel) {
        Intrinsics.checkNotNullParameter(userLocationModel, "it");
    }

    @Override
    public void accept(Object value) {
        onLocationUpdate((UserLocationModel) value);
    }
}
