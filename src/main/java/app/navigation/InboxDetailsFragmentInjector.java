/*
 * Writes the given InboxPresenter2 straight into the fragment's presenter field, replacing
 * whatever was there; the helper keeps no state.
 */
package app.navigation;

import com.ixvirio.mysmart911.fragments.InboxDetailsFragment;

import app.inbox3.InboxPresenter2;

import dagger.MembersInjector;

public abstract class InboxDetailsFragmentInjector implements MembersInjector {
    public static void injectPresenter(InboxDetailsFragment fragment, InboxPresenter2 presenter) {
        fragment.presenter = presenter;
    }
}
