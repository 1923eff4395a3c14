package com.zentaza.raveandroidlibrary.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * When applyImeFix is set, the keyboard action is forced to Done and the enter key is made to show
 * it.
 */
public class RaveEditText extends androidx.appcompat.widget.AppCompatEditText {
    private boolean applyImeFix = true;
    public RaveEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RaveEditText(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // If applyImeFix is false, the default input connection and imeOptions are used unchanged.
        if (applyImeFix) {
            // The super call runs first so that outAttrs already holds the attribute values before
            // they are adjusted.
            InputConnection superConnection = super.onCreateInputConnection(outAttrs);
            // Retrieve the current action bits
            int actionBits = outAttrs.imeOptions & 0xFF;
            // Check whether any of the 'done' action bits are set
            if ((actionBits & EditorInfo.IME_ACTION_DONE) != 0) {
                // Clear the current action bits
                outAttrs.imeOptions &= ~actionBits;
                // Add in the done action
                outAttrs.imeOptions |= EditorInfo.IME_ACTION_DONE;
            }

            // now that we have the proper action, lets show it
            if ((outAttrs.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
                // With this flag cleared, the enter key shows the action instead of a plain enter.
                outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
            }

            return superConnection;
        }
        return super.onCreateInputConnection(outAttrs);
    }


}
