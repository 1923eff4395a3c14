package com.ixvirio.mysmart911.views.welcome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class WelcomeViewPager extends ViewPager {

    private View heightReferenceView;

    public WelcomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This sets the height of this view pager to the view.
     */
    public void setHeightReferenceView(View view) {
        // Forces a new measure pass so the pager adopts the reference height at once.
        heightReferenceView = view;
        requestLayout();
    }

    /**
     * Override measure to set the height of the view pager to the measured
     * height of the reference view.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Without a reference view, measure normally
        if (null == heightReferenceView) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Measured with unspecified height so the reference reports its full natural height.
        heightReferenceView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                0, MeasureSpec.UNSPECIFIED));

        // Clamps the result at 0, so a negative measured height never reaches the spec.
        int height = 0;
        int h = heightReferenceView.getMeasuredHeight();

        if (h > height) {
            height = h;
        }

        // EXACTLY forces the pager to the reference height, e.g. a 480 px reference gives a 480 px
        // pager.
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }
}
