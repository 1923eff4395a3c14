/*
 * javax.inject Provider that builds a new ActivityNavigator on every get, using the Context
 * supplied by the wrapped provider. The static create and provideNavigator methods let the same
 * construction be done without an instance.
 */
package app.navigation2;

import android.content.Context;

import javax.inject.Provider;

public final class ActivityNavigatorFactory implements Provider {
    private final Provider provider;

    public ActivityNavigatorFactory(Provider provider) {
        this.provider = provider;
    }

    public static ActivityNavigatorFactory create(Provider provider) {
        return new ActivityNavigatorFactory(provider);
    }

    public static ActivityNavigator provideNavigator(Context context) {
        return new ActivityNavigator(context);
    }

    @Override
    public ActivityNavigator get() {
        // The raw Provider's result is cast to Context, so get throws ClassCastException if it
        // yields anything else.
        return provideNavigator((Context) this.provider.get());
    }
}
