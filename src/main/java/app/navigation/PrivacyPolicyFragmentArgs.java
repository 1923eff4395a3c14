package app.navigation;

import android.os.Bundle;

import x0.g_2;

import ye.j_2;
import ye.r_2;

/**
 * Navigation arguments for the privacy policy screen, built from a Bundle or directly.
 */
public final class PrivacyPolicyFragmentArgs implements g_2 {
    public static final Companion Companion = new Companion(null);
    private final boolean javaScriptEnabled;
    private final String url;

    public PrivacyPolicyFragmentArgs(String url, boolean javaScriptEnabled) {
        r_2.h(url, "url");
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
        if (!r_2.c(this.url, privacyPolicyFragmentArgs.url) || this.javaScriptEnabled != privacyPolicyFragmentArgs.javaScriptEnabled) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines both fields that equals compares, so equal args always hash equally.
        return (this.url.hashCode() * 31) + Boolean.hashCode(this.javaScriptEnabled);
    }

    public String toString() {
        return "PrivacyPolicyFragmentArgs(url=" + this.url + ", javaScriptEnabled=" + this.javaScriptEnabled + ")";
    }

    public static final class Companion {
        public Companion(j_2 marker) {
            this();
        }

        private Companion() {
        }

        public final PrivacyPolicyFragmentArgs fromBundle(Bundle bundle) {
            r_2.h(bundle, "bundle");
            // Set before any read so unparcelled values can resolve this app's classes.
            bundle.setClassLoader(PrivacyPolicyFragmentArgs.class.getClassLoader());
            // Only an absent key falls back to the default URL. A key that is present but holds
            // null is rejected below instead.
            String url = bundle.containsKey("url") ? bundle.getString("url") : "https://www.vendor.example/en_us/about/privacy-policy.html";
            if (url != null) {
                // javaScriptEnabled is false when the key is absent.
                return new PrivacyPolicyFragmentArgs(url, bundle.containsKey("javaScriptEnabled") ? bundle.getBoolean("javaScriptEnabled") : false);
            }
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        }
    }
}
