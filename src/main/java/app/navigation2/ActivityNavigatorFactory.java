package app.navigation2;

import android.content.Context;

import je.a_2;

public final class ActivityNavigatorFactory implements a_2 {
    private final a_2 provider;

    public ActivityNavigatorFactory(a_2 provider) {
        this.provider = provider;
    }

    public static ActivityNavigatorFactory create(a_2 provider) {
        return new ActivityNavigatorFactory(provider);
    }

    public static ActivityNavigator provideNavigator(Context context) {
        return new ActivityNavigator(context);
    }

    /**
     * Each call builds a new navigator from the provider's current Context. Nothing is cached.
     */
    @Override
    public ActivityNavigator get() {
        return provideNavigator((Context) this.provider.get());
    }
}
