/*
 * Contract for an integrity check screen, made mostly of no-argument callbacks, one per state the
 * check can report, from requested and pending through passed, rejected, timeout and network
 * error. Data goes in through showIntegrityToken, showIntegrityResult and submitIntegrityCheck,
 * which takes a nonce with an IntegrityCheckModel. Data comes out through isIntegrityAvailable and
 * getIntegrityStatus. Colors, progress and retry count are set by plain int setters.
 */
package app.mvp.view;

import com.ixvirio.mysmart911.domain.models.IntegrityCheckModel;

import profile.UserProfileViewModel;

import java.security.NoSuchAlgorithmException;

public interface IntegrityView extends BaseView {
    void onIntegrityStarted();

    void onIntegrityChecked();

    void onIntegrityVerified();

    void onIntegrityAccepted();

    void onIntegrityRejected();

    void onIntegrityWarning();

    void onIntegrityError();

    void onIntegrityTimeout();

    void onIntegrityCancelled();

    void onIntegrityReset();

    void onIntegrityDone();

    void onIntegrityPassed();

    void onIntegrityFailedUi();

    void onIntegrityExpired();

    void onIntegrityNotSupported();

    void onIntegrityPending();

    void onIntegrityDismissed();

    void onIntegrityRetry();

    void onIntegrityRequested();

    void onIntegrityRetryLater();

    void onIntegrityNetworkError();

    void onIntegrityDetails();

    void onIntegrityHelp();

    void onIntegrityLogged();

    void requestReview();

    void showIntegrityToken(String token);

    void showIntegrityResult(UserProfileViewModel result);

    /**
     * Declares NoSuchAlgorithmException, so every caller must catch or rethrow it when submitting
     * a check.
     */
    void submitIntegrityCheck(String nonce, IntegrityCheckModel model) throws NoSuchAlgorithmException;

    void setIntegrityColors(int primaryColor, int successColor, int errorColor);

    void setIntegrityProgress(int progress);

    void setIntegrityRetries(int retryCount);

    boolean isIntegrityAvailable();

    int getIntegrityStatus();

    /**
     * Same signature as the Activity and Fragment method of that name, so an Android screen
     * implementing this interface already provides it.
     */
    boolean shouldShowRequestPermissionRationale(String permission);

    abstract class IntegrityViewDefaults {
        /**
         * Forwards to the empty BaseViewDefaults.noopDefault, so the resource id is ignored.
         */
        public static void noopDefault(IntegrityView integrityView, int textResId) {
            BaseViewDefaults.noopDefault(integrityView, textResId);
        }
    }
}
