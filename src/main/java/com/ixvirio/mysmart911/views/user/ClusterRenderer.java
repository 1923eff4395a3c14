/*
 * Draws map markers for MapItem entries. Single items get a bitmap built from the item's own icon
 * through photoIconGenerator. For a cluster, each item's type is counted. If one type accounts for
 * the whole cluster, a fixed pin image and the count text are drawn through textIconGenerator;
 * otherwise a SegmentedBadge with one coloured segment per present type is drawn. Both paths store
 * their bitmap in the shared clusterIcon field, recycling the previous one first, and pass it to
 * the MarkerOptions they were handed.
 */
package com.ixvirio.mysmart911.views.user;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;
import com.ixvirio.mysmart911.R;

import app.badge.SegmentedBadge;
import mapitems.MapItem;
import z8.b_2;

import java.util.ArrayList;
import java.util.Collection;

import l5.c_2;

public class ClusterRenderer extends b_2 {

	private final d9.b_2 textIconGenerator;
	private final d9.b_2 photoIconGenerator;
	private final ImageView photoView;

	private final ImageView clusterImage;
	private final TextView clusterText;
	/**
	 * Bitmap of the marker drawn last by either path; it is recycled before the next one is made.
	 */
	private Bitmap clusterIcon;
	private final SegmentedBadge iconFactory;
	private ArrayList clusterCounts;
	private ArrayList clusterColors;

	private final int alertsColor;
	private final int premisesColor;
	private final int weatherColor;

	ClusterRenderer(Activity context, c_2 map, x8.c_2 clusterManager) {

		super(context.getApplicationContext(), map, clusterManager);
		this.photoIconGenerator = new d9.b_2(context.getApplicationContext());
		this.textIconGenerator = new d9.b_2(context);
		final Resources resources = context.getApplicationContext().getResources();
		this.photoView = new ImageView(context.getApplicationContext());
		// The single-item view is given a fixed square size from resources before it is handed to
		// photoIconGenerator.
		int photoSize = (int) resources.getDimension(R.dimen.photo_dimensions_micro_extra);
		photoView.setLayoutParams(new ViewGroup.LayoutParams(photoSize, photoSize));
		photoIconGenerator.g(photoView);

		final View clusterView = context.getLayoutInflater().inflate(R.layout.custom_cluster_view, null);
		clusterText = (TextView) clusterView.findViewById(R.id.cluster_text);
		clusterImage = (ImageView) clusterView.findViewById(R.id.cluster_image);
		textIconGenerator.g(clusterView);

		alertsColor = resources.getColor(R.color.KColorAlerts);
		premisesColor = resources.getColor(R.color.KColorPremises);
		weatherColor = resources.getColor(R.color.KColorWeather);
		// 32 dp converted to pixels, e.g. 64 px at density 2.0; the badge also receives the
		// density itself.
		int iconSize = (int) dpToPx(resources, 32);
		iconFactory = new SegmentedBadge(iconSize, iconSize, resources.getDisplayMetrics().density);
		clusterCounts = new ArrayList();
		clusterColors = new ArrayList();
	}

	/**
	 * With COMPLEX_UNIT_DIP the value is multiplied by the display density, e.g. 32 dp at density
	 * 3.0 gives 96.0.
	 */
	private float dpToPx(Resources res, float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
	}

	@Override
	protected void H(x8.b_2 item, MarkerOptions markerOptions) {
		MapItem clusterItem = (MapItem) item;
		renderSingleItem(clusterItem, markerOptions);
	}

	@Override
	protected void I(x8.a_2 cluster, MarkerOptions markerOptions) {
		int clusterSize = cluster.a();
		int alerts = 0;
		int premises = 0;
		int weather = 0;
		boolean multiColor = true;

		Collection<MapItem> items = (Collection<MapItem>) cluster.c();
		// Types other than these three add to none of the totals, so they can never make a total
		// equal clusterSize.
		for (MapItem item : items) {
			if (item.getType().equals(MapItem.ItemType.ALERT)) {
				alerts++;
			} else if (item.getType().equals(MapItem.ItemType.ADDRESS)) {
				premises++;
			} else if (item.getType().equals(MapItem.ItemType.WEATHER)) {
				weather++;
			}
		}

		clusterCounts.clear();
		clusterColors.clear();
		// Only types that are present get a segment. Example: 5 items with 3 alerts and 2 weather
		// give counts [3, 2] and colours [alertsColor, weatherColor]; no total equals 5, so
		// multiColor stays true and the badge bitmap is used.
		if (alerts > 0) {
			clusterCounts.add(alerts);
			clusterColors.add(alertsColor);
		}

		if (premises > 0) {
			clusterCounts.add(premises);
			clusterColors.add(premisesColor);
		}

		if (weather > 0) {
			clusterCounts.add(weather);
			clusterColors.add(weatherColor);
		}

		iconFactory.setSegments(clusterSize, clusterCounts, clusterColors);

		// Clusters of a single kind show that kind's pin; mixed clusters use the segmented badge.
		if (premises == clusterSize) {
			clusterImage.setImageResource(2131230994);
			multiColor = false;
		} else if (alerts == clusterSize) {
			clusterImage.setImageResource(2131230995);
			multiColor = false;
		} else if (weather == clusterSize) {
			clusterImage.setImageResource(2131231001);
			multiColor = false;
		}

		clusterText.setText(String.valueOf(clusterSize));
		textIconGenerator.e(null);

		// Shared with renderSingleItem, so whichever path ran last owns the bitmap that is
		// released here.
		if (null != clusterIcon) {
			clusterIcon.recycle();
			clusterIcon = null;
		}

		if (multiColor) {
			clusterIcon = iconFactory.createBitmap();
		} else {
			// Single-kind clusters, e.g. 4 alerts out of 4, use textIconGenerator, which was given
			// the inflated view whose image and text ("4") were just set.
			clusterIcon = textIconGenerator.d(String.valueOf(clusterSize));
		}

		markerOptions.T0(n5.c_2.a(clusterIcon));
	}

	@Override
	protected boolean M(x8.a_2 cluster) {
		// Only clusters for which cluster.a() is above 1 are drawn by I.
		return cluster.a() > 1;
	}


	/**
	 * Draws one MapItem from its own icon resource, reusing the shared photoView and the
	 * clusterIcon field.
	 */
	protected void renderSingleItem(MapItem clusterItem, MarkerOptions markerOptions) {
		photoView.setImageResource(clusterItem.getIcon());
		photoIconGenerator.e(null);

		if (null != clusterIcon) {
			clusterIcon.recycle();
			clusterIcon = null;
		}

		clusterIcon = photoIconGenerator.c();
		markerOptions.T0(n5.c_2.a(clusterIcon));

	}

}
