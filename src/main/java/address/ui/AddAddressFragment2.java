/*
 * Collects an address through a form whose visible rows depend on the chosen address type, and
 * sends it for confirmation. Spinner selections and text watchers on the street, city, zip and
 * housing fields recompute whether Continue is enabled, and the type spinner also switches which
 * optional rows show. Continue checks the zip length; then submitAddress builds an AddressRequest,
 * signals the host with onDismiss2 and calls ApiManager.confirmAddress. The callback posts the
 * matches to EventBus on a later Handler turn and calls onConfirm2. The host context must
 * implement ActionCallback, because onAttach stores it for submitAddress and the response
 * callbacks.
 */
package address.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.networking_management.ApiManager;
import network.ApiCallback;
import com.ixvirio.mysmart911.util.networking_management.request.AddressObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.request.AddressRequest;
import com.ixvirio.mysmart911.util.networking_management.request.AddressType;
import com.ixvirio.mysmart911.util.networking_management.request.State;
import com.ixvirio.mysmart911.util.networking_management.response.ConfirmAddressObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.GeoAddress;
import com.ixvirio.mysmart911.viewmodels.BugseeEventModel;

import java.util.ArrayList;

import app.mvp.view.MessageDialogFragment;
import app.ui2.ActionCallback;
import app.ui2.AddressConstants;
import app.ui2.AddressConstants.ResidenceType;
import app.ui2.DrawableResources;
import app.ui2.SimpleTextWatcher;

import network.ApiError;

import spinner.AddressTypeSpinnerAdapter;
import spinner.StateSpinnerAdapter;

import model.AddressHolder;
import model.EntryList;

import org.greenrobot.eventbus.EventBus;

import util.KeyboardUtils;
import util.StringUtils;

/**
 * Form for entering an address. Continue sends it for confirmation, and the result is posted
 * through EventBus.getDefault().post(...): an EntryList for several matches, or an AddressHolder for exactly one.
 */
public class AddAddressFragment2 extends MessageDialogFragment {
  /**
   * Host activity, cast in onAttach; onDismiss2 is called when a confirmation request starts and
   * onConfirm2 when its response is handled.
   */
  private ActionCallback progressListener;

  private TableRow housingRow;

  private AppCompatSpinner addressTypeSpinner;
  private ImageButton infoButton;
  private EditText streetEditText;
  private TableRow aptRow;
  private EditText aptEditText;
  private TableRow floorRow;
  private EditText floorEditText;
  private TableRow buildingRow;
  private EditText buildingEditText;
  private TableRow roomRow;
  private EditText roomEditText;
  private TableRow seatRow;
  private EditText seatEditText;
  private EditText cityEditText;
  private AppCompatSpinner stateSpinner;
  private TableRow zipRow;
  private EditText zipEditText;
  private TextView zipErrorText;
  private EditText housingEditText;
  private Button continueButton;

  /**
   * Current spinner selections. Both start null, and updateContinueButton treats null as not
   * chosen, so Continue stays disabled until real selections are made.
   */
  private AddressType addressType;
  private State state;
  /**
   * Taken from the INCIDENT_ID argument when arguments exist, otherwise left null; passed into the
   * event model built when Continue is clicked.
   */
  private String incidentId = null;

  /**
   * "%X" formats 0xFFFF0000 as "FFFF0000", and substring(2) drops the first two hex digits to give
   * "FF0000", the colour string handed to StringUtils.colorText for the field hints.
   */
  final String hintColor = String.format("%X", 0xFFFF0000).substring(2);

  @Override public void onAttach(Context context) {
    super.onAttach(context);

    try {
      // A host that does not implement ActionCallback fails here at attach time with a
      // ClassCastException carrying its description, rather than later on first use.
      this.progressListener = (ActionCallback) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(context.toString() + " must implement ProgressBarListener");
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_add_address, container, false);
    view.clearFocus();

    if (this.getArguments() != null) {
      this.incidentId = getArguments().getString("INCIDENT_ID");
    }

    view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

    addressTypeSpinner = view.findViewById(R.id.address_type_spinner);
    infoButton = view.findViewById(R.id.info_imageButton);
    streetEditText = view.findViewById(R.id.street_editText);
    aptRow = view.findViewById(R.id.apt_unit_suite_tableRow);
    aptEditText = view.findViewById(R.id.apt_unit_suite_editText);
    floorRow = view.findViewById(R.id.floor_tableRow);
    floorEditText = view.findViewById(R.id.floor_editText);
    buildingRow = view.findViewById(R.id.building_tableRow);
    buildingEditText = view.findViewById(R.id.building_editText);
    roomRow = view.findViewById(R.id.room_tableRow);
    roomEditText = view.findViewById(R.id.room_editText);
    seatRow = view.findViewById(R.id.seat_tableRow);
    seatEditText = view.findViewById(R.id.seat_editText);
    cityEditText = view.findViewById(R.id.city_editText);
    stateSpinner = view.findViewById(R.id.state_spinner);
    zipRow = view.findViewById(R.id.zip_tableRow);
    zipEditText = view.findViewById(R.id.zip_editText);
    zipErrorText = view.findViewById(R.id.error_textView);
    housingRow = view.findViewById(R.id.housing_tableRow);
    housingEditText = view.findViewById(R.id.housing_editText);
    continueButton = view.findViewById(R.id.continue_button);
    NestedScrollView scrollView = view.findViewById(R.id.scrollView);

    // Each code must match a ResidenceType constant name, because both listeners pass it to
    // ResidenceType.valueOf, which throws IllegalArgumentException for an unknown name. List order
    // is display order, after setupFields adds a prompt entry in front.
    ArrayList<AddressType> addressTypes = new ArrayList<>();
    addressTypes.add(new AddressType("SINGLE_FAMILY_HOME", "House - Single Family"));
    addressTypes.add(new AddressType("MULTI_FAMILY_HOME", "House - Multi Family"));
    addressTypes.add(new AddressType("APARTMENT", "Apartment"));
    addressTypes.add(new AddressType("OFFICE_COMMERCIAL", "Office / Commercial"));
    addressTypes.add(new AddressType("SCHOOL_RESIDENCE", "School Residence"));
    addressTypes.add(new AddressType("ASSISTED_LIVING_FACILITY", "Assisted Living Facility"));
    addressTypes.add(new AddressType("HOMELESS_TRANSIENT", "Homeless / Transient"));
    addressTypes.add(new AddressType("OTHER", "Other"));

    setupFields(addressTypes);

    return view;
  }

  private void setupFields(ArrayList<AddressType> addressTypes) {

    // Inserts a NONE prompt at index 0 of the caller's list, so the spinner first shows the hint
    // and the real types start at position 1.
    addressTypes.add(0, new AddressType(ResidenceType.NONE.toString(),
        getString(R.string.select_address_type_text_hint)));
    ArrayAdapter<AddressType> addressTypeArrayAdapter =
        new AddressTypeSpinnerAdapter(getContext(), R.layout.fragment_spinner_row_item, addressTypes);
    addressTypeArrayAdapter.setDropDownViewResource(R.layout.fragment_spinner_dropdown_item);
    addressTypeSpinner.setAdapter(addressTypeArrayAdapter);
    addressTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        KeyboardUtils.hideKeyboard(getActivity());
        AddressType type = (AddressType) adapterView.getAdapter().getItem(i);
        addressType = type;

        // The prompt entry lays the form out as for a single-family home and disables Continue;
        // any real type shows its own rows and re-runs the full check of required fields.
        if (ResidenceType.valueOf(type.getAddressType()).equals(ResidenceType.NONE)) {
          updateFieldVisibility(ResidenceType.SINGLE_FAMILY_HOME);
          continueButton.setEnabled(false);
        } else {
          updateFieldVisibility(ResidenceType.valueOf(type.getAddressType()));
          updateContinueButton();
        }
      }

      @Override public void onNothingSelected(AdapterView<?> adapterView) {

      }
    });

    // Touches on the spinner go through onAddressTypeTouch, which hides the keyboard before the
    // dropdown opens.
    addressTypeSpinner.setOnTouchListener(
        (v, event) -> onAddressTypeTouch(v, event));

    if (infoButton != null) infoButton.setOnClickListener(v -> showAddressTypeInfo(v));

    if (housingEditText != null) {
      housingEditText.addTextChangedListener(new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          super.onTextChanged(s, start, before, count);
          updateContinueButton();
        }
      });
    }

    if (streetEditText != null) {
      streetEditText.setHint(StringUtils.colorText(
          getString(R.string.add_address_street_hint), hintColor));

      streetEditText.addTextChangedListener(new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          super.onTextChanged(s, start, before, count);
          updateContinueButton();
        }
      });
    }

    // Street, city and zip hints use hintColor; updateFieldVisibility restores the coloured street
    // hint whenever the chosen type is not homeless.
    cityEditText.setHint(
        StringUtils.colorText(
            getString(R.string.add_address_city_hint), hintColor));

    cityEditText.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        updateContinueButton();
      }
    });

    ArrayList<State> states = AddressConstants.getStates();
    // Index 0 is a placeholder State with a null code, so the spinner starts on a prompt rather
    // than on a real state.
    states.add(0, new State(null, getString(R.string.add_address_state_hint)));
    ArrayAdapter<State> stateArrayAdapter =
        new StateSpinnerAdapter(getContext(), R.layout.fragment_spinner_row_item, states);
    stateArrayAdapter.setDropDownViewResource(R.layout.fragment_spinner_dropdown_item);

    if (stateSpinner != null) {
      stateSpinner.setAdapter(stateArrayAdapter);

      stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
          KeyboardUtils.hideKeyboard(getActivity());
          State stateFromSpinner = (State) adapterView.getAdapter().getItem(i);
          state = stateFromSpinner;
          // An entry with an empty code, such as the prompt at index 0, disables Continue
          // directly; any other state runs the full check.
          if (StringUtils.isEmpty(state.getStateCode())) {
            continueButton.setEnabled(false);
          } else {
            updateContinueButton();
          }
        }

        @Override public void onNothingSelected(AdapterView<?> adapterView) {

        }
      });

      stateSpinner.setOnTouchListener(
          (v, event) -> onStateTouch(v, event));
    }

    // The error text is set once here; onContinueClicked makes it visible, and the first zip edit
    // afterwards hides it again.
    zipErrorText.setText(getString(R.string.add_address_zip_error));
    zipEditText.setHint(
        StringUtils.colorText(getString(R.string.add_address_zip_hint), hintColor));
    zipEditText.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        updateContinueButton();

        // Any edit after a failed Continue removes the red outline from the row, restores the
        // normal border on the field and hides the error.
        if (zipErrorText != null && zipErrorText.getVisibility() == View.VISIBLE) {
          zipEditText.setBackground(DrawableResources.editTextBorderDrawable(getContext()));
          zipRow.setBackground(null);
          zipErrorText.setVisibility(View.GONE);
        }

        // A hyphen is accepted only right after the fifth digit. Example: typing 123456 with no
        // hyphen reaches length 6, is rewritten to 12345-6 with the cursor moved to the end, and
        // that setText re-enters this watcher, which at length 7 takes the digits-only branch.
        if (zipEditText.getText().toString().length() == 5) {
          zipEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789-"));
        } else if (zipEditText.getText().toString().length() == 6
            && !zipEditText.getText().toString().contains("-")) {
          zipEditText.setText(s.subSequence(0, 5) + "-" + s.charAt(5));
          zipEditText.setSelection(zipEditText.getText().toString().length());

          zipEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        } else {
          zipEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        }

        // Length cap: 10 characters with a hyphen, as in 12345-6789, and 9 without, as in
        // 123456789.
        if (zipEditText.getText().toString().contains("-")) {
          zipEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
        } else {
          zipEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(9) });
        }
      }
    });

    continueButton.setOnClickListener(v -> onContinueClicked(v));
  }

  /**
   * Returning true consumes every touch on the spinner, so its own touch handling never runs; the
   * dropdown opens through performClick on ACTION_UP, and the keyboard is hidden for each event of
   * the gesture.
   */
  private boolean onAddressTypeTouch(View view, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      view.performClick();
    }

    KeyboardUtils.hideKeyboard(getActivity());

    // hack to disable touch event
    return true;
  }

  /**
   * Shows the explanation of address types in a titled dialog with a single OK button and no
   * further action.
   */
  private void showAddressTypeInfo(View v) {
    showDialogWithTitle(5,
        getString(R.string.add_address_type_message_title),
        getString(R.string.add_address_type_message), getResources().getString(R.string.action_ok), null);
  }

  /**
   * Same touch handling as onAddressTypeTouch, applied to the state spinner.
   */
  private boolean onStateTouch(View view, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      view.performClick();
    }

    KeyboardUtils.hideKeyboard(getActivity());

    // hack to disable touch event
    return true;
  }

  /**
   * updateContinueButton only requires a non-empty zip, so the five-character minimum is enforced
   * here. Example: 1234 trims to length 4, the row gets a red outline, the error shows and nothing
   * is sent; 12345 goes on to submitAddress.
   */
  private void onContinueClicked(View v) {
    if (zipEditText.getText().toString().trim().length() < 5) {
      zipEditText.setBackground(null);
      zipRow.setBackground(DrawableResources.redOutlineDrawable(getContext()));

      zipErrorText.setVisibility(View.VISIBLE);
    } else {
      submitAddress();
    }

    // The event description and summary are built from the button label whether or not validation
    // passed.
    String action = continueButton.getText().toString();
    String description = getString(R.string.log_report_button_description,
        getString(R.string.log_create_account), action);
    String summary = getString(R.string.log_report_button_summary,
        getString(R.string.log_create_account), action);
    BugseeEventModel eventModel = new BugseeEventModel(summary, description, this.incidentId, null);
  }

  /**
   * Rows by type: single-family shows no optional rows; multi-family adds apartment; apartment
   * adds floor and building; office and other add room and seat; types not tested here, such as
   * school residence or assisted living, get apartment, floor, building and room without seat;
   * homeless shows only housing plus a different street hint.
   */
  private void updateFieldVisibility(ResidenceType residenceType) {
    boolean isSingleFamilyHome = residenceType.equals(ResidenceType.SINGLE_FAMILY_HOME);
    boolean isMultiFamilyHome = residenceType.equals(ResidenceType.MULTI_FAMILY_HOME);
    boolean isApartment = residenceType.equals(ResidenceType.APARTMENT);
    boolean isOffice = residenceType.equals(ResidenceType.OFFICE_COMMERCIAL);
    boolean isHomeless = residenceType.equals(ResidenceType.HOMELESS_TRANSIENT);
    boolean isOther = residenceType.equals(ResidenceType.OTHER);

    if (isHomeless) {
      streetEditText.setHint(R.string.add_address_street_hint_no_homeless);
    } else {
      streetEditText.setHint(StringUtils.colorText(
          getString(R.string.add_address_street_hint), hintColor));
    }

    aptRow.setVisibility(isSingleFamilyHome || isHomeless ? View.GONE : View.VISIBLE);
    floorRow.setVisibility(
        isSingleFamilyHome || isMultiFamilyHome || isHomeless ? View.GONE : View.VISIBLE);
    buildingRow.setVisibility(
        isSingleFamilyHome || isMultiFamilyHome || isHomeless ? View.GONE : View.VISIBLE);
    roomRow.setVisibility(
        isSingleFamilyHome || isMultiFamilyHome || isApartment || isHomeless ? View.GONE
            : View.VISIBLE);

    seatRow.setVisibility((isOffice || isOther) && !isHomeless ? View.VISIBLE : View.GONE);
    housingRow.setVisibility(isHomeless ? View.VISIBLE : View.GONE);
  }

  /**
   * Continue is enabled only when a real type is chosen, the street is filled unless the type is
   * homeless, the city is filled, a state with a code is selected and the zip is non-empty; every
   * text check ignores surrounding whitespace.
   */
  private void updateContinueButton() {
    boolean enabled = true;

    boolean isHomeless = addressType != null && ResidenceType.valueOf(addressType.getAddressType())
        == ResidenceType.HOMELESS_TRANSIENT;

    boolean isAddressTypeSet =
        addressType != null && ResidenceType.valueOf(addressType.getAddressType()) != ResidenceType.NONE;

    // isStreet is true when a required street is missing, meaning the field is blank and the type
    // is not homeless.
    boolean isStreet =
        StringUtils.isEmpty(streetEditText.getText().toString().trim()) && !isHomeless;

    enabled = enabled && isAddressTypeSet;
    enabled = enabled && !isStreet;
    enabled = enabled && !StringUtils.isEmpty(cityEditText.getText().toString().trim());
    enabled = enabled && (state != null && !StringUtils.isEmpty(state.getStateCode()));
    enabled = enabled && !StringUtils.isEmpty(zipEditText.getText().toString().trim());

    continueButton.setEnabled(enabled);
  }

  /**
   * Relies on addressType and state being non-null, which holds because Continue is enabled only
   * after both are chosen. Every field is read whether or not its row is visible; blank optional
   * fields and housing are sent as null, while city and zip send their trimmed text.
   */
  private void submitAddress() {
    KeyboardUtils.hideKeyboard(getActivity());
    // Tells the host the request is starting; the response paths end with onConfirm2, except an
    // error that arrives when getContext() is null.
    progressListener.onDismiss2();

    AddressRequest addressRequest = new AddressRequest();
    addressRequest.setSelectedResidenceType(addressType.getAddressType());
    addressRequest.setStreet(StringUtils.isEmpty(streetEditText.getText().toString().trim()) ? null
        : streetEditText.getText().toString().trim());
    addressRequest.setAptSuite(StringUtils.isEmpty(aptEditText.getText().toString().trim()) ? null
        : aptEditText.getText().toString().trim());
    addressRequest.setFloor(StringUtils.isEmpty(floorEditText.getText().toString().trim()) ? null
        : floorEditText.getText().toString().trim());
    addressRequest.setBuilding(StringUtils.isEmpty(buildingEditText.getText().toString().trim()) ? null
        : buildingEditText.getText().toString().trim());
    addressRequest.setRoom(StringUtils.isEmpty(roomEditText.getText().toString().trim()) ? null
        : roomEditText.getText().toString().trim());
    addressRequest.setSeat(StringUtils.isEmpty(seatEditText.getText().toString().trim()) ? null
        : seatEditText.getText().toString().trim());
    addressRequest.setCity(cityEditText.getText().toString().trim());
    addressRequest.setSelectedState(state.getStateCode());
    addressRequest.setZip(zipEditText.getText().toString().trim());

    addressRequest.setHousingSituation(!StringUtils.isEmpty(housingEditText.getText().toString().trim())
        ? housingEditText.getText().toString().trim()
        : null);

    ApiManager.getInstance()
        .confirmAddress(new AddressObjectRequest(addressRequest), new ApiCallback() {

          @Override public void onError(ApiError error) {
            // When getContext() is null, returns before any dialog and before onConfirm2.
            if (getContext() == null) return;

            // A non-blank server message is shown as it is; a blank one is replaced by the
            // connection error text.
            String errorMessageText = error.getErrorResponse().getMessage().trim();

            if (errorMessageText.length() > 0) {
              showDialogWithTitle(5,
                  getString(R.string.generic_error_title), errorMessageText,
                  getResources().getString(R.string.action_ok), null);
            } else {
              showGenericError(getString(R.string.internet_connection_error));
            }

            progressListener.onConfirm2();
          }

          @Override public void onSuccess(Object responseObject) {
            handleResponse((ConfirmAddressObjectResponse) responseObject);
          }

          public void handleResponse(ConfirmAddressObjectResponse confirmAddressObjectResponse) {
            // A null or empty result posts nothing but still calls onConfirm2. Two or more matches
            // post an EntryList of all of them, and exactly one match posts an AddressHolder for
            // that address.
            if (confirmAddressObjectResponse != null && confirmAddressObjectResponse.getConfirmAddressResponse() != null
                && confirmAddressObjectResponse.getConfirmAddressResponse().getGeoAddresses() != null
                && confirmAddressObjectResponse.getConfirmAddressResponse().getGeoAddresses().size() > 0) {
              if (confirmAddressObjectResponse.getConfirmAddressResponse().getGeoAddresses().size() > 1) {
                // These posts are queued on the calling thread's Looper, so the onConfirm2 call
                // below runs before the EventBus event is delivered.
                new Handler().post(() -> postAddressList(confirmAddressObjectResponse));
              } else {
                new Handler().post(() -> postSingleAddress(confirmAddressObjectResponse));
              }
            }

            progressListener.onConfirm2();
          }

          private void postAddressList(ConfirmAddressObjectResponse confirmAddressResponse) {
            EventBus.getDefault()
                .post(new EntryList(
                    confirmAddressResponse.getConfirmAddressResponse().getGeoAddresses()));
          }

          private void postSingleAddress(ConfirmAddressObjectResponse confirmAddressResponse) {
            EventBus.getDefault()
                .post(new AddressHolder(
                    (GeoAddress) confirmAddressResponse.getConfirmAddressResponse().getGeoAddresses().get(0)));
          }
        });
  }
}
