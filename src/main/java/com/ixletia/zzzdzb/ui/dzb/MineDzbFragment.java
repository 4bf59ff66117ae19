/*
 * Drives the "mine" page: a profile header, a menu list and a row of order-state shortcuts, all
 * kept in step with the stored account. onLazyInitView registers with EventBus, builds the list
 * and header, fills them from the cached account, queries order states, and loads the shop list
 * once location permission is settled. Four Retrofit calls are held in fields; each loader cancels
 * its own pending call before issuing a new one, and onDestroyView cancels all of them. The shared
 * lists menuItems and orderStates back the adapters directly, while shopId, selectedShop and shops
 * are rewritten by the network callbacks, EventBus handlers and the logout path.
 */
package com.ixletia.zzzdzb.ui.dzb;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.data.HomeMineData;

import app.popup.LocationPermissionPopup;
import app.popup.PopupMine;
import app.popup.ShopListPopup;

import app.ui.LoadingCallback;
import app.ui.PermissionListener;

import app.wrapper.AccountHolder;
import app.wrapper.AccountModelHolder;
import app.wrapper.AccountRefreshEvent;
import app.wrapper.NickNameHolder;
import app.wrapper.ShopListHolder;

import butterknife.BindView;

import com.lxj.xpopup.XPopup;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseFragment;
import com.ixletia.zzzdzb.base.WebHasToolbarActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.LoginEvent;
import com.ixletia.zzzdzb.entity.MineImgTextModel;
import com.ixletia.zzzdzb.entity.OrderStateMineModel;
import com.ixletia.zzzdzb.entity.SelectMatModel;
import com.ixletia.zzzdzb.entity.ShopListModel;
import com.ixletia.zzzdzb.ui.account.LoginActivity;
import com.ixletia.zzzdzb.ui.decorate.company.DecorateCompanyDetailActivity;
import com.ixletia.zzzdzb.ui.decorate.drawings.DecorateDrawingsActivity;
import com.ixletia.zzzdzb.ui.mine.CustomerServiceActivity;
import com.ixletia.zzzdzb.ui.mine.DecorateOrderActivity;
import com.ixletia.zzzdzb.ui.mine.MaintenanceActivity;
import com.ixletia.zzzdzb.ui.mine.MineInfoActivity;
import com.ixletia.zzzdzb.ui.mine.SettingsActivity;
import com.ixletia.zzzdzb.ui.mine.SwitchSuiteActivity;
import com.ixletia.zzzdzb.ui.mine.ticket.TicketActivity;
import com.ixletia.zzzdzb.ui.mine.wallet.WalletActivity;
import com.ixletia.zzzdzb.utils.DensityUtils;
import com.ixletia.zzzdzb.utils.PhoneUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so that every clickable view in the list header goes to the one
 * onClick below.
 */
public class MineDzbFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Pending requests are kept here so that a repeat request can cancel the earlier one, and
     * onDestroyView can cancel all of them.
     */
    Call<ApiResult<AccountModel>> accountCall;
    Call<ApiResult<SelectMatModel>> selectMatCall;
    Call<ApiResult<List<ShopListModel>>> shopListCall;
    Call<ApiResult<List<OrderStateMineModel>>> orderStateCall;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * These header views are found by hand in initMenu because they sit in the inflated list
     * header, not in the fragment layout. They stay null until initMenu has run.
     */
    private RelativeLayout noLoginLayout;
    private TextView nameView;
    private CircleImageView avatarView;
    private TextView mobileView;
    private TextView addressView;
    private RecyclerView orderRecyclerView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private BaseQuickAdapter<MineImgTextModel, BaseViewHolder> menuAdapter;
    private XPopup shopDialog;
    private XPopup locationDialog;
    private XPopup accountDialog;
    /**
     * Filled from the shop list, from a ShopListHolder event, or from the account's shop name.
     * While it is null, the dwjz menu item opens the shop picker instead of the shop detail page.
     */
    private ShopListModel selectedShop;
    /**
     * An empty value makes loadSelectMat ask for the tourist default plan; a non-empty value asks
     * switchBudget for that shop's plan.
     */
    private String shopId = "";

    /**
     * The adapter holds this same list instance, so every update clears and refills it, then
     * notifies the adapter, rather than assigning a new list.
     */
    List<MineImgTextModel> menuItems = new ArrayList<>();
    List<OrderStateMineModel> orderStates = new ArrayList<>();

    /**
     * shopList sends pageIndex - 1, so the starting value 1 requests page 0.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Holds the last successful shop list. More than one entry makes the shop-picker popup appear,
     * both after loading and after logout.
     */
    List<ShopListModel> shops = new ArrayList<>();

    public MineDzbFragment() {
    }

    /**
     * Stores index and title in the arguments bundle under the keys "index" and "title".
     */
    public static MineDzbFragment newInstance(int index, String title) {
        MineDzbFragment fragment = new MineDzbFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {

    }

    /**
     * Fetches the latest account for the stored user ID. The last argument is "2" when
     * AccountHelper.isBiaoZhun() is true and "1" otherwise. On success it refreshes the header,
     * then saves the account by one of two routes depending on whether the account already has a
     * select mat ID. Because it calls updateUserInfo, it needs initMenu to have run first.
     */
    public void getUserInfo() {
        if(accountCall != null && !accountCall.isCanceled()) {
            accountCall.cancel();
        }
        String userId = AccountHelper.getUserId();
        accountCall = ApiClient.get().appNetService().queryUserInfo(userId, 2, AccountHelper.isBiaoZhun() ? "2" : "1");
        accountCall.enqueue(new LoadingCallback<ApiResult<AccountModel>>(this.getContext()) {
            @Override
            public void onResponse(Call<ApiResult<AccountModel>> call, Response<ApiResult<AccountModel>> response) {
                super.onResponse(call, response);
                ApiResult<AccountModel> result = response.body();
                if(result != null && result.isSuccess()) {
                    final AccountModel accountModel = result.data;
                    if(accountModel != null) {
                        updateUserInfo(accountModel);
                        // The AccountModelHolder posted here also reaches onSwitchSuiteEvent in
                        // this fragment, which rebuilds the menu for the same account a second
                        // time.
                        if (!TextUtils.isEmpty(accountModel.getFSelectMatID())) { //有套餐
                            AccountHelper.setLoginedNotTF(false);
                            AccountHelper.loginDataSaveNoEvent(accountModel);
                            EventBus.getDefault().post(new AccountModelHolder(accountModel));
                        } else { //没套餐
                            AccountHelper.loginDataSaveNoEvent(accountModel);
                            AccountHelper.setLoginedNotTF(true);
                            shopId = accountModel.getfShopID();
                            loadSelectMat();
                        }
                    }
                }
            }
        });
    }

    /**
     * Picks the popup type. TYPE_NEW_USER means no customer ID, TYPE_PENDING means a customer but no
     * select mat ID, and TYPE_CONFIRMED means both are set. A null account shows nothing.
     */
    private void showAccountDialog(AccountModel accountModel) {
        if(accountModel != null) {
            // The customer ID is tested first. An account with a select mat ID but no customer ID
            // therefore still gets TYPE_NEW_USER.
            if (TextUtils.isEmpty(accountModel.getFCustomerID())) { //未绑定土房
                accountDialog = XPopup.get(getActivity()).asCustom(new PopupMine(getActivity(), PopupMine.TYPE_NEW_USER, accountModel.getFUserName()));
                accountDialog.show();
            } else if (TextUtils.isEmpty(accountModel.getFSelectMatID())) { //有土房没套餐
                accountDialog = XPopup.get(getActivity()).asCustom(new PopupMine(getActivity(), PopupMine.TYPE_PENDING, accountModel.getFUserName()));
                accountDialog.show();
            } else {
                accountDialog = XPopup.get(getActivity()).asCustom(new PopupMine(getActivity(), PopupMine.TYPE_CONFIRMED, accountModel.getFUserName()));
                accountDialog.show();
            }
        }
    }

    /**
     * Replaces the selected shop with the one carried by the event, then rebuilds the menu under
     * that shop's name. The adapter check is needed because menuAdapter only exists after
     * initMenu.
     */
    @Subscribe
    public void onMineStoreCallBack(ShopListHolder shopListHolder) {
        selectedShop = shopListHolder.getShopListModel();
        menuItems.clear();
        menuItems.addAll(HomeMineData.getMineDZBData(selectedShop.getFShopName()));
        if(menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the popup that matches the state of the account carried by the login event.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent event){
        AccountModel accountModel = event.getAccountModel();
        showAccountDialog(accountModel);
    }

    /**
     * Nothing happens before initMenu has created the header views.
     */
    @Subscribe
    public void onEditNickEvent(NickNameHolder nickNameHolder) {
        if (nameView != null) {
            nameView.setText(nickNameHolder.getNickName());
        }
    }

    /**
     * The logout path in showConfirmDialog posts this event itself, so the order grid is queried
     * again with whatever customer ID AccountHelper then holds.
     */
    @Subscribe
    public void onOrderDotEvent(AccountRefreshEvent accountRefreshEvent) {
        queryOrderState();
    }

    /**
     * Any AccountHolder event triggers a fresh user-info request. The event's payload is not read.
     */
    @Subscribe
    public void onAccountEvent(AccountHolder accountHolder) {
        getUserInfo();
    }

    /**
     * updateUserInfo handles a null account by showing the logged-out layout. For a non-null
     * account, the steps below set shopId and the menu again from the same account.
     */
    @Subscribe
    public void onSwitchSuiteEvent(AccountModelHolder accountModelHolder) {
        AccountModel accountModel = accountModelHolder.getAccountModel();
        updateUserInfo(accountModel);
        // a logged-out event already shows the logged-out menu
        if (accountModel == null) {
            return;
        }
        menuItems.clear();
        shopId = accountModel.getfShopID();
        menuItems.addAll(HomeMineData.getMineDZBData(accountModel.getfShopName()));
        if(menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the menu and header from an account, or from the logged-out state when the account
     * is null. It uses the header views and menuAdapter without null checks, so it must only run
     * after initMenu. On null it also clears shopId, which makes the next loadSelectMat ask for
     * the tourist default.
     */
    private void updateUserInfo(AccountModel accountModel) {
        menuItems.clear();
        if(accountModel != null) {
            shopId = accountModel.getfShopID();
            menuItems.addAll(HomeMineData.getMineDZBData(accountModel.getfShopName()));
            noLoginLayout.setVisibility(View.GONE);

            nameView.setText(accountModel.getFUserName());
            // The phone number is shown in the masked form that PhoneUtils.phoneNumberHide
            // returns.
            mobileView.setText(PhoneUtils.phoneNumberHide(accountModel.getFPhoneNo()));
            // The placeholder and the error image are the same default avatar, so a slow, missing
            // or failing URL all show that icon.
            Glide.with(getContext())
                    .load(accountModel.getFHeadUrl())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_wd_tx).error(R.mipmap.icon_wd_tx))
                    .into(avatarView);

            // Without a bound customer name, the address line shows a fixed string resource
            // instead.
            if (TextUtils.isEmpty(accountModel.getFCustomerName())) {
                addressView.setText(R.string.toast_not_bind_tf);
            } else {
                addressView.setText(accountModel.getFCustomerName());
            }

        } else {
            shopId = "";
            menuItems.addAll(HomeMineData.getMineDataDZBLogout());
            noLoginLayout.setVisibility(View.VISIBLE);
        }
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Sets up the vertical menu list, its adapter on menuItems, and the click routing. It then
     * inflates the profile header, which also holds the order-state grid, and adds a spacer
     * footer. The header fields are assigned here, so this must run before updateUserInfo or
     * queryOrderState touch them.
     */
    private void initMenu() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        menuAdapter = new BaseQuickAdapter<MineImgTextModel, BaseViewHolder>(R.layout.item_mine_view, menuItems) {
            @Override
            protected void convert(BaseViewHolder helper, MineImgTextModel item) {
                helper.setImageResource(R.id.info_icon, item.getImgResId());
                helper.setText(R.id.info_title, item.getName());
                // In BaseViewHolder, setGone(id, true) makes the view visible and false hides it,
                // so each flag here means "show".
                helper.setGone(R.id.view_space, item.isViewSpaceVisible());
                helper.setGone(R.id.view_di, item.isViewDiVisible());
                helper.setGone(R.id.iv_huo, item.isIconVisible());

                String subName = item.getSubName();
                // A null or empty sub-name is shown as an empty string, so a recycled row never
                // keeps an earlier row's text.
                helper.setText(R.id.tv_sub_content, TextUtils.isEmpty(subName) ? "": subName);
            }
        };
        mRecyclerView.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                // BaseQuickAdapter reports item positions with the header count already
                // subtracted, so position indexes menuItems directly.
                int id = menuItems.get(position).getId();
                // This item is handled before the login check, so it works while logged out. With
                // no shop chosen yet, it opens the shop picker.
                if(id == R.id.mine_dwjz) {
                    if(selectedShop != null) {
                        DecorateCompanyDetailActivity.start(getActivity(), selectedShop.getFShopID());
                    } else {
                        shopDialog = XPopup.get(getActivity()).asCustom(new ShopListPopup(getActivity()));
                        shopDialog.show();
                    }
                } else if (AccountHelper.isLogined()) {
                    AccountModel accountModel = AccountHelper.getAccountModel();

                    switch (id) {
                        case R.id.mine_qhtf:// 切换套餐
                            SwitchSuiteActivity.start(getContext());
                            break;
                        case R.id.mine_sjhz: //设计合作
                            // The web page receives the current user ID as a query parameter.
                            WebHasToolbarActivity.start(getContext(), "", "https://h5.example/dvh5/#/ourIndex?fUserID=" + AccountHelper.getUserId());
                            break;
                        case R.id.mine_shwb:// 售后维保
                            MaintenanceActivity.start(getContext());
                            break;
                        case R.id.mine_zxzd:// 装修指导
                            DecorateOrderActivity.start(getContext());
                            break;
                        case R.id.mine_zxtz:// 装修图则
                            DecorateDrawingsActivity.start(getContext());
                            break;
                        case R.id.mine_qb:// 钱宝
                            WalletActivity.start(getContext());
                            break;
                        case R.id.mine_yhq://优惠券
                            TicketActivity.start(getContext(), "");
                            break;
                        case R.id.mine_tcdl://退出登录
                            // Logout is not done here. It happens in showConfirmDialog when the
                            // second button is pressed.
                            showConfirmDialog("是否退出？", id);
                            break;
                        case R.id.mine_login: //登录注册
                            LoginActivity.start(getContext());
                            break;
                    }
                } else {
                    if(id == R.id.mine_sjhz) {
                        WebHasToolbarActivity.start(getContext(), "", "https://h5.example/dvh5/#/ourIndex?fUserID=" + AccountHelper.getUserId());
                    } else if(id == R.id.mine_zxtz){
                        DecorateDrawingsActivity.start(getContext());
                    } else {
                        LoginActivity.start(getContext());
                    }
                }
            }
        });

        // The list's parent is passed so the root gets proper layout params, but attachToRoot is
        // false because the adapter adds the view as a header.
        View headView = getLayoutInflater().inflate(R.layout.head_mine_dzb, (ViewGroup) mRecyclerView.getParent(), false);
        noLoginLayout = headView.findViewById(R.id.rl_no_login);
        nameView = headView.findViewById(R.id.tv_name);
        avatarView = headView.findViewById(R.id.civ_avatar);
        mobileView = headView.findViewById(R.id.tv_mobile);
        addressView = headView.findViewById(R.id.tv_house_address);
        // This looks up the header's own grid inside headView, not the fragment's list that shares
        // the ID name.
        orderRecyclerView = headView.findViewById(R.id.recycler_view);

        // All of these header views share the fragment's onClick.
        headView.findViewById(R.id.iv_settings).setOnClickListener(this);
        headView.findViewById(R.id.iv_customer_service).setOnClickListener(this);
        headView.findViewById(R.id.rl_avatar).setOnClickListener(this);
        headView.findViewById(R.id.iv_message).setOnClickListener(this);
        headView.findViewById(R.id.rl_no_login).setOnClickListener(this);
        headView.findViewById(R.id.iv_switch).setOnClickListener(this);
        headView.findViewById(R.id.tv_all_order).setOnClickListener(this);
        menuAdapter.addHeaderView(headView);

        // The footer is a blank view 10 dp tall, converted with DensityUtils, with a raw width of
        // 10 pixels. It leaves space after the last row.
        View view = new View(getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(10, DensityUtils.dp2px(getContext(), 10.0F)));
        menuAdapter.addFooterView(view);
    }

    /**
     * Picks the plan request from shopId: empty means the tourist default, anything else means
     * switchBudget(shopId). Failures are ignored, and an unsuccessful result changes nothing.
     */
    private void loadSelectMat() {
        if(selectMatCall != null && !selectMatCall.isCanceled()) {
            selectMatCall.cancel();
        }
        selectMatCall = TextUtils.isEmpty(shopId) ? ApiClient.get().appNetService().queryTouristDefaultSelectMatID()
                : ApiClient.get().appNetService().switchBudget(shopId);
        selectMatCall.enqueue(new Callback<ApiResult<SelectMatModel>>() {
            @Override
            public void onResponse(Call<ApiResult<SelectMatModel>> call, Response<ApiResult<SelectMatModel>> response) {
                ApiResult<SelectMatModel> apiResult = response.body();
                if (apiResult != null && apiResult.isSuccess()) {
                    SelectMatModel selectMatModel = apiResult.data;
                    String packageCode = selectMatModel.getfPackageCode();
                    // An empty package code is stored as a fixed default code, so later readers
                    // never get an empty value.
                    AccountHelper.setfPackageCode(TextUtils.isEmpty(packageCode) ? "MD4202" : packageCode);
                    // The plan IDs are stored as tourist values whether or not anyone is logged
                    // in.
                    AccountHelper.setTouristSelectMatID(selectMatModel.getFSelectMatID());
                    AccountHelper.setTouristDesign1ID(selectMatModel.getfDesign1ID());
                    AccountHelper.setTouristProjectID(selectMatModel.getfProjectID());
                    // A cached account gets the new plan IDs and is saved without an event. The
                    // AccountModelHolder is posted even when the cached account is null, and
                    // onSwitchSuiteEvent then shows the logged-out menu through
                    // updateUserInfo(null).
                    AccountModel mAccountModel = AccountHelper.getAccountModel();
                    if (mAccountModel != null) {
                        mAccountModel.setFSelectMatID(selectMatModel.getFSelectMatID());
                        mAccountModel.setFProjectID(selectMatModel.getfProjectID());
                        mAccountModel.setFDesign1ID(selectMatModel.getfDesign1ID());
                        AccountHelper.loginDataSaveNoEvent(mAccountModel);
                    }
                    EventBus.getDefault().post(new AccountModelHolder(mAccountModel));
                }
            }

            @Override
            public void onFailure(Call<ApiResult<SelectMatModel>> call, Throwable t) {

            }
        });
    }

    /**
     * The order matters here: initMenu creates the adapter and header views that updateUserInfo,
     * showAccountDialog's caller chain and queryOrderState rely on. Registration comes first so
     * that events posted from this point on reach this fragment.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        EventBus.getDefault().register(this);
        toolbarTitle.setText("我的");
        initMenu();
        AccountModel accountModel = AccountHelper.getAccountModel();
        updateUserInfo(accountModel);
        showAccountDialog(accountModel);
        queryOrderState();

        // Without fine location, the cached coordinates are cleared so later shop-list requests
        // send empty coordinates unless something sets them again. The user is then offered a
        // permission popup.
        RxPermissions permissions = new RxPermissions(this);
        boolean granted = permissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        if(!granted) {
            AccountHelper.setLatitude("");
            AccountHelper.setLongitude("");
            AccountHelper.setAMapLocation(null);
            // The popup button starts the permission request and dismisses the popup straight
            // away, without waiting for the result. Only a granted result loads the shop list.
            locationDialog = XPopup.get(getActivity()).asCustom(new LocationPermissionPopup(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new RxPermissions(getActivity()).requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION)
                            .subscribe(permission -> {
                                if (permission.granted) {
                                    shopList();
                                } else {
                                    boolean neverAsk = permission.shouldShowRequestPermissionRationale;
                                }
                            });
                    locationDialog.dismiss();
                }
            }));
            locationDialog.show();
        } else {
            // With permission already granted, the shop list loads at once.
            shopList();
        }
    }

    /**
     * Routes header clicks by view ID.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_settings: // 设置
                SettingsActivity.start(getContext());
                break;
            case R.id.iv_customer_service: //客服
                // The hotline call is not placed here. It goes through the confirm dialog and is
                // made only from the dialog's second button.
                showConfirmDialog("拨打客服热线\n0123-45678900", v.getId());
                break;
            case R.id.rl_avatar: //头像
                MineInfoActivity.start(getContext());
                break;
            case R.id.iv_message: //通知
                CustomerServiceActivity.start(getContext());
                break;
            case R.id.iv_switch: //切换套餐
                SwitchSuiteActivity.start(getContext());
                break;
            case R.id.rl_no_login: // 未登录 跳转登录注册页
                LoginActivity.start(getContext());
                break;
            case R.id.tv_all_order: //全部订单
                // Tab 0 opens the full order list. The order-state grid opens tabs 1 to 4.
                OrderDzbActivity.start(getActivity(), 0);
                break;
        }
    }

    /**
     * Shows a full-screen two-button dialog. Tapping the spacing area or the first button only
     * dismisses it. The second button dismisses it and then acts on id, and an id matching neither
     * case just closes the dialog.
     */
    private void showConfirmDialog(String content, int id) {
        Dialog dialog = new Dialog(getContext(), R.style.Dialog_Fullscreen);
        dialog.setContentView(R.layout.pop_two_btn);
        dialog.findViewById(R.id.spacing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tv = (TextView) dialog.findViewById(R.id.tv_content);
        tv.setText(content);
        dialog.findViewById(R.id.tv_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                switch (id) {
                    case R.id.iv_customer_service:
                        // The call is placed only after CALL_PHONE is granted. Refusal and the
                        // rationale case do nothing.
                        requirePermissions(new PermissionListener() {
                            @Override
                            @SuppressLint("MissingPermission")
                            public void granted(Permission permission) {
                                com.blankj.utilcode.util.PhoneUtils.call("0123-45678900");
                            }

                            @Override
                            public void refused(Permission permission) {

                            }

                            @Override
                            public void shouldShowRequestPermissionRationale(Permission permission) {

                            }
                        }, Manifest.permission.CALL_PHONE);
                        break;
                    case R.id.mine_tcdl:
                        // Resets local state the way updateUserInfo(null) does, and also drops the
                        // selected shop, so the dwjz item falls back to the shop picker.
                        AccountHelper.logout();
                        noLoginLayout.setVisibility(View.VISIBLE);
                        selectedShop = null;
                        shopId = "";
                        menuItems.clear();
                        menuItems.addAll(HomeMineData.getMineDataDZBLogout());
                        menuAdapter.notifyDataSetChanged();
                        ToastUtils.showShort("成功退出登录！");
                        // This fragment receives the event too, through onOrderDotEvent, and
                        // queries order states again.
                        EventBus.getDefault().post(new AccountRefreshEvent());
                        // shops still holds the last loaded list. If it has more than one shop,
                        // the picker is shown again right after logout.
                        if(shops.size() > 1) {
                            shopDialog = XPopup.get(getActivity()).asCustom(new ShopListPopup(getActivity()));
                            shopDialog.show();
                        }
                        // shopId is emptied on this path, so the reload asks for the tourist
                        // default.
                        loadSelectMat();
                        break;
                }

            }
        });
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops EventBus handlers from touching views that are being
        // destroyed. Then every held call is cancelled so no callback runs after this point.
        EventBus.getDefault().unregister(this);
        if(accountCall != null) {
            accountCall.cancel();
        }
        if(shopListCall != null) {
            shopListCall.cancel();
        }
        if(selectMatCall != null) {
            selectMatCall.cancel();
        }
        if(orderStateCall != null) {
            orderStateCall.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Queries order states for the stored customer ID. A non-empty result gets a fresh grid
     * adapter over orderStates, with one column per state so they all fit in one row; for example,
     * 4 states give a span count of 4. An empty or null list sets no new layout or adapter.
     */
    public void queryOrderState() {
        if(orderStateCall != null && !orderStateCall.isCanceled()) {
            orderStateCall.cancel();
        }
        orderStateCall = ApiClient.get().appNetService().queryOrderState(AccountHelper.getCustomerId());
        orderStateCall.enqueue(new LoadingCallback<ApiResult<List<OrderStateMineModel>>>(this.getContext()) {

            @Override
            public void onResponse(Call<ApiResult<List<OrderStateMineModel>>> call, Response<ApiResult<List<OrderStateMineModel>>> response) {
                super.onResponse(call, response);
                ApiResult<List<OrderStateMineModel>> result = response.body();
                if(result != null && result.isSuccess()) {
                    List<OrderStateMineModel> data = result.data;
                    orderStates.clear();
                    if (data != null && data.size() > 0) {
                        orderStates.addAll(data);
                        // The span count comes from the list size. The size > 0 check above keeps
                        // GridLayoutManager from getting a zero span, which it rejects.
                        orderRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), orderStates.size()));
                        BaseQuickAdapter<OrderStateMineModel, BaseViewHolder> orderAdapter = new BaseQuickAdapter<OrderStateMineModel, BaseViewHolder>(R.layout.item_mine_order_dzb, orderStates) {
                            @Override
                            protected void convert(BaseViewHolder helper, OrderStateMineModel item) {
                                helper.setText(R.id.tv_order_name, item.getFValue());
                                ImageView ivOrder = helper.getView(R.id.iv_order_img);
                                Glide.with(getActivity()).load(item.getFUrl()).into(ivOrder);
                                // The count badge is shown only for a positive number. Zero or a
                                // negative value hides it.
                                int num = item.getNum();
                                if(num > 0) {
                                    helper.setGone(R.id.tv_count, true);
                                    helper.setText(R.id.tv_count, String.valueOf(num));
                                } else {
                                    helper.setGone(R.id.tv_count, false);
                                }
                            }
                        };
                        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                OrderStateMineModel item = (OrderStateMineModel) adapter.getItem(position);
                                if (item != null) {
                                    // Flags "1" to "4" open the order screen at the tab with the
                                    // same number. Any other flag is ignored.
                                    switch (item.getFlag()) {
                                        case "1":
                                            OrderDzbActivity.start(getActivity(), 1);
                                            break;
                                        case "2":
                                            OrderDzbActivity.start(getActivity(), 2);
                                            break;
                                        case "3":
                                            OrderDzbActivity.start(getActivity(), 3);
                                            break;
                                        case "4":
                                            OrderDzbActivity.start(getActivity(), 4);
                                            break;
                                    }
                                }
                            }
                        });
                        orderRecyclerView.setAdapter(orderAdapter);
                    }
                }
            }
        });
    }

    /**
     * Requests the first page of shops using the coordinates stored in AccountHelper. These are
     * empty when location permission was refused at start. Failures and unsuccessful results leave
     * shops and the menu unchanged.
     */
    public void shopList() {
        if(shopListCall != null && !shopListCall.isCanceled()) {
            shopListCall.cancel();
        }
        shopListCall = ApiClient.get().appNetService().getShopList("", pageIndex - 1, AccountHelper.getLatitude(), AccountHelper.getLongitude(), null);
        shopListCall.enqueue(new Callback<ApiResult<List<ShopListModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<ShopListModel>>> call, Response<ApiResult<List<ShopListModel>>> response) {
                ApiResult<List<ShopListModel>> result = response.body();
                if(result != null && result.isSuccess()) {
                    List<ShopListModel> data = result.data;
                    // shops is replaced only after a successful response. An empty result leaves
                    // it empty, without touching the menu or selectedShop.
                    shops.clear();
                    if (data != null && data.size() > 0) {
                        shops.addAll(data);
                        AccountModel accountModel = AccountHelper.getAccountModel();
                        // A logged-in account with a shop name wins: that shop becomes
                        // selectedShop, the menu is rebuilt, and the method returns without
                        // showing the picker.
                        if(accountModel != null) {
                            String shopName = accountModel.getfShopName();
                            if(!TextUtils.isEmpty(shopName)) {
                                menuItems.clear();
                                selectedShop = new ShopListModel();
                                selectedShop.setFShopName(shopName);
                                selectedShop.setFShopID(accountModel.getfShopID());
                                menuItems.addAll(HomeMineData.getMineDZBData(shopName));
                                if(menuAdapter != null) {
                                    menuAdapter.notifyDataSetChanged();
                                }
                                return;
                            } else {
                                // With no shop name on the account, a single shop is chosen
                                // automatically, and several shops open the picker. For example, 3
                                // shops show the popup and leave selectedShop as it was.
                                if(data.size() == 1) {
                                    menuItems.clear();
                                    selectedShop = data.get(0);
                                    menuItems.addAll(HomeMineData.getMineDZBData(selectedShop.getFShopName()));
                                    if(menuAdapter != null) {
                                        menuAdapter.notifyDataSetChanged();
                                    }
                                }
                                if(shops.size() > 1) {
                                    shopDialog = XPopup.get(getActivity()).asCustom(new ShopListPopup(getActivity()));
                                    shopDialog.show();
                                }
                            }
                        } else {
                            // Logged out, the same rule applies: one shop is selected
                            // automatically, and two or more open the picker.
                            if(data.size() == 1) {
                                menuItems.clear();
                                selectedShop = data.get(0);
                                menuItems.addAll(HomeMineData.getMineDZBData(selectedShop.getFShopName()));
                                if(menuAdapter != null) {
                                    menuAdapter.notifyDataSetChanged();
                                }
                            }
                            if(shops.size() > 1) {
                                shopDialog = XPopup.get(getActivity()).asCustom(new ShopListPopup(getActivity()));
                                shopDialog.show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<ShopListModel>>> call, Throwable t) {

            }
        });
    }
}
