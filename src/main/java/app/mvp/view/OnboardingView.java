/*
 * Reports that onboarding finished or was skipped.
 */
package app.mvp.view;

public interface OnboardingView extends BaseView {
    void onOnboardingFinished();

    void onOnboardingSkipped();
}
