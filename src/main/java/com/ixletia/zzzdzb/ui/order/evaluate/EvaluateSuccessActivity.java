/*
 * One success screen serves two outcomes, chosen by a boolean extra. In evaluation mode it shows
 * evaluation texts; otherwise it shows payment texts. Only the title and labels differ between the
 * modes. "Show detail" opens EvaluateShowActivity with the passed order id in both modes, and
 * "back" just finishes this screen.
 */
package com.ixletia.zzzdzb.ui.order.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.flyco.roundview.RoundTextView;

public class EvaluateSuccessActivity extends BaseActivity {
    /**
     * True means evaluation mode and false means payment mode.
     */
    private boolean evaluateMode = false;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.tv_message)
    AppCompatTextView tvMessage;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_show_detail)
    TextView tvShowDetail;
    @BindView(R.id.tv_back)
    RoundTextView tvBack;

    private String orderId;
    /**
     * The keys "EXTRA_ARG1" and "EXTRA_ARG2" must match those read in initPage.
     */
    public static void start(Context context, boolean evaluateMode, String orderId) {
        Intent intent = new Intent(context, EvaluateSuccessActivity.class);
        intent.putExtra("EXTRA_ARG1", evaluateMode);
        intent.putExtra("EXTRA_ARG2", orderId);
        context.startActivity(intent);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_success;
    }

    @Override
    protected void initPage(@Nullable Bundle savedInstanceState) {
        initToolbar();
        // A missing extra defaults to false, which selects payment mode.
        evaluateMode = getIntent().getBooleanExtra("EXTRA_ARG1", false);
        orderId = getIntent().getStringExtra("EXTRA_ARG2");
        if (evaluateMode) {
            setTitle("订单评价");
            tvMessage.setText("评价成功");
            tvContent.setText("您的评价将是其他用户选购前的重要参考！");
            tvShowDetail.setText("查看评价");

        } else {
            setTitle("支付");
            tvMessage.setText("您已支付成功");
            // The content line is cleared in payment mode, so it shows no text.
            tvContent.setText("");
            tvShowDetail.setText("查看支付详情");
        }

    }

    @OnClick({R.id.tv_show_detail, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_show_detail:
                // The same orderId is passed in both modes; it may be null if the extra was
                // absent.
                EvaluateShowActivity.start(this,orderId);
                break;
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
