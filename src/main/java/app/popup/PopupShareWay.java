/*
 * Offers two share targets in a bottom sheet, plus a cancel button that dismisses it.
 */
package app.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.ixletia.zzzdzb.R;

public class PopupShareWay extends com.lxj.xpopup.core.BottomPopupView {
    private View.OnClickListener clickListener;

    public PopupShareWay(@NonNull Context context, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        LinearLayout ll_weixinghaoyou = (LinearLayout) findViewById(R.id.weixinghaoyou);
        LinearLayout ll_pengyouquan = (LinearLayout) findViewById(R.id.pengyouquan);
        // Both targets share one listener, so it must tell them apart by the clicked view, for
        // example by the weixinghaoyou or pengyouquan id; neither click dismisses the sheet here.
        ll_weixinghaoyou.setOnClickListener(clickListener);
        ll_pengyouquan.setOnClickListener(clickListener);
        findViewById(R.id.share_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_share_way;
    }
}
