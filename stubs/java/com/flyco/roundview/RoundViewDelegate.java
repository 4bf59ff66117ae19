// Stand-in for FlycoRoundView (com.flyco.roundview): builds the rounded, stroked background of a Round* view from its rv_* attributes.
package com.flyco.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

public class RoundViewDelegate {
    private final View view;
    private int backgroundColor;
    private int backgroundPressColor;
    private boolean hasPressColor;
    private float cornerRadius;
    private int strokeWidth;
    private int strokeColor;
    private boolean radiusHalfHeight;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        // Unlike the library, this stub does not read per-corner radii or pressed stroke and text
        // colours.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        backgroundColor = ta.getColor(R.styleable.RoundView_rv_backgroundColor, 0);
        hasPressColor = ta.hasValue(R.styleable.RoundView_rv_backgroundPressColor);
        backgroundPressColor = ta.getColor(R.styleable.RoundView_rv_backgroundPressColor, 0);
        cornerRadius = ta.getDimension(R.styleable.RoundView_rv_cornerRadius, 0);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.RoundView_rv_strokeWidth, 0);
        strokeColor = ta.getColor(R.styleable.RoundView_rv_strokeColor, 0);
        radiusHalfHeight = ta.getBoolean(R.styleable.RoundView_rv_isRadiusHalfHeight, false);
        ta.recycle();
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setBgSelector();
    }

    /** Sets the view's background: the normal shape, and the pressed one when a press colour is given. */
    void setBgSelector() {
        float radius = radiusHalfHeight ? view.getHeight() / 2f : cornerRadius;
        GradientDrawable normal = shape(backgroundColor, radius);
        // Pressing shows a plain colour swap. On API 21 and up, the library uses a RippleDrawable
        // by default.
        if (hasPressColor) {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed}, shape(backgroundPressColor, radius));
            states.addState(new int[]{}, normal);
            view.setBackground(states);
        } else {
            view.setBackground(normal);
        }
    }

    private GradientDrawable shape(int color, float radius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radius);
        d.setStroke(strokeWidth, strokeColor);
        return d;
    }
}
