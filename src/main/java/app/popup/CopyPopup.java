/*
 * Shows one material with its unit price and its space entries grouped by space. The user can tick
 * any number of entries while a running total updates, then submit the ticked entry IDs with the
 * material ID to the server. onCreate binds the views and fills in the name and price. It regroups
 * the entries when the series code is not ZA01, then builds a list of groups in which each row
 * holds a two-column grid of entries. Each tick flips isChecked on the shared ListBean objects and
 * calls updateTotal. The confirm button calls submitSelection, which reads the same flags.
 */
package app.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import app.ui.LoadingCallback;
import app.wrapper.SelectMatUpdateEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.blankj.utilcode.util.ToastUtils;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.entity.ShopCopyModel;
import com.ixletia.zzzdzb.utils.ColorUtils;
import com.ixletia.zzzdzb.utils.NumberUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 复制弹框
 */
public class CopyPopup extends CenterPopupView {

    TextView nameView;
    TextView priceView;
    TextView areaView;
    TextView hshView;
    TextView pfjView;
    TextView priceUnitView;
    TextView hxhSpaceView;
    RecyclerView recyclerView;
    private View.OnClickListener clickListener;
    private final String seriesCode;
    private final ShopCopyModel model;
    /**
     * Unit price copied from the model in onCreate; updateTotal multiplies the ticked quantities
     * by it.
     */
    private double price;
    /**
     * Material ID that submitSelection sends along with the ticked IDs.
     */
    private String matId;
    /**
     * Starts as the model's groups and may be replaced in onCreate by a single merged group;
     * updateTotal and submitSelection both walk whatever it holds at that point.
     */
    private List<ShopCopyModel.ListBeanX> groups;
    private final int mode;


    public CopyPopup(@NonNull Context context, int mode, ShopCopyModel model, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
        this.model = model;
        this.mode = mode;
        seriesCode = model.getFSeriesCode();
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        nameView = findViewById(R.id.tv_name);
        priceView = findViewById(R.id.tv_price);
        areaView = findViewById(R.id.tv_area);
        hshView = findViewById(R.id.tv_hsh);
        pfjView = findViewById(R.id.tv_pfj);
        priceUnitView = findViewById(R.id.tv_price_unit);
        hxhSpaceView = findViewById(R.id.tv_hxh_space);
        recyclerView = findViewById(R.id.recycler_view);
        if (model == null) return;
        nameView.setText(model.getFMatName());
        price = model.getFPrice();
        matId = model.getFMatID();
        areaView.setText("x" + NumberUtils.doubleProcessInt(price) + "元/" + model.getFUnitName());

        groups = model.getList();
        // With no groups, onCreate stops here. The list, the confirm button and the close icon
        // then get no listeners, and only the name and unit price are shown.
        if (groups == null || groups.size() == 0) return;
        List<ShopCopyModel.ListBeanX> list = new ArrayList<>();
        // For any series code other than ZA01, the header switches to the per-square price layout
        // and all groups merge into one. For example, groups with 2 and 3 entries become one group
        // of 5 entries in the same order; null or empty sub-lists add nothing.
        if (!"ZA01".equals(model.getFSeriesCode())) {
            hxhSpaceView.setVisibility(View.VISIBLE);
            pfjView.setVisibility(View.GONE);
            hshView.setVisibility(View.GONE);
            priceUnitView.setText("平方价：");
            // This local named model hides the model field only inside this block; it is the
            // merged group, not the material.
            ShopCopyModel.ListBeanX model = new ShopCopyModel.ListBeanX();
            model.setFSpace("加入空间");
            List<ShopCopyModel.ListBeanX.ListBean> newLIst = new ArrayList<>();
            for (ShopCopyModel.ListBeanX orgModel : groups) {
                List<ShopCopyModel.ListBeanX.ListBean> sub = orgModel.getList();
                if (sub != null && sub.size() > 0) {
                    newLIst.addAll(sub);
                }
            }
            model.setList(newLIst);
            list.add(model);
            groups = list;
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new BaseQuickAdapter<ShopCopyModel.ListBeanX, BaseViewHolder>(R.layout.item_pop_copy_zzz, groups) {
            @Override
            protected void convert(BaseViewHolder helper, ShopCopyModel.ListBeanX item) {
                // Each group row labels itself with its space name. If the group has entries, the
                // row gets its own two-column grid adapter over that group's list.
                helper.setText(R.id.fMatType, item.getFSpace() + ":");
                List<ShopCopyModel.ListBeanX.ListBean> list = item.getList();
                if (list == null || list.size() == 0) {
                    return;
                }
                RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                recyclerView.setLayoutManager(new GridLayoutManager(CopyPopup.this.getContext(), 2));
                BaseQuickAdapter<ShopCopyModel.ListBeanX.ListBean, BaseViewHolder> adapter = new BaseQuickAdapter<ShopCopyModel.ListBeanX.ListBean, BaseViewHolder>(R.layout.item_pop_tv_zzz, list) {
                    @Override
                    protected void convert(BaseViewHolder helper, ShopCopyModel.ListBeanX.ListBean item) {
                        if (item.isChecked()) {
                            helper.setBackgroundRes(R.id.tv_name, R.mipmap.btn_xzcz_yxz);
                            helper.setTextColor(R.id.tv_name, ColorUtils.getColor(CopyPopup.this.getContext(), R.color.white));
                        } else {
                            helper.setTextColor(R.id.tv_name, ColorUtils.getColor(CopyPopup.this.getContext(), R.color.gray_333));
                            helper.setBackgroundRes(R.id.tv_name, R.mipmap.btn_xzcz_wxz);
                        }
                        // Each entry button shows its space name with the quantity and unit, and
                        // is highlighted while checked.
                        helper.setText(R.id.tv_name, item.getFSpace() + ":" + NumberUtils.doubleProcessInt(item.getFQuantity()) + item.getFUnitName());
                    }
                };
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    boolean checked;

                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ShopCopyModel.ListBeanX.ListBean item = (ShopCopyModel.ListBeanX.ListBean) adapter.getItem(position);
                        if (item == null) return;
                        // Unlike the single-choice popups, this toggles only the tapped entry, so
                        // several can be checked at once. The total is recalculated after each
                        // tap.
                        item.setChecked(!item.isChecked());
                        adapter.notifyDataSetChanged();
                        updateTotal();
                    }
                });
                recyclerView.setAdapter(adapter);
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitSelection();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(clickListener);
    }

    /** 复制后提交 */
    private void submitSelection() {
        // IDs are joined with a trailing comma that is cut off afterwards; for example, checked
        // IDs 7 and 9 give "7,9," and then "7,9". With nothing checked, the request is still sent
        // with an empty ID string.
        String ids = "";
        if (groups == null || groups.size() == 0) return;
        List<ShopCopyModel.ListBeanX.ListBean> list;
        for (ShopCopyModel.ListBeanX model : groups) {
            list = model.getList();
            if (list == null || list.size() <= 0) continue;
            for (ShopCopyModel.ListBeanX.ListBean item : list) {
                if (item.isChecked()) {
                    ids += item.getFSelectMatDetailID() + ",";
                }
            }
        }
        if (!TextUtils.isEmpty(ids) && ids.contains(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        // The popup is dismissed whenever a response arrives, whether the result succeeded, failed
        // or had no body. On success a SelectMatUpdateEvent is posted on EventBus for subscribers.
        ApiClient.get().appNetService().updateSMSelectMat1(ids, matId).enqueue(new LoadingCallback<ApiResult<String>>(getContext()) {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                super.onResponse(call, response);
                ApiResult<String> apiResult = response.body();
                if (apiResult != null) {
                    if (apiResult.isSuccess()) {
                        ToastUtils.showShort("加入成功！");
                        EventBus.getDefault().post(new SelectMatUpdateEvent());
                    } else {
                        ToastUtils.showShort("加入失败！");
                    }
                }
                CopyPopup.this.dismiss();
            }
        });
    }

    /** 计算总价 */
    private void updateTotal() {
        // The total is recomputed from scratch over every group, so unticking an entry simply
        // drops it. For example, checked quantities 12.5 and 7.5 at a price of 100 give 20 × 100 =
        // 2000 before formatting.
        if (groups == null || groups.size() == 0) return;
        List<ShopCopyModel.ListBeanX.ListBean> list;
        double quantity = 0;
        for (ShopCopyModel.ListBeanX model : groups) {
            list = model.getList();
            if (list == null || list.size() <= 0) continue;
            for (ShopCopyModel.ListBeanX.ListBean item : list) {
                if (item.isChecked()) {
                    quantity += item.getFQuantity();
                }
            }
        }
        priceView.setText("合计:￥" + NumberUtils.doubleProcessInt(quantity * price) + "元");
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_zzz_copy_recycler;
    }
}
