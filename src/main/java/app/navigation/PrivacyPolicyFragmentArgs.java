/*
 * Carries the arguments for the privacy policy screen: a page URL and whether JavaScript may run.
 * fromBundle forwards to the Companion, which reads both values with defaults and builds an
 * immutable instance that compares and hashes by value.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PrivacyPolicyFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    private final boolean javaScriptEnabled;
    private final String url;

    /**
     * url must be non-null; the check throws before either field is assigned.
     */
    public PrivacyPolicyFragmentArgs(String url, boolean javaScriptEnabled) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
        this.javaScriptEnabled = javaScriptEnabled;
    }

    public static final PrivacyPolicyFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final boolean isJavaScriptEnabled() {
        return this.javaScriptEnabled;
    }

    public final String getUrl() {
        return this.url;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PrivacyPolicyFragmentArgs)) {
            return false;
        }
        PrivacyPolicyFragmentArgs privacyPolicyFragmentArgs = (PrivacyPolicyFragmentArgs) other;
        if (!Intrinsics.areEqual(this.url, privacyPolicyFragmentArgs.url) || this.javaScriptEnabled != privacyPolicyFragmentArgs.javaScriptEnabled) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: with url hash h and javaScriptEnabled false, the result is h*31 + 1237, since
        // Boolean.hashCode(false) is 1237 and true gives 1231.
        return (this.url.hashCode() * 31) + Boolean.hashCode(this.javaScriptEnabled);
    }

    public String toString() {
        return "PrivacyPolicyFragmentArgs(url=" + this.url + ", javaScriptEnabled=" + this.javaScriptEnabled + ")";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final PrivacyPolicyFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            bundle.setClassLoader(PrivacyPolicyFragmentArgs.class.getClassLoader());
            // An absent url key falls back to the built-in policy address, but a key present with
            // a null value still reaches the null check and throws. javaScriptEnabled defaults to
            // false when its key is absent.
            String url = bundle.containsKey("url") ? bundle.getString("url") : "https://www.vendor.example/en_us/about/privacy-policy.html";
            if (url != null) {
                return new PrivacyPolicyFragmentArgs(url, bundle.containsKey("javaScriptEnabled") ? bundle.getBoolean("javaScriptEnabled") : false);
            }
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        }
    }
}
