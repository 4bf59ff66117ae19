/*
 * Shows a popup sized by the screen width that displays one of three service detail images, chosen
 * by serviceType. Tapping the centre area dismisses it.
 */
package app.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ixletia.zzzdzb.R;

import com.lxj.xpopup.core.BasePopupView;

public class ServicePopup extends BasePopupView {
    private int serviceType;
    private ImageView sjsView;
    private ImageView jlView;
    private ImageView zsgjView;

    public ServicePopup(@NonNull Context context, int serviceType) {
        super(context);
        this.serviceType = serviceType;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        sjsView = findViewById(R.id.iv_sjsfwxq);
        jlView = findViewById(R.id.iv_jlfwxq);
        zsgjView = findViewById(R.id.iv_zsgjfw);
        // Each of the values 1, 2 and 3 leaves exactly one image visible. Any other value changes
        // nothing, so the images keep the visibility set in the layout.
        switch (serviceType) {
            case 1:
                sjsView.setVisibility(View.VISIBLE);
                jlView.setVisibility(View.GONE);
                zsgjView.setVisibility(View.GONE);
                break;
            case 2:
                sjsView.setVisibility(View.GONE);
                jlView.setVisibility(View.VISIBLE);
                zsgjView.setVisibility(View.GONE);
                break;
            case 3:
                sjsView.setVisibility(View.GONE);
                jlView.setVisibility(View.GONE);
                zsgjView.setVisibility(View.VISIBLE);
                break;
        }
        findViewById(R.id.rl_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The maximum height and the maximum width are both the screen width, so the popup is never
     * taller than the screen is wide.
     */
    @Override
    protected int getMaxHeight() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    protected int getMaxWidth() {
        return ScreenUtils.getScreenWidth();
    }

    /**
     * BasePopupView is extended directly, so this layout is the whole popup rather than content
     * placed inside a centre or bottom container.
     */
    @Override
    protected int getPopupLayoutId() {
        return R.layout.pop_decorate_service;
    }
}
