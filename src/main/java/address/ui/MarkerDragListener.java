package address.ui;

import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.maps.model.Marker;

/**
 * Copies the marker position where a drag ends into the fragment. Drag start and drag do nothing.
 */
class MarkerDragListener implements GoogleMap.OnMarkerDragListener {

    final ConfirmAddressFragment3 fragment;

    MarkerDragListener(ConfirmAddressFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        fragment.setSelectedLocation(marker.getPosition());
    }
}
