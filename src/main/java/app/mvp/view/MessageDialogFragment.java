/*
 * Fragment that keeps one AlertDialogFragment at a time in its child fragment manager under a
 * fixed tag. Every entry point goes through showDialogWithTitle, which first removes any dialog
 * still under that tag. showDialog omits the cancel button. showInfoDialog uses request code 0.
 * showGenericError uses request code 5 with a fixed title and OK label.
 */
package app.mvp.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixvirio.mysmart911.R;

import app.util.NetworkUtils;

import app.ui2.AlertDialogFragment;

import logging.Logger2;

public class MessageDialogFragment extends Fragment {
    /**
     * One tag serves for both lookup and show, so each call can find and remove the dialog the
     * previous call added.
     */
    public static final String FRAGMENT_TAG = "dialog";

    public void showDialog(int requestCode, String title, String content, String okButtonText) {
        showDialogWithTitle(requestCode, title, content, okButtonText, null);
    }

    /**
     * Does nothing unless the fragment has a context and is added; the context check runs first,
     * so getChildFragmentManager, which throws on a fragment that is not attached, is reached only
     * after it.
     */
    public void showDialogWithTitle(int requestCode, String title, String content, String okButtonText, String cancelButtonText) {
        FragmentTransaction fragmentTransaction;
        try {
            if (getContext() != null && getChildFragmentManager() != null && isAdded()) {
                // Remove any dialog that is still showing before adding the new one.
                Fragment previousFragment = getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG);
                if (previousFragment != null) {
                    // Removal is its own transaction, committed before the new dialog's
                    // transaction, so the old dialog is queued to go before the new one is shown.
                    fragmentTransaction = getChildFragmentManager().beginTransaction();
                    fragmentTransaction.remove(previousFragment);
                    fragmentTransaction.commit();
                }
                fragmentTransaction = getChildFragmentManager().beginTransaction();
                AlertDialogFragment.newInstance(requestCode, title, content, okButtonText, cancelButtonText).show(fragmentTransaction, FRAGMENT_TAG);
            }
        } catch (IllegalStateException illegalStateException) {
            // Fragment transactions throw IllegalStateException when committed after the host
            // state is saved; the message is logged and no dialog is shown.
            Logger2.log("%s", illegalStateException.getMessage());
        }
    }

    public void showInfoDialog(String title, String content, String okButtonText, String cancelButtonText) {
        showDialogWithTitle(0, title, content, okButtonText, cancelButtonText);
    }

    public void showGenericError(String errorMessage) {
        // Skipped when NetworkUtils reports errors suppressed or the fragment is not added;
        // getString and getResources below need an attached fragment.
        if (!NetworkUtils.isErrorSuppressed() && isAdded()) {
            showDialogWithTitle(5, getString(R.string.generic_error_title), errorMessage, getResources().getString(R.string.action_ok), null);
        }
    }
}
