/*
 * Base DialogFragment that gives its subclasses three behaviours: registration with
 * InstanceProvider tied to onStart and onStop, a show that first dismisses every DialogFragment
 * already in the manager, and an inflater themed with Theme_AppCompat_Light_NoActionBar.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.di3.InstanceProvider;

import com.ixvirio.mysmart911.R;

import java.util.List;

/**
 * Registers with the shared InstanceProvider after super.onStart and unregisters before super.onStop. Bus
 * delivery is therefore limited to that window.
 */
public abstract class BaseBusFragment extends DialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        InstanceProvider.getInstance().register(this);
    }

    @Override
    public void onStop() {
        InstanceProvider.getInstance().unregister(this);
        super.onStop();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "manager");
        // Dismiss any dialog fragments already shown before adding this one.
        List<Fragment> fragments = manager.getFragments();
        // Every DialogFragment in this manager is dismissed, including another instance of this
        // class, before this one is added.
        for (Fragment fragment : fragments) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // The dismissals and this add both skip the state-loss check, so showing after the host
        // has saved state does not throw, though the change may not survive recreation.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflater, "onGetLayoutInflater(...)");
        // Views this fragment inflates get the AppCompat light no-action-bar theme over the host
        // context; requireContext throws if the fragment is not attached.
        LayoutInflater themedInflater = inflater.cloneInContext(new ContextThemeWrapper(requireContext(), R.style.Theme_AppCompat_Light_NoActionBar));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(themedInflater, "cloneInContext(...)");
        return themedInflater;
    }
}
