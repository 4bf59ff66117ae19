/*
 * Shows the user's collected goods in a bottom sheet, with a title that counts them. The user can
 * pick one, delete one on the server, or open a supplier list to find a replacement. The popup and
 * its adapter share the models list, so the removal after a delete, the single-choice check flags
 * and the title count all act on the same objects. The caller's listener sits on the confirm
 * button and can read which model is checked. setMatCollModels swaps in a new list after the popup
 * is built.
 */
package app.popup;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import app.wrapper.BottomFlagHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.MatCollModel;
import com.ixletia.zzzdzb.ui.shop.ShopActivity;
import com.ixletia.zzzdzb.utils.NumberUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 收藏弹框
 */
public class CollectPopup extends BottomPopupView {
    private List<MatCollModel> models;
    private View.OnClickListener clickListener;
    private BaseQuickAdapter<MatCollModel, BaseViewHolder> adapter;
    private XPopup dialog;
    /**
     * Read once in onCreate from AccountHelper; when true, every row hides its bottom bar and
     * divider.
     */
    private boolean homeTop;

    public CollectPopup(@NonNull Context context, List<MatCollModel> models, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
        this.models = models;
    }

    /**
     * Assigned in onCreate; deleteCollect2 and setMatCollModels rewrite its count text later.
     */
    TextView titleView;

    RecyclerView recyclerView;

    @Override
    protected void onCreate() {
        super.onCreate();
        homeTop = AccountHelper.isHomeTop998();

        titleView = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recycler_view);
        titleView.setText("商品收藏 共" + models.size() + "款");

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<MatCollModel, BaseViewHolder>(R.layout.item_pop_collect, models) {
            @Override
            protected void convert(BaseViewHolder helper, MatCollModel item) {
                // setGone(id, false) takes the view out of the layout, so in the homeTop case the
                // row collapses instead of leaving a gap.
                if (homeTop) {
                    helper.setGone(R.id.ll_bottom, false);
                    helper.setGone(R.id.view_di, false);
                } else {
                    helper.setGone(R.id.ll_bottom, true);
                    helper.setGone(R.id.view_di, true);
                }
                ImageView ivImg = helper.getView(R.id.iv_img);
                Glide.with(CollectPopup.this.getContext())
                        .load(item.getFUrl())
                        .apply(new RequestOptions().placeholder(R.mipmap.img_default_zfx).error(R.mipmap.img_default_zfx))
                        .into(ivImg);
                helper.setText(R.id.tv_name, item.getFMatName());
                // setVisible(false) makes the spec line invisible but keeps its space, unlike
                // setGone.
                if (TextUtils.isEmpty(item.getFNorms())) {
                    helper.setVisible(R.id.tv_detail, false);
                } else {
                    helper.setVisible(R.id.tv_detail, true);
                    helper.setText(R.id.tv_detail, item.getFNorms());
                }
                // The second price and unit are preferred. When the second price formats to "0",
                // the row falls back to fPrice with fUnitName. The unit chosen here is reused for
                // the struck-through original price below.
                String fUnitName = item.getFUnitName1();
                String fPrice = item.getFPrice1();
                String dPrice = NumberUtils.doubleProcessStrInt(fPrice);
                if ("0".equals(dPrice)) {
                    fUnitName = item.getFUnitName();
                    fPrice = item.getFPrice();
                }
                helper.setText(R.id.tv_price, CollectPopup.this.getContext().getString(R.string.app_money_mark_plus2, NumberUtils.doubleProcessStrInt( fPrice), fUnitName));
                // The fourth price shows as a struck-through original price only when its
                // formatted text is not "0"; otherwise the view is removed from the layout.
                String dPrice4 = NumberUtils.doubleProcessStrInt(item.getFPrice4());
                if ("0".equals(dPrice4)) {
                    helper.setGone(R.id.tv_original_price, false);
                } else {
                    helper.setGone(R.id.tv_original_price, true);
                    helper.setText(R.id.tv_original_price, CollectPopup.this.getContext().getString(R.string.app_money_mark) + NumberUtils.doubleProcessStrInt(item.getFPrice4())
                            + "元/" + fUnitName);
                    ((TextView) helper.getView(R.id.tv_original_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
                String fDisplay = item.getFDisplay();
                if (!TextUtils.isEmpty(fDisplay)) {
                    helper.setText(R.id.tv_display, fDisplay);
                    helper.setVisible(R.id.tv_display, true);
                } else {
                    helper.setVisible(R.id.tv_display, false);
                }


                // The area lines always use the base quantity, unit and price, whatever fallback
                // was chosen above; the amount line shows the stored fAmount.
                helper.setText(R.id.tv_area1, NumberUtils.doubleProcessStrInt(item.getFQuantity()) + item.getFUnitName());
                helper.setText(R.id.tv_area2, CollectPopup.this.getContext().getString(R.string.app_money_mark_plus2, NumberUtils.doubleProcessStrInt(item.getFPrice()), item.getFUnitName()));
                helper.setText(R.id.tv_area_price, CollectPopup.this.getContext().getString(R.string.app_money_mark_plus, NumberUtils.doubleProcessStrInt(item.getFAmount())));
                helper.setBackgroundRes(R.id.iv_check_box, item.isChecked() ? R.mipmap.btn_gx_highlight : R.mipmap.btn_gx_normal);
                // Registering these child ids sends their taps to the OnItemChildClickListener
                // below instead of the row click.
                helper.addOnClickListener(R.id.iv_check_box);
                helper.addOnClickListener(R.id.iv_delete);
                helper.addOnClickListener(R.id.tv_replace_goods);
                // The replace-goods link appears only when the item has a supplier relation ID,
                // because the shop screen is opened with that ID.
                if (!TextUtils.isEmpty(item.getFSupplierRelationID())) {
                    helper.setGone(R.id.tv_replace_goods, true);
                } else {
                    helper.setGone(R.id.tv_replace_goods, false);
                }
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MatCollModel item = (MatCollModel) adapter.getItem(position);
                if (item == null) return;
                switch (view.getId()) {
                    case R.id.iv_delete:
                        // When NumberUtils.noLoginReserve returns true, the delete is abandoned
                        // before any dialog appears.
                        if (NumberUtils.noLoginReserve(getContext())) {
                            return;
                        }
                        // The confirm dialog is kept in a field so the network callbacks in
                        // deleteCollect2 can dismiss it once the request ends.
                        dialog = XPopup.get(getContext())
                                .asCustom(new ConfirmDialog(getContext(), "是否删除？", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        deleteCollect2(item.getFSelectMatCollectID(), item, adapter);
                                    }
                                }));
                        dialog.show();
                        break;
                    case R.id.iv_check_box:
                        // Single choice: every flag is cleared before the tapped item is checked,
                        // and a full rebind refreshes all check box images.
                        for (MatCollModel model : models) {
                            model.setChecked(false);
                        }
                        item.setChecked(true);
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.tv_replace_goods:
                        ShopActivity.start(getContext(), "商家列表", item.getFSupplierRelationID(), "", item.getfSeriesID(), 1);
                        break;

                }
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_sure).setOnClickListener(clickListener);
        findViewById(R.id.rl_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * 取消收藏
     */
    private void deleteCollect2(String id, MatCollModel model, BaseQuickAdapter adapter) {
        // Retrofit delivers these callbacks on the Android main thread, which is why the title and
        // adapter are updated directly.
        ApiClient.get().appNetService().deleteCollect(id).enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> apiResult = response.body();
                if (apiResult == null) return;
                if (apiResult.isSuccess()) {
                    // The model is removed from the list the adapter shows, so the new title count
                    // and the rebind both reflect the removal. A BottomFlagHolder(true) is posted
                    // on EventBus for any subscriber.
                    models.remove(model);
                    titleView.setText("商品收藏 共" + models.size() + "款");
                    EventBus.getDefault().post(new BottomFlagHolder(true));
                    adapter.notifyDataSetChanged();
                } else {
                    // On a failed result the server message is shown and the item stays in the
                    // list.
                    ToastUtils.showShort(apiResult.getMsg());
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_collect_recycler;
    }

    /**
     * Returns null until onCreate has built the adapter.
     */
    public BaseQuickAdapter<MatCollModel, BaseViewHolder> getAdapter() {
        return adapter;
    }

    /**
     * Before onCreate only the field changes, and onCreate uses it later. After onCreate, the
     * title count is refreshed and the adapter gets the new list, so later deletes and check taps
     * act on that list.
     */
    public void setMatCollModels(List<MatCollModel> models) {
        this.models = models;
        if (adapter != null) {
            if (models != null) {
                titleView.setText("商品收藏 共" + models.size() + "款");
            }
            adapter.setNewData(models);
        }
    }
}
