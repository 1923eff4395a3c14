package text.html;

/**
 * Called when the clickable part set by ClickableSpanUtils.setClickableText is tapped.
 */
public interface SpanClickListener {
    void onClick();
}
