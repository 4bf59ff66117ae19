/*
 * Fills the profile screen once from the stored account, if there is one. It keeps the name view
 * in a field so an EventBus NickNameHolder event can replace the text after the name is edited.
 * Registration happens in initViews and is undone in onDestroy.
 */
package com.ixletia.zzzdzb.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.base.BaseActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.utils.PhoneUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.wrapper.NickNameHolder;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The signed-in account: avatar, name, phone and bound house. The name row opens EditNickActivity,
 * and the saved name shows here when it posts NickNameHolder.
 */
public class MineInfoActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineInfoActivity.class));
    }

    /**
     * Held as a field so the event handler and the click listener can reach it after initViews
     * returns.
     */
    private TextView nameView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_info;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("个人信息");
        EventBus.getDefault().register(this);
        nameView = findViewById(R.id.tv_name);
        CircleImageView avatarView = findViewById(R.id.civ_avatar);
        TextView mobileView = findViewById(R.id.tv_mobile);
        TextView addressView = findViewById(R.id.tv_house_address);

        AccountModel accountModel = AccountHelper.getAccountModel();
        // With no stored account, every row keeps its layout text and the avatar keeps its layout
        // image.
        if (accountModel != null) {
            nameView.setText(accountModel.getFUserName());
            mobileView.setText(PhoneUtils.phoneNumberHide(accountModel.getFPhoneNo()));
            // An empty or null customer name shows the not-bound string instead.
            if (TextUtils.isEmpty(accountModel.getFCustomerName())) {
                addressView.setText(R.string.toast_not_bind_tf);
            } else {
                addressView.setText(accountModel.getFCustomerName());
            }
            Glide.with(this)
                    .load(accountModel.getFHeadUrl())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_wd_tx).error(R.mipmap.icon_wd_tx))
                    .into(avatarView);
        }

        findViewById(R.id.ll_nick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the name currently on screen as the starting text, so a name already
                // changed through the event is edited from its new value.
                EditNickActivity.start(MineInfoActivity.this, nameView.getText().toString());
            }
        });
    }

    /**
     * With no thread mode given, EventBus runs this on the posting thread, so the event must be
     * posted from the main thread to set the text.
     */
    @Subscribe
    public void onEditNickEvent(NickNameHolder nickNameHolder) {
        nameView.setText(nickNameHolder.getNickName());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
