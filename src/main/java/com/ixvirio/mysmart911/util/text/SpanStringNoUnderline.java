package com.ixvirio.mysmart911.util.text;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * Drawn over a link's range, it takes the underline off the link text.
 */
public class SpanStringNoUnderline extends CharacterStyle implements UpdateAppearance {
    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
    }
}
