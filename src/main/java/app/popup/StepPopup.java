package app.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.ixletia.zzzdzb.R;

import com.lxj.xpopup.core.BasePopupView;

/**
 * The step guide of the "开工大吉" page (its iv_step_pop): a picture of the decoration steps,
 * closed by tv_close, back or a touch outside.
 */
public class StepPopup extends BasePopupView {

    public StepPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getPopupLayoutId() {
        return R.layout.pop_step;
    }
}
