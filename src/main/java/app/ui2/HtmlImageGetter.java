/*
 * Html.ImageGetter that lets Html.fromHtml show <img> sources fetched by Glide inside a TextView.
 * getDrawable at once returns an empty DelegatingDrawable. It also starts an asynchronous bitmap
 * load into an HtmlImageTarget bound to that drawable and the TextView. The target later fills in
 * the drawable and refreshes the text.
 */
package app.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.ixvirio.mysmart911.R;

import app.ui.input.AndroidUtilsKt;

import java.util.ArrayList;

public class HtmlImageGetter implements Html.ImageGetter {

    private final TextView textView;
    /**
     * Holds every target created, one per image source requested, for as long as this getter
     * lives.
     */
    private ArrayList targets;

    public HtmlImageGetter(TextView textView) {
        this.textView = textView;
        this.targets = new ArrayList();
    }

    @Override
    public Drawable getDrawable(String source) {

        DelegatingDrawable delegatingDrawable = new DelegatingDrawable();
        HtmlImageTarget target = new HtmlImageTarget(delegatingDrawable, textView);
        targets.add(target);
        Context context = textView.getContext();

        // No load starts when the context is null or its activity is no longer alive, and the
        // returned drawable then stays empty.
        if (context != null && AndroidUtilsKt.isActivityAlive(context)) {
            Glide.with(context).asBitmap().load(source)
                    .placeholder(ResourcesCompat.getDrawable(context.getResources(), R.drawable.place_holder, null)).into(target);
        }
        return delegatingDrawable;
    }
}
