package com.ixvirio.mysmart911.views.settings.subscription;

/**
 * The host activity's progress indicator, which the subscription settings screen shows while it
 * loads and saves.
 */
public interface ProgressBarListener {

    void showProgress();

    void hideProgress();
}
