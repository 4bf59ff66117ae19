// Stand-in for XPopup 1.x (com.lxj:xpopup): told when a popup has shown and when it has gone.
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onShow();

    void onDismiss();
}
