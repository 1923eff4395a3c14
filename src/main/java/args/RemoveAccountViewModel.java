package args;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation arguments of RemoveAccountFragment: the optional "userName" argument, which carries the account's
 * user id (AccountSettingsNavDirections puts the user id under that key).
 * Written from its callers, in the form of the other *Args classes.
 */
public final class RemoveAccountViewModel implements NavArgs {
    private final String userId;

    public RemoveAccountViewModel(String userId) {
        this.userId = userId;
    }

    public static final RemoveAccountViewModel fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(RemoveAccountViewModel.class.getClassLoader());
        // Optional, nullable, default null (main_navigation).
        return new RemoveAccountViewModel(bundle.containsKey("userName") ? bundle.getString("userName") : null);
    }

    public final String getUserId() {
        return this.userId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof RemoveAccountViewModel) && Intrinsics.areEqual(this.userId, ((RemoveAccountViewModel) other).userId);
    }

    public int hashCode() {
        String userId = this.userId;
        return userId == null ? 0 : userId.hashCode();
    }

    public String toString() {
        return "RemoveAccountViewModel(userId=" + this.userId + ")";
    }
}
