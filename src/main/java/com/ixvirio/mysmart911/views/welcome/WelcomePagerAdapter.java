package com.ixvirio.mysmart911.views.welcome;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * The welcome pages in pager order: home, cell phone, assistance. The pages are created once, so
 * getItem hands back the page the pager shows.
 */
public class WelcomePagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> pages = Arrays.asList(
            new HomeImageFragment(), new CellPhoneImageFragment(), new AssistanceImageFragment());

    public WelcomePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
