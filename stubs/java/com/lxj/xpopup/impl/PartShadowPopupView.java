// Stand-in for XPopup 1.x (com.lxj:xpopup): a popup shown just below its atView() anchor, shading only the screen below it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getPopupLayoutId() {
        return getImplLayoutId();
    }

    @Override
    protected int getContentGravity() {
        return Gravity.TOP;
    }

    @Override
    protected int getOverlayTop(ViewGroup parent) {
        View anchor = popupInfo.atView;
        // Without an anchor this stub shades from the parent's top; the library throws instead.
        if (anchor == null) {
            return 0;
        }
        int[] anchorAt = new int[2];
        int[] parentAt = new int[2];
        anchor.getLocationInWindow(anchorAt);
        parent.getLocationInWindow(parentAt);
        return Math.max(0, anchorAt[1] + anchor.getHeight() - parentAt[1]);
    }
}
