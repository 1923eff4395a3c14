/*
 * Draws the map markers for public alerts that the maps clustering library groups together. The
 * constructor inflates three layouts once and gives each to its own IconGenerator. Every render
 * call rewrites the views of one of those layouts and then snapshots them into a bitmap icon. For
 * a cluster, countCategories tallies the alert types. A cluster with one type gets an
 * icon-and-count badge from updateSingleMarker, and a mixed cluster gets a donut of weather and
 * address shares from updateClusterMarker. A lone item goes through renderItem and shows the
 * alert's own icon.
 */
package app.alerts;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.MarkerOptions;
import com.ixvirio.mysmart911.R;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import alerts.PublicAlertViewModel;

import com.google.maps.android.ui.IconGenerator;

import app.databinding.ClusterDonutBinding;
import app.databinding.CustomClusterViewBinding;
import app.databinding.CustomItemBinding;

import kotlin.Triple;

import com.google.android.gms.maps.GoogleMap;

import kotlin.collections.CollectionsKt;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.maps.android.clustering.view.DefaultClusterRenderer;

public final class AlertClusterRenderer extends DefaultClusterRenderer {
    public static final Companion companion = new Companion(null);
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Each binding is the content view of one generator below, and the bindings are reused for
     * every marker. A render call must therefore set its views and call makeIcon before the next
     * call overwrites them.
     */
    private final CustomClusterViewBinding headerBinding;
    private final ClusterDonutBinding clusterBinding;
    private final CustomItemBinding itemBinding;
    private final IconGenerator singleIconGenerator;
    private final IconGenerator clusterIconGenerator;
    private final IconGenerator itemIconGenerator;

    public AlertClusterRenderer(Context context, GoogleMap map, ClusterManager clusterManager, LayoutInflater inflater) {
        super(context, map, clusterManager);
        this.context = context;
        this.inflater = inflater;

        CustomClusterViewBinding headerBinding = CustomClusterViewBinding.inflate(inflater);
        this.headerBinding = headerBinding;

        ClusterDonutBinding clusterBinding = ClusterDonutBinding.inflate(inflater);
        this.clusterBinding = clusterBinding;

        CustomItemBinding itemBinding = CustomItemBinding.inflate(inflater);
        this.itemBinding = itemBinding;

        IconGenerator singleIcon = new IconGenerator(context);
        singleIcon.setContentView(headerBinding.getRoot());
        this.singleIconGenerator = singleIcon;

        IconGenerator clusterIcon = new IconGenerator(context);
        clusterIcon.setContentView(clusterBinding.getRoot());
        this.clusterIconGenerator = clusterIcon;

        IconGenerator itemIcon = new IconGenerator(context);
        itemIcon.setContentView(itemBinding.getRoot());
        this.itemIconGenerator = itemIcon;

        // With a minimum of 1, every group is drawn as a cluster, even a group holding a single
        // alert, so onBeforeClusterRendered handles most markers.
        super.setMinClusterSize(1);
    }

    /**
     * Returns the distinct types in first-seen order, the number of weather alerts and the number
     * of address alerts. For example, items weather, weather, address give ({weather, address}, 2,
     * 1). Any other type joins the set but adds to neither count.
     */
    private final Triple countCategories(Cluster cluster) {
        Set categories = new LinkedHashSet();
        int weatherCount = 0;
        int addressCount = 0;

        for (PublicAlertViewModel item : (Collection<PublicAlertViewModel>) cluster.getItems()) {
            categories.add(item.getType());
            String type = item.getType();
            if (Intrinsics.areEqual(type, "weather")) {
                weatherCount++;
            } else if (Intrinsics.areEqual(type, "address")) {
                addressCount++;
            }
        }

        return new Triple(categories, weatherCount, addressCount);
    }

    private final void updateClusterMarker(Cluster cluster, MarkerOptions options, int weatherCount, int addressCount) {
        clusterBinding.numberOfAlertsTextView.setText(String.valueOf(cluster.getSize()));
        // The shares are percentages rounded down by integer division. For example, 2 weather and
        // 1 address in a cluster of 3 give 66 and 33. A type other than weather or address adds to
        // neither bar, so the two bars can sum to less than 100.
        clusterBinding.weatherProgressBar.setProgress((weatherCount * 100) / cluster.getSize());
        clusterBinding.addressProgressBar.setProgress((addressCount * 100) / cluster.getSize());
        // The bar with the smaller share is raised so it is drawn over the larger one and stays
        // visible. In the 66/33 example, address goes to the front, and it also goes to the front
        // on a tie.
        if (clusterBinding.weatherProgressBar.getProgress() < clusterBinding.addressProgressBar.getProgress()) {
            clusterBinding.weatherProgressBar.bringToFront();
        } else {
            clusterBinding.addressProgressBar.bringToFront();
        }
        // Clearing the background removes the generator's default bubble, leaving only the
        // inflated layout in the bitmap.
        clusterIconGenerator.setBackground(null);
        Bitmap bitmap = clusterIconGenerator.makeIcon();
        options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
    }

    /**
     * Shows the cluster size with an icon chosen by type. A type that is neither address nor
     * weather, including the empty string passed for an empty set, gets the generic alert
     * drawable.
     */
    private final void updateSingleMarker(Cluster cluster, MarkerOptions options, String type) {
        headerBinding.clusterText.setText(String.valueOf(cluster.getSize()));
        singleIconGenerator.setBackground(null);
        if (Intrinsics.areEqual(type, "address")) {
            headerBinding.clusterImage.setImageResource(R.drawable.ic_map_address);
        } else if (Intrinsics.areEqual(type, "weather")) {
            headerBinding.clusterImage.setImageResource(R.drawable.ic_map_weather);
        } else {
            headerBinding.clusterImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_map_alert));
        }
        Bitmap bitmap = singleIconGenerator.makeIcon();
        options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
    }

    @Override
    public void onBeforeClusterItemRendered(ClusterItem clusterItem, MarkerOptions options) {
        renderItem((PublicAlertViewModel) clusterItem, options);
    }

    @Override
    protected void onBeforeClusterRendered(Cluster cluster, MarkerOptions markerOptions) {
        super.onBeforeClusterRendered(cluster, markerOptions);

        Triple counts = countCategories(cluster);
        Set categories = (Set) counts.getFirst();
        int weatherCount = ((Number) counts.getSecond()).intValue();
        int addressCount = ((Number) counts.getThird()).intValue();

        if (categories.size() > 1) {
            updateClusterMarker(cluster, markerOptions, weatherCount, addressCount);
        } else {
            // firstOrNull yields null for an empty set, and the null is replaced with "" so the
            // type comparisons in updateSingleMarker fall through to the generic icon.
            String type = (String) CollectionsKt.firstOrNull(categories);
            updateSingleMarker(cluster, markerOptions, type == null ? "" : type);
        }
    }

    /**
     * Lets the base class fill its defaults first, then replaces the icon with one built from the
     * item's own icon resource.
     */
    protected void renderItem(PublicAlertViewModel item, MarkerOptions markerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions);
        itemBinding.alertIcon.setImageResource(item.getIconRes());
        itemIconGenerator.setBackground(null);
        Bitmap bitmap = itemIconGenerator.makeIcon();
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
