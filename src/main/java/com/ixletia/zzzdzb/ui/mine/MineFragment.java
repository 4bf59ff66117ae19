/*
 * Runs the account tab: a header with the user's name, phone, avatar and customer name, above a
 * menu list whose items depend on whether an account is stored. onLazyInitView registers for
 * EventBus events, builds the list and header, and draws from the stored account model.
 * showUserInfo swaps menuItems between the logged-in and logged-out sets and refreshes the
 * adapter. Fresh profile data comes through getUserInfo, triggered by AccountHolder events; it
 * saves the account and posts AccountModelHolder, which this fragment itself receives to redraw.
 * Logging out goes through a confirmation dialog and then fetches a tourist default selection.
 */
package com.ixletia.zzzdzb.ui.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.wrapper.AccountHolder;
import app.wrapper.AccountModelHolder;
import app.wrapper.NickNameHolder;
import app.data.HomeMineData;
import app.ui.LoadingCallback;
import app.ui.PermissionListener;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.base.BaseFragment;
import com.ixletia.zzzdzb.base.WebHasToolbarActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.MineImgTextModel;
import com.ixletia.zzzdzb.entity.SelectMatModel;
import com.ixletia.zzzdzb.ui.account.LoginActivity;
import com.ixletia.zzzdzb.ui.decorate.drawings.DecorateDrawingsActivity;
import com.ixletia.zzzdzb.ui.mine.ticket.TicketActivity;
import com.ixletia.zzzdzb.ui.mine.wallet.WalletActivity;
import com.ixletia.zzzdzb.utils.DensityUtils;
import com.ixletia.zzzdzb.utils.PhoneUtils;
import com.flyco.roundview.RoundRelativeLayout;

import com.lxj.xpopup.XPopup;
import de.hdodenhof.circleimageview.CircleImageView;

import com.tbruyelle.rxpermissions2.Permission;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @explain 我的
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * These header views are assigned in initRecyclerView and stay null until onLazyInitView has
     * run.
     */
    private TextView nameText;
    private TextView phoneText;
    private TextView addressText;
    private CircleImageView avatarView;
    private RoundRelativeLayout noLoginLayout;

    private XPopup loadingHelper;

    private BaseQuickAdapter<MineImgTextModel, BaseViewHolder> adapter;
    /**
     * Menu rows shared with the adapter. The list is cleared and refilled in place and never
     * reassigned, so the adapter keeps seeing the same instance.
     */
    List<MineImgTextModel> menuItems = HomeMineData.getMineData();

    /**
     * Pending profile request. It is cancelled before each new request, on logout, and in
     * onDestroyView.
     */
    Call<ApiResult<AccountModel>> accountCall;

    /**
     * Pending tourist-selection request, cancelled before each new one is made.
     */
    Call<ApiResult<SelectMatModel>> selectMatCall;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Requests the stored user's profile, cancelling a previous request that is still pending. On
     * a successful, non-null result it redraws the header, stores the model without
     * AccountHelper's event, and posts AccountModelHolder. This fragment's onSwitchSuiteEvent
     * receives that event and calls showUserInfo again with the same model.
     */
    public void getUserInfo() {
        if (accountCall != null && !accountCall.isCanceled()) {
            accountCall.cancel();
        }

        //获取UserId
        String userId = AccountHelper.getUserId();

        // Example: isBiaoZhun true sends "2", otherwise "1". The argument before it is always the
        // fixed value 2.
        int sign = AccountHelper.isBiaoZhun() ? 2 : 1;

        accountCall = ApiClient.get().appNetService().queryUserInfo(userId, 2,
                String.valueOf(sign));
        // A failed call, a null body or an unsuccessful result leaves the header as it was, with
        // no message shown.
        accountCall.enqueue(new LoadingCallback<ApiResult<AccountModel>>(getContext()) {

            @Override
            public void onResponse(Call<ApiResult<AccountModel>> call,
                                   Response<ApiResult<AccountModel>> response) {
                super.onResponse(call, response);
                ApiResult<AccountModel> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        AccountModel data = result.data;
                        if (data != null) {
                            showUserInfo(data);
                            //保存账户信息
                            AccountHelper.loginDataSaveNoEvent(data);
                            //广播APP账户
                            EventBus.getDefault().post(new AccountModelHolder(data));
                        }
                    }
                }
            }
        });
    }

    /**
     * Redraws the header and menu for one account, or for the logged-out state when the model is
     * null. menuItems is cleared before being refilled, so the two menu sets never mix.
     */
    private void showUserInfo(AccountModel accountModel) {
        menuItems.clear();
        if (accountModel != null) {
            menuItems.addAll(HomeMineData.getMineData());
            noLoginLayout.setVisibility(View.GONE);
            nameText.setText(accountModel.getFUserName());
            phoneText.setText(PhoneUtils.phoneNumberHide(accountModel.getFPhoneNo()));
            Glide.with(getContext()).load(accountModel.getFHeadUrl())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_wd_tx)
                            .error(R.mipmap.icon_wd_tx))
                    .into(avatarView);
            // An empty customer name falls back to a fixed string resource instead of leaving the
            // line blank.
            if (TextUtils.isEmpty(accountModel.getFCustomerName())) {
                addressText.setText(R.string.toast_not_bind_tf);
            } else {
                addressText.setText(accountModel.getFCustomerName());
            }
        } else {
            menuItems.addAll(HomeMineData.getMineDataLogout());
            noLoginLayout.setVisibility(View.VISIBLE);
        }
        // The adapter must be notified because menuItems was changed in place.
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows a two-button confirmation. resId picks what the second button does, while the first
     * button and the spacing area only dismiss. For any id other than the two handled cases, the
     * second button also just closes the dialog.
     */
    private void showConfirmDialog(String content, final int resId) {
        final Dialog dialog = new Dialog(getContext(), R.style.Dialog_Fullscreen);
        dialog.setContentView(R.layout.pop_two_btn);
        dialog.findViewById(R.id.spacing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView contentTv = (TextView) dialog.findViewById(R.id.tv_content);
        contentTv.setText(content);
        TextView btn1 = (TextView) dialog.findViewById(R.id.tv_btn1);
        TextView btn2 = (TextView) dialog.findViewById(R.id.tv_btn2);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                switch (resId) {
                    case R.id.iv_customer_service:
                        // Dialing happens only after CALL_PHONE is granted. Refusal or a rationale
                        // request does nothing.
                        requirePermissions(new PermissionListener() {
                            @SuppressLint("MissingPermission")
                            @Override
                            public void granted(Permission permission) {
                                com.blankj.utilcode.util.PhoneUtils.call("000-00000000");
                            }

                            @Override
                            public void refused(Permission permission) {
                                //拒绝则无法拨打电话
                            }

                            @Override
                            public void shouldShowRequestPermissionRationale(Permission permission) {

                            }
                        }, Manifest.permission.CALL_PHONE);
                        break;
                    case R.id.mine_tcdl:
                        // Cancelled first so that a profile request still pending does not bring
                        // back the logged-in header after logout.
                        if (accountCall != null) {
                            accountCall.cancel();
                        }
                        AccountHelper.logout();
                        noLoginLayout.setVisibility(View.VISIBLE);
                        menuItems.clear();
                        // The menu is switched to the logged-out set right here.
                        // loadTouristSelectMat then stores the tourist selection and posts
                        // AccountModelHolder(null), which leads to showUserInfo(null) as well.
                        menuItems.addAll(HomeMineData.getMineDataLogout());
                        adapter.notifyDataSetChanged();
                        ToastUtils.showShort("成功退出登录！");
                        loadTouristSelectMat();
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * Sets up the menu list over menuItems, the item click routing, a header inflated from
     * head_mine, and a blank footer. The header fields are assigned here, so this must run before
     * showUserInfo.
     */
    private void initRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<MineImgTextModel, BaseViewHolder>(R.layout.item_mine_view,
                menuItems) {
            @Override
            protected void convert(BaseViewHolder helper, MineImgTextModel item) {
                // Every row rebinds all of its views, writing an empty sub text when getSubName is
                // empty, so recycled rows carry nothing over.
                helper.setImageResource(R.id.info_icon, item.getImgResId());
                helper.setText(R.id.info_title, item.getName());
                // Each flag passes straight to setGone: true shows the view and false removes it
                // from the layout.
                helper.setGone(R.id.view_space, item.isViewSpaceVisible());
                helper.setGone(R.id.view_di, item.isViewDiVisible());
                helper.setGone(R.id.iv_huo, item.isIconVisible());
                String subName = item.getSubName();
                helper.setText(R.id.tv_sub_content, TextUtils.isEmpty(subName) ? "" : subName);
            }
        };
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // i is used directly as an index into menuItems. The row's id field, not its view,
                // decides the action.
                MineImgTextModel mineImgTextModel = menuItems.get(i);
                int id = mineImgTextModel.getId();
                // When logged in, each known id opens its screen and unknown ids do nothing. When
                // logged out, only the drawings screen and the web page open, and every other item
                // sends the user to login.
                if (AccountHelper.isLogined()) {
                    AccountModel accountModel = AccountHelper.getAccountModel();
                    switch (id) {
                        case R.id.mine_zxzd:
                            DecorateOrderActivity.start(getContext());
                            break;
                        case R.id.mine_zxtz:
                            DecorateDrawingsActivity.start(getContext());
                            break;
                        case R.id.mine_qhtf:
                            SwitchSuiteActivity.start(getContext());
                            break;
                        case R.id.mine_shwb:
                            // The after-sale screen needs a project ID. An empty one shows a
                            // toast, and a null account model does nothing.
                            if(accountModel != null){
                                if(TextUtils.isEmpty(accountModel.getFProjectID())){
                                    ToastUtils.showShort(R.string.toast_not_bind_gd);
                                } else {
                                    MaintenanceActivity.start(getContext());
                                }
                            }
                            break;
                        case R.id.mine_yhq:
                            TicketActivity.start(getContext(), "");
                            break;
                        case R.id.mine_qb:
                            WalletActivity.start(getContext());
                            break;
                        case R.id.mine_sjhz:
                            // The web page receives the current user ID, appended as a query
                            // parameter to a fixed address.
                            WebHasToolbarActivity.start(getContext(), "",
                                    "https://app.example/h5/#/ourIndex?fUserID=" +
                                            AccountHelper.getUserId());
                            break;
                        case R.id.mine_tcdl:
                            showConfirmDialog("是否退出？", R.id.mine_tcdl);
                            break;
                        case R.id.mine_login:
                            LoginActivity.start(getContext());
                            break;
                    }
                } else {
                    switch (id) {
                        case R.id.mine_zxtz:
                            DecorateDrawingsActivity.start(getContext());
                            break;
                        case R.id.mine_sjhz:
                            WebHasToolbarActivity.start(getContext(), "",
                                    "https://app.example/h5/#/ourIndex?fUserID=" +
                                            AccountHelper.getUserId());
                            break;
                        default:
                            LoginActivity.start(getContext());
                    }
                }
            }
        });


        // Inflated against the list's parent for its layout params but not attached; addHeaderView
        // attaches it. Every header click listener is this fragment, so header clicks go to
        // onClick.
        View topView = getLayoutInflater()
                .inflate(R.layout.head_mine, (ViewGroup) mRecyclerView.getParent(), false);
        noLoginLayout = topView.findViewById(R.id.rl_no_login);
        nameText = topView.findViewById(R.id.tv_name);
        avatarView = topView.findViewById(R.id.civ_avatar);
        phoneText = topView.findViewById(R.id.tv_mobile);
        addressText = topView.findViewById(R.id.tv_house_address);
        topView.findViewById(R.id.iv_settings).setOnClickListener(this);
        topView.findViewById(R.id.iv_customer_service).setOnClickListener(this);
        topView.findViewById(R.id.rl_avatar).setOnClickListener(this);
        topView.findViewById(R.id.iv_message).setOnClickListener(this);
        topView.findViewById(R.id.rl_no_login).setOnClickListener(this);
        adapter.addHeaderView(topView);
        View view = new View(getContext());
        // Width is a raw 10 px, while height is 10 dp converted through DensityUtils.dp2px.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(10,
                DensityUtils.dp2px(getContext(), 10.0F));
        view.setLayoutParams(layoutParams);
        adapter.addFooterView(view);// 加个空白点
    }

    /**
     * 获取游客默认选中的套餐
     */
    private void loadTouristSelectMat() {
        if (selectMatCall != null && !selectMatCall.isCanceled()) {
            selectMatCall.cancel();
        }

        // On a success with data, stores the tourist's default selection ID and posts
        // AccountModelHolder(null), which makes onSwitchSuiteEvent draw the logged-out state.
        // Failures and empty results are ignored.
        selectMatCall = ApiClient.get().appNetService().queryTouristDefaultSelectMatID();
        selectMatCall.enqueue(new Callback<ApiResult<SelectMatModel>>() {
            @Override
            public void onResponse(Call<ApiResult<SelectMatModel>> call, Response<ApiResult<SelectMatModel>> response) {
                ApiResult<SelectMatModel> result = response.body();
                if (result != null && result.isSuccess()) {
                    SelectMatModel data = result.data;
                    if (data != null) {
                        AccountHelper.setTouristSelectMatID(data.getFSelectMatID());

                        //广播APP账户
                        EventBus.getDefault().post(new AccountModelHolder(null));
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<SelectMatModel>> call, Throwable t) {
            }
        });
    }

    @Subscribe
    public void onAccountEvent(AccountHolder accountHolder) {
        // Each AccountHolder event triggers a fresh profile request.
        getUserInfo();
    }

    public static MineFragment newInstance(int index, String title) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe
    public void onEditNickEvent(NickNameHolder nickNameHolder) {
        // The check covers nickname events that arrive before the header views exist.
        if (nameText != null) {
            nameText.setText(nickNameHolder.getNickName());
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Registering here pairs with unregistering in onDestroyView. initRecyclerView must come
        // before showUserInfo, because showUserInfo uses the adapter and the header views.
        EventBus.getDefault().register(this);
        toolbarTitle.setText("我的");
        initRecyclerView();
        showUserInfo(AccountHelper.getAccountModel());
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // The pending profile request is cancelled along with unregistering, since its callback
        // would touch the header views.
        if (accountCall != null) {
            accountCall.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // For header clicks, the customer-service icon asks for confirmation before dialing. The
        // other ids open their screens directly.
        switch (view.getId()) {
            case R.id.iv_customer_service:
                showConfirmDialog("拨打客服热线\n000-00000000", R.id.iv_customer_service);
                break;
            case R.id.iv_message:
                CustomerServiceActivity.start(getContext());
                break;
            case R.id.iv_settings:
                SettingsActivity.start(getContext());
                break;
            case R.id.rl_no_login://登录
                LoginActivity.start(getContext());
                break;
            case R.id.rl_avatar:
                MineInfoActivity.start(getContext());
                break;

            default:
                break;
        }
    }

    @Subscribe
    public void onSwitchSuiteEvent(AccountModelHolder accountModelHolder) {
        // Also receives the AccountModelHolder posted by getUserInfo and by loadTouristSelectMat.
        // A null model here draws the logged-out menu.
        showUserInfo(accountModelHolder.getAccountModel());
    }
}
