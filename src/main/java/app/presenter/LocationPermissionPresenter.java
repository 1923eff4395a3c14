/*
 * Maps a synchronously read location permission status to one of three view callbacks.
 * checkLocationPermission asks the permission checker for the status under the key
 * "location_permission" and compares it as a string with constants from
 * LocationPermissionStatus.values. attach stores the view as a ProfileView along with the
 * composite disposable; with no view, the check has no visible effect.
 */
package app.presenter;

import accountsettings.BasePresenter;

import app.mvp.view.BaseView;
import app.mvp.view.ProfileView;

import app.permissions.PermissionStatusChecker;

import location.permission.LocationPermissionStatus;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class LocationPermissionPresenter implements BasePresenter {

    @NotNull
    public CompositeDisposable disposable;
    private final PermissionStatusChecker permissionStateManager;
    private ProfileView view;

    public LocationPermissionPresenter(@NotNull PermissionStatusChecker permissionStateManager) {
        Intrinsics.checkNotNullParameter(permissionStateManager, "permissionStateManager");
        this.permissionStateManager = permissionStateManager;
    }

    @Override
    public @NotNull CompositeDisposable getDisposable() {
        // getDisposable throws if neither attach nor setDisposable has run.
        CompositeDisposable compositeDisposable = disposable;
        if (compositeDisposable != null) {
            return compositeDisposable;
        }
        Intrinsics.throwUninitializedPropertyAccessException("disposable");
        return null;
    }

    @Override
    public void attach(@NotNull BaseView view, @NotNull CompositeDisposable disposable) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        // A view that is not a ProfileView fails this cast.
        this.view = (ProfileView) view;
        setDisposable(disposable);
    }

    public final void checkLocationPermission() {
        String locationPermissionStatus = this.permissionStateManager.checkPermission("location_permission");

        // areEqual is null-safe, so a null status matches no constant and falls to the last
        // branch. Both whileInUsePreciseNotEnabled and denied lead to onProfileSaved.
        if (Intrinsics.areEqual(locationPermissionStatus, LocationPermissionStatus.values.getWhileInUsePreciseNotEnabled()) || Intrinsics.areEqual(locationPermissionStatus, LocationPermissionStatus.values.getDenied())) {
            ProfileView view = this.view;
            if (view != null) {
                view.onProfileSaved();
            }
        } else if (Intrinsics.areEqual(locationPermissionStatus, LocationPermissionStatus.values.getPreciseNotEnabled())) {
            // Only preciseNotEnabled reaches onEditProfile.
            ProfileView view2 = this.view;
            if (view2 != null) {
                view2.onEditProfile();
            }
        } else {
            // Any other status, including unknown strings or null, calls onAvatarChanged.
            ProfileView view3 = this.view;
            if (view3 != null) {
                view3.onAvatarChanged();
            }
        }
    }

    public void setDisposable(@NotNull CompositeDisposable compositeDisposable) {
        Intrinsics.checkNotNullParameter(compositeDisposable, "<set-?>");
        this.disposable = compositeDisposable;
    }

    /**
     * Passing null stops checkLocationPermission from notifying anything.
     */
    public final void setView(@Nullable ProfileView profileView) {
        this.view = profileView;
    }
}
