/*
 * Builds one of many alert dialogs, chosen by an integer sender code stored in the argument
 * bundle, and reports the user's choice to the rest of the app. The static factories fill the
 * bundle. onCreateDialog reads it, picks a layout and button handlers for the sender, and stores
 * the result in the dialog field. The click handlers then map the sender to an extra key, send it
 * on a single local-broadcast action (or post an EventBus event when a person is picked), and
 * dismiss the dialog. Most handlers dismiss through the dialog field, so they rely on
 * onCreateDialog having run first. The static instance and dismissListener fields are shared by
 * every fragment of this class.
 */
package app.ui2;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import bc.MenuAdapter;
import bc.MenuItems;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.networking_management.response.PersonResponse;
import com.ixvirio.mysmart911.util.recycler.RecyclerViewSmoothScroller;

import model.ItemList;

import analytics.BugseeTracker;

import hb.ItemClickSupport;

import text.html.HtmlUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import app.text.BulletFormatter;

import util.StringUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import wb.PersonAdapter;
import wb.PersonItem;

/**
 * Suppresses the unchecked-cast warning raised where onCreateDialog casts the serialized person
 * list to ArrayList<PersonResponse>.
 */
@SuppressWarnings("unchecked")
public class AlertDialogFragment extends DialogFragment {

    /**
     * Every branch of onCreateDialog assigns this field. The click handlers and the delayed
     * dismiss methods call dismiss() on it, and several do so without a null check.
     */
    private AlertDialog dialog;
    /**
     * Stays -1 until onCreateDialog copies it from the bundle. A bundle with no "sender" key
     * yields 0, which reaches the default branch. onPositiveSenderClicked and
     * onNegativeSenderClicked branch on this copy, not on the bundle.
     */
    private int sender = -1;

    /**
     * Static, so it always points at the fragment from the most recent factory call, which is not
     * necessarily this one. onCancel reads the sender from the fragment's own arguments.
     */
    private static AlertDialogFragment instance = null;
    /**
     * Static and shared by every instance. Only newInstanceWithListener and newImageInstance
     * assign it. A listener set by one of those stays in place for dialogs later built through the
     * other factories, but onDismiss calls it only for dialogs built by those two.
     */
    private static DismissListener dismissListener = null;

    /**
     * Called from onDismiss, but only when the bundle has hasDismissListener set to true.
     */
    public interface DismissListener {
        void onDismissed();
    }

    /**
     * Builds a plain-text dialog. The message is stored as a single String, so onCreateDialog
     * renders it as HTML. No hasDismissListener flag is stored, so onDismiss never calls the
     * static listener for these dialogs.
     */
    public static AlertDialogFragment newInstance(int type, String title, String message, String negativeResponse, String positiveResponse)
    {
        // Replaces the static reference, so instance always points at the newest fragment from any
        // factory.
        instance = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("sender", type);
        args.putString("message", message);
        args.putString("positiveResponse", positiveResponse);
        args.putString("negativeResponse", negativeResponse);
        instance.setArguments(args);
        // Sets the fragment's own cancel flag. For the image-prompt senders, onCreateDialog
        // overrides this value.
        instance.setCancelable(true);
        return instance;
    }

    /**
     * Stores the same keys as newInstance plus the listener flag. It also replaces the static
     * listener, including one that is still held for a dialog already on screen, so that dialog
     * would call the newer listener when it closes.
     */
    public static AlertDialogFragment newInstanceWithListener(int type, String title, String message, String negativeResponse, String positiveResponse, DismissListener listener)
    {
        dismissListener = listener;
        instance = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("hasDismissListener", true);
        args.putString("title", title);
        args.putInt("sender", type);
        args.putString("message", message);
        args.putString("positiveResponse", positiveResponse);
        args.putString("negativeResponse", negativeResponse);
        instance.setArguments(args);
        instance.setCancelable(true);
        return instance;
    }

    /**
     * The parameter order here is positive response before negative, the reverse of the other
     * factories. The message is a String[] holding either one element, [message], or two,
     * [subtitle, message]. These are the shapes the image branch of onCreateDialog reads.
     */
    public static AlertDialogFragment newImageInstance(int type, String title, String[] message, @DrawableRes int imageResId, String positiveResponse, String negativeResponse, DismissListener listener)
    {
        // Overwrites the shared listener, in the same way as newInstanceWithListener.
        dismissListener = listener;
        instance = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("hasDismissListener", true);
        args.putString("title", title);
        args.putInt("sender", type);
        // Stored as an array, so a later getString("message") would not find it. onCreateDialog
        // reads it through the generic get() call or through getStringArray.
        args.putStringArray("message", message);
        args.putInt("imageResId", imageResId);
        args.putString("positiveResponse", positiveResponse);
        args.putString("negativeResponse", negativeResponse);
        instance.setArguments(args);
        // Starts as not cancelable. For senders 7, 18, 25 and 26, onCreateDialog switches this to
        // cancelable.
        instance.setCancelable(false);
        return instance;
    }

    /**
     * No positiveResponse key is stored, so onCreateDialog reads null for it. The message array
     * feeds the header-plus-bullets layout of sender 1.
     */
    public static AlertDialogFragment newListInstance(int type, String title, String[] message, String negativeResponse)
    {
        instance = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("sender", type);
        args.putStringArray("message", message);
        args.putString("negativeResponse", negativeResponse);
        instance.setArguments(args);
        instance.setCancelable(false);
        return instance;
    }

    /**
     * Only the sender and hasPhoto are stored. The title and both response strings are read back
     * as null.
     */
    public static AlertDialogFragment newPhotoInstance(int type, boolean hasPhoto)
    {
        instance = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putInt("sender", type);
        args.putBoolean("hasPhoto", hasPhoto);
        instance.setArguments(args);
        instance.setCancelable(true);
        return instance;
    }

    /**
     * Uses the caller's bundle unchanged, so its keys must match the ones onCreateDialog reads.
     * For example, sender 2 needs a serializable ArrayList<PersonResponse> under "person_list",
     * and no other factory stores that key.
     */
    public static AlertDialogFragment newInstanceFromBundle(Bundle args)
    {
        instance = new AlertDialogFragment();
        instance.setArguments(args);
        instance.setCancelable(false);
        return instance;
    }

    /**
     * Reads the shared strings and pre-renders the message, then switches on the sender to choose
     * a layout and handlers. Every branch assigns the dialog field, and that value is returned.
     */
    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title, positiveResponse, negativeResponse;
        @Nullable CharSequence message = null;

        // Keys missing from a non-null bundle come back as null strings and a sender of 0.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            this.sender = getArguments().getInt("sender");
            negativeResponse = getArguments().getString("negativeResponse");
            positiveResponse = getArguments().getString("positiveResponse");
        } else {
            // In this case sender keeps its initial value of -1.
            title = "";
            negativeResponse = "";
            positiveResponse = "";
        }

        // The message is either a single string or an array of [subtitle, message] parts
        Object obj = getArguments().get("message");
        // A single String is rendered as HTML. This is the shape newInstance and
        // newInstanceWithListener store.
        if (obj instanceof String) {
            message = HtmlUtils.fromHtmlCompat(obj.toString());
        } else if (obj instanceof String[]) {
            String[] messageItems = (String[])obj;
            // Example: ["Note", "Body"] renders "Body", and ["Body"] also renders "Body". Three
            // elements, or a two-element array with an empty second part, leave message null, and
            // the text branches then show "".
            if (messageItems.length > 0) {
                if (messageItems.length == 1 && !StringUtils.isEmpty(messageItems[0])) {
                    message = HtmlUtils.fromHtmlCompat(messageItems[0]);
                } else if (messageItems.length == 2 && !StringUtils.isEmpty(messageItems[1])) {
                    message = HtmlUtils.fromHtmlCompat(messageItems[1]);
                }
            }
        }

        // Wraps the activity in a Holo light dialog theme for the shared builder. Senders 11 and
        // 14 build with their own style instead.
        Context activityContext = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
        // Layouts are inflated with the activity's inflater, not with the themed wrapper.
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogLayout;
        RecyclerView recyclerView;
        RecyclerView.LayoutManager mLayoutManager;
        RecyclerView.ItemAnimator itemAnimator;
        switch (this.sender)
        {
            case 1:
                // The sender 1 layout has a header line above a bulleted list.
                View dialogView13 = inflater.inflate(R.layout.custom_alert_dialog_password_list, null);
                TextView messageHeader = (TextView) dialogView13.findViewById(R.id.alert_textView_message_header);
                TextView messageList = (TextView) dialogView13.findViewById(R.id.alert_textView_message_list);

                // Needs at least two entries. For ["Header", "a", "b"], the header shows "Header"
                // and the list bullets "a" and "b". A single entry leaves both views empty.
                String[] msgs = getArguments().getStringArray("message");
                if(msgs != null && msgs.length > 1)
                {
                    if(messageHeader != null) messageHeader.setText(msgs[0]);
                    if(messageList != null)
                    {
                        // Copies every element after index 0. The copy has length msgs.length - 1.
                        String[] messageList2 = new String[msgs.length - 1];
                        System.arraycopy(msgs, 1, messageList2, 0, msgs.length - 1);
                        messageList.setText(BulletFormatter.bulletList(20, messageList2));
                    }
                }
                builder.setTitle(title);
                // Clears the builder's message so the text comes only from the custom view.
                builder.setMessage(null);
                builder.setView(dialogView13);
                // The positive button goes through handlePositiveAction(1), which falls into its
                // default generic broadcast. The negative button goes through
                // handleNegativeAction(1), which only dismisses.
                builder.setPositiveButton(positiveResponse, this::positive1Clicked).setNegativeButton(negativeResponse, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        handleNegativeAction(1, dialogInterface);
                    }
                });
                dialog = builder.create();
                break;
            case 2:
                dialogLayout = inflater.inflate(R.layout.generic_recycler_view, null);
                recyclerView = (RecyclerView) dialogLayout.findViewById(R.id.recycler_view);
                // RecyclerViewSmoothScroller serves as the layout manager.
                mLayoutManager = new RecyclerViewSmoothScroller(this.getContext());
                recyclerView.setLayoutManager(mLayoutManager);
                itemAnimator = new DefaultItemAnimator();
                recyclerView.setItemAnimator(itemAnimator);
                recyclerView.setHasFixedSize(true);
                recyclerView.setClickable(true);
                // Registers the list view with the analytics tracker.
                BugseeTracker.Companion.logView(recyclerView);

                // Only a caller using newInstanceFromBundle can supply this list. Its element type
                // is not checked at runtime.
                ArrayList<PersonResponse> items = (ArrayList<PersonResponse>) getArguments().getSerializable("person_list");
                ArrayList<PersonItem> pickerItems = new ArrayList<>();
                // Builds the single add-person entry. onPersonSelected treats position
                // items.size() as this entry, so with three people it sits at position 3.
                pickerItems.add(new PersonItem(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_add_person), getString(R.string.add_person_text_string), "new_person"));
                recyclerView.setAdapter(new PersonAdapter(items, pickerItems));

                // The listener captures the same items list the adapter receives, so the clicked
                // position indexes into it directly.
                ItemClickSupport.addTo(recyclerView)
                        .setOnItemClickListener(
                                (view, position, itemView) -> onPersonSelected(items, view, position, itemView));

                // This dialog has no buttons. It closes when the user makes a selection or
                // cancels.
                builder.setTitle(title);
                builder.setMessage(null);
                builder.setView(dialogLayout);
                dialog = builder.create();
                break;
            case 4:
                dialogLayout = inflater.inflate(R.layout.custom_alert_dialog_add_photo, null);
                // The delete-photo row is shown only when hasPhoto is true. The null checks let
                // the branch work with a layout that lacks the row or its button.
                View rl = (RelativeLayout) dialogLayout.findViewById(R.id.deleteExistingPhotoParent);
                boolean hasPhoto = getArguments().getBoolean("hasPhoto");
                if (hasPhoto) {
                    if (rl != null) {
                        rl.setVisibility(View.VISIBLE);
                        ImageButton btn = (ImageButton) dialogLayout.findViewById(R.id.deleteExistingPhotoImageButton);
                        if (btn != null) {
                            btn.setOnClickListener(this::deletePhotoClicked);
                        }
                    }
                } else {
                    if (rl != null)
                    {
                        rl.setVisibility(View.GONE);
                    }
                }
                // The layout has two camera buttons and two gallery buttons. launchCameraNext and
                // launchCameraClicked send the same value, and the gallery pair does the same, so
                // either button of a pair has the same effect.
                ImageButton openCamera = (ImageButton) dialogLayout.findViewById(R.id.launchCameraNext);
                if (openCamera != null)
                {
                    openCamera.setOnClickListener(this::launchCameraNext);
                }
                ImageButton openGallery = (ImageButton) dialogLayout.findViewById(R.id.launchPhotoGalleryNext);
                if (openGallery != null)
                {
                    openGallery.setOnClickListener(this::launchGalleryNext);
                }
                ImageButton openCamera1 = (ImageButton) dialogLayout.findViewById(R.id.launchCamera);
                if (openCamera1 != null)
                {
                    openCamera1.setOnClickListener(this::launchCameraClicked);
                }
                ImageButton openGallery1 = (ImageButton) dialogLayout.findViewById(R.id.launchPhotoGallery);
                if (openGallery1 != null)
                {
                    openGallery1.setOnClickListener(this::launchGalleryClicked);
                }
                builder.setTitle(title);
                builder.setMessage(null);
                builder.setView(dialogLayout);
                dialog = builder.create();
                break;
            // Prompts with an image and custom buttons
            case 6:
            case 7:
            case 8:
            case 16:
            case 17:
            case 18:
            case 25:
            case 26:
            case 27:
            case 29:
                // Every sender in this group uses this layout. The handlers decide per sender what
                // a click broadcasts.
                View view1 = inflater.inflate(R.layout.custom_alert_dialog_with_image, null);
                TextView dialog_title_tv1 = view1.findViewById(R.id.dialog_title);
                TextView subTitle = view1.findViewById(R.id.dialog_sub_title);
                ImageView dialog_title_image1 = view1.findViewById(R.id.dialog_image);
                TextView dialog_message_tv1 = view1.findViewById(R.id.dialog_message);
                Button dialog_positive_btn1 = view1.findViewById(R.id.dialog_positive_button);
                TextView dialog_negative_btn1 = view1.findViewById(R.id.dialog_negative_button);

                // If the title is empty, the title view keeps the layout's own text.
                if(!StringUtils.isEmpty(title)) dialog_title_tv1.setText(title);

                // getStringArray returns null when the stored value is a plain String, and the
                // message views then keep their layout text.
                String[] messageItemsTemp1 = getArguments().getStringArray("message");
                if(messageItemsTemp1 != null && messageItemsTemp1.length > 0)
                {
                    if(messageItemsTemp1.length == 1 && !StringUtils.isEmpty(messageItemsTemp1[0]))
                    {
                        if(dialog_message_tv1 != null) dialog_message_tv1.setText(HtmlUtils.fromHtmlCompat(messageItemsTemp1[0]));
                    }
                    else if(messageItemsTemp1.length == 2)
                    {
                        // The subtitle becomes visible only for a two-element array whose first
                        // part is non-empty.
                        if(subTitle != null && !StringUtils.isEmpty(messageItemsTemp1[0]))
                        {
                            subTitle.setVisibility(View.VISIBLE);
                            subTitle.setText(HtmlUtils.fromHtmlCompat(messageItemsTemp1[0]));
                        }
                        if(dialog_message_tv1 != null && !StringUtils.isEmpty(messageItemsTemp1[1]))
                        {
                            dialog_message_tv1.setText(HtmlUtils.fromHtmlCompat(messageItemsTemp1[1]));
                        }
                    }
                }

                // A missing key reads as 0, so no image is set and the layout's image stays in
                // place.
                int imageResId = getArguments().getInt("imageResId");
                if(imageResId > 0)
                {
                    dialog_title_image1.setImageResource(imageResId);
                }

                // With no positive text, the button keeps its layout label and has no click
                // listener attached here.
                if(!StringUtils.isEmpty(positiveResponse))
                {
                    dialog_positive_btn1.setText(positiveResponse);
                    dialog_positive_btn1.setOnClickListener(this::onPositiveSenderClicked);
                }

                // The negative button is shown only when it has text, so a prompt built with an
                // empty negative response offers only the positive action.
                if(!StringUtils.isEmpty(negativeResponse))
                {
                    dialog_negative_btn1.setVisibility(View.VISIBLE);
                    dialog_negative_btn1.setText(negativeResponse);
                    dialog_negative_btn1.setOnClickListener(this::onNegativeSenderClicked);
                }
                else
                {
                    dialog_negative_btn1.setVisibility(View.GONE);
                }

                builder.setView(view1);
                // Only some prompts may be cancelled
                if (this.sender != 7 && this.sender != 18 && this.sender != 25 && this.sender != 26)
                {
                    // Both the builder and the fragment flag are set. DialogFragment applies its
                    // own cancel flag to the dialog it shows, so setting only the builder would
                    // leave the factory's value in force.
                    builder.setCancelable(false);
                    setCancelable(false);
                }
                else
                {
                    builder.setCancelable(true);
                    setCancelable(true);
                }
                dialog = builder.create();
                break;
            case 9:
                // Senders 9, 12, 13 and 15 add a positive button only when its text is non-empty,
                // and always add the negative button.
                builder.setTitle(title == null ? "" : title);
                builder.setMessage(message == null ? "" : message);
                if (positiveResponse != null && positiveResponse.length() > 0) {
                    builder.setPositiveButton(positiveResponse, this::positive9Clicked);
                }
                // handleNegativeAction has no case for 9, so this button only dismisses.
                builder.setNegativeButton(negativeResponse, this::negative9Clicked);
                dialog = builder.create();
                break;
            case 10:
                builder.setTitle(title == null ? "" : title);
                builder.setMessage(message == null ? "" : message);
                // Sender 10 broadcasts from its own handlers instead of going through
                // handlePositiveAction or handleNegativeAction.
                builder.setNegativeButton(negativeResponse, this::negative10Clicked);
                if (!StringUtils.isEmpty(positiveResponse)) {
                    builder.setPositiveButton(positiveResponse, this::positive10Clicked);
                }
                dialog = builder.create();
                break;
            case 11:
                // Uses a separate builder with a full-screen style. The window is anchored to the
                // bottom-end corner and shown here, and it is then sized to wrap its content.
                AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity(), R.style.CustomFullScreenDialog);
                dialogLayout = inflater.inflate(R.layout.custom_alert_profile_menu, null);
                recyclerView = (RecyclerView) dialogLayout.findViewById(R.id.floating_menu_recycler);
                mLayoutManager = new RecyclerViewSmoothScroller(this.getContext());
                recyclerView.setLayoutManager(mLayoutManager);
                itemAnimator = new DefaultItemAnimator();
                recyclerView.setItemAnimator(itemAnimator);
                recyclerView.setHasFixedSize(true);
                recyclerView.setClickable(true);
                // Clicks on menu items go to a ProfileMenuClickListener, not to any handler in
                // this class.
                MenuAdapter adapter = new MenuAdapter(getContext(), MenuItems.defaultItems(), new ProfileMenuClickListener());
                recyclerView.setAdapter(adapter);
                builder1.setView(dialogLayout);
                dialog= builder1.create();
                dialog.getWindow().getAttributes().gravity= Gravity.BOTTOM | Gravity.END;
                dialog.show();
                if(dialog.getWindow() != null)
                {
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;
            case 12:
                // Besides the icon, sender 12 behaves like sender 9. Its responses are routed to
                // the write-permission key.
                builder.setIcon(getContext().getDrawable(R.drawable.ic_folder_black));
                builder.setTitle(title == null ? "" : title);
                builder.setMessage(message == null ? "" : message);
                if (positiveResponse != null && positiveResponse.length() > 0) {
                    builder.setPositiveButton(positiveResponse, this::positive12Clicked);
                }
                builder.setNegativeButton(negativeResponse, this::negative12Clicked);
                dialog = builder.create();
                break;
            case 13:
                builder.setTitle(title == null ? "" : title);
                builder.setMessage(message == null ? "" : message);
                if (positiveResponse != null && positiveResponse.length() > 0) {
                    builder.setPositiveButton(positiveResponse, this::positive13Clicked);
                }
                builder.setNegativeButton(negativeResponse, this::negative13Clicked);
                dialog = builder.create();
                break;
            case 14:
                AlertDialog.Builder builderNav = new AlertDialog.Builder(getActivity(), R.style.CustomFullScreenDialog);
                // Like sender 11, this is shown from inside onCreateDialog and placed at the
                // bottom-end corner.
                dialogLayout = inflater.inflate(R.layout.custom_alert_home_menu_more, null);
                TextView textView = (TextView) dialogLayout.findViewById(R.id.home_menu_more_privacy_policy);
                textView.setOnClickListener(this::privacyPolicyClicked);
                TextView textSignout = (TextView) dialogLayout.findViewById(R.id.home_menu_more_sign_out);
                // Anonymous users do not see the sign-out row. Everyone else gets a handler that
                // broadcasts a sign-out request.
                if (!AppPrefs.isUserAnonymous())
                {
                    textSignout.setOnClickListener(this::signOutClicked);
                }
                else
                {
                    textSignout.setVisibility(View.GONE);
                }
                builderNav.setView(dialogLayout);
                dialog = builderNav.create();
                dialog.getWindow().getAttributes().gravity= Gravity.BOTTOM | Gravity.END;
                dialog.show();
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            case 15:
                // Besides the icon, sender 15 behaves like sender 9. Only its positive response
                // broadcasts anything.
                builder.setIcon(getContext().getDrawable(R.drawable.ic_location_black));
                builder.setTitle(title == null ? "" : title);
                builder.setMessage(message == null ? "" : message);
                if (positiveResponse != null && positiveResponse.length() > 0) {
                    builder.setPositiveButton(positiveResponse, this::positive15Clicked);
                }
                builder.setNegativeButton(negativeResponse, this::negative15Clicked);
                dialog = builder.create();
                break;
            case 20:
                builder.setTitle(title == null ? "" : title);
                builder.setMessage(message == null ? "" : message);
                builder.setNegativeButton(negativeResponse, this::negative20Clicked);
                if (!StringUtils.isEmpty(positiveResponse)) {
                    builder.setPositiveButton(positiveResponse, this::positive20Clicked);
                }
                dialog = builder.create();
                break;
            case 21:
                builder.setTitle(title == null ? "" : title);
                builder.setMessage(message == null ? "" : message);
                builder.setNegativeButton(negativeResponse, this::negative21Clicked);
                if (!StringUtils.isEmpty(positiveResponse)) {
                    builder.setPositiveButton(positiveResponse, this::positive21Clicked);
                }
                dialog = builder.create();
                break;
            case 22:
                builder.setTitle(title == null ? "" : title);
                builder.setMessage(message == null ? "" : message);
                builder.setNegativeButton(negativeResponse, this::negative22Clicked);
                if (!StringUtils.isEmpty(positiveResponse)) {
                    builder.setPositiveButton(positiveResponse, this::positive22Clicked);
                }
                dialog = builder.create();
                break;
            case 23:
                builder.setTitle(title == null ? "" : title);
                builder.setMessage(message == null ? "" : message);
                // Both buttons broadcast under the same key, with true when the user confirms and
                // false when the user cancels.
                builder.setNegativeButton(negativeResponse, this::signOutCancelled);
                if (!StringUtils.isEmpty(positiveResponse)) {
                    builder.setPositiveButton(positiveResponse, this::signOutConfirmed);
                }
                dialog = builder.create();
                break;
            case 24:
                builder.setTitle(title == null ? "" : title);
                builder.setMessage(message == null ? "" : message);
                // This dialog has only one button. builder.setCancelable(false) stops the
                // builder's dialog from being cancelled by back press or an outside touch.
                builder.setNegativeButton(negativeResponse, this::invalidSessionConfirmed);
                builder.setCancelable(false);
                dialog = builder.create();
                break;
            case 28:
                builder.setTitle(title == null ? "" : title);
                builder.setMessage(message == null ? "" : message);
                // handleNegativeAction has no case for 28, so the negative button only dismisses.
                builder.setNegativeButton(negativeResponse, this::negative28Clicked);
                if (!StringUtils.isEmpty(positiveResponse)) {
                    builder.setPositiveButton(positiveResponse, this::positive28Clicked);
                }
                dialog = builder.create();
                break;
            // Handles sender 0 (from a missing key), -1, and any unlisted value such as 3, 5 or
            // 19. These buttons pass 0 to the shared handlers.
            default:
                builder.setTitle(title == null ? "" : title);
                builder.setMessage(message == null ? "" : message);
                builder.setNegativeButton(negativeResponse, this::negativeDefaultClicked);
                if (!StringUtils.isEmpty(positiveResponse)) {
                    builder.setPositiveButton(positiveResponse, this::positiveDefaultClicked);
                }
                dialog = builder.create();
                break;
        }
        return dialog;
    }

    /**
     * The sign-out handlers dismiss through the dialog field, not through the interface they
     * receive.
     */
    private void signOutCancelled(DialogInterface dialogInterface, int i)
    {
        this.broadcastBooleanExtra("com.ixvirio.mysmart911.sign_out_confirmed", false);
        dialog.dismiss();
    }

    private void signOutConfirmed(DialogInterface dialogInterface, int i)
    {
        this.broadcastBooleanExtra("com.ixvirio.mysmart911.sign_out_confirmed", true);
        dialog.dismiss();
    }

    private void invalidSessionConfirmed(DialogInterface dialogInterface, int i)
    {
        // The invalid-session handler always broadcasts true, because its dialog offers no other
        // choice.
        this.broadcastBooleanExtra("com.ixvirio.mysmart911.invalid_session", true);
        dialog.dismiss();
    }

    /**
     * Disables the button first, so a second tap during the 500 ms delay cannot broadcast again.
     * Each sender broadcasts true on its own key and then dismisses after the delay. For senders
     * 6, 16, 17 and 27 the dismissal is posted before the broadcast, which has the same effect
     * because the delayed call cannot run before this method returns.
     */
    private void onPositiveSenderClicked(View view) {
        view.setEnabled(false);
        if(this.sender == 29)
        {
            this.broadcastBooleanExtra("com.ixvirio.mysmart911.push_permission_accepted", true);
            // The Handler binds to the looper of the calling thread, here the UI thread that
            // delivers the click.
            new Handler().postDelayed(this::dismissPushPermission, 500);
        }
        else if(this.sender == 6)
        {
            new Handler().postDelayed(this::dismissDynamicLocation, 500);
            this.broadcastBooleanExtra("com.ixvirio.mysmart911.dynamic_location_accepted", true);
        }
        else if(this.sender == 7)
        {
            this.broadcastBooleanExtra("com.ixvirio.mysmart911.location_permissions_complete", true);
            new Handler().postDelayed(this::dismissLocationComplete, 500);
        }
        else if(this.sender == 8)
        {
            this.broadcastBooleanExtra("com.ixvirio.mysmart911.location_permissions_complete_alt", true);
            new Handler().postDelayed(this::dismissLocationAlt, 500);
        }
        else if(this.sender == 18)
        {
            this.broadcastBooleanExtra("com.ixvirio.mysmart911.profile_prompt_sign_up", true);
            new Handler().postDelayed(this::dismissSignUpPrompt, 500);
        }
        else if(this.sender == 25)
        {
            this.broadcastBooleanExtra("com.ixvirio.mysmart911.go_to_alert_settings", true);
            new Handler().postDelayed(this::dismissAlertSettings, 500);
        }
        else if(this.sender == 26)
        {
            this.broadcastBooleanExtra("com.ixvirio.mysmart911.prepare_opt_in", true);
            new Handler().postDelayed(this::dismissOptIn, 500);
        }
        else if(this.sender == 16)
        {
            new Handler().postDelayed(this::dismissLocationAlwaysComplete, 500);
            this.broadcastBooleanExtra("com.ixvirio.mysmart911.location_always_permissions_complete", true);
        }
        else if(this.sender == 17)
        {
            new Handler().postDelayed(this::dismissLocationAlwaysAlt, 500);
            this.broadcastBooleanExtra("com.ixvirio.mysmart911.location_always_permissions_complete_alt", true);
        }
        else if(this.sender == 27)
        {
            new Handler().postDelayed(this::dismissFinalLocationComplete, 500);
            this.broadcastBooleanExtra("com.ixvirio.mysmart911.location_complete", true);
        }
    }

    /**
     * Mirrors onPositiveSenderClicked with false values, but dismisses at once, without a delay
     * and without disabling the view. For senders 17 and 27 the dismissal comes before the
     * broadcast, and for the others after it.
     */
    private void onNegativeSenderClicked(View view) {
        if(this.sender == 29)
        {
            this.broadcastBooleanExtra("com.ixvirio.mysmart911.push_permission_accepted", false);
            dialog.dismiss();
        }
        else if(this.sender == 6)
        {
            this.broadcastBooleanExtra("com.ixvirio.mysmart911.dynamic_location_accepted", false);
            dialog.dismiss();
        }
        else if(this.sender == 7)
        {
            this.broadcastBooleanExtra("com.ixvirio.mysmart911.location_permissions_complete", false);
            dialog.dismiss();
        }
        else if(this.sender == 8)
        {
            this.broadcastBooleanExtra("com.ixvirio.mysmart911.location_permissions_complete_alt", false);
            dialog.dismiss();
        }
        else if(this.sender == 18)
        {
            this.broadcastBooleanExtra("com.ixvirio.mysmart911.profile_prompt_sign_up", false);
            dialog.dismiss();
        }
        else if(this.sender == 25)
        {
            this.broadcastBooleanExtra("com.ixvirio.mysmart911.go_to_alert_settings", false);
            dialog.dismiss();
        }
        else if(this.sender == 26)
        {
            this.broadcastBooleanExtra("com.ixvirio.mysmart911.prepare_opt_in", false);
            dialog.dismiss();
        }
        else if(this.sender == 16)
        {
            this.broadcastBooleanExtra("com.ixvirio.mysmart911.location_always_permissions_complete", false);
            dialog.dismiss();
        }
        else if(this.sender == 17)
        {
            dialog.dismiss();
            this.broadcastBooleanExtra("com.ixvirio.mysmart911.location_always_permissions_complete_alt", false);
        }
        else if(this.sender == 27)
        {
            dialog.dismiss();
            this.broadcastBooleanExtra("com.ixvirio.mysmart911.location_complete", false);
        }
    }

    /**
     * Example: with two people, positions 0 and 1 post that person and position 2 requests a new
     * person. A selected person is wrapped in a one-element list and posted before the dialog is
     * dismissed. The add path dismisses first and then broadcasts.
     */
    private void onPersonSelected(ArrayList<PersonResponse> items, RecyclerView parent, int position, View view) {
        // The entry after the last person is the "add person" item
        if (position == items.size()) {
            if (dialog != null) {
                dialog.dismiss();
            }
            this.broadcastStringExtra("com.ixvirio.mysmart911.person_management", "com.ixvirio.mysmart911.add_new_person");
        } else {
            ArrayList<PersonResponse> listItem = new ArrayList<>();
            listItem.add(items.get(position));
            this.postPersonSelection(listItem);
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Runs on back press or an outside touch. Only sender 14 reports anything. The sender is read
     * from this fragment's arguments, so the static instance plays no part.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        if(getArguments() != null && getArguments().containsKey("sender"))
        {
            if(getArguments().getInt("sender") == 14)
            {
                this.broadcastBooleanExtra("com.ixvirio.mysmart911.dismiss_logout_menu", true);
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The superclass call comes first so DialogFragment completes its own dismissal handling
        // before the listener runs. onDismiss also follows a cancel, so the listener fires in that
        // case too.
        super.onDismiss(dialog);
        if(dismissListener != null && getArguments() != null && getArguments().getBoolean("hasDismissListener"))
        {
            dismissListener.onDismissed();
        }
    }

    /**
     * Each photo handler dismisses before it broadcasts its value on the shared photo-management
     * key.
     */
    private void deletePhotoClicked(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        this.broadcastStringExtra("com.ixvirio.mysmart911.person_photo_management", "DELETE");
    }

    /**
     * Subscribers to the default EventBus receive an ItemList that wraps the selected person.
     */
    private void postPersonSelection(ArrayList<PersonResponse> person)
    {
        EventBus.getDefault().post(new ItemList(person));
    }

    private void launchCameraNext(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        this.broadcastStringExtra("com.ixvirio.mysmart911.person_photo_management", "CAMERA");
    }

    private void launchGalleryNext(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        this.broadcastStringExtra("com.ixvirio.mysmart911.person_photo_management", "GALLERY");
    }

    private void launchCameraClicked(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        this.broadcastStringExtra("com.ixvirio.mysmart911.person_photo_management", "CAMERA");
    }

    private void launchGalleryClicked(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        this.broadcastStringExtra("com.ixvirio.mysmart911.person_photo_management", "GALLERY");
    }

    private void privacyPolicyClicked(View view)
    {
        // Unlike the other keys, this one has no dotted prefix, so receivers must match it
        // exactly.
        this.broadcastBooleanExtra("privacy_policy", true);
        dialog.dismiss();
    }

    private void signOutClicked(View view)
    {
        this.broadcastBooleanExtra("com.ixvirio.mysmart911.sign_out", true);
        dialog.dismiss();
    }

    /**
     * Sender 1 has no case in handlePositiveAction, so this reaches its default generic broadcast.
     */
    private void positive1Clicked(DialogInterface dialogInterface, int i)
    {
        handlePositiveAction(1, dialogInterface);
    }

    private void positive13Clicked(DialogInterface dialogInterface, int i)
    {
        handlePositiveAction(13, dialogInterface);
    }

    private void negative13Clicked(DialogInterface dialogInterface, int i)
    {
        handleNegativeAction(13, dialogInterface);
    }

    private void positive9Clicked(DialogInterface dialogInterface, int i)
    {
        handlePositiveAction(9, dialogInterface);
    }

    private void negative9Clicked(DialogInterface dialogInterface, int i)
    {
        handleNegativeAction(9, dialogInterface);
    }

    private void positive12Clicked(DialogInterface dialogInterface, int i)
    {
        handlePositiveAction(12, dialogInterface);
    }

    private void negative12Clicked(DialogInterface dialogInterface, int i)
    {
        handleNegativeAction(12, dialogInterface);
    }

    private void positive15Clicked(DialogInterface dialogInterface, int i)
    {
        handlePositiveAction(15, dialogInterface);
    }

    private void negative15Clicked(DialogInterface dialogInterface, int i)
    {
        handleNegativeAction(15, dialogInterface);
    }

    /**
     * Sender 10 sends false on the update-reminders key and dismisses through the interface it
     * receives.
     */
    private void negative10Clicked(DialogInterface dialogInterface, int i)
    {
        this.broadcastBooleanExtra("com.ixvirio.mysmart911.update_reminders", false);
        dialogInterface.dismiss();
    }

    private void positive10Clicked(DialogInterface dialogInterface, int i)
    {
        this.broadcastBooleanExtra("com.ixvirio.mysmart911.update_reminders", true);
        dialogInterface.dismiss();
    }

    /**
     * Passing 0 routes to the default branches: a generic broadcast for positive, and nothing for
     * negative.
     */
    private void positiveDefaultClicked(DialogInterface dialogInterface, int i)
    {
        handlePositiveAction(0, dialogInterface);
    }

    private void negativeDefaultClicked(DialogInterface dialogInterface, int i)
    {
        handleNegativeAction(0, dialogInterface);
    }

    private void positive28Clicked(DialogInterface dialogInterface, int i)
    {
        handlePositiveAction(28, dialogInterface);
    }

    private void negative28Clicked(DialogInterface dialogInterface, int i)
    {
        handleNegativeAction(28, dialogInterface);
    }

    private void negative20Clicked(DialogInterface dialogInterface, int i)
    {
        handleNegativeAction(20, dialogInterface);
    }

    private void positive20Clicked(DialogInterface dialogInterface, int i)
    {
        handlePositiveAction(20, dialogInterface);
    }

    private void negative21Clicked(DialogInterface dialogInterface, int i)
    {
        handleNegativeAction(21, dialogInterface);
    }

    private void positive21Clicked(DialogInterface dialogInterface, int i)
    {
        handlePositiveAction(21, dialogInterface);
    }

    private void negative22Clicked(DialogInterface dialogInterface, int i)
    {
        handleNegativeAction(22, dialogInterface);
    }

    private void positive22Clicked(DialogInterface dialogInterface, int i)
    {
        handlePositiveAction(22, dialogInterface);
    }

    /**
     * The dismiss methods below are identical. Each one serves as the delayed Runnable for one
     * sender in onPositiveSenderClicked.
     */
    private void dismissPushPermission()
    {
        dialog.dismiss();
    }

    private void dismissDynamicLocation()
    {
        dialog.dismiss();
    }

    private void dismissLocationComplete()
    {
        dialog.dismiss();
    }

    private void dismissSignUpPrompt()
    {
        dialog.dismiss();
    }

    private void dismissLocationAlt()
    {
        dialog.dismiss();
    }

    private void dismissFinalLocationComplete()
    {
        dialog.dismiss();
    }

    private void dismissLocationAlwaysComplete()
    {
        dialog.dismiss();
    }

    private void dismissLocationAlwaysAlt()
    {
        dialog.dismiss();
    }

    private void dismissOptIn()
    {
        dialog.dismiss();
    }

    private void dismissAlertSettings()
    {
        dialog.dismiss();
    }

    /**
     * Every broadcast uses the same action, and only the extra key differs, so receivers must
     * filter on that action and then check which key is present. When the fragment is detached,
     * getContext() is null and nothing is sent.
     */
    private void broadcastBooleanExtra(String key, boolean value)
    {
        Intent intent = new Intent("com.ixvirio.mysmart911.basic_intent");
        intent.putExtra(key, value);
        if(getContext() != null)
        {
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }

    /**
     * Works like broadcastBooleanExtra, with a String value. It carries the person and photo
     * commands.
     */
    private void broadcastStringExtra(String key, String value)
    {
        Intent intent = new Intent("com.ixvirio.mysmart911.basic_intent");
        intent.putExtra(key, value);
        if(getContext() != null)
        {
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }

    /**
     * Dismisses first and then broadcasts true under the sender's key. Senders 1 and 0 have no
     * case here and send the generic action instead.
     */
    private void handlePositiveAction(int sender, DialogInterface dialogInterface)
    {
        dialogInterface.dismiss();
        switch (sender)
        {
            case 9:
                broadcastBooleanExtra("com.ixvirio.mysmart911.google_play_retry", true);
                break;

            case 15:
                broadcastBooleanExtra("com.ixvirio.mysmart911.soft_location_permission", true);
                break;

            case 28:
                broadcastBooleanExtra("com.ixvirio.mysmart911.request_fine_location", true);
                break;

            case 12:
                broadcastBooleanExtra("com.ixvirio.mysmart911.soft_write_permission", true);
                break;

            case 13:
                broadcastBooleanExtra("com.ixvirio.mysmart911.delete_photo", true);
                break;

            case 20:
                broadcastBooleanExtra("com.ixvirio.mysmart911.delete_object", true);
                break;

            case 21:
                broadcastBooleanExtra("com.ixvirio.mysmart911.show_sms_request_dialog", true);
                break;

            case 22:
                broadcastBooleanExtra("com.ixvirio.mysmart911.show_sms_rationale_dialog", true);
                break;

            default:
                broadcastBooleanExtra("com.ixvirio.mysmart911.generic_alert_action", true);
                break;
        }
    }

    /**
     * Only senders 12, 20, 21 and 22 broadcast false. For senders 1, 9, 13, 15, 28 and 0 the
     * negative button only dismisses.
     */
    private void handleNegativeAction(int sender, DialogInterface dialogInterface)
    {
        dialogInterface.dismiss();
        switch (sender)
        {
            case 12:
                broadcastBooleanExtra("com.ixvirio.mysmart911.soft_write_permission", false);
                break;

            case 20:
                broadcastBooleanExtra("com.ixvirio.mysmart911.delete_object", false);
                break;

            case 21:
                broadcastBooleanExtra("com.ixvirio.mysmart911.show_sms_request_dialog", false);
                break;

            case 22:
                broadcastBooleanExtra("com.ixvirio.mysmart911.show_sms_rationale_dialog", false);
                break;

            default:
                break;
        }
    }
}
