/*
 * Feeds a ViewPager2 a fixed sequence of three onboarding fragments, hosted by the given
 * BaseFragment. The list is built once in the constructor, and the adapter's position maps
 * straight to an index in it, so the item count is always three.
 */
package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixvirio.mysmart911.fragments.BaseFragment;
import com.ixvirio.mysmart911.views.welcome.HomeImageFragment;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import navigation.WelcomeAssistanceImageFragment;
import navigation.WelcomeCellPhoneImageFragment;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingPagerAdapter extends FragmentStateAdapter {
    private ArrayList fragments;

    public OnboardingPagerAdapter(BaseFragment fragment) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The order here fixes the page order: home image first, then cell phone, then assistance.
        this.fragments = CollectionsKt.arrayListOf(new Fragment[]{new HomeImageFragment(), new WelcomeCellPhoneImageFragment(), new WelcomeAssistanceImageFragment()});
    }

    @Override
    public Fragment createFragment(int position) {
        // A position outside 0 to 2 throws IndexOutOfBoundsException; a repeated position returns
        // the same stored instance, not a new one.
        Object fragment = this.fragments.get(position);
        Intrinsics.checkNotNullExpressionValue(fragment, "get(...)");
        return (Fragment) fragment;
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }
}
