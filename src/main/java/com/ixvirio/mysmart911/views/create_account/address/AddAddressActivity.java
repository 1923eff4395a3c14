/*
 * Swaps three address fragments in one placeholder, driven by bus events. The form is added once
 * without a back stack entry. Each EntryList or AddressHolder event posted on the default EventBus
 * replaces the current step and pushes an entry, so Back walks the steps in reverse before it
 * leaves the activity. The progress bar is toggled through the two ActionCallback methods.
 */
package com.ixvirio.mysmart911.views.create_account.address;

import android.os.Bundle;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.views.MySmart911Activity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import address.ui.AddAddressFragment2;
import address.ui.ConfirmAddressFragment2;
import address.ui.ConfirmAddressFragment3;
import app.ui2.ActionCallback;
import model.AddressHolder;
import model.EntryList;

/**
 * Hosts the older address screens: the address form, then the suggested addresses when the server
 * finds several (EntryList), then the map to confirm the one chosen (AddressHolder). Back steps
 * through them.
 */
public class AddAddressActivity extends MySmart911Activity implements ActionCallback {
    private ContentLoadingProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        progressBar = findViewById(R.id.progress_bar);
        // This runs only on first creation. After a configuration change the fragment manager
        // restores the fragments and the back stack itself, and adding the form again would stack
        // a second one on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.address_placeholder, new AddAddressFragment2(), "add_address")
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The activity is registered only while started, so events posted while it is stopped are
        // not delivered here, because the subscriptions are not sticky.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressesFound(EntryList addresses) {
        // This is delivered on the main thread. A second EntryList pushes another step instead of
        // updating the list already shown.
        showStep(ConfirmAddressFragment2.newInstance(addresses.getEntries(), null), "confirm_address");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressChosen(AddressHolder address) {
        showStep(ConfirmAddressFragment3.newInstance(address.getAddress(), null), "confirm_address_location");
    }

    private void showStep(Fragment fragment, String tag) {
        // replace removes the current step's fragment, and addToBackStack lets popBackStack bring
        // it back. The tag names both the fragment and the back stack entry.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.address_placeholder, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow goes through the same back handling, so it steps back one screen instead of
        // finishing the activity.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The form was never put on the back stack, so a count of 0 means the form is showing and
        // Back leaves the activity.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    /** Hides the progress bar. */
    @Override
    public void onConfirm2() {
        progressBar.hide();
    }

    /** Shows the progress bar. */
    @Override
    public void onDismiss2() {
        progressBar.show();
    }
}
