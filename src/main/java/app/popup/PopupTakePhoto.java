/*
 * Bottom sheet with a take-photo choice, a photo-album choice and a cancel button that only
 * dismisses it.
 */
package app.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.ixletia.zzzdzb.R;

public class PopupTakePhoto extends com.lxj.xpopup.core.BottomPopupView {
    private View.OnClickListener clickListener;

    public PopupTakePhoto(@NonNull Context context, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // One listener serves both choices and must branch on the clicked view's id; this class
        // does not dismiss the sheet after either choice.
        findViewById(R.id.tv_take_photo).setOnClickListener(clickListener);
        findViewById(R.id.tv_photo_album).setOnClickListener(clickListener);
        findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_take_photo;
    }
}
