package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixvirio.mysmart911.fragments.BaseFragment;
import com.ixvirio.mysmart911.views.welcome.HomeImageFragment;

import java.util.ArrayList;

import le.o_2;
import navigation.ViewBindingFragmentA;
import navigation.ViewBindingFragmentB;

import ye.r_2;

public final class OnboardingPagerAdapter extends FragmentStateAdapter {
    private ArrayList fragments;

    /**
     * The three pages are created once here, and their list order is the pager order.
     */
    public OnboardingPagerAdapter(BaseFragment fragment) {
        super(fragment);
        r_2.h(fragment, "fragment");
        this.fragments = o_2.g(new Fragment[]{new HomeImageFragment(), new ViewBindingFragmentB(), new ViewBindingFragmentA()});
    }

    @Override
    public Fragment createFragment(int position) {
        // position must be 0 to 2; anything else throws IndexOutOfBoundsException.
        Object fragment = this.fragments.get(position);
        r_2.g(fragment, "get(...)");
        return (Fragment) fragment;
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }
}
