package app.onboarding.dialogs;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixvirio.mysmart911.R;

import java.util.List;

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * One container per dialog, created with the fragment and handed to presenters in attach.
     */
    private final io.reactivex.rxjava3.disposables.CompositeDisposable subscriptions = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    // Dismisses every dialog already shown by the manager before adding this one.
    @Override
    public void show(FragmentManager manager, String tag) {
        // Only DialogFragment entries are dismissed. Other fragment types in the list are left in place.
        for (Fragment fragment : (List<Fragment>) manager.getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    public final io.reactivex.rxjava3.disposables.CompositeDisposable getSubscriptions() {
        return this.subscriptions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        this.subscriptions.dispose();
        super.onDestroy();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Subclass layouts are inflated against Theme_AppCompat_Light_NoActionBar, wrapping the
        // context from requireContext, whatever theme the host uses.
        LayoutInflater themedInflater = inflater.cloneInContext(new ContextThemeWrapper(this.requireContext(), R.style.Theme_AppCompat_Light_NoActionBar));
        return themedInflater;
    }
}
