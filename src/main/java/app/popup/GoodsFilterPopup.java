/*
 * Shows a drop-down goods filter with three single-choice grids (price ranges, brands and sort
 * orders), two typed price bounds and a category label, and reports the result over EventBus as a
 * FilterHolder. The grids toggle isChecked on the model objects passed to the constructor, so a
 * selection stays on those objects between showings. Typing a price bound unchecks every price
 * range, and picking a range empties the typed bounds, so only one price source is active at a
 * time. The popup is registered on EventBus only between onShow and onDismiss. During that time, a
 * category picked in ClassifyDzbActivity arrives as an ElitedMatTypeHolder and updates the codes
 * sent on confirm.
 */
package app.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.wrapper.ElitedMatTypeHolder;
import app.wrapper.FilterHolder;

import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.entity.BuildTypeModel;
import com.ixletia.zzzdzb.entity.ElitedMatTypeModel;
import com.ixletia.zzzdzb.entity.PriceSectionModel;
import com.ixletia.zzzdzb.ui.dzb.ClassifyDzbActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: GoodsFilterPopup
 * @Description: 精品商城筛选
 */


public class GoodsFilterPopup extends com.lxj.xpopup.impl.PartShadowPopupView {
    private RecyclerView priceRecycler;
    private com.chad.library.adapter.base.BaseQuickAdapter<PriceSectionModel, com.chad.library.adapter.base.BaseViewHolder> priceAdapter;
    /**
     * Backing list for the price grid. The constructor replaces it with the caller's list, so the
     * adapter, the watchers and both buttons all act on those same objects.
     */
    private List<PriceSectionModel> priceSections = new ArrayList<>();

    private RecyclerView sortRecycler;
    private com.chad.library.adapter.base.BaseQuickAdapter<BuildTypeModel, com.chad.library.adapter.base.BaseViewHolder> sortAdapter;
    private List<BuildTypeModel> sortTypes = new ArrayList<>();
    /**
     * Sort code sent with each FilterHolder. It starts at "0" and reset sets it back to "0". On
     * confirm it takes the code of the checked sort item, and if none is checked it keeps whatever
     * it last held.
     */
    private String sortCode = "0";

    private RecyclerView brandRecycler;
    private com.chad.library.adapter.base.BaseQuickAdapter<BuildTypeModel, com.chad.library.adapter.base.BaseViewHolder> brandAdapter;
    private List<BuildTypeModel> brandTypes = new ArrayList<>();

    private TextView classifyView;
    private EditText priceMinEdit, priceMaxEdit;
    /**
     * Initial texts for the two price fields, applied in onCreate. Both are read with length(), so
     * the caller must pass non-null strings.
     */
    private String minPriceText, maxPriceText;

    private ElitedMatTypeModel elitedMatType;
    private ElitedMatTypeModel.ListBean elitedListBean;

    /**
     * Category codes sent on confirm. They change only in the constructor, when a category event
     * arrives, or when reset empties them.
     */
    private String selectedCode, selectedDlCode;

    public GoodsFilterPopup(@NonNull Context context, String minPriceText, String maxPriceText,
                            List<PriceSectionModel> priceSections, List<BuildTypeModel> brandTypes,
                            List<BuildTypeModel> sortTypes, ElitedMatTypeModel elitedMatType,
                            ElitedMatTypeModel.ListBean elitedListBean) {
        super(context);
        this.minPriceText = minPriceText;
        this.maxPriceText = maxPriceText;
        this.priceSections = priceSections;
        this.brandTypes = brandTypes;
        this.sortTypes = sortTypes;
        this.elitedMatType = elitedMatType;
        this.elitedListBean = elitedListBean;
        // The category shown is sent on confirm until another is picked.
        this.selectedDlCode = elitedMatType != null ? elitedMatType.getFDLCode() : null;
        this.selectedCode = elitedListBean != null ? elitedListBean.getFCode() : null;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        classifyView = (TextView) findViewById(R.id.tv_select_classify);
        priceMinEdit = (EditText) findViewById(R.id.et_price_min);
        priceMaxEdit = (EditText) findViewById(R.id.et_price_max);
        // The fields are filled before the TextWatchers are attached below, so this prefill does
        // not uncheck a price range the caller already checked. The cursor is placed at the end of
        // each value.
        priceMinEdit.setText(minPriceText);
        priceMinEdit.setSelection(minPriceText.length());
        priceMaxEdit.setText(maxPriceText);
        priceMaxEdit.setSelection(maxPriceText.length());
        classifyView.setText(elitedMatType != null ? elitedMatType.getFDLValue() : "");
        // Opens the picker with the category given at construction. The picked category comes back
        // through onDzbGoodsClassifyFilterEvent, not through this listener.
        classifyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择商品分类
                ClassifyDzbActivity.start(getContext(), elitedMatType, elitedListBean);
            }
        });

        // The grids are built before the watchers are added because the watchers call
        // priceAdapter.notifyDataSetChanged() without a null check.
        initPriceList();
        initBrandList();
        initSortList();

        priceMinEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the minimum bound unchecks every price range, so a typed bound and a
                // preset range are never active together. The size check only skips the refresh
                // when there are no ranges.
                if (priceSections.size() > 0) {
                    for (PriceSectionModel m : priceSections) {
                        m.setChecked(false);
                    }
                    priceAdapter.notifyDataSetChanged();
                }

            }
        });

        priceMaxEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the maximum bound, so editing either field drops the chosen range.
                if (priceSections.size() > 0) {
                    for (PriceSectionModel m : priceSections) {
                        m.setChecked(false);
                    }
                    priceAdapter.notifyDataSetChanged();
                }
            }
        });

        findViewById(R.id.rtv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the fields also fires both watchers, which uncheck the price ranges.
                // The loops below repeat that and clear the brand and sort lists as well.
                priceMinEdit.setText("");
                priceMaxEdit.setText("");
                if (priceSections.size() > 0) {
                    for (PriceSectionModel m : priceSections) {
                        m.setChecked(false);
                    }
                }
                if (brandTypes.size() > 0) {
                    for (BuildTypeModel m : brandTypes) {
                        m.setChecked(false);
                    }
                }
                if (sortTypes.size() > 0) {
                    for (BuildTypeModel m : sortTypes) {
                        m.setChecked(false);
                    }
                }
                if (brandAdapter != null) {
                    brandAdapter.notifyDataSetChanged();
                }
                if (priceAdapter != null) {
                    priceAdapter.notifyDataSetChanged();
                }

                if (sortAdapter != null) {
                    sortAdapter.notifyDataSetChanged();
                }

                dismiss();
                // The codes are emptied and sortCode returns to "0" before the post, so the event
                // carries the reset values. It uses false and null price, brand and sort, where
                // confirm sends true and the checked items.
                selectedCode = "";
                selectedDlCode = "";
                sortCode = "0";
                EventBus.getDefault().post(new FilterHolder(false, sortCode, selectedCode, selectedDlCode, null, null, null));
            }
        });

        findViewById(R.id.rtv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取价格
                PriceSectionModel priceSection = null;
                // At most one range is checked because of the grid's toggle rule. If none is
                // checked, the price selection sent is null.
                for (PriceSectionModel m : priceSections) {
                    if (m.isChecked()) {
                        priceSection = m;
                    }
                }
                // 获取品牌
                BuildTypeModel brandType = null;
                if (brandTypes.size() > 0) {
                    for (BuildTypeModel m : brandTypes) {
                        if (m.isChecked()) {
                            brandType = m;
                        }
                    }
                }
                // 获取排序
                BuildTypeModel sortType = null;
                // Only a checked sort item updates sortCode. With nothing checked, the previous
                // code is sent alongside a null sortType.
                if (sortTypes.size() > 0) {
                    for (BuildTypeModel m : sortTypes) {
                        if (m.isChecked()) {
                            sortCode = m.getFCode();
                            sortType = m;
                        }
                    }
                }

                dismiss();

                // The typed price bounds are not part of this event. The caller reads them through
                // getEtPriceMin() and getEtPriceMax().
                EventBus.getDefault().post(new FilterHolder(true, sortCode, selectedCode, selectedDlCode, priceSection, brandType, sortType));

            }
        });
    }

    /**
     * 筛选的商品分类
     */
    @Subscribe
    public void onDzbGoodsClassifyFilterEvent(ElitedMatTypeHolder type) {
        // Runs when EventBus delivers a picked category, which only happens while the popup is
        // shown. It stores the codes for the next confirm, and classifyView is null-checked
        // because it exists only after onCreate.
        selectedCode = type.getfCode();
        selectedDlCode = type.getfDLCode();
        if (classifyView != null) {
            classifyView.setText(type.getfDLValue());
        }
    }

    public EditText getEtPriceMin() {
        return priceMinEdit;
    }

    public EditText getEtPriceMax() {
        return priceMaxEdit;
    }

    private void initPriceList() {
        priceRecycler = (RecyclerView) findViewById(R.id.recycler_view_price);
        // Price ranges are laid out three per row.
        priceRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        priceAdapter = new com.chad.library.adapter.base.BaseQuickAdapter<PriceSectionModel, com.chad.library.adapter.base.BaseViewHolder>(R.layout.item_pop_dzb_goods_filter, priceSections) {
            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, PriceSectionModel item) {
                // Each cell shows the range over its remark. For example, a small price of 100 and
                // a large price of 500 give "100-500" on the first line and the remark followed by
                // 选择 on the second.
                helper.setText(R.id.tv_name, item.getFSmallPrice() + "-" + item.getFLargePrice() + "\n" + item.getFRemark() + "选择");

                // Checked cells get the highlighted background and color_FF6600, and unchecked
                // ones get the grey background and gray_333. All three grids use this same scheme.
                if (item.isChecked()) {
                    helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_bg_dzb_ffede1_5);
                    helper.setTextColor(R.id.tv_name, ContextCompat.getColor(GoodsFilterPopup.this.getContext(), R.color.color_FF6600));
                } else {
                    helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_bg_dzb_f3f3f3_5);
                    helper.setTextColor(R.id.tv_name, ContextCompat.getColor(GoodsFilterPopup.this.getContext(), R.color.gray_333));
                }
            }
        };
        priceAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                PriceSectionModel item = (PriceSectionModel) adapter.getItem(position);
                if (item != null) {
                    // Tapping a checked range unchecks it and leaves no range. Otherwise the typed
                    // bounds are emptied first; that setText fires the watchers, which uncheck
                    // every range, so the tapped item must be checked after it and not before.
                    if (item.isChecked()) {
                        item.setChecked(false);
                    } else {
                        priceMinEdit.setText("");
                        priceMaxEdit.setText("");

                        for (PriceSectionModel m : priceSections) {
                            m.setChecked(false);
                        }
                        item.setChecked(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Nested scrolling is off so the grid moves with the enclosing panel instead of scrolling
        // on its own.
        priceRecycler.setNestedScrollingEnabled(false);
        priceRecycler.setAdapter(priceAdapter);
    }

    private void initBrandList() {
        brandRecycler = (RecyclerView) findViewById(R.id.recycler_view_brand);
        brandRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Brands use the same cell layout and single-choice toggle as prices, but have no link to
        // the price fields.
        brandAdapter = new com.chad.library.adapter.base.BaseQuickAdapter<BuildTypeModel, com.chad.library.adapter.base.BaseViewHolder>(R.layout.item_pop_dzb_goods_filter, brandTypes) {
            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, BuildTypeModel item) {
                helper.setText(R.id.tv_name, item.getFValue());

                if (item.isChecked()) {
                    helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_bg_dzb_ffede1_5);
                    helper.setTextColor(R.id.tv_name, ContextCompat.getColor(GoodsFilterPopup.this.getContext(), R.color.color_FF6600));
                } else {
                    helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_bg_dzb_f3f3f3_5);
                    helper.setTextColor(R.id.tv_name, ContextCompat.getColor(GoodsFilterPopup.this.getContext(), R.color.gray_333));
                }
            }
        };
        brandAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                BuildTypeModel item = (BuildTypeModel) adapter.getItem(position);
                if (item != null) {
                    // Tapping the checked brand clears the choice. Tapping another one unchecks
                    // all brands, then checks the tapped one.
                    if (item.isChecked()) {
                        item.setChecked(false);
                    } else {
                        for (BuildTypeModel m : brandTypes) {
                            m.setChecked(false);
                        }
                        item.setChecked(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        brandRecycler.setNestedScrollingEnabled(false);
        brandRecycler.setAdapter(brandAdapter);
    }

    private void initSortList() {
        sortRecycler = (RecyclerView) findViewById(R.id.recycler_view_sorting_way);
        // Sort options are laid out two per row.
        sortRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sortAdapter = new com.chad.library.adapter.base.BaseQuickAdapter<BuildTypeModel, com.chad.library.adapter.base.BaseViewHolder>(R.layout.item_pop_dzb_goods_filter, sortTypes) {
            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, BuildTypeModel item) {
                helper.setText(R.id.tv_name, item.getFValue());

                if (item.isChecked()) {
                    helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_bg_dzb_ffede1_5);
                    helper.setTextColor(R.id.tv_name, ContextCompat.getColor(GoodsFilterPopup.this.getContext(), R.color.color_FF6600));
                } else {
                    helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_bg_dzb_f3f3f3_5);
                    helper.setTextColor(R.id.tv_name, ContextCompat.getColor(GoodsFilterPopup.this.getContext(), R.color.gray_333));
                }
            }
        };
        sortAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                BuildTypeModel item = (BuildTypeModel) adapter.getItem(position);
                if (item != null) {
                    // Same toggle rule as the other grids. The choice is only read when confirm is
                    // pressed.
                    if (item.isChecked()) {
                        item.setChecked(false);
                    } else {
                        for (BuildTypeModel m : sortTypes) {
                            m.setChecked(false);
                        }
                        item.setChecked(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        sortRecycler.setNestedScrollingEnabled(false);
        sortRecycler.setAdapter(sortAdapter);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_custom_part_shadow_dzb_filter_goods;
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Registering here rather than in onCreate limits category events to the time the popup is
        // on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDismiss() {
        // Unregistering mirrors the registration in onShow(). It happens before super.onDismiss() runs.
        EventBus.getDefault().unregister(this);
        super.onDismiss();
    }
}
