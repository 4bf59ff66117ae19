// Stand-in for AVLoadingIndicatorView (com.wang.avi): a spinning progress indicator that fades in and out.
package com.wang.avi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {
    private static final long FADE_TIME = 200;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyle);
        setIndeterminate(true);
        // Only indicatorColor is read, and the spinner is the platform ProgressBar's, whereas
        // AVLoadingIndicatorView draws the indicator chosen by indicatorName.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AVLoadingIndicatorView);
        if (ta.hasValue(R.styleable.AVLoadingIndicatorView_indicatorColor) && getIndeterminateDrawable() != null) {
            getIndeterminateDrawable().mutate().setColorFilter(
                    ta.getColor(R.styleable.AVLoadingIndicatorView_indicatorColor, 0), PorterDuff.Mode.SRC_IN);
        }
        ta.recycle();
    }

    public void smoothToShow() {
        fade(0f, 1f);
        setVisibility(VISIBLE);
    }

    public void smoothToHide() {
        fade(1f, 0f);
        setVisibility(GONE);
    }

    private void fade(float from, float to) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(FADE_TIME);
        startAnimation(animation);
    }
}
