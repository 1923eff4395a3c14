/*
 * Error handler for the user-state read in the denied branch of
 * MainPresenter.checkLocationPermission: accept casts the value to Throwable, checks it is not
 * null, and discards it.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

final class LocationPermissionErrorIgnorer implements Consumer {
    public static final LocationPermissionErrorIgnorer instance = new LocationPermissionErrorIgnorer();

    LocationPermissionErrorIgnorer() {
    }

    public final void ignoreError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "it");
    }

    @Override
    public void accept(Object obj) {
        ignoreError((Throwable) obj);
    }
}
