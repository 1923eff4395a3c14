/*
 * Connects the account settings screen to typed fields. The screen is a ConstraintLayout root
 * holding the user id, email and password rows, two share preference checkboxes with their texts,
 * a profile reminders list, a remove-account section and a loading include. inflate builds the
 * view tree and passes it straight to bind. bind resolves every child by id in a fixed order and
 * wraps the two error-text includes and the loading include in their own binding classes. It
 * either returns a fully filled instance or throws a NullPointerException naming the first id it
 * could not find. Every field is final and set once in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.mysmart911.R;

/**
 * View binding for {@code fragment_account_settings.xml}.
 */
public final class AccountSettingsBinding {
  /**
   * The view that bind received, cast to ConstraintLayout. getRoot returns it, and when inflate is
   * used it is the view that was inflated and optionally added to the parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.account_settings_layout among the root's children, because
   * findChildViewById does not match the root itself. It is therefore a different view from
   * rootView even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout accountSettingsLayout;

  /**
   * Found under R.id.accountSettingsScrollView. If the view there is not a NestedScrollView or a
   * subclass, bind throws ClassCastException.
   */
  @NonNull
  public final NestedScrollView accountSettingsScrollView;

  /**
   * Not a view but a binding built from the view under R.id.email_error_textView. The underlying
   * view is reached only through this binding, since no raw View field holds it.
   */
  @NonNull
  public final SingleTextViewBinding emailErrorTextView;

  /**
   * One of three TableRow fields, found under R.id.email_table_row. The others come from
   * R.id.passwordTableRow and R.id.user_id_table_row.
   */
  @NonNull
  public final TableRow emailTableRow;

  /**
   * Binding that LoadingViewBinding.bind creates from the child under R.id.loadingView during
   * bind.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final TableRow passwordTableRow;

  /**
   * Must be an AppCompatCheckBox or a subclass. A view of another class under
   * R.id.preferencesShare911CheckBox makes the cast in bind throw.
   */
  @NonNull
  public final AppCompatCheckBox preferencesShare911CheckBox;

  @NonNull
  public final TextView preferencesShare911Text;

  /**
   * Second checkbox, found under R.id.preferencesShareCustomerCheckBox. Its label is the separate
   * preferencesShareCustomerText field, not the checkbox's own text.
   */
  @NonNull
  public final AppCompatCheckBox preferencesShareCustomerCheckBox;

  @NonNull
  public final TextView preferencesShareCustomerText;

  /**
   * The field and its id, R.id.preferncesHeaderParent, use exactly this spelling, so searches for
   * either must use it too.
   */
  @NonNull
  public final LinearLayout preferncesHeaderParent;

  /**
   * The profile section container, a ConstraintLayout found under R.id.profileParent.
   */
  @NonNull
  public final ConstraintLayout profileParent;

  @NonNull
  public final LinearLayout removeAccountParent;

  @NonNull
  public final TextView settingsAccountInfoEmailLabel;

  /**
   * Typed as EditText, like settingsAccountInfoUserIdText, while the password value field is only
   * a TextView.
   */
  @NonNull
  public final EditText settingsAccountInfoEmailText;

  @NonNull
  public final ImageView settingsAccountInfoIcon;

  @NonNull
  public final TextView settingsAccountInfoPasswordLabel;

  /**
   * A TextView, not an EditText, so this field offers no editable-text API for the password value.
   */
  @NonNull
  public final TextView settingsAccountInfoPasswordText;

  /**
   * The TableLayout under R.id.settings_account_info_table. It is resolved separately from the
   * three TableRow fields.
   */
  @NonNull
  public final TableLayout settingsAccountInfoTable;

  @NonNull
  public final TextView settingsAccountInfoTitle;

  @NonNull
  public final TextView settingsAccountInfoUserIdLabel;

  @NonNull
  public final EditText settingsAccountInfoUserIdText;

  @NonNull
  public final ImageView settingsAccountPreferencesIcon;

  /**
   * Typed as plain View, so bind does no cast here and any view class may sit under this id.
   */
  @NonNull
  public final View settingsAccountPreferencesSeparator;

  @NonNull
  public final TextView settingsAccountPreferencesTitle;

  @NonNull
  public final ImageView settingsAccountProfileRemindersIcon;

  @NonNull
  public final TextView settingsAccountProfileRemindersMessage;

  @NonNull
  public final TextView settingsAccountProfileRemindersTitle;

  @NonNull
  public final TextView settingsAccountRemoveDescription;

  @NonNull
  public final ImageView settingsAccountRemoveIcon;

  @NonNull
  public final TextView settingsAccountRemoveTitle;

  /**
   * The reminders list under R.id.settings_profile_reminders_recycler. bind only finds it and sets
   * no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView settingsProfileRemindersRecycler;

  /**
   * A plain View like the preferences separator, so any view class under this id is accepted.
   */
  @NonNull
  public final View settingsProfileRemindersSeparator;

  /**
   * One of two ConstraintLayout containers for the share preferences, together with
   * shareCustomerParent.
   */
  @NonNull
  public final ConstraintLayout share911Parent;

  @NonNull
  public final ConstraintLayout shareCustomerParent;

  /**
   * Binding built from the view under R.id.user_id_error_textView, a second instance of the same
   * wrapper type as emailErrorTextView.
   */
  @NonNull
  public final SingleTextViewBinding userIdErrorTextView;

  @NonNull
  public final TableRow userIdTableRow;

  /**
   * Called only from bind, after every lookup has passed its null check. The argument order must
   * match the call in bind exactly, because several neighbouring parameters share a type and a
   * swap would not fail to compile.
   */
  private AccountSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountSettingsLayout,
      @NonNull NestedScrollView accountSettingsScrollView,
      @NonNull SingleTextViewBinding emailErrorTextView, @NonNull TableRow emailTableRow,
      @NonNull LoadingViewBinding loadingView, @NonNull TableRow passwordTableRow,
      @NonNull AppCompatCheckBox preferencesShare911CheckBox,
      @NonNull TextView preferencesShare911Text,
      @NonNull AppCompatCheckBox preferencesShareCustomerCheckBox,
      @NonNull TextView preferencesShareCustomerText,
      @NonNull LinearLayout preferncesHeaderParent, @NonNull ConstraintLayout profileParent,
      @NonNull LinearLayout removeAccountParent,
      @NonNull TextView settingsAccountInfoEmailLabel,
      @NonNull EditText settingsAccountInfoEmailText,
      @NonNull ImageView settingsAccountInfoIcon,
      @NonNull TextView settingsAccountInfoPasswordLabel,
      @NonNull TextView settingsAccountInfoPasswordText,
      @NonNull TableLayout settingsAccountInfoTable,
      @NonNull TextView settingsAccountInfoTitle,
      @NonNull TextView settingsAccountInfoUserIdLabel,
      @NonNull EditText settingsAccountInfoUserIdText,
      @NonNull ImageView settingsAccountPreferencesIcon,
      @NonNull View settingsAccountPreferencesSeparator,
      @NonNull TextView settingsAccountPreferencesTitle,
      @NonNull ImageView settingsAccountProfileRemindersIcon,
      @NonNull TextView settingsAccountProfileRemindersMessage,
      @NonNull TextView settingsAccountProfileRemindersTitle,
      @NonNull TextView settingsAccountRemoveDescription,
      @NonNull ImageView settingsAccountRemoveIcon, @NonNull TextView settingsAccountRemoveTitle,
      @NonNull RecyclerView settingsProfileRemindersRecycler,
      @NonNull View settingsProfileRemindersSeparator,
      @NonNull ConstraintLayout share911Parent,
      @NonNull ConstraintLayout shareCustomerParent,
      @NonNull SingleTextViewBinding userIdErrorTextView, @NonNull TableRow userIdTableRow) {
    this.rootView = rootView;
    this.accountSettingsLayout = accountSettingsLayout;
    this.accountSettingsScrollView = accountSettingsScrollView;
    this.emailErrorTextView = emailErrorTextView;
    this.emailTableRow = emailTableRow;
    this.loadingView = loadingView;
    this.passwordTableRow = passwordTableRow;
    this.preferencesShare911CheckBox = preferencesShare911CheckBox;
    this.preferencesShare911Text = preferencesShare911Text;
    this.preferencesShareCustomerCheckBox = preferencesShareCustomerCheckBox;
    this.preferencesShareCustomerText = preferencesShareCustomerText;
    this.preferncesHeaderParent = preferncesHeaderParent;
    this.profileParent = profileParent;
    this.removeAccountParent = removeAccountParent;
    this.settingsAccountInfoEmailLabel = settingsAccountInfoEmailLabel;
    this.settingsAccountInfoEmailText = settingsAccountInfoEmailText;
    this.settingsAccountInfoIcon = settingsAccountInfoIcon;
    this.settingsAccountInfoPasswordLabel = settingsAccountInfoPasswordLabel;
    this.settingsAccountInfoPasswordText = settingsAccountInfoPasswordText;
    this.settingsAccountInfoTable = settingsAccountInfoTable;
    this.settingsAccountInfoTitle = settingsAccountInfoTitle;
    this.settingsAccountInfoUserIdLabel = settingsAccountInfoUserIdLabel;
    this.settingsAccountInfoUserIdText = settingsAccountInfoUserIdText;
    this.settingsAccountPreferencesIcon = settingsAccountPreferencesIcon;
    this.settingsAccountPreferencesSeparator = settingsAccountPreferencesSeparator;
    this.settingsAccountPreferencesTitle = settingsAccountPreferencesTitle;
    this.settingsAccountProfileRemindersIcon = settingsAccountProfileRemindersIcon;
    this.settingsAccountProfileRemindersMessage = settingsAccountProfileRemindersMessage;
    this.settingsAccountProfileRemindersTitle = settingsAccountProfileRemindersTitle;
    this.settingsAccountRemoveDescription = settingsAccountRemoveDescription;
    this.settingsAccountRemoveIcon = settingsAccountRemoveIcon;
    this.settingsAccountRemoveTitle = settingsAccountRemoveTitle;
    this.settingsProfileRemindersRecycler = settingsProfileRemindersRecycler;
    this.settingsProfileRemindersSeparator = settingsProfileRemindersSeparator;
    this.share911Parent = share911Parent;
    this.shareCustomerParent = shareCustomerParent;
    this.userIdErrorTextView = userIdErrorTextView;
    this.userIdTableRow = userIdTableRow;
  }

  /**
   * Returns the view that bind received. When inflate was used, this is the top view of the
   * inflated layout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false, so the parent only supplies layout params, and then adds
   * the root itself when asked. Passing true together with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static AccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If attachToParent was true, the root is already in the parent when bind runs. A missing id
    // therefore throws after the view has been added.
    return bind(root);
  }

  /**
   * Accepts any view whose children contain every required id. The root must also be a
   * ConstraintLayout, and that cast is checked only at the very end.
   */
  @NonNull
  public static AccountSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error message.
    int id;
    // Each step assigns id before searching, so after a break id still holds the failing one. For
    // example, with no loadingView child the first four checks pass and the message names
    // loadingView.
    missingId: {
      id = R.id.account_settings_layout;
      ConstraintLayout accountSettingsLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsLayout == null) {
        break missingId;
      }

      // The second lookup. If account_settings_layout was missing, this line is never reached and
      // this id is not checked.
      id = R.id.accountSettingsScrollView;
      NestedScrollView accountSettingsScrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsScrollView == null) {
        break missingId;
      }

      id = R.id.email_error_textView;
      // Included layouts are fetched as plain View, with no cast, and handed to their own binding
      // class.
      View emailErrorTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailErrorTextView == null) {
        break missingId;
      }
      // Built only after the null check, so SingleTextViewBinding.bind is never given null here.
      SingleTextViewBinding binding_emailErrorTextView = SingleTextViewBinding.bind(emailErrorTextView);

      id = R.id.email_table_row;
      TableRow emailTableRow = (TableRow) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailTableRow == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // The same id as in other bindings, but it is looked up only under this root, so there is no
      // clash.
      View loadingView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Replaces the raw view with its binding. The constructor receives this wrapper and not the
      // view found above.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.passwordTableRow;
      TableRow passwordTableRow = (TableRow) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (passwordTableRow == null) {
        break missingId;
      }

      // The checkbox and text lookups are separate steps, so a layout with the checkbox but no
      // text still fails, naming preferencesShare911Text.
      id = R.id.preferencesShare911CheckBox;
      AppCompatCheckBox preferencesShare911CheckBox = (AppCompatCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (preferencesShare911CheckBox == null) {
        break missingId;
      }

      id = R.id.preferencesShare911Text;
      TextView preferencesShare911Text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (preferencesShare911Text == null) {
        break missingId;
      }

      id = R.id.preferencesShareCustomerCheckBox;
      AppCompatCheckBox preferencesShareCustomerCheckBox = (AppCompatCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (preferencesShareCustomerCheckBox == null) {
        break missingId;
      }

      id = R.id.preferencesShareCustomerText;
      TextView preferencesShareCustomerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (preferencesShareCustomerText == null) {
        break missingId;
      }

      // Resolved before the profile, remove-account and settings rows, so if several ids are
      // absent, this one is reported first.
      id = R.id.preferncesHeaderParent;
      LinearLayout preferncesHeaderParent = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (preferncesHeaderParent == null) {
        break missingId;
      }

      id = R.id.profileParent;
      ConstraintLayout profileParent = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (profileParent == null) {
        break missingId;
      }

      id = R.id.removeAccountParent;
      LinearLayout removeAccountParent = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (removeAccountParent == null) {
        break missingId;
      }

      // The account info label and value lookups start here, each one failing independently.
      id = R.id.settings_account_info_email_label;
      TextView settingsAccountInfoEmailLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountInfoEmailLabel == null) {
        break missingId;
      }

      id = R.id.settings_account_info_email_text;
      EditText settingsAccountInfoEmailText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountInfoEmailText == null) {
        break missingId;
      }

      id = R.id.settings_account_info_icon;
      ImageView settingsAccountInfoIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountInfoIcon == null) {
        break missingId;
      }

      id = R.id.settings_account_info_password_label;
      TextView settingsAccountInfoPasswordLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountInfoPasswordLabel == null) {
        break missingId;
      }

      // Cast to TextView. An EditText here would also pass, because EditText extends TextView.
      id = R.id.settings_account_info_password_text;
      TextView settingsAccountInfoPasswordText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountInfoPasswordText == null) {
        break missingId;
      }

      id = R.id.settings_account_info_table;
      TableLayout settingsAccountInfoTable = (TableLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountInfoTable == null) {
        break missingId;
      }

      id = R.id.settings_account_info_title;
      TextView settingsAccountInfoTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountInfoTitle == null) {
        break missingId;
      }

      id = R.id.settings_account_info_user_id_label;
      TextView settingsAccountInfoUserIdLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountInfoUserIdLabel == null) {
        break missingId;
      }

      id = R.id.settings_account_info_user_id_text;
      EditText settingsAccountInfoUserIdText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountInfoUserIdText == null) {
        break missingId;
      }

      id = R.id.settings_account_preferences_icon;
      ImageView settingsAccountPreferencesIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountPreferencesIcon == null) {
        break missingId;
      }

      id = R.id.settings_account_preferences_separator;
      // No cast, which matches the plain View field type.
      View settingsAccountPreferencesSeparator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountPreferencesSeparator == null) {
        break missingId;
      }

      id = R.id.settings_account_preferences_title;
      TextView settingsAccountPreferencesTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountPreferencesTitle == null) {
        break missingId;
      }

      id = R.id.settings_account_profile_reminders_icon;
      ImageView settingsAccountProfileRemindersIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountProfileRemindersIcon == null) {
        break missingId;
      }

      id = R.id.settings_account_profile_reminders_message;
      TextView settingsAccountProfileRemindersMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountProfileRemindersMessage == null) {
        break missingId;
      }

      id = R.id.settings_account_profile_reminders_title;
      TextView settingsAccountProfileRemindersTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountProfileRemindersTitle == null) {
        break missingId;
      }

      id = R.id.settings_account_remove_description;
      TextView settingsAccountRemoveDescription = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountRemoveDescription == null) {
        break missingId;
      }

      id = R.id.settings_account_remove_icon;
      ImageView settingsAccountRemoveIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountRemoveIcon == null) {
        break missingId;
      }

      id = R.id.settings_account_remove_title;
      TextView settingsAccountRemoveTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountRemoveTitle == null) {
        break missingId;
      }

      // A missing RecyclerView aborts binding just like any other view, even though nothing about
      // the list is set up here.
      id = R.id.settings_profile_reminders_recycler;
      RecyclerView settingsProfileRemindersRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsProfileRemindersRecycler == null) {
        break missingId;
      }

      id = R.id.settings_profile_reminders_separator;
      View settingsProfileRemindersSeparator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsProfileRemindersSeparator == null) {
        break missingId;
      }

      id = R.id.share911Parent;
      ConstraintLayout share911Parent = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (share911Parent == null) {
        break missingId;
      }

      id = R.id.shareCustomerParent;
      ConstraintLayout shareCustomerParent = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shareCustomerParent == null) {
        break missingId;
      }

      // The second use of SingleTextViewBinding in this layout, again wrapping the found view
      // before storing it.
      id = R.id.user_id_error_textView;
      View userIdErrorTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userIdErrorTextView == null) {
        break missingId;
      }
      SingleTextViewBinding binding_userIdErrorTextView = SingleTextViewBinding.bind(userIdErrorTextView);

      // The last lookup. Reaching the return means all thirty-seven ids were found.
      id = R.id.user_id_table_row;
      TableRow userIdTableRow = (TableRow) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userIdTableRow == null) {
        break missingId;
      }

      // The root cast happens only here, after every child exists. A root that is not a
      // ConstraintLayout therefore surfaces as ClassCastException, not as the missing-view
      // message.
      return new AccountSettingsBinding((ConstraintLayout) rootView, accountSettingsLayout,
          accountSettingsScrollView, binding_emailErrorTextView, emailTableRow, binding_loadingView,
          passwordTableRow, preferencesShare911CheckBox, preferencesShare911Text,
          preferencesShareCustomerCheckBox, preferencesShareCustomerText, preferncesHeaderParent,
          profileParent, removeAccountParent, settingsAccountInfoEmailLabel,
          settingsAccountInfoEmailText, settingsAccountInfoIcon, settingsAccountInfoPasswordLabel,
          settingsAccountInfoPasswordText, settingsAccountInfoTable, settingsAccountInfoTitle,
          settingsAccountInfoUserIdLabel, settingsAccountInfoUserIdText,
          settingsAccountPreferencesIcon, settingsAccountPreferencesSeparator,
          settingsAccountPreferencesTitle, settingsAccountProfileRemindersIcon,
          settingsAccountProfileRemindersMessage, settingsAccountProfileRemindersTitle,
          settingsAccountRemoveDescription, settingsAccountRemoveIcon, settingsAccountRemoveTitle,
          settingsProfileRemindersRecycler, settingsProfileRemindersSeparator, share911Parent,
          shareCustomerParent, binding_userIdErrorTextView, userIdTableRow);
    }
    // getResourceName turns the int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to catch
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
