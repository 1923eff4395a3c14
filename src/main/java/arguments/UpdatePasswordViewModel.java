package arguments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation arguments of UpdatePasswordFragment: the optional "userName" argument (the account's user id, put
 * by AccountSettingsNavDirections).
 * Written from its callers, in the form of the other *Args classes.
 */
public final class UpdatePasswordViewModel implements NavArgs {
    private final String userName;

    public UpdatePasswordViewModel(String userName) {
        this.userName = userName;
    }

    public static final UpdatePasswordViewModel fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(UpdatePasswordViewModel.class.getClassLoader());
        // Optional, nullable, default null (main_navigation).
        return new UpdatePasswordViewModel(bundle.containsKey("userName") ? bundle.getString("userName") : null);
    }

    public final String getUserName() {
        return this.userName;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof UpdatePasswordViewModel) && Intrinsics.areEqual(this.userName, ((UpdatePasswordViewModel) other).userName);
    }

    public int hashCode() {
        String userName = this.userName;
        return userName == null ? 0 : userName.hashCode();
    }

    public String toString() {
        return "UpdatePasswordViewModel(userName=" + this.userName + ")";
    }
}
