/*
 * Inflates the select-person layout and binds its required children under a RelativeLayout root.
 * bind resolves ten ids in order and throws a NullPointerException naming the first one it cannot
 * find, and the loadingView id is wrapped by LoadingViewBinding.bind. The container field is not
 * looked up: it is the root view itself cast to RelativeLayout, so getRoot() and container return
 * the same object. personSpinner is cast to CustomSpinner and userPhoto to CircleImageView, so the
 * layout must use those classes or subclasses at those ids.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.CustomSpinner;
import com.ixvirio.mysmart911.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class FragmentSelectPersonBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addPersonLayout;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final LoadingViewBinding loadingView;

  /**
   * The same object as rootView, so any change made through either field affects the layout root.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * bind casts the view at person_spinner to CustomSpinner, so any other class there throws a
   * ClassCastException.
   */
  @NonNull
  public final CustomSpinner personSpinner;

  @NonNull
  public final Button selectButton;

  @NonNull
  public final LinearLayout spinnerLayout;

  @NonNull
  public final TextView subHeaderTextView;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userName;

  /**
   * Cast to CircleImageView in bind, so a plain ImageView at user_photo would fail the cast.
   */
  @NonNull
  public final CircleImageView userPhoto;

  private FragmentSelectPersonBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addPersonLayout, @NonNull TextView headerTextView,
      @NonNull LoadingViewBinding loadingView, @NonNull RelativeLayout container,
      @NonNull CustomSpinner personSpinner, @NonNull Button selectButton,
      @NonNull LinearLayout spinnerLayout, @NonNull TextView subHeaderTextView,
      @NonNull TextView userId, @NonNull TextView userName, @NonNull CircleImageView userPhoto) {
    this.rootView = rootView;
    this.addPersonLayout = addPersonLayout;
    this.headerTextView = headerTextView;
    this.loadingView = loadingView;
    this.container = container;
    this.personSpinner = personSpinner;
    this.selectButton = selectButton;
    this.spinnerLayout = spinnerLayout;
    this.subHeaderTextView = subHeaderTextView;
    this.userId = userId;
    this.userName = userName;
    this.userPhoto = userPhoto;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_select_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectPersonBinding bind(@NonNull View rootView) {
    // Left at the failed id on a break. For example, if only user_photo is missing, the first nine
    // lookups pass and the message names user_photo.
    int id;
    missingId: {
      id = R.id.addPersonLayout;
      LinearLayout addPersonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addPersonLayout == null) {
        break missingId;
      }

      // The id mixes an underscore with camel case; the lookup uses it exactly as R declares it.
      id = R.id.header_textView;
      TextView headerTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // Kept as a plain View because only LoadingViewBinding.bind reads it.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      // Taken from rootView without a lookup, so it can never be missing. The cast runs before the
      // remaining lookups, so a root that is not a RelativeLayout throws a ClassCastException here
      // even if later ids are also absent.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.person_spinner;
      CustomSpinner personSpinner = (CustomSpinner) ViewBindings.findChildViewById(rootView, id);
      if (personSpinner == null) {
        break missingId;
      }

      id = R.id.select_button;
      Button selectButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.spinner_layout;
      LinearLayout spinnerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }

      id = R.id.sub_header_textView;
      TextView subHeaderTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subHeaderTextView == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_photo;
      CircleImageView userPhoto = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      // rootView is cast again here; this cast cannot fail, because the one for container has
      // already succeeded on the same object.
      return new FragmentSelectPersonBinding((RelativeLayout) rootView, addPersonLayout,
          headerTextView, binding_loadingView, container, personSpinner, selectButton,
          spinnerLayout, subHeaderTextView, userId, userName, userPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Every failed lookup ends here with the resource name of the id left by the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
