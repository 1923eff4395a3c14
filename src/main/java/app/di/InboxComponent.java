/*
 * A sub-component built by its Factory from a UserUseCaseFactory, obtained through
 * MainComponent.inboxComponentFactory, that injects the inbox list fragment and both inbox detail
 * fragments.
 */
package app.di;

import app.di2.UserUseCaseFactory;

import com.ixvirio.mysmart911.fragments.InboxDetailsFragment;
import com.ixvirio.mysmart911.fragments.InboxDetailsMapFragment;
import com.ixvirio.mysmart911.fragments.InboxFragment;

public interface InboxComponent {

  public interface Factory {
    InboxComponent create(UserUseCaseFactory module);
  }
  void inject(InboxDetailsMapFragment inboxDetailsMapPageFragment);
  void inject(InboxFragment inboxPageFragment);
  void inject(InboxDetailsFragment inboxDetailsPageFragment);

}
