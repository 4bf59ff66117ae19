/*
 * Shows a vertical list of merchant pictures taken from the fragment arguments, loading each URL
 * into an ImageView with Glide. newInstance stores the index and picture list in a Bundle. When
 * onLazyInitView runs, it builds the RecyclerView and adapter, refills the shared picList from
 * that Bundle and tells the adapter to redraw. The adapter reads picList directly, so the list
 * must be changed in place rather than replaced.
 */
package com.ixletia.zzzdzb.ui.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.base.BaseFragment;
import com.ixletia.zzzdzb.entity.BusinessModel;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;

public class ShopMerchantsFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private BaseQuickAdapter<BusinessModel.PicsBean, BaseViewHolder> adapterImage;

    ArrayList<BusinessModel.PicsBean> picList = new ArrayList<>();

    private void initRecyclerView(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Glide shows img_default_zfx when a URL fails to load; no placeholder is set, so the
        // image view stays empty while loading.
        adapterImage = new BaseQuickAdapter<BusinessModel.PicsBean, BaseViewHolder>(R.layout.item_shop_merchants_img, picList) {
            @Override
            protected void convert(BaseViewHolder helper, BusinessModel.PicsBean item) {
                ImageView ivImg = helper.getView(R.id.iv_img);
                Glide.with(ShopMerchantsFragment.this.getContext())
                        .load(item.getFUrl())
                        .apply(new RequestOptions()
                                .error(R.mipmap.img_default_zfx))
                        .into(ivImg);
            }
        };
        // Turning off nested scrolling stops this list from passing its scroll events to a
        // nested-scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapterImage);
    }



    public static ShopMerchantsFragment newInstance(int index, ArrayList<BusinessModel.PicsBean> list) {
        ShopMerchantsFragment fragment = new ShopMerchantsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        // The list is read back under the same "extra_model" key in onLazyInitView.
        bundle.putParcelableArrayList("extra_model", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_merchants;
    }

    @Override
    protected void initViews(View v, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onLazyInitView(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initRecyclerView();

        // Clearing first keeps a repeated call from duplicating pictures; a null Bundle or an
        // empty list leaves the list empty.
        picList.clear();
        Bundle bundle = getArguments();
        if (bundle != null) {
            ArrayList<BusinessModel.PicsBean> list = bundle.getParcelableArrayList("extra_model");
            if (list != null && list.size() > 0) {
                picList.addAll(list);
            }
        }
        adapterImage.notifyDataSetChanged();
    }
}
