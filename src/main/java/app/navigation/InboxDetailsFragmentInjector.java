package app.navigation;

import com.ixvirio.mysmart911.fragments.InboxDetailsFragment;

import app.inbox3.InboxPresenter2;

import qc.a_2;

public abstract class InboxDetailsFragmentInjector implements a_2 {
    public static void injectPresenter(InboxDetailsFragment fragment, InboxPresenter2 presenter) {
        // Assigns the field directly; a later call replaces the presenter already set.
        fragment.presenter = presenter;
    }
}
