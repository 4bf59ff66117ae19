/*
 * Drives an order list screen made of a tab strip over five order-state pages, a search box, and a
 * grid of order types fetched per customer, with any overflow shown in a popup. Filter changes are
 * not passed to the pages directly. The fragment keeps the selected type code and search text and
 * posts them on the event bus as ScreenNameEntry or ScreenNameHolder objects. Setup happens in
 * onLazyInitView, which registers for bus events, builds the type grid and then requests the
 * types; onDestroyView unregisters. topTypes and expandTypes hold model objects whose checked
 * flags drive both the grid and the popup.
 */
package com.ixletia.zzzdzb.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.wrapper.AccountModelHolder;
import app.wrapper.ScreenNameEntry;
import app.wrapper.ScreenNameHolder;

import app.popup.OrderTypePopup;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseFragment;
import com.ixletia.zzzdzb.base.TabPagerAdapter;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.OrderTypeModel;
import com.ixletia.zzzdzb.entity.TabEntity;
import com.ixletia.zzzdzb.utils.ColorUtils;
import com.ixletia.zzzdzb.widget.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

import com.lxj.xpopup.interfaces.XPopupCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderFragment extends BaseFragment {
    private static final String EMPTY_TEXT = "";
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tl_1)
    CommonTabLayout mTabLayout_1;
    @BindView(R.id.vp_2)
    NoScrollViewPager mViewPager;

    @BindView(R.id.recycler_view_process)
    RecyclerView mRecyclerViewProcess;
    @BindView(R.id.recycler_view_expend)
    RecyclerView mRecyclerViewExpend;
    @BindView(R.id.iv_all_img)
    ImageView ivAllImg;

    @BindView(R.id.view_di_expend)
    View viewDiExpend;
    @BindView(R.id.view_space)
    View viewSpace;
    @BindView(R.id.iv_expend)
    ImageView ivExpend;

    @BindView(R.id.tv_all_name)
    TextView tvAllName;

    @BindView(R.id.view_all_di)
    View viewAllDi;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.rl_expend)
    RelativeLayout rlExpend;

    /**
     * There are five titles, one per page, and the page index given to each OrderItemFragment
     * matches its title's position.
     */
    private String[] tabTitles = {"所有订单", "待付款", "待收货", "已收货", "退货"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ArrayList<Fragment> pageFragments = new ArrayList<>();

    private BaseQuickAdapter<OrderTypeModel, BaseViewHolder> orderTypeAdapter;
    /**
     * topTypes backs the grid adapter and expandTypes backs the popup. queryOrderType refills them
     * in place, so the adapters keep seeing the same list objects.
     */
    private List<OrderTypeModel> allTypes = new ArrayList<>();
    private List<OrderTypeModel> topTypes = new ArrayList<>();
    private List<OrderTypeModel> expandTypes = new ArrayList<>();

    private int currentIndex = 0;
    /**
     * Holds the code of the checked order type, or is empty when no type is selected. resetFilter
     * empties it.
     */
    private String selectedCode = "";
    private String searchKeyword = "";
    private String customerId;

    /**
     * Packs the index and title into the fragment's arguments bundle.
     */
    public static OrderFragment newInstance(int index, String title) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView(View views, @Nullable Bundle savedInstanceState) {
    }

    @OnClick({R.id.ll_all_btn, R.id.btn_search, R.id.iv_expend})
    void btnClick(View view) {
        // Search and all-types both read the box text, clear any type choice and post the result,
        // but they post different event classes.
        switch (view.getId()) {
            case R.id.btn_search:
                searchKeyword = etSearch.getText().toString().trim();
                resetFilter();
                KeyboardUtils.hideSoftInput(getActivity());
                EventBus.getDefault().post(new ScreenNameHolder(selectedCode, searchKeyword));
                break;
            case R.id.ll_all_btn:
                // A tap on all-types while it is already selected posts nothing.
                if (!allSelected) {
                    searchKeyword = etSearch.getText().toString().trim();
                    resetFilter();
                    EventBus.getDefault().post(new ScreenNameEntry(selectedCode, searchKeyword));
                }
                break;
            case R.id.iv_expend:
                // expanded toggles the popup. The popup's dismiss callback keeps the flag in step
                // when the popup closes some other way.
                if (expanded) {
                    collapseExpandPanel();
                } else {
                    showExpandPanel();
                }
                break;
        }
    }

    /**
     * Returns the filter to the all-types state: it highlights all-types, unchecks every type in
     * both lists, closes the popup and empties selectedCode. Callers post their event after this
     * call, so that event always carries an empty code. It needs orderTypeAdapter, which
     * setupProcessList creates.
     */
    private void resetFilter() {
        ivAllImg.setBackgroundResource(R.mipmap.btn_ddgl_wb_dj);
        tvAllName.setTextColor(ColorUtils.getColor(getContext(), R.color.color_text));
        viewAllDi.setVisibility(View.VISIBLE);
        collapseExpandPanel();
        for (OrderTypeModel temp : topTypes) {
            temp.setChecked(false);
        }
        for (OrderTypeModel temp : expandTypes) {
            temp.setChecked(false);
        }
        orderTypeAdapter.notifyDataSetChanged();
        selectedCode = "";
        allSelected = true;
    }

    /**
     * Re-reads the search box on every call and, as a side effect, stores the trimmed text in
     * searchKeyword.
     */
    public String getfScreenName() {
        searchKeyword = etSearch.getText().toString().trim();
        return searchKeyword;
    }

    @Override
    public void onDestroyView() {
        // Undoes the register call made in onLazyInitView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        EventBus.getDefault().register(this);
        toolbarTitle.setText("订单管理");

        // Captures any text already in the box so the pages are created with it.
        searchKeyword = etSearch.getText().toString().trim();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Accepts the IME search or done action, or a hardware Enter key-down. keyEvent
                // can be null for IME actions. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (keyEvent != null && KeyEvent.ACTION_DOWN == keyEvent.getAction() && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode())) {
                    KeyboardUtils.hideSoftInput(textView);
                    searchKeyword = etSearch.getText().toString().trim();
                    resetFilter();
                    KeyboardUtils.hideSoftInput(getActivity());
                    EventBus.getDefault().post(new ScreenNameHolder(selectedCode, searchKeyword));
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the box acts as a search for nothing: the filter resets and an empty
                // keyword is posted. Non-empty edits post nothing until the user searches.
                if (TextUtils.isEmpty(charSequence.toString())){
                    searchKeyword = etSearch.getText().toString().trim();
                    resetFilter();
                    KeyboardUtils.hideSoftInput(getActivity());
                    EventBus.getDefault().post(new ScreenNameHolder(selectedCode, searchKeyword));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The grid adapter must exist before queryOrderType's response arrives, because the
        // callback calls notifyDataSetChanged on it.
        setupProcessList();

        customerId = AccountHelper.getCustomerId();
        queryOrderType(customerId);

        pageFragments.clear();
        // Each page gets the customer id, its state index from 0 to 4, and the filter as it stands
        // now: an empty code and the box text read above.
        pageFragments.add(OrderItemFragment.newInstance(customerId, 0, selectedCode, searchKeyword));
        pageFragments.add(OrderItemFragment.newInstance(customerId, 1, selectedCode, searchKeyword));
        pageFragments.add(OrderItemFragment.newInstance(customerId, 2, selectedCode, searchKeyword));
        pageFragments.add(OrderItemFragment.newInstance(customerId, 3, selectedCode, searchKeyword));
        pageFragments.add(OrderItemFragment.newInstance(customerId, 4, selectedCode, searchKeyword));
        mViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), pageFragments, tabTitles));
        tabEntities.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], android.R.color.transparent, android.R.color.transparent));
        }
        mTabLayout_1.setTabData(tabEntities);
        mTabLayout_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
                // The type row shows only on the first tab.
                llType.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the page changes through code, such as the
                // setCurrentItem call below.
                mTabLayout_1.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A limit of five, one per tab, keeps every page alive once created, instead of destroying
        // the pages away from the current one.
        mViewPager.setOffscreenPageLimit(tabEntities.size());
        // OrderDzbActivity's EXTRA_FLAG picks the starting state; the main tab has none: 所有订单.
        mViewPager.setCurrentItem(getActivity().getIntent().getIntExtra("EXTRA_FLAG", 0));
    }

    // Order types beyond this count go into the expand popup
    private int visibleTypeCount = 5;

    /**
     * Called by the bus when another account is chosen. It adopts that account's customer id,
     * resets the filter, posts the reset and reloads the types. A holder without a model is
     * ignored.
     */
    @Subscribe
    public void onSwitchSuiteEvent(AccountModelHolder holder) {
        AccountModel model = holder.getAccountModel();
        if (model != null) {
            customerId = model.getFCustomerID();
            resetFilter();
            EventBus.getDefault().post(new ScreenNameEntry(selectedCode, searchKeyword));
            queryOrderType(customerId);
        }
    }

    public void queryOrderType(String customerId) {
        // An empty id hides the expand area and sends no request, which leaves the current type
        // lists untouched.
        if (TextUtils.isEmpty(customerId)) {
            rlExpend.setVisibility(View.GONE);
            return;
        } else {
            rlExpend.setVisibility(View.VISIBLE);
        }
        ApiClient.get().appNetService().queryOrderType(customerId).enqueue(new Callback<ApiResult<List<OrderTypeModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<OrderTypeModel>>> call, Response<ApiResult<List<OrderTypeModel>>> response) {
                ApiResult<List<OrderTypeModel>> result = response.body();
                // The lists are cleared only on a successful result. A failed call or an
                // unsuccessful body leaves the previous types on screen.
                if (result != null && result.isSuccess()) {
                    List<OrderTypeModel> orderTypes = result.data;
                    allTypes.clear();
                    topTypes.clear();
                    expandTypes.clear();
                    if (orderTypes != null && orderTypes.size() > 0) {
                        // When types are present, the row follows the same first-tab rule as the
                        // tab listener.
                        llType.setVisibility(mViewPager.getCurrentItem() == 0 ? View.VISIBLE : View.GONE);
                        allTypes.addAll(orderTypes);
                        // The count of 5 matches the grid's five columns. With 7 types, 5 go to
                        // the grid and 2 to expandTypes, and the expand icon shows. Exactly 5 fill
                        // the grid and hide the icon. With 3, all go to the grid and the icon
                        // stays hidden.
                        if (orderTypes.size() >= visibleTypeCount) {
                            topTypes.addAll(orderTypes.subList(0, visibleTypeCount));
                            if (orderTypes.size() == visibleTypeCount) {
                                ivExpend.setVisibility(View.GONE);
                                viewSpace.setVisibility(View.GONE);
                            } else {
                                ivExpend.setVisibility(View.VISIBLE);
                                viewSpace.setVisibility(View.VISIBLE);
                                expandTypes.addAll(orderTypes.subList(visibleTypeCount, orderTypes.size()));
                            }
                        } else {
                            ivExpend.setVisibility(View.GONE);
                            viewSpace.setVisibility(View.GONE);
                            topTypes.addAll(orderTypes.subList(0, orderTypes.size()));
                        }
                    } else {
                        llType.setVisibility(View.GONE);
                    }
                    // Refreshes the grid, whose adapter reads topTypes directly.
                    orderTypeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<OrderTypeModel>>> call, Throwable t) {
            }
        });
    }

    /**
     * True while no type is checked; in this state the all-types button ignores taps.
     */
    private boolean allSelected = true;

    private void setupProcessList() {
        // Five columns, so one row holds every type that is not sent to the popup.
        mRecyclerViewProcess.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        // topTypes is passed as the adapter's data list, so in-place changes show after
        // notifyDataSetChanged. Assigning a new list to the field would leave the grid on the old
        // one.
        orderTypeAdapter = new BaseQuickAdapter<OrderTypeModel, BaseViewHolder>(R.layout.item_order_type, topTypes) {
            @Override
            protected void convert(BaseViewHolder helper, OrderTypeModel item) {
                String name = item.getFType();
                ImageView ivIcon = helper.getView(R.id.iv_img);
                // One type name uses a fixed image instead of the item's own URL. Both branches
                // show the default image while loading and on error.
                if ("装修".equals(name)) {
                    Glide.with(OrderFragment.this.getContext()).load("https://assets.example/images/btn_ddgl_zx.png").apply(new RequestOptions().error(R.mipmap.img_default_zfx)
                            .placeholder(R.mipmap.img_default_zfx)).into(ivIcon);
                } else {
                    Glide.with(OrderFragment.this.getContext()).load(item.getFUrl()).apply(new RequestOptions().error(R.mipmap.img_default_zfx)
                            .placeholder(R.mipmap.img_default_zfx)).into(ivIcon);
                }
                helper.setText(R.id.tv_name, name);
                // A checked item shows its underline view and the highlight text color, while the
                // others use gray.
                helper.setVisible(R.id.view_di, item.isChecked());
                helper.setTextColor(R.id.tv_name, item.isChecked() ? ColorUtils.getColor(OrderFragment.this.getContext(), R.color.color_FF6600)
                        : ColorUtils.getColor(OrderFragment.this.getContext(), R.color.gray_666));
            }
        };
        orderTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A grid tap first unchecks every model in both lists, so at most one type is
                // checked across the grid and the popup. It posts the stored searchKeyword without
                // re-reading the box.
                OrderTypeModel item = (OrderTypeModel) adapter.getItem(position);
                if (item != null) {
                    ivAllImg.setBackgroundResource(R.mipmap.btn_ddgl_wb_wdj);
                    tvAllName.setTextColor(ColorUtils.getColor(getContext(), R.color.gray_666));
                    viewAllDi.setVisibility(View.INVISIBLE);
                    allSelected = false;
                    for (OrderTypeModel temp : topTypes) {
                        temp.setChecked(false);
                    }
                    for (OrderTypeModel temp : expandTypes) {
                        temp.setChecked(false);
                    }
                    item.setChecked(true);
                    orderTypeAdapter.notifyDataSetChanged();
                    collapseExpandPanel();
                    selectedCode = item.getFCode();
                    EventBus.getDefault().post(new ScreenNameEntry(selectedCode, searchKeyword));
                }
            }
        });
        mRecyclerViewProcess.setNestedScrollingEnabled(false);
        mRecyclerViewProcess.setAdapter(orderTypeAdapter);
    }

    private boolean expanded = false;
    /**
     * A new popup is created on every showExpandPanel call. It is kept so collapseExpandPanel can
     * dismiss it.
     */
    private XPopup expandPopup;

    /**
     * Works even before any popup has been shown, because expandPopup is checked for null.
     */
    private void collapseExpandPanel() {
        expanded = false;
        ivExpend.setImageResource(R.mipmap.btn_fgpz_sq);
        if (expandPopup != null) {
            expandPopup.dismiss();
        }
    }

    /**
     * Builds a popup over expandTypes, anchors it at the expand area and shows it. Its item
     * listener mirrors the grid click but re-reads the search box before posting.
     */
    private void showExpandPanel() {
        expanded = true;
        ivExpend.setImageResource(R.mipmap.btn_fgpz_zk);
        expandPopup = XPopup.get(getContext()).asCustom(new OrderTypePopup(getContext(), expandTypes, new OrderTypePopup.ItemClickListener() {
            @Override
            public void itemClick(OrderTypeModel model, BaseQuickAdapter adapter) {
                ivAllImg.setBackgroundResource(R.mipmap.btn_ddgl_wb_wdj);
                tvAllName.setTextColor(ColorUtils.getColor(getContext(), R.color.gray_666));
                viewAllDi.setVisibility(View.INVISIBLE);
                allSelected = false;
                collapseExpandPanel();
                for (OrderTypeModel temp : topTypes) {
                    temp.setChecked(false);
                }
                for (OrderTypeModel temp : expandTypes) {
                    temp.setChecked(false);
                }
                model.setChecked(true);
                orderTypeAdapter.notifyDataSetChanged();
                // Both adapters are refreshed because the unchecking touched models in both lists.
                adapter.notifyDataSetChanged();
                searchKeyword = etSearch.getText().toString().trim();
                selectedCode = model.getFCode();
                EventBus.getDefault().post(new ScreenNameEntry(selectedCode, searchKeyword));
            }
        })).setPopupCallback(new XPopupCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
                // Resets the flag and icon whenever the popup closes, including by a tap outside
                // it.
                expanded = false;
                ivExpend.setImageResource(R.mipmap.btn_fgpz_sq);
            }
        }).atView(rlExpend);
        expandPopup.show();
    }
}
