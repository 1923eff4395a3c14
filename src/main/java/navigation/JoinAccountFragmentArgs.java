/*
 * Carries two required string arguments, a user name and a profile URL, and rebuilds them from a
 * Bundle. fromBundle delegates to the Companion's createFromBundle. That method validates each key
 * in turn before it calls the constructor. The constructor also rejects null, so both fields are
 * always non-null and equals, hashCode and toString never need null handling.
 */
package navigation;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class JoinAccountFragmentArgs implements NavArgs {

    /**
     * The shared factory behind fromBundle; the public constructor ignores its marker argument.
     */
    public static final Companion Companion = new Companion(null);
    private final String userName;
    private final String userProfileUrl;

    public JoinAccountFragmentArgs(String userName, String userProfileUrl) {
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(userProfileUrl, "userProfileUrl");
        this.userName = userName;
        this.userProfileUrl = userProfileUrl;
    }

    public static final JoinAccountFragmentArgs fromBundle(Bundle bundle) {
        return Companion.createFromBundle(bundle);
    }

    public final String getUserName() {
        return userName;
    }

    public final String getUserProfileUrl() {
        return userProfileUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof JoinAccountFragmentArgs)) return false;
        JoinAccountFragmentArgs joinAccountFragmentArgs = (JoinAccountFragmentArgs) other;
        // Both fields must match; the comparison is by string value, not by reference.
        if (!Intrinsics.areEqual(userName, joinAccountFragmentArgs.userName)) return false;
        if (!Intrinsics.areEqual(userProfileUrl, joinAccountFragmentArgs.userProfileUrl)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two string hashes in int arithmetic, which wraps on overflow; for example,
        // "a" (97) and "b" (98) give 97 * 31 + 98 = 3105. Swapping the values gives a different
        // result, because userName is the one multiplied.
        return userName.hashCode() * 31 + userProfileUrl.hashCode();
    }

    @Override
    public String toString() {
        return "JoinAccountFragmentArgs(userName=" + userName + ", userProfileUrl=" + userProfileUrl + ")";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final JoinAccountFragmentArgs createFromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Set before reading, as the other argument classes do, so the bundle unmarshals with
            // this class's loader.
            bundle.setClassLoader(JoinAccountFragmentArgs.class.getClassLoader());

            // userName is checked fully before userProfileUrl, so a bundle missing both keys
            // reports only userName.
            if (!bundle.containsKey("userName")) {
                throw new IllegalArgumentException("Required argument \"userName\" is missing and does not have an android:defaultValue");
            }
            // getString returns null both for a stored null and for a non-string value under this
            // key, and the null check below rejects either case.
            String userName = bundle.getString("userName");
            if (userName == null) {
                throw new IllegalArgumentException(
                        "Argument \"userName\" is marked as non-null but was passed a null value."
                );
            }

            // userProfileUrl has no default either; an empty string passes, and only a missing key
            // or a null value fails.
            if (!bundle.containsKey("userProfileUrl")) {
                throw new IllegalArgumentException("Required argument \"userProfileUrl\" is missing and does not have an android:defaultValue");
            }

            String userProfileUrl = bundle.getString("userProfileUrl");
            if (userProfileUrl == null) {
                throw new IllegalArgumentException(
                        "Argument \"userProfileUrl\" is marked as non-null but was passed a null value."
                );
            }

            return new JoinAccountFragmentArgs(userName, userProfileUrl);
        }
    }
}
