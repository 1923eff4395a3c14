/*
 * Writes the given InboxPresenter straight into the map fragment's public presenter field, the
 * member-injection step for that fragment.
 */
package app.navigation;

import app.inbox3.InboxPresenter;

import com.ixvirio.mysmart911.fragments.InboxDetailsMapFragment;

import dagger.MembersInjector;

public abstract class InboxDetailsMapFragmentInjector implements MembersInjector {
    public static void injectPresenter(InboxDetailsMapFragment fragment, InboxPresenter presenter) {
        fragment.presenter = presenter;
    }
}
