/*
 * Shows a two-pane drop-down picker: the left list holds areas and the right list holds the stores
 * of the currently checked area. State lives in the models' checked flags and in two lists. The
 * areas list is copied from the constructor argument. The stores list backs the store adapter and
 * is refilled in place whenever the checked area changes. onCreate checks the first area and fills
 * stores before either adapter exists. The reset and confirm buttons both dismiss the popup and
 * post a TradingBuildTypeHolder on the default EventBus, carrying no area for reset and the
 * checked area for confirm.
 */
package app.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.entity.TradingAreaModel;
import com.ixletia.zzzdzb.utils.NumberUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.wrapper.TradingBuildTypeHolder;
import com.lxj.xpopup.impl.PartShadowPopupView;

public class TradingAreaPopup extends PartShadowPopupView {
    private RecyclerView areaRecyclerView;
    private RecyclerView storeRecyclerView;
    private BaseQuickAdapter<TradingAreaModel, BaseViewHolder> areaAdapter;
    private BaseQuickAdapter<TradingAreaModel.ListBean, BaseViewHolder> storeAdapter;
    /**
     * Backing list of storeAdapter, which holds this list. It is only cleared and refilled, never
     * replaced, so the adapter always sees the current rows.
     */
    private List<TradingAreaModel.ListBean> stores = new ArrayList<>();
    /**
     * A new list, but the TradingAreaModel objects are shared with the caller, so checked flags
     * set here show up on the caller's objects too.
     */
    List<TradingAreaModel> areas = new ArrayList<>();

    public TradingAreaPopup(@NonNull Context context, List<TradingAreaModel> models) {
        super(context);
        areas.clear();
        // A null or empty argument leaves areas empty, and onCreate then shows both panes empty.
        if (models != null && models.size() > 0) {
            areas.addAll(models);
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        stores.clear();
        // The first area, if any, starts checked. An empty area list or a null store list leaves
        // the panes empty.
        if (areas.size() > 0) {
            TradingAreaModel firstArea = areas.get(0);
            firstArea.setChecked(true);
            if (firstArea.getList() != null) {
                stores.addAll(firstArea.getList());
            }
        }

        areaRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        areaRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        areaAdapter = new BaseQuickAdapter<TradingAreaModel, BaseViewHolder>(R.layout.item_pop_dzb_area, areas) {
            @Override
            protected void convert(BaseViewHolder helper, TradingAreaModel item) {
                helper.setText(R.id.tv_name, item.getFCityName());
                if (item.isChecked()) {
                    helper.setBackgroundColor(R.id.ll_area_bg, ContextCompat.getColor(TradingAreaPopup.this.getContext(), R.color.white));
                    // Here setGone with true shows view_di; unchecked rows pass false and remove
                    // it with GONE.
                    helper.setGone(R.id.view_di, true);
                    helper.setTextColor(R.id.tv_name, ContextCompat.getColor(TradingAreaPopup.this.getContext(), R.color.color_FF6600));
                } else {
                    helper.setBackgroundColor(R.id.ll_area_bg, ContextCompat.getColor(TradingAreaPopup.this.getContext(), R.color.color_F3F3F3));
                    helper.setTextColor(R.id.tv_name, ContextCompat.getColor(TradingAreaPopup.this.getContext(), R.color.gray_333));
                    helper.setGone(R.id.view_di, false);
                }
            }
        };
        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TradingAreaModel model = (TradingAreaModel) adapter.getItem(position);
                if (model != null) {
                    // Single selection: every area is unchecked before the tapped one is checked,
                    // leaving exactly one checked. Its stores replace the right pane's contents;
                    // for example, tapping an area whose list is null or empty leaves the store
                    // pane blank. Both adapters are then refreshed so the old highlight and the
                    // old stores disappear.
                    for (TradingAreaModel asf : areas) {
                        asf.setChecked(false);
                    }
                    model.setChecked(true);
                    List<TradingAreaModel.ListBean> listAreas = model.getList();
                    stores.clear();
                    if (listAreas != null && listAreas.size() > 0) {
                        stores.addAll(listAreas);
                    }
                    adapter.notifyDataSetChanged();
                    // storeAdapter is assigned further down in onCreate, but this only runs on a
                    // tap, after both adapters exist.
                    storeAdapter.notifyDataSetChanged();
                }
            }
        });

        areaRecyclerView.setAdapter(areaAdapter);


        storeRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_store);
        storeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        storeAdapter = new BaseQuickAdapter<TradingAreaModel.ListBean, BaseViewHolder>(R.layout.item_pop_dzb_store, stores) {
            @Override
            protected void convert(BaseViewHolder helper, TradingAreaModel.ListBean item) {
                // The shop-type tag is shown only when the type name equals that literal label;
                // any other name, including null, hides it.
                helper.setGone(R.id.tv_shop_city_type, "自营".equals(item.getFShopCityTypeName()));
                helper.setText(R.id.tv_name, item.getFShopCityName());
                // The distance is formatted by NumberUtils.doubleProcessStr and suffixed with km.
                helper.setText(R.id.tv_distance, NumberUtils.doubleProcessStr(item.getDistance()) + "km");
                if (item.isChecked()) {
                    helper.setImageResource(R.id.iv_check, R.mipmap.icon_ddsj_xz);
                    helper.setVisible(R.id.iv_check, true);
                    helper.setTextColor(R.id.tv_name, ContextCompat.getColor(TradingAreaPopup.this.getContext(), R.color.color_FF6600));
                    helper.setTextColor(R.id.tv_distance, ContextCompat.getColor(TradingAreaPopup.this.getContext(), R.color.color_FF6600));
                } else {
                    helper.setTextColor(R.id.tv_name, ContextCompat.getColor(TradingAreaPopup.this.getContext(), R.color.gray_333));
                    helper.setTextColor(R.id.tv_distance, ContextCompat.getColor(TradingAreaPopup.this.getContext(), R.color.gray_333));
                    helper.setVisible(R.id.iv_check, false);
                }

            }
        };
        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TradingAreaModel.ListBean model = (TradingAreaModel.ListBean) adapter.getItem(position);
                if (model != null) {
                    // Only the stores of the area currently shown are unchecked, so a store
                    // checked under another area keeps its flag until reset.
                    for (TradingAreaModel.ListBean asf : stores) {
                        asf.setChecked(false);
                    }
                    model.setChecked(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        storeRecyclerView.setAdapter(storeAdapter);

        findViewById(R.id.rtv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears every area flag and every store flag across all areas, not just the
                // visible pane, then refreshes both lists.
                if(areas.size()>0){
                    for (TradingAreaModel asf : areas) {
                        asf.setChecked(false);
                        List<TradingAreaModel.ListBean> listBeans = asf.getList();
                        if (listBeans != null && listBeans.size() > 0) {
                            for (TradingAreaModel.ListBean bean : listBeans) {
                                bean.setChecked(false);
                            }
                        }
                    }
                }

                if (storeAdapter != null) {
                    storeAdapter.notifyDataSetChanged();
                }
                if (areaAdapter != null) {
                    areaAdapter.notifyDataSetChanged();
                }
                dismiss();
                EventBus.getDefault().post(new TradingBuildTypeHolder(1, null, null));// 发送重置消息
            }
        });
        findViewById(R.id.rtv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TradingAreaModel model = null;
                // The loop does not stop at a match, so the last checked area wins. model stays
                // null when none is checked, for example when the area list is empty.
                for (TradingAreaModel asf : areas) {
                    if (asf.isChecked()) {
                        model = asf;
                    }
                }
                dismiss();
                // Confirm posts the same first argument as reset, 1, but with the checked area;
                // the third argument is null in both cases.
                EventBus.getDefault().post(new TradingBuildTypeHolder(1, model, null));

            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_custom_part_shadow_dzb_area;
    }
}
