/*
 * Shows a centred greeting popup whose greeting, icon and message are picked by one of three type
 * values, and whose only button closes it. Any other type value leaves the texts and icons as the
 * layout defines them.
 */
package app.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixletia.zzzdzb.R;

public class PopupMine extends com.lxj.xpopup.core.CenterPopupView {
    public static final int TYPE_CONFIRMED = 1;
    public static final int TYPE_PENDING = 2;
    public static final int TYPE_NEW_USER = 3;

    /**
     * The constructor always overwrites this default.
     */
    private int type = TYPE_CONFIRMED;

    private String userName;

    public PopupMine(@NonNull Context context, int type, String userName) {
        super(context);
        this.userName = userName;
        this.type = type;

    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ImageView icon1 = findViewById(R.id.iv_icon1);
        ImageView icon2 = findViewById(R.id.iv_icon2);
        ImageView icon3 = findViewById(R.id.iv_icon3);
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvContent = findViewById(R.id.tv_content);
        // Each case shows exactly one of the three icons and hides the other two with INVISIBLE,
        // which keeps their space in the layout.
        switch (type) {
            case TYPE_CONFIRMED:
                // A null userName would show as the text null, because Java string concatenation
                // converts it that way.
                tvName.setText(userName + "，您好");
                icon1.setVisibility(View.VISIBLE);
                icon2.setVisibility(View.INVISIBLE);
                icon3.setVisibility(View.INVISIBLE);
                // Says the plan and needs are confirmed and a whole-house budget has been
                // generated for review.
                tvContent.setText("您已确定平面方案和装修需求，\n" +
                        "现为您家生成全屋预算，请过目。");
                break;
            case TYPE_PENDING:
                tvName.setText(userName + "，您好");
                icon1.setVisibility(View.INVISIBLE);
                icon2.setVisibility(View.VISIBLE);
                icon3.setVisibility(View.INVISIBLE);
                // Says nothing is confirmed yet, so the figures shown belong to a sample floor
                // plan and are only for reference.
                tvContent.setText("您当前尚未确定平面方案和装修需求，\n" +
                        "暂未有您家的预算报价，以下为体验\n" +
                        "户型的数据，仅供参考查阅。");
                break;
            case TYPE_NEW_USER:
                tvName.setText(userName + "，欢迎登陆");
                icon1.setVisibility(View.INVISIBLE);
                icon2.setVisibility(View.INVISIBLE);
                icon3.setVisibility(View.VISIBLE);
                // Says the home has not been measured yet, so the home page shows sample data
                // only.
                tvContent.setText("您当前尚未量房，暂不能做自家的全屋\n" +
                        "预算和选材，首页为体验户型的数据，\n" +
                        "仅供参考查阅。");
                break;
            // Other values set nothing, so the name, the content and the icon visibility stay as
            // inflated.
            default:
                break;
        }

        findViewById(R.id.rtv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_mine;
    }
}
