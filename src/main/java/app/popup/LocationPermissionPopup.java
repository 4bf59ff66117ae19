package app.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.ixletia.zzzdzb.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Explains why the location is needed before the permission is asked. "去开启" runs the caller's
 * listener, which requests the permission and dismisses this popup; "暂不开启" only dismisses.
 */
public class LocationPermissionPopup extends CenterPopupView {
    private final View.OnClickListener openListener;

    public LocationPermissionPopup(@NonNull Context context, View.OnClickListener openListener) {
        super(context);
        this.openListener = openListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_location_permission;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(openListener);
    }
}
