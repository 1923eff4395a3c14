/*
 * Holds the views of a subscription section header and loads its badge image with Glide. loadBadge
 * records the URL it was last asked for, so a load that finishes after the holder was rebound to
 * another URL leaves the avatar alone. Failed URLs are remembered by hash in a list shared by all
 * holders, and later requests for them show the placeholder drawable at once without starting a
 * load.
 */
package app.subscribe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvirio.mysmart911.R;

import com.bumptech.glide.request.target.SimpleTarget;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.request.transition.Transition;

import app.ui.input.AndroidUtilsKt;

import java.util.ArrayList;

class SubscribeHeaderViewHolder extends RecyclerView.ViewHolder {
    // Hashes of badge URLs whose load failed; these get the default image right away.
    private static ArrayList<Integer> loadedBadgeHashes = new ArrayList();
    private CircleImageView avatar;
    // URL of the badge most recently requested for this holder.
    private String boundBadgeUrl;
    TextView labelText;
    SwitchCompat smsSwitch;
    LinearLayout iconLayout;
    ImageView textIcon;
    ImageView emailIcon;
    ImageView voiceIcon;

    SubscribeHeaderViewHolder(View view) {
        super(view);
        this.avatar = (CircleImageView)view.findViewById(R.id.subscribeHeaderImage);
        this.labelText = (TextView)view.findViewById(R.id.subscribeHeaderText);
        this.smsSwitch = (SwitchCompat)view.findViewById(R.id.subscribeHeaderSwitch);
        this.iconLayout = (LinearLayout)view.findViewById(R.id.img_layout);
        this.textIcon = (ImageView)view.findViewById(R.id.img_header_text);
        this.emailIcon = (ImageView)view.findViewById(R.id.img_header_email);
        this.voiceIcon = (ImageView)view.findViewById(R.id.img_header_voice);
    }

    /**
     * A static accessor that the anonymous Glide target uses to reach this holder's avatar.
     */
    static CircleImageView getAvatar(SubscribeHeaderViewHolder holder) {
        return holder.avatar;
    }

    static ArrayList getLoadedBadges() {
        return loadedBadgeHashes;
    }

    void loadBadge(String url) {
        int urlHash = url.hashCode();
        this.boundBadgeUrl = url;
        // The hash is looked up in the shared list, so a URL that failed in any header skips
        // loading in every header.
        if (loadedBadgeHashes.indexOf(Integer.valueOf(urlHash)) == -1) {
            Context context = this.avatar.getContext();
            // If there is no context or its activity is not alive, no load starts and the avatar
            // keeps whatever image it last showed.
            if (context != null && AndroidUtilsKt.isActivityAlive(context)) {
                // Requests the bitmap at 100 by 100.
                Glide.with(context).asBitmap().load(url).into(new SimpleTarget(100, 100) {
                    public void onBitmapReady(Bitmap resource, Transition transition) {
                        // Compares against the holder's current URL, so a late result for an
                        // earlier binding is dropped.
                        if (url.equals(SubscribeHeaderViewHolder.this.boundBadgeUrl)) {
                            SubscribeHeaderViewHolder.getAvatar(SubscribeHeaderViewHolder.this).setImageBitmap(resource);
                        }
                    }

                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        this.onBitmapReady((Bitmap)resource, transition);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // The placeholder is applied only if the holder still shows this URL, but
                        // the hash is recorded either way so later binds skip the load.
                        if (url.equals(SubscribeHeaderViewHolder.this.boundBadgeUrl)) {
                            Bitmap fallbackBitmap = BitmapFactory.decodeResource(SubscribeHeaderViewHolder.getAvatar(SubscribeHeaderViewHolder.this).getContext().getResources(), R.drawable.place_holder);
                            SubscribeHeaderViewHolder.getAvatar(SubscribeHeaderViewHolder.this).setImageBitmap(fallbackBitmap);
                        }
                        SubscribeHeaderViewHolder.getLoadedBadges().add(Integer.valueOf(urlHash));
                    }
                });
            }
        } else {
            Bitmap defaultBitmap = BitmapFactory.decodeResource(this.avatar.getContext().getResources(), R.drawable.place_holder);
            this.avatar.setImageBitmap(defaultBitmap);
        }

    }
}
