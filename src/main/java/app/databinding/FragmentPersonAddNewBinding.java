/*
 * Binds the add-person form layout: a scrollable table with rows for photo, first and last name,
 * email and birth date, plus a header, a sub-header, a save button and a loading view. Three
 * included layouts are wrapped in their own bindings, SingleTextViewBinding for the email error,
 * LoadingViewBinding and PhotoLayoutBinding, and their children are reached through those nested
 * fields. inflate builds the view tree and hands it to bind. bind resolves each child in order,
 * binds each included layout as soon as its root is found, and stops at the first failure.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.ixvirio.mysmart911.R;

public final class FragmentPersonAddNewBinding {
  private final ConstraintLayout rootLayout;

  /**
   * The view with ID add_person_fragment_parent, found by a child lookup and so distinct from the
   * root.
   */
  public final NestedScrollView scrollView;

  public final TableRow birthDateRow;

  public final EditText dobEditText;

  public final EditText emailEditText;

  /**
   * Nested binding over the included email error view; its inner views are read through it, not
   * through fields of this class.
   */
  public final SingleTextViewBinding emailErrorBinding;

  public final TableRow emailRow;

  public final EditText firstNameEditText;

  public final TableRow firstNameRow;

  public final TextView headerText;

  public final EditText lastNameEditText;

  public final TableRow lastNameRow;

  public final LoadingViewBinding loadingBinding;

  /**
   * Same object as rootLayout, obtained by casting rootView rather than by lookup.
   */
  public final ConstraintLayout contentLayout;

  /**
   * Built with PhotoLayoutBinding.bind, so the photo row's image holder, image button, text field
   * and border are reached through this field.
   */
  public final PhotoLayoutBinding photoBinding;

  public final TableRow photoRow;

  public final Button saveButton;

  public final ConstraintLayout scrollParentLayout;

  public final TextView subHeaderText;

  public final TableLayout tableLayout;

  private FragmentPersonAddNewBinding(ConstraintLayout rootView,
      NestedScrollView scrollView, TableRow birthDateRow,
      EditText dobEditText, EditText emailEditText,
      SingleTextViewBinding emailErrorBinding, TableRow emailRow,
      EditText firstNameEditText, TableRow firstNameRow,
      TextView headerText, EditText lastNameEditText,
      TableRow lastNameRow, LoadingViewBinding loadingBinding,
      ConstraintLayout contentLayout, PhotoLayoutBinding photoBinding,
      TableRow photoRow, Button saveButton,
      ConstraintLayout scrollParentLayout, TextView subHeaderText,
      TableLayout tableLayout) {
    this.rootLayout = rootView;
    this.scrollView = scrollView;
    this.birthDateRow = birthDateRow;
    this.dobEditText = dobEditText;
    this.emailEditText = emailEditText;
    this.emailErrorBinding = emailErrorBinding;
    this.emailRow = emailRow;
    this.firstNameEditText = firstNameEditText;
    this.firstNameRow = firstNameRow;
    this.headerText = headerText;
    this.lastNameEditText = lastNameEditText;
    this.lastNameRow = lastNameRow;
    this.loadingBinding = loadingBinding;
    this.contentLayout = contentLayout;
    this.photoBinding = photoBinding;
    this.photoRow = photoRow;
    this.saveButton = saveButton;
    this.scrollParentLayout = scrollParentLayout;
    this.subHeaderText = subHeaderText;
    this.tableLayout = tableLayout;
  }

  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static FragmentPersonAddNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // As in the other inflate methods, parent is used for layout params only, and it must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_person_add_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPersonAddNewBinding bind(View rootView) {
    int id;
    // Each lookup sets id, searches and breaks on null. Included layouts are first found as plain
    // View because the nested binding, not this class, decides the types of their parts.
    missingId: {
      id = R.id.add_person_fragment_parent;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.birthDate_tableRow;
      TableRow birthDateRow = ViewBindings.findChildViewById(rootView, id);
      if (birthDateRow == null) {
        break missingId;
      }

      id = R.id.dobEditText;
      EditText dobEditText = ViewBindings.findChildViewById(rootView, id);
      if (dobEditText == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_error_textView;
      View email_errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (email_errorTextView == null) {
        break missingId;
      }
      // Runs only after the null check, so SingleTextViewBinding.bind receives a non-null view;
      // any exception from it leaves this method before the later rows are looked up.
      SingleTextViewBinding emailErrorBinding = SingleTextViewBinding.bind(email_errorTextView);

      id = R.id.email_tableRow;
      TableRow emailRow = ViewBindings.findChildViewById(rootView, id);
      if (emailRow == null) {
        break missingId;
      }

      id = R.id.firstNameEditText;
      EditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.first_name_tableRow;
      TableRow firstNameRow = ViewBindings.findChildViewById(rootView, id);
      if (firstNameRow == null) {
        break missingId;
      }

      id = R.id.header_textView;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.lastNameEditText;
      EditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.last_name_tableRow;
      TableRow lastNameRow = ViewBindings.findChildViewById(rootView, id);
      if (lastNameRow == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Like the email error include, the loading view is bound right after it is found, so a
      // failure inside it stops the remaining lookups.
      LoadingViewBinding loadingBinding = LoadingViewBinding.bind(loadingView);

      // Cast rather than looked up. Because it touches only rootView, its place between lookups
      // does not change which ID is reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.photoLayout;
      View photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }
      // PhotoLayoutBinding.bind checks imageHolder, user_data, user_field_border and
      // user_imageButton inside photoLayout. If one is missing, its own NullPointerException
      // leaves this bind and names that inner ID, not photoLayout.
      PhotoLayoutBinding photoBinding = PhotoLayoutBinding.bind(photoLayout);

      id = R.id.photo_tableRow;
      TableRow photoRow = ViewBindings.findChildViewById(rootView, id);
      if (photoRow == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scroll_parent_view;
      ConstraintLayout scrollParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollParentLayout == null) {
        break missingId;
      }

      id = R.id.sub_header_textView;
      TextView subHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderText == null) {
        break missingId;
      }

      id = R.id.table_layout;
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      // Twenty arguments go to the constructor in parameter order; rootView and contentLayout are
      // the same object.
      return new FragmentPersonAddNewBinding((ConstraintLayout) rootView, scrollView, birthDateRow,
          dobEditText, emailEditText, emailErrorBinding, emailRow, firstNameEditText, firstNameRow,
          headerText, lastNameEditText, lastNameRow, loadingBinding, contentLayout, photoBinding,
          photoRow, saveButton, scrollParentLayout, subHeaderText, tableLayout);
    }
    // For example, if sub_header_textView is missing, the message ends in id/sub_header_textView
    // and table_layout is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
