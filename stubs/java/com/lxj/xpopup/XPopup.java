// Stand-in for XPopup 1.x (com.lxj:xpopup): the XPopup.get(context).asCustom(popup)...show() controller.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {
    private BasePopupView popupView;
    private View atView;
    private XPopupCallback callback;
    private boolean dismissOnTouchOutside = true;
    private boolean dismissOnBackPressed = true;

    /**
     * Ignores the context and returns a fresh controller, so XPopup.get(context).dismiss() on a
     * new call does nothing here, unlike the library's shared instance.
     */
    public static XPopup get(Context context) {
        return new XPopup();
    }

    public XPopup asCustom(BasePopupView popupView) {
        this.popupView = popupView;
        return this;
    }

    public XPopup atView(View view) {
        this.atView = view;
        return this;
    }

    public XPopup setPopupCallback(XPopupCallback callback) {
        this.callback = callback;
        return this;
    }

    public XPopup dismissOnTouchOutside(boolean dismiss) {
        this.dismissOnTouchOutside = dismiss;
        return this;
    }

    public XPopup dismissOnBackPressed(boolean dismiss) {
        this.dismissOnBackPressed = dismiss;
        return this;
    }

    public void show() {
        if (popupView == null) {
            throw new IllegalStateException("asCustom() must be called before show()");
        }
        popupView.popupInfo.atView = atView;
        popupView.popupInfo.xPopupCallback = callback;
        popupView.popupInfo.dismissOnTouchOutside = dismissOnTouchOutside;
        popupView.popupInfo.dismissOnBackPressed = dismissOnBackPressed;
        popupView.show();
    }

    public void dismiss() {
        if (popupView != null) {
            popupView.dismiss();
        }
    }
}
