package com.ixletia.zzzdzb.ui.dzb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.ui.order.OrderFragment;

/**
 * 我的订单: hosts OrderFragment, opened on the order-state tab given to start (0 all, 1 to 4 the
 * states of its tab row).
 */
public class OrderDzbActivity extends BaseActivity {

    /**
     * OrderFragment reads "EXTRA_FLAG" from this intent as its starting state tab.
     */
    public static void start(Context context, int index) {
        Intent intent = new Intent(context, OrderDzbActivity.class);
        intent.putExtra("EXTRA_FLAG", index);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_dzb;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, OrderFragment.newInstance(0, "订单管理"))
                    .commit();
        }
    }

    /**
     * The toolbar is the fragment's, whose view exists once the activity has started.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initToolbar();
    }
}
