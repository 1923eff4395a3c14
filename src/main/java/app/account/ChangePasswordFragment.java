/*
 * Lets a user change their password through current, new and confirm fields, and posts the current
 * and new passwords to the default EventBus once the inputs pass its checks. onCreateView inflates
 * the layout into rootView, and onViewCreated binds the widgets, sets hints and error texts, and
 * attaches listeners. Text watchers keep the change button enabled only while isFormValid holds,
 * and clear any error outline as soon as its field is edited. submitChange does the full check on
 * click, and showDialog shows the password rules from the info button.
 */
package app.account;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.networking_management.NetworkingUtils;

import org.greenrobot.eventbus.EventBus;

import app.ui.input.EditTextKt;

import logging.Logger2;

import model.PairValue;

import app.mvp.view.MessageDialogFragment;

import app.text.BulletFormatter;

import app.ui2.AlertDialogFragment;
import app.ui2.DrawableResources;
import app.ui2.SimpleTextWatcher;

import util.KeyboardUtils;
import util.StringUtils;

import validation.PasswordValidator;

/**
 * Change Password Layout
 */

public class ChangePasswordFragment extends MessageDialogFragment {

	/**
	 * Used only in submitChange, where it checks the new password beyond the length check in
	 * isFormValid.
	 */
	private final PasswordValidator passwordValidator = new PasswordValidator();
	/**
	 * Set in onCreateView, so bindViews reads null views if it runs before the layout is inflated.
	 */
	private View rootView;
	private TextView message;
	private EditText currentPasswordEdit;
	private TableRow newPasswordRow;
	private TextView newPasswordError;
	private ImageButton infoButton;
	private EditText newPasswordEdit;
	private TableRow confirmPasswordRow;
	private TextView confirmPasswordError;
	private TextView currentPasswordError;
	private EditText confirmPasswordEdit;
	private Button changeButton;
	private TableRow currentPasswordRow;


	/**
	 * Looks up every widget from rootView; the other methods use these fields without null checks,
	 * so this must run first. Each password field is capped at 150 characters.
	 */
	private void bindViews()
	{
		message               = rootView.findViewById(R.id.change_password_message);
		currentPasswordEdit   = rootView.findViewById(R.id.current_password_editText);
		EditTextKt.setMaxLength(currentPasswordEdit, 150);


		newPasswordRow   = rootView.findViewById(R.id.newPasswordTableRow);
		newPasswordError = rootView.findViewById(R.id.new_password_error_textView);
		infoButton       = rootView.findViewById(R.id.user_imageButton);
		newPasswordEdit  = rootView.findViewById(R.id.user_data);
		EditTextKt.setMaxLength(newPasswordEdit, 150);

		confirmPasswordRow   = rootView.findViewById(R.id.confirmPasswordTableRow);
		confirmPasswordError = rootView.findViewById(R.id.confirm_new_password_error_textView);
		currentPasswordError = rootView.findViewById(R.id.currentPasswordError);
		confirmPasswordEdit  = rootView.findViewById(R.id.confirm_new_password_editText);
		EditTextKt.setMaxLength(confirmPasswordEdit, 150);

		changeButton = rootView.findViewById(R.id.changePasswordButton);

		currentPasswordRow   = rootView.findViewById(R.id.currentPasswordTableRow);

	}

	private void showPasswordRules(View v)
	{
		// Hides the keyboard so it does not cover the rules dialog.
		KeyboardUtils.hideKeyboard(getActivity());

		showDialog(1,
                   getString(R.string.password_rules_list_alert_header),
		           getResources().getStringArray(R.array.password_rules_list),
				   getResources().getString(R.string.action_ok));
	}


	/**
	 * Checks the fields in a fixed order and flags only the first failure. The new password is
	 * checked first, then whether the confirmation matches it, then the current password. For
	 * example, new "Abcdef12!" with confirm "Abcdef12" passes the first test but not the match, so
	 * only the confirm row is outlined.
	 */
	private void submitChange(View v)
	{
		String currentPassword = currentPasswordEdit.getText().toString().trim();
		String newPassword     = newPasswordEdit.getText().toString().trim();
		String confirmPassword = confirmPasswordEdit.getText().toString().trim();


		if (!StringUtils.isEmpty(newPassword)
				&& passwordValidator.validate(newPassword)
				&& newPassword.equals(confirmPassword))
		{


			// Reached only when the new password is non-empty, accepted by the validator and equal
			// to the confirmation.
			if (NetworkingUtils.isValid(currentPassword))
			{ EventBus.getDefault().post(new PairValue(currentPassword, newPassword)); }


			else
			{
				currentPasswordRow.setBackground(DrawableResources.redOutlineDrawable(getContext()));
				currentPasswordError.setVisibility(View.VISIBLE);
			}
		}


		else if (!StringUtils.isEmpty(newPassword)
				&& passwordValidator.validate(newPassword))
		{
			confirmPasswordRow.setBackground(DrawableResources.redOutlineDrawable(getContext()));
			confirmPasswordError.setVisibility(View.VISIBLE);
		}



		else
		{
			newPasswordRow.setBackground(DrawableResources.redOutlineDrawable(getContext()));
			newPasswordError.setVisibility(View.VISIBLE);
		}


	}

	/**
	 * Enables the change button only when the trimmed current password is non-empty and the
	 * trimmed new and confirm passwords each have at least 8 characters. For example, a new
	 * password of "abc" gives false. Matching and validator rules are left to submitChange.
	 */
	private boolean isFormValid()
	{
		return (
				       !StringUtils.isEmpty(currentPasswordEdit.getText().toString().trim())
				    && !StringUtils.isEmpty(newPasswordEdit.getText().toString().trim())
				    &&  newPasswordEdit.getText().toString().trim().length() >= 8
				    && !StringUtils.isEmpty(confirmPasswordEdit.getText().toString().trim())
				    && confirmPasswordEdit.getText().toString().trim().length() >= 8
		)
		       ? true
		       : false;

	}



	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

        bindViews();

        if (message != null)
		{
			// Drops the first entry of the rules array and shows the rest as a bulleted list. This
			// requires at least one entry, or the new array's size is negative.
			String[] messageArray = getResources().getStringArray(R.array.password_rules_list);
			String[] listArray    = new String[messageArray.length - 1];
			System.arraycopy(messageArray, 1, listArray, 0, messageArray.length - 1);
			CharSequence messageBody = BulletFormatter.bulletList(20, listArray);

			message.setText(messageBody);
		}

		// Hex RGB of red, without the alpha byte
		String color    = String.format("%X", Color.RED);
		// Color.RED is 0xFFFF0000, which formats as "FFFF0000", and substring(2) leaves "FF0000".
		String hexColor = color.substring(2);


		currentPasswordEdit.setTransformationMethod(new PasswordTransformationMethod());
		currentPasswordEdit.setHint(StringUtils.formatHint(getString(R.string.current_password_hint), hexColor));

		newPasswordError.setText(getString(R.string.error_password_invalid));


		newPasswordEdit.setTransformationMethod(new PasswordTransformationMethod());
		newPasswordEdit.setHint(StringUtils.formatHint(getString(R.string.new_password_hint), hexColor));

		infoButton.setContentDescription(getString(R.string.description_password_info_button));
		infoButton.setOnClickListener((View v) -> showPasswordRules(v));

		confirmPasswordError.setText(getString(R.string.confirm_new_password_error_message));
		currentPasswordError.setText(getString(R.string.current_password_password_error_message));


		confirmPasswordEdit.setTransformationMethod(new PasswordTransformationMethod());
		confirmPasswordEdit.setHint(StringUtils.formatHint(getString(R.string.confirm_new_password_hint), hexColor));


		changeButton.setOnClickListener((View v) -> submitChange(v));


		currentPasswordEdit.addTextChangedListener(new SimpleTextWatcher(){

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs on every keystroke in any of the three fields, so the button tracks the
				// whole form, not just this field.
				changeButton.setEnabled(isFormValid());

				if (currentPasswordError != null && currentPasswordError.getVisibility() == View.VISIBLE)
				{
					currentPasswordRow.setBackground(null);
					currentPasswordError.setVisibility(View.GONE);
				}

			}

		});

		newPasswordEdit.addTextChangedListener(new SimpleTextWatcher(){

			@Override
			public void afterTextChanged(Editable s) {
				// Removes spaces as they are typed. The setText call fires this watcher again, but
				// the second pass finds nothing to change, so it does not loop. For example, "ab
				// c" becomes "abc" and the cursor moves to its end.
				if (s.toString().length() > 0)
				{
					String str = s.toString().replaceAll(" ", "");

					if (!s.toString().equals(str))
					{
						newPasswordEdit.setText(str);
						newPasswordEdit.setSelection(str.length());
					}
				}



			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				changeButton.setEnabled(isFormValid());

				if (newPasswordError != null && newPasswordError.getVisibility() == View.VISIBLE)
				{
					newPasswordRow.setBackground(null);
					newPasswordError.setVisibility(View.GONE);
				}

			}
		});

		confirmPasswordEdit.addTextChangedListener(new SimpleTextWatcher(){

			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().length() > 0)
				{
					String str = s.toString().replaceAll(" ", "");

					if (!s.toString().equals(str))
					{
						confirmPasswordEdit.setText(str);
						confirmPasswordEdit.setSelection(str.length());
					}
				}



			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				changeButton.setEnabled(isFormValid());

				if (confirmPasswordError != null && confirmPasswordError.getVisibility() == View.VISIBLE)
				{
					confirmPasswordRow.setBackground(null);
					confirmPasswordError.setVisibility(View.GONE);
				}

			}
		});

	}

	/**
	 * Keeps at most one dialog under the tag "dialog" by removing any existing one before showing
	 * the new list dialog. It does nothing unless the fragment is attached.
	 */
	public void showDialog(int type, String title, String[] message, String okText)
	{
		try
		{
			if (getActivity() != null && getChildFragmentManager() != null)
			{
				if (isAdded())
				{
					@SuppressWarnings("WrongConstant")
					Fragment frag = getChildFragmentManager().findFragmentByTag("dialog");
					if (frag != null)
					{
						@SuppressWarnings("WrongConstant")
						FragmentTransaction ft = getChildFragmentManager().beginTransaction();
						ft.remove(frag);
						// Allows loss of state so the removal does not throw after the host has
						// saved its state.
						ft.commitAllowingStateLoss();
					}
					@SuppressWarnings("WrongConstant")
					FragmentTransaction ft = getChildFragmentManager().beginTransaction();
					AlertDialogFragment.newListInstance(type, title, message, okText).
							show(ft, "dialog");
				}
			}
		}
		catch (IllegalStateException ise)
		{
			// An IllegalStateException from the transaction is logged and swallowed, so the dialog
			// is simply not shown.
			Logger2.log("%s", ise.getMessage());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
	               @Nullable ViewGroup container,
	               @Nullable Bundle savedInstanceState) {

        // Inflates without attaching to the container, since the fragment framework adds the
        // returned view itself.
        rootView = inflater.inflate(R.layout.fragment_change_password, container, false);

        if (rootView != null)
		{ rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES); }


		return rootView;
	}
}
