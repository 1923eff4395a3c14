/*
 * Holds typed references to every view of the add-address form layout, so callers can reach its
 * fields, spinners, table rows, buttons and nested loading view without repeated lookups. A caller
 * gets an instance in one of two ways: inflate builds the layout and then delegates to bind, or
 * bind is called on a view tree that already exists. bind resolves each required child by id and
 * wraps the loading view in its own binding. Only then does it call the private constructor, so
 * every public field of a returned instance refers to a view that was found. If any lookup fails,
 * no instance is made and a NullPointerException naming the first absent id is thrown instead.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.ixvirio.mysmart911.R;

/**
 * Instances come only from bind, since the constructor is private; all references are final and
 * fixed for the life of the object.
 */
public final class FragmentAddAddressBinding {
  /**
   * The top of the inflated tree, handed back by getRoot; the same object is also exposed publicly
   * as rootLayout.
   */
  private final RelativeLayout rootView;

  public final TextView addAddressText;

  public final AppCompatSpinner addressTypeSpinner;

  public final RelativeLayout addressTypeSpinnerLayout;

  public final TableRow addressTypeRow;

  public final EditText aptUnitSuiteEditText;

  public final TableRow aptUnitSuiteRow;

  public final EditText buildingEditText;

  public final TableRow buildingRow;

  public final EditText cityEditText;

  public final TableRow cityRow;

  public final Button continueButton;

  public final TextView errorTextView;

  public final EditText floorEditText;

  public final TableRow floorRow;

  public final TextView headerTextView;

  public final EditText housingEditText;

  public final TableRow housingRow;

  public final TextView housingTextView;

  public final ImageButton infoButton;

  /**
   * A nested binding rather than a raw view, built by LoadingViewBinding.bind over the child found
   * under the loadingView id, so that sub-layout's own views are reached through this field.
   */
  public final LoadingViewBinding loadingView;

  /**
   * Refers to the root view itself, not to a separate child, because bind sets it by casting the
   * root rather than by an id lookup.
   */
  public final RelativeLayout rootLayout;

  public final EditText roomEditText;

  public final TableRow roomRow;

  public final RelativeLayout scrollParentView;

  public final NestedScrollView scrollView;

  public final EditText seatEditText;

  public final TableRow seatRow;

  public final AppCompatSpinner stateSpinner;

  public final TableRow stateRow;

  public final EditText streetEditText;

  public final TableRow streetRow;

  public final TableLayout tableLayout;

  public final EditText zipEditText;

  public final TableRow zipRow;

  /**
   * Stores each argument as is, with no null checks; bind is the only caller and passes only views
   * it has already confirmed to be non-null.
   */
  private FragmentAddAddressBinding(RelativeLayout rootView,
      TextView addAddressText, AppCompatSpinner addressTypeSpinner,
      RelativeLayout addressTypeSpinnerLayout, TableRow addressTypeRow,
      EditText aptUnitSuiteEditText, TableRow aptUnitSuiteRow,
      EditText buildingEditText, TableRow buildingRow,
      EditText cityEditText, TableRow cityRow, Button continueButton,
      TextView errorTextView, EditText floorEditText, TableRow floorRow,
      TextView headerTextView, EditText housingEditText,
      TableRow housingRow, TextView housingTextView,
      ImageButton infoButton, LoadingViewBinding loadingView,
      RelativeLayout rootLayout, EditText roomEditText, TableRow roomRow,
      RelativeLayout scrollParentView, NestedScrollView scrollView,
      EditText seatEditText, TableRow seatRow,
      AppCompatSpinner stateSpinner, TableRow stateRow,
      EditText streetEditText, TableRow streetRow,
      TableLayout tableLayout, EditText zipEditText, TableRow zipRow) {
    this.rootView = rootView;
    this.addAddressText = addAddressText;
    this.addressTypeSpinner = addressTypeSpinner;
    this.addressTypeSpinnerLayout = addressTypeSpinnerLayout;
    this.addressTypeRow = addressTypeRow;
    this.aptUnitSuiteEditText = aptUnitSuiteEditText;
    this.aptUnitSuiteRow = aptUnitSuiteRow;
    this.buildingEditText = buildingEditText;
    this.buildingRow = buildingRow;
    this.cityEditText = cityEditText;
    this.cityRow = cityRow;
    this.continueButton = continueButton;
    this.errorTextView = errorTextView;
    this.floorEditText = floorEditText;
    this.floorRow = floorRow;
    this.headerTextView = headerTextView;
    this.housingEditText = housingEditText;
    this.housingRow = housingRow;
    this.housingTextView = housingTextView;
    this.infoButton = infoButton;
    this.loadingView = loadingView;
    this.rootLayout = rootLayout;
    this.roomEditText = roomEditText;
    this.roomRow = roomRow;
    this.scrollParentView = scrollParentView;
    this.scrollView = scrollView;
    this.seatEditText = seatEditText;
    this.seatRow = seatRow;
    this.stateSpinner = stateSpinner;
    this.stateRow = stateRow;
    this.streetEditText = streetEditText;
    this.streetRow = streetRow;
    this.tableLayout = tableLayout;
    this.zipEditText = zipEditText;
    this.zipRow = zipRow;
  }

  /**
   * Returns the root of this tree, which is the view to attach or hand to the framework when this
   * layout is shown.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the layout and binds it; parent may be null only when attachToParent is false, because
   * the attach step calls parent.addView directly.
   */
  public static FragmentAddAddressBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the inflater use parent to create suitable
    // layout params for the root, while leaving the attach decision to the next step.
    View root = inflater.inflate(R.layout.fragment_add_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child surfaces as the exception from bind even
    // though the root may already sit in parent.
    return bind(root);
  }

  public static FragmentAddAddressBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below. The block itself
    // can only finish by returning an instance, so the code after it runs only after a break, with
    // id holding the id that failed.
    missingId: {
      id = R.id.add_address_text;
      // findChildViewById searches beneath the root, so the root itself is never matched by id;
      // views that must be the root are taken by casting instead.
      TextView addAddressText = ViewBindings.findChildViewById(rootView, id);
      if (addAddressText == null) {
        break missingId;
      }

      id = R.id.address_type_spinner;
      AppCompatSpinner addressTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (addressTypeSpinner == null) {
        break missingId;
      }

      id = R.id.address_type_spinner_layout;
      RelativeLayout addressTypeSpinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressTypeSpinnerLayout == null) {
        break missingId;
      }

      id = R.id.address_type_tableRow;
      TableRow addressTypeRow = ViewBindings.findChildViewById(rootView, id);
      if (addressTypeRow == null) {
        break missingId;
      }

      id = R.id.apt_unit_suite_editText;
      EditText aptUnitSuiteEditText = ViewBindings.findChildViewById(rootView, id);
      if (aptUnitSuiteEditText == null) {
        break missingId;
      }

      id = R.id.apt_unit_suite_tableRow;
      TableRow aptUnitSuiteRow = ViewBindings.findChildViewById(rootView, id);
      if (aptUnitSuiteRow == null) {
        break missingId;
      }

      id = R.id.building_editText;
      EditText buildingEditText = ViewBindings.findChildViewById(rootView, id);
      if (buildingEditText == null) {
        break missingId;
      }

      id = R.id.building_tableRow;
      TableRow buildingRow = ViewBindings.findChildViewById(rootView, id);
      if (buildingRow == null) {
        break missingId;
      }

      id = R.id.city_editText;
      EditText cityEditText = ViewBindings.findChildViewById(rootView, id);
      if (cityEditText == null) {
        break missingId;
      }

      id = R.id.city_tableRow;
      TableRow cityRow = ViewBindings.findChildViewById(rootView, id);
      if (cityRow == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.error_textView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.floor_editText;
      EditText floorEditText = ViewBindings.findChildViewById(rootView, id);
      if (floorEditText == null) {
        break missingId;
      }

      id = R.id.floor_tableRow;
      TableRow floorRow = ViewBindings.findChildViewById(rootView, id);
      if (floorRow == null) {
        break missingId;
      }

      id = R.id.header_textView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.housing_editText;
      EditText housingEditText = ViewBindings.findChildViewById(rootView, id);
      if (housingEditText == null) {
        break missingId;
      }

      id = R.id.housing_tableRow;
      TableRow housingRow = ViewBindings.findChildViewById(rootView, id);
      if (housingRow == null) {
        break missingId;
      }

      id = R.id.housing_textView;
      TextView housingTextView = ViewBindings.findChildViewById(rootView, id);
      if (housingTextView == null) {
        break missingId;
      }

      id = R.id.info_imageButton;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The loadingView child is bound as a whole sub-layout; an exception thrown inside that
      // nested bind leaves this method directly rather than through its own missing-id report.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      // The cast assumes the root is a RelativeLayout; any other root type fails here with a
      // ClassCastException, not with the missing-view message.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.room_editText;
      EditText roomEditText = ViewBindings.findChildViewById(rootView, id);
      if (roomEditText == null) {
        break missingId;
      }

      id = R.id.room_tableRow;
      TableRow roomRow = ViewBindings.findChildViewById(rootView, id);
      if (roomRow == null) {
        break missingId;
      }

      id = R.id.scroll_parent_view;
      RelativeLayout scrollParentView = ViewBindings.findChildViewById(rootView, id);
      if (scrollParentView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seat_editText;
      EditText seatEditText = ViewBindings.findChildViewById(rootView, id);
      if (seatEditText == null) {
        break missingId;
      }

      id = R.id.seat_tableRow;
      TableRow seatRow = ViewBindings.findChildViewById(rootView, id);
      if (seatRow == null) {
        break missingId;
      }

      id = R.id.state_spinner;
      AppCompatSpinner stateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (stateSpinner == null) {
        break missingId;
      }

      id = R.id.state_tableRow;
      TableRow stateRow = ViewBindings.findChildViewById(rootView, id);
      if (stateRow == null) {
        break missingId;
      }

      id = R.id.street_editText;
      EditText streetEditText = ViewBindings.findChildViewById(rootView, id);
      if (streetEditText == null) {
        break missingId;
      }

      id = R.id.street_tableRow;
      TableRow streetRow = ViewBindings.findChildViewById(rootView, id);
      if (streetRow == null) {
        break missingId;
      }

      id = R.id.table_layout;
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.zip_editText;
      EditText zipEditText = ViewBindings.findChildViewById(rootView, id);
      if (zipEditText == null) {
        break missingId;
      }

      id = R.id.zip_tableRow;
      TableRow zipRow = ViewBindings.findChildViewById(rootView, id);
      if (zipRow == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootView and rootLayout end up
      // as the same object.
      return new FragmentAddAddressBinding((RelativeLayout) rootView, addAddressText,
          addressTypeSpinner, addressTypeSpinnerLayout, addressTypeRow, aptUnitSuiteEditText,
          aptUnitSuiteRow, buildingEditText, buildingRow, cityEditText, cityRow, continueButton,
          errorTextView, floorEditText, floorRow, headerTextView, housingEditText, housingRow,
          housingTextView, infoButton, binding_loadingView, rootLayout, roomEditText, roomRow,
          scrollParentView, scrollView, seatEditText, seatRow, stateSpinner, stateRow, streetEditText,
          streetRow, tableLayout, zipEditText, zipRow);
    }
    // getResourceName turns the numeric id into its full resource name; for example, a missing zip
    // row gives a message ending in id/zip_tableRow, which is easier to read than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
