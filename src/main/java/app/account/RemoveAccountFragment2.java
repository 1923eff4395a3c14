/*
 * Asks for the current password and an optional reason before removing an account. The remove
 * button is enabled only while the trimmed password is non-empty. On click, a password that
 * NetworkingUtils.isValid accepts sends both EditText widgets to the default EventBus as an
 * EditFieldPair; otherwise the password row is outlined in red and an error is shown. Editing the
 * password clears that error.
 */
package app.account;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.networking_management.NetworkingUtils;

import model.EditFieldPair;

import org.greenrobot.eventbus.EventBus;

import app.ui2.DrawableResources;
import app.ui2.SimpleTextWatcher;

import util.StringUtils;

/**
 * Remove Account Layout
 */

public class RemoveAccountFragment2 extends Fragment {

    /**
     * Set in onCreateView and read by bindViews in onViewCreated, so that order is required.
     */
    private View rootView;
    private TableRow currentPasswordRow;
    private EditText currentPasswordEdit;
    private TextView errorView;
    private EditText reasonEdit;
    private Button removeButton;

    private void bindViews()
    {
        currentPasswordRow  = rootView.findViewById(R.id.currentPasswordTableRow);
        currentPasswordEdit = rootView.findViewById(R.id.current_password_editText);
        errorView           = rootView.findViewById(R.id.field_warning);
        reasonEdit          = rootView.findViewById(R.id.reason_for_unsubscribe_edit);
        removeButton        = rootView.findViewById(R.id.removeAccountButton);

    }

    private void onRemoveClicked(View v)
    {
        // Checks the untrimmed text here, while the button's enabled state uses the trimmed text.
        if (NetworkingUtils.isValid(currentPasswordEdit.getText().toString()))
        { EventBus.getDefault().post(new EditFieldPair(currentPasswordEdit, reasonEdit)); }

       else
        {
            currentPasswordRow.setBackground(DrawableResources.redOutlineDrawable(getContext()));
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                 @Nullable ViewGroup container,
                 @Nullable Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_remove_account, container, false);
        if (rootView != null)
             { rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES); }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews();
        errorView.setText(getString(R.string.current_password_password_error_message));

        // Hex RGB of red, without the alpha byte
        String color    = String.format("%X", Color.RED);
        // Color.RED formats as "FFFF0000", and dropping the first two characters gives "FF0000".
        String hexColor = color.substring(2);


        currentPasswordEdit.setTransformationMethod(new PasswordTransformationMethod());
        currentPasswordEdit.setHint(StringUtils.formatHint(getString(R.string.current_password_hint), hexColor));

        currentPasswordEdit.addTextChangedListener(new SimpleTextWatcher(){

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on each change, so a password of only spaces keeps the button
                // disabled.
                if (removeButton != null)
                { removeButton.setEnabled(!StringUtils.isEmpty(currentPasswordEdit.getText().toString().trim())); }

                // Clears the red outline and the error text once the user edits the password after
                // a failed attempt.
                if (errorView != null && errorView.getVisibility() == View.VISIBLE)
                {
                    currentPasswordRow.setBackground(null);
                    errorView.setVisibility(View.GONE);
                }

            }

        });

        removeButton.setOnClickListener((View v)->onRemoveClicked(v));

    }

}
