/*
 * Shows one styled toast at a time. Any toast still held in the static field is cancelled before a
 * new one is made. The new toast is placed at the given gravity with a vertical offset tied to the
 * action bar height, then padded, coloured and shown.
 */
package com.ixvirio.mysmart911.util.messaging;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ixvirio.mysmart911.R;

import app.ui3.ActionBarUtils;

public class CustomToastMessage {

    private static Toast mToast;

    public static void displayCustomToastMessage(Activity activity, String message, int actionBarX,
                                                 int positionX, int duration, boolean isSuccess) {

		if (mToast != null)
		{
			mToast.cancel();
		}

		mToast = Toast.makeText(activity, message, duration);

		// A positive offset is pushed below the action bar, so 20 with a bar of 96 gives 116; zero
		// or a negative value is used as given.
		if (actionBarX > 0)
		{
			mToast.setGravity(positionX, 0,
					actionBarX + ActionBarUtils.getActionBarSize(activity));
		}else
		{
			mToast.setGravity(positionX, 0, actionBarX);
		}

		View view = mToast.getView();
		// getView may return null, and in that case the toast is shown without the custom padding,
		// background or text colour.
		if(view != null)
		{
			// Padding grows with the action bar height: 100 or more gives 32, 90 to 99 gives 26,
			// and anything smaller gives 15.
			if (ActionBarUtils.getActionBarSize(activity) >= 100) {
				view.setPadding(32, 32, 32, 32);
			}else if (ActionBarUtils.getActionBarSize(activity) >= 90)
			{
				view.setPadding(26, 26, 26, 26);
			}else
			{
				view.setPadding(15, 15, 15, 15);
			}
			// A false isSuccess picks the blue background and a true one the red.
			if(!isSuccess)
			{
				view.setBackground(ContextCompat.getDrawable(activity, R.drawable.custom_toast_background_blue));
			}else
			{
				view.setBackground(ContextCompat.getDrawable(activity, R.drawable.custom_toast_background_red));
			}
			TextView textViewMessage = view.findViewById(android.R.id.message);
			textViewMessage.setTextColor(Color.WHITE);
		}

		mToast.show();

	}
}
