package com.ixvirio.mysmart911.views;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.di3.InstanceProvider;
import app.navigation2.ActivityNavigator;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import kotlin.jvm.functions.Function0;

/**
 * Base of the app's activities: a navigator that starts screens from this activity, the
 * disposables its presenters subscribe with (cleared when the activity is destroyed), the bus
 * events its @Subscribe methods receive while it is started, the back handling of each screen and
 * the in-app review prompt.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected ActivityNavigator navigator;

    protected final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigator = new ActivityNavigator(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        InstanceProvider.getInstance().register(this);
    }

    @Override
    protected void onStop() {
        InstanceProvider.getInstance().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    public final ActivityNavigator getNavigator() {
        return navigator;
    }

    public final CompositeDisposable getDisposables() {
        return disposables;
    }

    /**
     * Back goes on as usual (pops the screen or leaves the activity) only when the handler
     * returns true; when it returns false the press is consumed, the handler having done what
     * that screen does instead.
     */
    protected final void registerBackCallback(Function0<Boolean> handler) {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (handler.invoke()) {
                    setEnabled(false);
                    getOnBackPressedDispatcher().onBackPressed();
                    setEnabled(true);
                }
            }
        });
    }

    /** Asks Play for the in-app review flow and shows it when Play offers one. */
    public void requestReview() {
        ReviewManager manager = ReviewManagerFactory.create(this);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                manager.launchReviewFlow(this, task.getResult());
            }
        });
    }
}
