package app.onboarding.dialogs;

import android.content.Context;
import android.view.View;

import app.ui.input.AndroidUtilsKt;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.BrowserModel;

/**
 * Opens a guide page in a custom tab with the KColorSplashBottomThirdGreen colour, then calls dismissAllowingStateLoss.
 * Repeated taps are ignored while the view is disabled.
 */
public final class HibernationClickListener implements View.OnClickListener {
    final View view;
    final Runnable runnable;
    final long delayMillis;
    final HibernationInfoDialog dialog;

    public HibernationClickListener(View view, Runnable runnable, long delayMillis, HibernationInfoDialog dialog) {
        this.view = view;
        this.runnable = runnable;
        this.delayMillis = delayMillis;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        if (this.view.isEnabled()) {
            this.view.setEnabled(false);
            this.view.postDelayed(this.runnable, this.delayMillis);
            // With no context the page is not opened, but dismissAllowingStateLoss still runs.
            Context safeContext = this.dialog.getContext();
            if (safeContext != null) {
                AndroidUtilsKt.openInCustomTab(safeContext, new BrowserModel("https://video.example/hibernation-guide", Integer.valueOf(R.color.KColorSplashBottomThirdGreen), (Integer) null, ""));
            }

            this.dialog.dismissAllowingStateLoss();
        }

    }
}
