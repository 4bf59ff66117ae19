/*
 * Lists order summaries in a centred popup, one row per ListBean from a confirm-order result,
 * showing an ordinal label, the supplier name, an item count and an amount. Confirm calls the
 * caller's listener and cancel dismisses the popup. The list goes straight to the adapter, so rows
 * keep that list's order.
 */
package app.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.entity.ConfirmOrderResultModel;
import com.ixletia.zzzdzb.utils.ChineseNumberUtils;
import com.ixletia.zzzdzb.utils.NumberUtils;

import java.util.List;

public class PopupQuickAddOrder extends com.lxj.xpopup.core.CenterPopupView {
    RecyclerView recyclerView;

    /**
     * Kept as given; an empty list gives an empty list view, and both buttons still work.
     */
    private final List<ConfirmOrderResultModel.ListBean> orders;
    private View.OnClickListener clickListener;

    public PopupQuickAddOrder(@NonNull Context context, List<ConfirmOrderResultModel.ListBean> orders, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
        this.orders = orders;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        com.chad.library.adapter.base.BaseQuickAdapter<ConfirmOrderResultModel.ListBean, com.chad.library.adapter.base.BaseViewHolder> copyAdapter = new com.chad.library.adapter.base.BaseQuickAdapter<ConfirmOrderResultModel.ListBean, com.chad.library.adapter.base.BaseViewHolder>(R.layout.item_pop_quick_add_order, orders) {
            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, ConfirmOrderResultModel.ListBean item) {
                // Rows are numbered from 1: the first row gets 订单 plus ChineseNumberUtils.ToCH(1),
                // the second row ToCH(2).
                helper.setText(R.id.tv_order_no, "订单" + ChineseNumberUtils.ToCH(helper.getPosition() + 1));
                helper.setText(R.id.tv_name, item.getFSupplierRelationName());
                // Reads as 共N件 with N from getMatNum, for example 共3件.
                helper.setText(R.id.tv_num, "共" + item.getMatNum() + "件");
                // The formatted amount fills the placeholder in the app_money_mark_plus string
                // resource.
                helper.setText(R.id.tv_price, PopupQuickAddOrder.this.getContext().getString(R.string.app_money_mark_plus, NumberUtils.doubleProcessStrInt(item.getFAmount())));
            }
        };
        recyclerView.setAdapter(copyAdapter);

        // This popup does not dismiss itself on confirm; only the listener runs.
        findViewById(R.id.tv_sure).setOnClickListener(clickListener);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_quick_add_order;
    }
}
