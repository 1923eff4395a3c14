/*
 * Binds a reminder screen whose root is a LinearLayout holding header and two sub-header texts, an
 * image, a list, a save button and a loading include. inflate creates the tree and hands it to
 * bind. bind resolves the children by id in order, wraps the loading include in
 * LoadingViewBinding, and reuses the root as contentLayout. It throws a NullPointerException
 * naming the first missing id. All references are final once the private constructor sets them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.mysmart911.R;

/**
 * View binding for {@code fragment_person_update_reminder.xml}.
 */
public final class PersonUpdateReminderBinding {
  /**
   * The same object as contentLayout. getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView imagePlaceholder;

  /**
   * Binding built from the view under R.id.loadingView, not the view itself.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  /**
   * Not a lookup but the root cast to LinearLayout, so it equals getRoot.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button saveButton;

  /**
   * Found under R.id.sub_header2_textView, the second sub-header. subHeaderText comes from
   * R.id.sub_header_textView.
   */
  @NonNull
  public final TextView subHeader2Text;

  @NonNull
  public final TextView subHeaderText;

  private PersonUpdateReminderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerText, @NonNull ImageView imagePlaceholder,
      @NonNull LoadingViewBinding loadingView, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull Button saveButton,
      @NonNull TextView subHeader2Text, @NonNull TextView subHeaderText) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.imagePlaceholder = imagePlaceholder;
    this.loadingView = loadingView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.saveButton = saveButton;
    this.subHeader2Text = subHeader2Text;
    this.subHeaderText = subHeaderText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Parent may be null only when attachToParent is false. Otherwise addView is called on null and
   * throws.
   */
  @NonNull
  public static PersonUpdateReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_person_update_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonUpdateReminderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error message.
    int id;
    // Lookups run in the order header, image, loading, recycler, save, sub-header 2, sub-header. A
    // break leaves id on the first one that failed.
    missingId: {
      id = R.id.header_textView;
      TextView headerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.image_placeholder;
      ImageView imagePlaceholder = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceholder == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // Fetched as plain View because it is passed to LoadingViewBinding.bind instead of being
      // cast.
      View loadingView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      // This cast runs midway through bind. A root that is not a LinearLayout throws
      // ClassCastException here, even if later ids such as recycler_view are also missing.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.recycler_view;
      // The list is only located here. No adapter or layout manager is set by this binding.
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.sub_header2_textView;
      TextView subHeader2Text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subHeader2Text == null) {
        break missingId;
      }

      id = R.id.sub_header_textView;
      TextView subHeaderText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subHeaderText == null) {
        break missingId;
      }

      // Reached only when all six lookups and the root cast have succeeded.
      return new PersonUpdateReminderBinding((LinearLayout) rootView, headerText, imagePlaceholder,
          binding_loadingView, contentLayout, recyclerView, saveButton, subHeader2Text,
          subHeaderText);
    }
    // Turns the failing int id into its package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
