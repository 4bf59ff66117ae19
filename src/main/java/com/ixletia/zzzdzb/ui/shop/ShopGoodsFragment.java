/*
 * Shows one business's goods as a five-column grid of category types over a paged goods list with
 * a header. onLazyInitView reads the fragment arguments and the host's material-mall flag, builds
 * both adapters, then calls loadOrderTypes. That method keeps types with a positive count, checks
 * the first one and calls loadGoods. Choosing a type from the grid or the overflow popup resets
 * paging and reloads, and the load-more listener advances the pageIndex, loadedCount and
 * totalPages fields that loadGoods also writes. In material-mall mode a check-box tap opens a copy
 * lookup; otherwise it single-selects a good, posts its amount and material id on EventBus, and a
 * collect toggle is shown.
 */
package com.ixletia.zzzdzb.ui.shop;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.popup.CopyPopup;
import app.popup.OrderTypePopup;

import app.ui.LoadingCallback;

import app.wrapper.AmountMatIdHolder;
import app.wrapper.RefreshShopGoodsEvent;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseFragment;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.BusinessListModel;
import com.ixletia.zzzdzb.entity.OrderTypeModel;
import com.ixletia.zzzdzb.entity.ResultModel;
import com.ixletia.zzzdzb.entity.ShopCopyModel;
import com.ixletia.zzzdzb.ui.budget.materials.GoodsMatDetailActivity;
import com.ixletia.zzzdzb.utils.NumberUtils;
import com.ixletia.zzzdzb.utils.ColorUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description: 商品一级页面
 */
public class ShopGoodsFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_view_detail)
    RecyclerView mRecyclerViewDetail;
    @BindView(R.id.rl_expend)
    RelativeLayout rlExpend;
    @BindView(R.id.iv_expend)
    ImageView ivExpend;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.view_bottom_space)
    View viewBottomSpace;
    @BindView(R.id.view_space)
    View viewSpace;
    //extra
    private String extraId;
    /**
     * Read from EXTRA_ARG1; sent with every goods query, used as the target when adding a collect,
     * and handed to the detail screen.
     */
    private String selectMatDetailId;
    private String seriesId;
    private String typeId;
    private String fCode;
    /**
     * Read from EXTRA_STYLE_TYPE (default 0) and passed only to CopyPopup.
     */
    private int styleType;


    /**
     * Types returned by the server with getNum() above zero, in server order; visibleTypes and
     * hiddenTypes are filled from it.
     */
    private List<OrderTypeModel> typeList = new ArrayList<>();
    /**
     * The type adapter is built over this list, so it is cleared and refilled in place, never
     * replaced, and each change is followed by notifyDataSetChanged.
     */
    private List<OrderTypeModel> visibleTypes = new ArrayList<>();
    /**
     * Types beyond the first collapsedCount; they appear only in the popup opened by the expand
     * arrow.
     */
    private List<OrderTypeModel> hiddenTypes = new ArrayList<>();
    private BaseQuickAdapter<OrderTypeModel, BaseViewHolder> typeAdapter;
    private BaseQuickAdapter<BusinessListModel.ListBean, BaseViewHolder> goodsAdapter;
    /**
     * True while the overflow popup is open; collapseTypes and the popup's onDismiss both reset it
     * so the arrow icon stays in step.
     */
    private boolean typeExpanded;
    private XPopup typePopup, detailPopup;
    /**
     * Backing list of goodsAdapter; page 1 replaces its contents and later pages are appended.
     */
    private List<BusinessListModel.ListBean> goodsList = new ArrayList<>();

    /**
     * pageIndex counts from 1 here and is sent as pageIndex - 1. loadedCount is how many items
     * would be held if every loaded page were full, and totalPages is set from the server in
     * loadGoods; the load-more listener compares against both.
     */
    private int pageIndex = 1, pageSize = 10, loadedCount = pageSize, totalPages = 1;
    /**
     * Equals the grid's span count of 5, so the visible types fill at most one grid row.
     */
    private int collapsedCount = 5;
    /**
     * Set to false whenever the user picks a type from the grid or the popup.
     */
    private boolean autoSelectType = true;
    /**
     * Label of the checked type; sent as the goods filter and shown as the list header title.
     */
    private String selectedTypeName;
    /**
     * Taken from the logged-in account in onLazyInitView and used only for the copy lookup; stays
     * null without an account.
     */
    private String selectMatId;
    /**
     * Copied from ShopActivity; selects copy mode (true) or select-and-collect mode (false) for
     * each goods row.
     */
    private boolean materialMall;

    /**
     * Kept so a new type request can cancel a pending one and onDestroyView can cancel it.
     */
    private Call<ApiResult<List<OrderTypeModel>>> typeListCall;
    private void loadOrderTypes(String extraId) {
        if (typeListCall != null && !typeListCall.isCanceled()) {
            typeListCall.cancel();
        }
        typeListCall = ApiClient.get().appNetService()
                .queryByBusinessType(extraId, seriesId,fCode,typeId);
        typeListCall.enqueue(new LoadingCallback<ApiResult<List<OrderTypeModel>>>(getContext()) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<ApiResult<List<OrderTypeModel>>> call, Response<ApiResult<List<OrderTypeModel>>> response) {
                super.onResponse(call, response);
                ApiResult<List<OrderTypeModel>> result = response.body();
                // A response with no body leaves the lists, the selection and the views unchanged.
                if (result == null) {
                    return;
                }
                if (result.isSuccess()) {
                    List<OrderTypeModel> data = result.data;
                    // All three lists are emptied before refilling, so a repeated load does not
                    // duplicate entries.
                    typeList.clear();
                    visibleTypes.clear();
                    hiddenTypes.clear();
                    // A null or empty list hides the whole type bar; the goods list is not
                    // requested in that case.
                    if (data != null && data.size() > 0) {
                        llType.setVisibility(View.VISIBLE);
                        for (OrderTypeModel orderTypeModel : data) {
                            //num == 0的不显示
                            if (orderTypeModel.getNum() > 0) {
                                typeList.add(orderTypeModel);
                            }
                        }
                        // Worked split: 8 kept types give visible 0–4, hidden 5–7 and a shown
                        // arrow; exactly 5 give five visible, none hidden, arrow gone; 3 give all
                        // three visible, arrow gone.
                        if (typeList.size() >= collapsedCount) {
                            visibleTypes.addAll(typeList.subList(0, collapsedCount));
                            if (typeList.size() == collapsedCount) {
                                ivExpend.setVisibility(View.GONE);
                                viewSpace.setVisibility(View.GONE);
                            } else {
                                ivExpend.setVisibility(View.VISIBLE);
                                viewSpace.setVisibility(View.VISIBLE);
                                hiddenTypes.addAll(typeList.subList(collapsedCount, typeList.size()));
                            }
                        } else {
                            ivExpend.setVisibility(View.GONE);
                            viewSpace.setVisibility(View.GONE);
                            visibleTypes.addAll(typeList.subList(0, typeList.size()));
                        }

                        // The first visible type is auto-checked and its goods are loaded from
                        // page 1. If every returned type has a count of 0, the bar stays visible
                        // with no entries and no goods request is made.
                        OrderTypeModel toCheck = null;

                        if (visibleTypes.size() > 0) {
                            toCheck = visibleTypes.get(0);
                        }

                        if (toCheck != null) {
                            toCheck.setChecked(true);
                            pageIndex = 1;
                            selectedTypeName = toCheck.getfLabelName();
                            loadGoods();
                        }
                    } else {
                        llType.setVisibility(View.GONE);
                    }

                    // Runs after every successful response, including an empty one, so the grid
                    // never shows stale types.
                    typeAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(result.getMsg());
                }
            }
        });
    }

    private Call<ApiResult<String>> deleteCollectCall;
    /**
     * Removes a collect by its collect id. On success the row is marked "0" (not collected) and
     * rebound; a failed call changes nothing and shows nothing.
     */
    private void removeCollect(String collectId, BusinessListModel.ListBean item) {
        if (deleteCollectCall != null && !deleteCollectCall.isCanceled()) {
            deleteCollectCall.cancel();
        }
        deleteCollectCall = ApiClient.get().appNetService().deleteCollect(collectId);
        deleteCollectCall.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                if (result == null) {
                    return;
                }
                if (result.isSuccess()) {
                    item.setfIsCollect("0");
                    goodsAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(result.getMsg());
                }
            }
            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {

            }
        });
    }

    private Call<Object> addCollectCall;
    /**
     * Adds the material to the collection under selectMatDetailId; on success the row is marked
     * "1" (collected) and rebound.
     */
    private void addCollect3(String selectMatDetailId, String matId, BusinessListModel.ListBean item) {
        if (addCollectCall != null && !addCollectCall.isCanceled()) {
            addCollectCall.cancel();
        }
        addCollectCall = ApiClient.get().appNetService().addCollect(selectMatDetailId, matId);
        addCollectCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Object body = response.body();
                if (body == null || TextUtils.isEmpty(body.toString())) {
                    return;
                }
                // The body is typed as Object, written back to JSON and parsed into ResultModel.
                // A code of 1 is treated as success. A null or empty body, or a failed call,
                // changes nothing and shows nothing.
                ResultModel resultModel = ResultModel.from(body);
                if (1 == resultModel.getCode()) {
                    item.setfIsCollect("1");
                    goodsAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(resultModel.getMsg());
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        });
    }

    /**
     * Reassigned on each copy lookup; its close listener dismisses whichever popup is current and
     * unchecks that row.
     */
    private XPopup copyPopup;

    private Call<ApiResult<ShopCopyModel>> copyListCall;
    /**
     * Returns early when NumberUtils.noLoginReserve reports true. Otherwise it cancels any pending
     * lookup and unchecks every row, so only the row being looked up can end up checked.
     */
    private void copyGoods(String selectMatId, String matId, String seriesId, BusinessListModel.ListBean item) {
        if (NumberUtils.noLoginReserve(getContext())) {
            return;
        }
        if (copyListCall != null && !copyListCall.isCanceled()) {
            copyListCall.cancel();
        }
        for (BusinessListModel.ListBean listBean : goodsList) {
            listBean.setChecked(false);
        }
        goodsAdapter.notifyDataSetChanged();
        copyListCall = ApiClient.get().appNetService().docopyList(selectMatId, matId, seriesId);
        copyListCall.enqueue(new LoadingCallback<ApiResult<ShopCopyModel>>(getContext()) {
            @Override
            public void onResponse(Call<ApiResult<ShopCopyModel>> call, Response<ApiResult<ShopCopyModel>> response) {
                super.onResponse(call, response);
                ApiResult<ShopCopyModel> result = response.body();
                // Outcomes: no body unchecks the row and shows a centred toast; success with a
                // non-empty list checks the row and opens CopyPopup; success with an empty list
                // unchecks and toasts; success with null data returns before the final rebind; a
                // non-success result only rebinds.
                if (result != null) {
                    if (result.isSuccess()) {
                        ShopCopyModel data = result.data;
                        if (data == null) {
                            return;
                        }
                        List<ShopCopyModel.ListBeanX> copyList = data.getList();
                        if (copyList != null && copyList.size() > 0) {
                            item.setChecked(true);
                            copyPopup = XPopup.get(getContext()).asCustom(new CopyPopup(getContext(), styleType, data, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    copyPopup.dismiss();
                                    item.setChecked(false);
                                    goodsAdapter.notifyDataSetChanged();
                                }
                            }));
                            copyPopup.show();
                        } else {
                            item.setChecked(false);
                            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                            ToastUtils.showLong(R.string.toast_shop_copy);
                        }
                    }
                } else {
                    item.setChecked(false);
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showLong(R.string.toast_shop_copy);
                }
                // Rebinds after every branch above except null data, so the check-box icons match
                // the row state.
                goodsAdapter.notifyDataSetChanged();
            }
        });
    }

    private Call<ApiResult<BusinessListModel>> goodsListCall;

    /**
     * Cancels any pending page, then asks for pageIndex - 1 under the selected type name;
     * pageIndex 1 requests server page 0.
     */
    private void loadGoods() {
        if (goodsListCall != null && !goodsListCall.isCanceled()) {
            goodsListCall.cancel();
        }
        goodsListCall = ApiClient.get().appNetService().queryByBusinessList(extraId, selectedTypeName, selectMatDetailId, pageIndex - 1, null,seriesId);
        goodsListCall.enqueue(new Callback<ApiResult<BusinessListModel>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<ApiResult<BusinessListModel>> call, Response<ApiResult<BusinessListModel>> response) {
                ApiResult<BusinessListModel> result = response.body();
                if (result == null) {
                    return;
                }
                if (result.isSuccess()) {
                    BusinessListModel businessListModel = result.data;
                    if (businessListModel == null) {
                        return;
                    }
                    // Header title and count are refreshed from every successful page, not only
                    // the first.
                    headerNameView.setText(selectedTypeName);
                    headerNumView.setText("共" + NumberUtils.doubleProcessStrInt(businessListModel.getMatNum()) + "个商品");

                    // Worked value: a server totalPage of 3 gives totalPages 4, so load-more can
                    // raise pageIndex up to 4, whose request asks for server page 3.
                    totalPages = result.totalPage + 1;

                    // With a position the text is "space-position  display: quantity unit"; with
                    // only a display it is "space  display: quantity unit"; otherwise it is empty.
                    // The host must be a ShopActivity for the cast below.
                    String bottomMsgStr = "";
                    if (!TextUtils.isEmpty(businessListModel.getFPosition())) {
                        bottomMsgStr = businessListModel.getFSpace() + "-" + businessListModel.getFPosition()
                                + "  " + businessListModel.getFDisplay() + ": "
                                + NumberUtils.doubleProcessStrInt(businessListModel.getFQuantity()) + businessListModel.getFUnitName();
                    } else {
                        if (!TextUtils.isEmpty(businessListModel.getFDisplay())) {
                            bottomMsgStr = businessListModel.getFSpace()
                                    + "  " + businessListModel.getFDisplay() + ": "
                                    + NumberUtils.doubleProcessStrInt(businessListModel.getFQuantity()) + businessListModel.getFUnitName();
                        }
                    }
                    ((ShopActivity)getActivity()).setBottomMsgData(bottomMsgStr);

                    List<BusinessListModel.ListBean> listBeans = businessListModel.getList();
                    // Page 1 resets loadedCount to pageSize and replaces the list; page n sets it
                    // to n × pageSize, e.g. page 3 gives 30, before appending.
                    if (listBeans != null && listBeans.size() > 0) {
                        if (pageIndex == 1) {
                            loadedCount = pageSize;
                            goodsList.clear();
                        } else {
                            loadedCount = pageIndex * pageSize;
                        }
                        goodsList.addAll(listBeans);
                        goodsAdapter.notifyDataSetChanged();
                        goodsAdapter.loadMoreComplete();
                    } else {
                        if (goodsAdapter != null) {
                            if (pageIndex == 1) {
                                goodsList.clear();
                                goodsAdapter.notifyDataSetChanged();
                            } else {
                                goodsAdapter.loadMoreEnd();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<BusinessListModel>> call, Throwable t) {
                // Cancelled calls and first-page failures are ignored; a failed later page steps
                // pageIndex back so the next load-more retries the same page, and the adapter
                // shows its retry state.
                if (call.isCanceled() || pageIndex <= 1) {
                    return;
                }
                pageIndex--;
                goodsAdapter.loadMoreFail();
            }
        });
    }


    /**
     * Five-column grid over visibleTypes; a checked type shows the view_di marker and an orange
     * name, others a grey name.
     */
    private void setupTypeList() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        typeAdapter = new BaseQuickAdapter<OrderTypeModel, BaseViewHolder>(R.layout.item_order_type, visibleTypes) {
            @Override
            protected void convert(BaseViewHolder helper, OrderTypeModel item) {
                ImageView imageView = helper.getView(R.id.iv_img);
                helper.setText(R.id.tv_name, item.getfLabelName());
                Glide.with(getContext()).load(item.getFUrl())
                        .apply(new RequestOptions().error(R.mipmap.img_default_zfx)
                                .placeholder(R.mipmap.img_default_zfx)).into(imageView);
                helper.setVisible(R.id.view_di, item.isChecked());
                helper.setTextColor(R.id.tv_name, item.isChecked() ?
                        ColorUtils.getColor(getContext(), R.color.color_FF6600) :
                        ColorUtils.getColor(getContext(), R.color.gray_666));
            }
        };

        // Unchecks types in both lists so exactly one stays checked, closes the popup, then
        // reloads goods from page 1 for the chosen label.
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderTypeModel orderTypeModel = (OrderTypeModel) adapter.getItem(position);
                if (orderTypeModel == null) {
                    return;
                }
                autoSelectType = false;
                for (OrderTypeModel orderTypeModel1 : visibleTypes) {
                    orderTypeModel1.setChecked(false);
                }
                for (OrderTypeModel orderTypeModel1 : hiddenTypes) {
                    orderTypeModel1.setChecked(false);
                }
                orderTypeModel.setChecked(true);
                typeAdapter.notifyDataSetChanged();
                collapseTypes();
                pageIndex = 1;
                selectedTypeName = orderTypeModel.getfLabelName();
                loadGoods();
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(typeAdapter);
    }

    @OnClick({R.id.iv_expend})
    void btnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_expend:
                if (!typeExpanded) {
                    expandTypes();
                } else {
                    collapseTypes();
                }
                break;
        }
    }

    /**
     * Restores the collapsed arrow icon and dismisses the popup if one was created; safe to call
     * when none is open.
     */
    private void collapseTypes() {
        typeExpanded = false;
        ivExpend.setImageResource(R.mipmap.btn_fgpz_sq);
        if (typePopup != null) {
            typePopup.dismiss();
        }
    }

    /**
     * Builds a fresh popup over hiddenTypes each time, anchored at rlExpend.
     */
    private void expandTypes() {
        typeExpanded = true;
        ivExpend.setImageResource(R.mipmap.btn_fgpz_zk);
        typePopup = XPopup.get(getContext()).asCustom(new OrderTypePopup(getContext(),
                hiddenTypes, new OrderTypePopup.ItemClickListener() {
            @Override
            public void itemClick(OrderTypeModel orderTypeModel, BaseQuickAdapter baseQuickAdapter) {
                autoSelectType = false;
                collapseTypes();
                for (OrderTypeModel orderTypeModel1 : visibleTypes) {
                    orderTypeModel1.setChecked(false);
                }
                for (OrderTypeModel orderTypeModel1 : hiddenTypes) {
                    orderTypeModel1.setChecked(false);
                }
                orderTypeModel.setChecked(true);
                typeAdapter.notifyDataSetChanged();
                baseQuickAdapter.notifyDataSetChanged();
                pageIndex = 1;
                selectedTypeName = orderTypeModel.getfLabelName();
                loadGoods();
            }
        })).setPopupCallback(new XPopupCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
                // Also runs on outside taps, keeping the flag and icon in step however the popup
                // closes.
                typeExpanded = false;
                ivExpend.setImageResource(R.mipmap.btn_fgpz_sq);
            }
        }).atView(rlExpend);

        typePopup.show();
    }


    /**
     * Views inside the list header inflated in setupGoodsList; loadGoods writes them, so
     * setupGoodsList must run before the first goods response.
     */
    private TextView headerNameView;
    private TextView headerNumView;

    private void setupGoodsList() {
        mRecyclerViewDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsAdapter = new BaseQuickAdapter<BusinessListModel.ListBean, BaseViewHolder>(R.layout.item_shop_detail_zzz, goodsList) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(final BaseViewHolder helper, final BusinessListModel.ListBean item) {
                // setGone shows a view when passed true. Mall mode shows rl_check_box and hides
                // rl_check_box2 and the collect button; the other mode does the reverse.
                if (materialMall) {
                    helper.setGone(R.id.rl_check_box, true);
                    helper.setGone(R.id.rl_check_box2, false);
                    helper.setGone(R.id.tv_collect, false);
                } else {
                    helper.setGone(R.id.rl_check_box, false);
                    helper.setGone(R.id.rl_check_box2, true);
                    helper.setGone(R.id.tv_collect, true);

                    TextView tvCollect = helper.getView(R.id.tv_collect);
                    String fIsCollect = item.getfIsCollect();
                    // "1" means collected: tapping then removes by the row's collect id; any other
                    // value, including empty, adds it. A success rebinds the row, which refreshes
                    // this captured value.
                    if (!TextUtils.isEmpty(fIsCollect) && fIsCollect.equals("1")) {
                        Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_ysc);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvCollect.setCompoundDrawables(null, drawable, null, null);
                        tvCollect.setText("已收藏");
                        tvCollect.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF6600));
                    } else {
                        tvCollect.setText("收藏");
                        Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_wsc);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvCollect.setCompoundDrawables(null, drawable, null, null);
                        tvCollect.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_666));
                    }
                    helper.setOnClickListener(R.id.tv_collect, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextUtils.isEmpty(fIsCollect) && fIsCollect.equals("1")) {
                                removeCollect(item.getfSelectMatCollectID(), item);
                            } else {
                                addCollect3(selectMatDetailId, item.getFMatID(), item);
                            }
                        }
                    });
                }

                ImageView imageView = helper.getView(R.id.iv_img);
                Glide.with(getContext()).load(item.getFUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.img_default_zfx)
                                .error(R.mipmap.img_default_zfx)).into(imageView);
                helper.setText(R.id.tv_name, item.getFMatName());
                helper.setText(R.id.tv_detail, item.getfNorms());
                String unitText = item.getFUnitName();
                // When fPrice1 formats to "0" the price line uses fPrice with fUnitName; otherwise
                // fPrice1 with fUnitName1. The chosen unit also labels the quantity and unit-price
                // lines below.
                if ("0".equals(NumberUtils.doubleProcessStrInt(item.getFPrice1()))) {//没有副单位
                    helper.setText(R.id.tv_price, getString(R.string.app_money_mark_plus2,
                            NumberUtils.doubleProcessStrInt(item.getFPrice()), unitText));
                } else {//有副单位
                    unitText = item.getFUnitName1();
                    helper.setText(R.id.tv_price, getString(R.string.app_money_mark_plus2,
                            NumberUtils.doubleProcessStrInt(item.getFPrice1()), unitText));
                }

                int styleType_now = styleType;
                helper.setGone(R.id.ll_psmj, false);
                helper.setVisible(R.id.view_psmj_di, false);

                String childText = item.getFDisplay();
                if (!TextUtils.isEmpty(childText)) {
                    helper.setText(R.id.tv_display, childText);
                    helper.setVisible(R.id.tv_display, true);
                } else {
                    helper.setVisible(R.id.tv_display, false);
                }
                // Quantity and unit price are shown as whole-number strings; the row total fAmount
                // uses the decimal formatter.
                helper.setText(R.id.tv_area1, NumberUtils.doubleProcessStrInt(item.getFQuantity()) + unitText);
                helper.setText(R.id.tv_area2, getString(R.string.app_money_mark_plus2,
                        NumberUtils.doubleProcessStrInt(item.getFPrice()), unitText));
                helper.setText(R.id.tv_area_price, getString(R.string.app_money_mark_plus,
                        NumberUtils.doubleProcessStrDouble(item.getFAmount())));

                // The check-box image follows item.isChecked(), which the copy lookup, single
                // selection and refresh event set.
                helper.setBackgroundRes(R.id.iv_check_box, item.isChecked()
                        ? R.mipmap.btn_gx_highlight : R.mipmap.btn_gx_normal);

                // Registering both child ids routes their taps to the child-click listener instead
                // of the row click.
                helper.addOnClickListener(R.id.rl_check_box);
                helper.addOnClickListener(R.id.rl_check_box2);
            }
        };

        // A row tap opens the material detail screen, in preview mode for the mall and select mode
        // otherwise.
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                BusinessListModel.ListBean listBean = goodsList.get(i);
                if (listBean == null) {
                    return;
                }
                if (materialMall) {
                    GoodsMatDetailActivity.start(getContext(), listBean.getFMatID(), selectMatDetailId, GoodsMatDetailActivity.MODE_PREVIEW,materialMall);
                } else {
                    GoodsMatDetailActivity.start(getContext(), listBean.getFMatID(), selectMatDetailId, GoodsMatDetailActivity.MODE_SELECT,materialMall);
                }
            }
        });

        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BusinessListModel.ListBean item = goodsList.get(position);
                if (item == null) {
                    return;
                }
                if (NumberUtils.noLoginReserve(getContext())) {
                    return;
                }
                // default comes before the case, so a tap on any registered child, including
                // rl_check_box2, runs this branch. Mall mode starts a copy lookup; otherwise the
                // tapped row becomes the only checked one and its amount and material id are
                // posted.
                switch (view.getId()) {
                    default:
                    case R.id.rl_check_box:
                        if (materialMall) {
                            copyGoods(selectMatId, item.getFMatID(), item.getfSeriesID(), item);
                        } else {
                            for (BusinessListModel.ListBean bean : goodsList) {
                                bean.setChecked(false);
                            }
                            item.setChecked(true);
                            EventBus.getDefault().post(new AmountMatIdHolder(item.getFAmount(), item.getFMatID()));
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });


        // Inflated against the list's parent for layout params but not attached, then added as the
        // adapter header.
        View headerView = getLayoutInflater().inflate(R.layout.head_shop_goods,
                (ViewGroup) mRecyclerViewDetail.getParent(), false);
        headerNameView = headerView.findViewById(R.id.tv_name);
        headerNumView = headerView.findViewById(R.id.tv_num);
        goodsAdapter.addHeaderView(headerView);
        goodsAdapter.setEnableLoadMore(true);
        // Requests the next page only if the last page was full and pages remain. Example:
        // pageIndex 2, loadedCount 20, 20 rows and totalPages 4 loads page 3; with 17 rows,
        // load-more ends.
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (goodsAdapter.getData().size() >= loadedCount && pageIndex < totalPages) {
                    pageIndex++;
                    loadGoods();
                } else {
                    goodsAdapter.loadMoreEnd();
                }
            }
        }, mRecyclerViewDetail);

        mRecyclerViewDetail.setNestedScrollingEnabled(false);
        mRecyclerViewDetail.setAdapter(goodsAdapter);
    }

    /**
     * These bundle keys must match those read in onLazyInitView.
     */
    public static ShopGoodsFragment newInstance(int index, String extraId, String selectMatDetailId, String seriesId, String typeId, String fCode,int styleType) {
        // Arguments travel in a Bundle so they survive fragment recreation; onLazyInitView reads
        // them back by these keys.
        ShopGoodsFragment fragment = new ShopGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("extra_id", extraId);
        bundle.putInt("EXTRA_STYLE_TYPE", styleType);
        bundle.putString("EXTRA_ARG1", selectMatDetailId);
        bundle.putString("EXTRA_ARG2", seriesId);
        bundle.putString("EXTRA_ARG3", typeId);
        bundle.putString("EXTRA_FCODE", fCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_goods;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        // Registration pairs with the unregister in onDestroyView; onRefreshShopGoodsEvent is the
        // subscriber it enables.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Pending type and goods requests are cancelled so their callbacks do not update views
        // after they are destroyed.
        if (typeListCall != null && !typeListCall.isCanceled()) {
            typeListCall.cancel();
        }
        if (goodsListCall != null && !goodsListCall.isCanceled()) {
            goodsListCall.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The host must be a ShopActivity; mall mode hides the bottom spacer view.
        materialMall = ((ShopActivity) getActivity()).isMaterialMall();
        if (materialMall) {
            viewBottomSpace.setVisibility(View.GONE);
        } else {
            viewBottomSpace.setVisibility(View.VISIBLE);
        }

        Bundle arguments = getArguments();
        if (arguments != null) {
            extraId = arguments.getString("extra_id");
            selectMatDetailId = arguments.getString("EXTRA_ARG1");
            seriesId = arguments.getString("EXTRA_ARG2");
            typeId = arguments.getString("EXTRA_ARG3");
            fCode = arguments.getString("EXTRA_FCODE");
            // An empty series id is normalised to null, so the type request receives null
            // rather than an empty string.
            if (TextUtils.isEmpty(seriesId)) {
                seriesId = null;
            }
            styleType = arguments.getInt("EXTRA_STYLE_TYPE", 0);
        }
        AccountModel accountModel = AccountHelper.getAccountModel();
        if (accountModel!=null){
            selectMatId = accountModel.getFSelectMatID();
        }
        // Both adapters are built before loadOrderTypes, because its response notifies typeAdapter
        // and may call loadGoods, which uses goodsAdapter and the header views.
        setupTypeList();
        setupGoodsList();
        rlExpend.setVisibility(View.VISIBLE);
        loadOrderTypes(extraId);
    }

    @Subscribe
    public void onRefreshShopGoodsEvent(RefreshShopGoodsEvent refreshShopGoodsEvent){
        // Unchecks every row and rebinds; an empty list needs no refresh.
        if (goodsList!=null && goodsList.size()>0){
            for (BusinessListModel.ListBean listBean : goodsList) {
                listBean.setChecked(false);
            }
            goodsAdapter.notifyDataSetChanged();
        }
    }

}
