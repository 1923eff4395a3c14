package com.ixvirio.mysmart911.views;

import android.util.Log;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixvirio.mysmart911.R;

import app.ui2.AlertDialogFragment;

/**
 * Base of the older screens: shows their message dialogs (one AlertDialogFragment at a time, under
 * the tag "dialog") and hands out the support action bar.
 */
public abstract class MySmart911Activity extends AppCompatActivity {
    public static final String FRAGMENT_TAG = "dialog";

    public ActionBar getActionBarCompat() {
        return getSupportActionBar();
    }

    public void showDialog(int type, String title, String message, String okButtonText) {
        showDialogWithCancel(type, title, message, okButtonText, null);
    }

    /** The cancel text may be null: the dialog then shows one button. */
    public void showDialogWithCancel(int type, String title, String message, String okButtonText, String cancelButtonText) {
        showDialogFragment(AlertDialogFragment.newInstance(type, title, message, okButtonText, cancelButtonText));
    }

    /** The listener hears when the user dismisses the dialog. */
    public void showDialogWithListener(int type, String title, String message, String okButtonText, String cancelButtonText,
                                       AlertDialogFragment.DismissListener listener) {
        showDialogFragment(AlertDialogFragment.newInstanceWithListener(type, title, message, okButtonText, cancelButtonText, listener));
    }

    public void showGenericError(String errorMessage) {
        showDialogWithCancel(5, getString(R.string.generic_error_title), errorMessage, getString(R.string.action_ok), null);
    }

    /**
     * Removes a dialog still showing under the tag before adding the new one. A transaction after
     * the state was saved throws IllegalStateException: the dialog is then dropped and logged.
     */
    private void showDialogFragment(AlertDialogFragment dialog) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment previous = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
            if (previous != null) {
                fragmentManager.beginTransaction().remove(previous).commit();
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            dialog.show(transaction, FRAGMENT_TAG);
        } catch (IllegalStateException exception) {
            Log.e("MySmart911Activity", String.valueOf(exception.getMessage()));
        }
    }
}
