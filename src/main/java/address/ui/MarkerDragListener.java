package address.ui;

import l5.c_2;

import n5.e_2;

/**
 * Copies the marker position reported to f into the fragment. b and d do nothing.
 */
class MarkerDragListener implements c_2.l_2 {

    final ConfirmAddressFragment3 fragment;

    MarkerDragListener(ConfirmAddressFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(e_2 marker) {

    }

    @Override
    public void d(e_2 marker) {

    }

    @Override
    public void f(e_2 marker) {
        fragment.setSelectedLocation(marker.a());
    }
}
