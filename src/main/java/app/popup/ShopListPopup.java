/*
 * Lists shops near the stored location in a popup with paging, search and single selection.
 * loadShops fetches the current page for the keyword. Page 1 results replace the list and later
 * pages are appended, with the adapter's load-more state updated to match. The search box and the
 * load-more listener both change page and then call loadShops. Both also share page,
 * loadThreshold, totalPages and shops with the response callback. Picking a shop asks for
 * confirmation, then closes both dialogs, clears the account's FSelectMatID when logged in, and
 * posts the shop on EventBus inside a ShopListHolder.
 */
package app.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.ui.LoadingCallback;
import app.wrapper.ShopListHolder;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.XPopup;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.ShopListModel;
import com.ixletia.zzzdzb.utils.NumberUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import retrofit2.Call;
import retrofit2.Response;

public class ShopListPopup extends CenterPopupView {
    private XPopup dialog;
    /**
     * Counts from 1 here; the request sends page minus one, so page 1 goes out as 0.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * The item count the adapter must reach before another page is requested. It is pageSize after
     * page 1 and page times pageSize after a later page: after page 3 it is 30.
     */
    private int loadThreshold = pageSize;
    /**
     * One more than the server's totalPage, refreshed on each successful response. It starts at 1,
     * so no further page is requested before the first response.
     */
    private int totalPages = 1;
    /**
     * The adapter's backing list, changed in place, so every change must be followed by a notify
     * call.
     */
    private List<ShopListModel> shops = new ArrayList<>();
    BaseQuickAdapter<ShopListModel, BaseViewHolder> adapter;
    Call<ApiResult<List<ShopListModel>>> shopCall;
    private String keyword = "";

    public ShopListPopup(@NonNull Context context) {
        super(context);
    }

    private void loadShops(){
        // Cancelling the previous call stops its onResponse from running, so an older search
        // cannot overwrite newer results.
        if (shopCall != null && !shopCall.isCanceled()) {
            shopCall.cancel();
        }
        shopCall = ApiClient.get()
                .appNetService()
                .getShopList("", page-1,
                        AccountHelper.getLatitude(),
                        AccountHelper.getLongitude(),
                        keyword);
        shopCall.enqueue(new LoadingCallback<ApiResult<List<ShopListModel>>>(getContext()){
            @Override
            public void onResponse(Call<ApiResult<List<ShopListModel>>> call, Response<ApiResult<List<ShopListModel>>> response) {
                super.onResponse(call, response);
                ApiResult<List<ShopListModel>> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        // For example, a totalPage of 3 gives 4 here. The load-more check then
                        // still allows moving from page 3 to page 4.
                        totalPages = result.totalPage + 1;
                        List<ShopListModel> data = result.data;
                        if (data != null && data.size() > 0) {
                            if (page != 1) {
                                // This is an appended page: the threshold grows and the adapter is
                                // refreshed and told the load finished. The early return skips the
                                // shared refresh below.
                                loadThreshold = page * pageSize;
                                shops.addAll(data);
                                adapter.notifyDataSetChanged();
                                adapter.loadMoreComplete();
                                return;
                            } else {
                                // The first page resets the threshold and replaces the old list,
                                // which is what makes a new search discard earlier results.
                                loadThreshold = pageSize;
                                shops.clear();
                                shops.addAll(data);
                            }
                        } else {
                            if (adapter == null) return;
                            // An empty later page ends load-more. An empty first page clears the
                            // list, so a search with no results shows an empty list.
                            if (page != 1) {
                                adapter.loadMoreEnd();
                                return;
                            }
                            shops.clear();
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(result.getMsg());
                        // On an error reply, a later page rolls page back so the next load-more
                        // retries the same page. loadMoreFail shows the retry footer. A failed
                        // first page only shows the toast.
                        if (page != 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }
                } else if (page != 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // The division runs before the multiply. A screen height of 1920 gives 480 times 3, so
        // 1440.
        return ScreenUtils.getScreenHeight()/4*3;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText searchEdit = findViewById(R.id.et_search);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's search or done action, or a hardware Enter key-down.
                // Returning true consumes the event so the editor does nothing further.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    KeyboardUtils.hideSoftInput(v);
                    keyword = searchEdit.getText().toString().trim();
                    // Going back to page 1 makes the response replace the list instead of
                    // appending to it.
                    page = 1;
                    loadShops();
                    return true;
                }
                return false;
            }
        });
        RecyclerView recyclerView = findViewById(com.ixletia.zzzdzb.R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter<ShopListModel, BaseViewHolder> adapter = new BaseQuickAdapter<ShopListModel, BaseViewHolder>(R.layout.item_pop_mine_store, shops) {
            @Override
            protected void convert(BaseViewHolder helper, ShopListModel item) {
                RoundedImageView roundedImageView = (RoundedImageView) helper.getView(R.id.iv_img);
                Glide.with(ShopListPopup.this.getContext())
                        .load(item.getFMainPicPath())
                        .apply(new RequestOptions().error(R.mipmap.img_default_zfx))
                        .into(roundedImageView);

                ImageView iconiv = (ImageView) helper.getView(R.id.iv_icon);
                Glide.with(ShopListPopup.this.getContext())
                        .load(item.getFMainIcon())
                        .apply(new RequestOptions().error(R.mipmap.img_default_zfx))
                        .into(iconiv);

                MaterialRatingBar mMaterialRatingBar = (MaterialRatingBar) helper.getView(R.id.rank_bar);
                String shopEvaluateNum = item.getShopEvaluateNum();
                // The stars are set only when a rating string is present. The label shows an empty
                // string in that case instead of a formatted number.
                if(!TextUtils.isEmpty(shopEvaluateNum)) mMaterialRatingBar.setRating(Float.valueOf(shopEvaluateNum));
                helper.setText(R.id.tv_rating_bar, TextUtils.isEmpty(shopEvaluateNum) ? ""
                        : NumberUtils.doubleProcessFloat(Double.valueOf(shopEvaluateNum), "#.0"));
                helper.setText(R.id.tv_style, item.getFAreaName());
                helper.setText(R.id.tv_location, "案例：" + item.getCountCase());
                helper.setText(R.id.tv_name, item.getFShopName());
                // BaseViewHolder.setGone shows the view when the flag is true and hides it
                // otherwise. The distance label therefore appears only when getGrantedLocation
                // returns true.
                helper.setGone(R.id.tv_price, AccountHelper.getGrantedLocation());
                helper.setText(R.id.tv_price, item.getDistance() + "km");
                // The checked shop gets the orange border background; all others get the gray one.
                helper.setBackgroundRes(R.id.rl_bg, item.isChecked() ? R.drawable.shape_bg_radius5_ff6600_di : R.drawable.shape_bg_radius5_bdbdbd_di);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopListModel item = (ShopListModel) adapter.getItem(position);
                if (item != null){
                    // Clearing every shop's flag keeps only the tapped one checked. The refresh
                    // makes the highlight visible before the confirmation dialog opens.
                    for (ShopListModel shop : shops){
                        shop.setChecked(false);
                    }
                    item.setChecked(true);
                    adapter.notifyDataSetChanged();
                    dialog = XPopup.get(getContext())
                            .asCustom(new ConfirmDialog(getContext(),
                                    "是否确认选择该装修公司？",
                                    "再看看", "确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The confirmation dialog and this popup are both closed
                                    // before the event is posted.
                                    dialog.dismiss();
                                    dismiss();
                                    // For a logged-in account the FSelectMatID field is emptied
                                    // and saved back through AccountHelper.
                                    if (AccountHelper.isLoginedNotTF()) {
                                        AccountModel accountModel = AccountHelper.getAccountModel();
                                        if (accountModel != null){
                                            accountModel.setFSelectMatID("");
                                            AccountHelper.setAccountModel(accountModel);
                                        }
                                    }
                                    // The tapped shop is wrapped and posted, so any subscribers
                                    // learn which shop was chosen.
                                    EventBus.getDefault().post(new ShopListHolder(item));
                                }
                            }));
                    dialog.show();
                }
            }
        });
        this.adapter = adapter;
        adapter.setEnableLoadMore(true);
        //加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //获取数据大小
                if (adapter.getData().size() >= loadThreshold && page < totalPages) {
                    page++;
                    loadShops();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        // The first load uses an empty keyword and page 1.
        loadShops();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_center_mine_store;
    }

}
