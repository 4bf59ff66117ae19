/*
 * Lets the user file a customer-service request: pick one problem type from a grid loaded from the
 * server, describe the issue, attach up to three photos and submit. Photos come from the TakePhoto
 * capture or album flow opened through the bottom popup. takeSuccess hands each compressed result
 * to uploadImage, whose response appends the server path and the display URL to the parallel lists
 * picPaths and picUrls. Both lists also hold the ADD_BTN_TAG placeholder, which the grid draws as
 * the add button. confirmEvaluate strips the placeholder into uploadPaths, and submitEvaluate
 * posts the text, type id, user id and paths as JSON.
 */
package com.ixletia.zzzdzb.ui.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ui.LoadingCallback;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.core.BottomPopupView;

import com.lxj.xpopup.util.XPopupUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.BuildTypeModel;
import com.ixletia.zzzdzb.entity.CustomerServiceQueryModel;
import com.ixletia.zzzdzb.entity.UploadImageModel;
import com.ixletia.zzzdzb.utils.ActivityStack;
import com.ixletia.zzzdzb.utils.ClickUtils;
import com.ixletia.zzzdzb.utils.PhoneUtils;
import com.ixletia.zzzdzb.utils.TakePhotoUtils;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <pre>
 *     @desc :客服页面
 * </pre>
 */

public class CustomerServiceActivity extends TakePhotoActivity {

    /**
     * Counting the placeholder, a list of this size means three photos, and uploadImage then drops
     * the placeholder at index 0. The album picker asks for this minus the current list size:
     * placeholder plus one photo is size 2, so 4 - 2 = 2 more.
     */
    private static final int MAX_PIC_COUNT = 4;

    /**
     * Sentinel entry kept in both picture lists; the adapter draws it as the add button and
     * confirmEvaluate skips it. Whenever present it sits at index 0, which the removal in
     * uploadImage relies on.
     */
    private static final String ADD_BTN_TAG = "add_btn";

    /**
     * Server paths returned by upload, index-aligned with picUrls so one adapter position removes
     * the matching entry from both; these are what get submitted.
     */
    private ArrayList<String> picPaths = new ArrayList<>(3);
    /**
     * Display URLs returned by upload; this same list backs picAdapter, so it must change in step
     * with picPaths and be followed by notifyDataSetChanged.
     */
    private ArrayList<String> picUrls = new ArrayList<>(3);
    /**
     * Rebuilt on each confirm from picPaths without the placeholder, then read by submitEvaluate.
     */
    private ArrayList<String> uploadPaths = new ArrayList<>(3);
    private BaseQuickAdapter<String, BaseViewHolder> picAdapter;

    private RecyclerView picRecyclerView;

    private RecyclerView reasonRecyclerView;
    private BaseQuickAdapter<BuildTypeModel, BaseViewHolder> reasonAdapter;

    private EditText evaluateContent;
    /**
     * Trimmed text captured in confirmEvaluate and read later by submitEvaluate.
     */
    private String description;

    private TextView userNameView;
    private TextView userMobileView;

    /**
     * Kept so that a repeated loadReasons can cancel the earlier request first.
     */
    Call<ApiResult<List<BuildTypeModel>>> buildTypeCall;

    private void loadReasons() {
        // Cancel any reason query still in flight so only the newest response refills buildTypes.
        if (buildTypeCall != null && !buildTypeCall.isCanceled()) {
            buildTypeCall.cancel();
        }
        buildTypeCall = ApiClient.get().appNetService().query1("MD46", "1");
        buildTypeCall.enqueue(new Callback<ApiResult<List<BuildTypeModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<BuildTypeModel>>> call, Response<ApiResult<List<BuildTypeModel>>> response) {
                ApiResult<List<BuildTypeModel>> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        List<BuildTypeModel> items = result.data;
                        // Cleared before refilling because reasonAdapter holds this same list; a
                        // null or empty result leaves the grid empty, and a null body changes
                        // nothing.
                        buildTypes.clear();
                        if (items != null && items.size() > 0) {
                            buildTypes.addAll(items);
                        }
                        reasonAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }

            // Network failures show nothing and leave the current grid as it is.
            @Override
            public void onFailure(Call<ApiResult<List<BuildTypeModel>>> call, Throwable t) {
            }
        });
    }

    /**
     * Opens the screen with no extras; everything it shows comes from the stored account and the
     * server.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CustomerServiceActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        ActivityStack.addActivity(this, "CustomerServiceActivity");
        initViews();
    }

    protected void initViews() {
        // Both lists are seeded with the placeholder before the adapter is built, so the grid
        // first shows only the add button.
        picPaths.add(ADD_BTN_TAG);
        picUrls.add(ADD_BTN_TAG);

        evaluateContent = findViewById(R.id.evaluate_content);
        userNameView = findViewById(R.id.tv_user_name);
        userMobileView = findViewById(R.id.tv_user_mobile);
        TextView titleView = findViewById(R.id.toolbar_title);
        titleView.setText("客服中心");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // The toolbar's navigation icon behaves like the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }

        picRecyclerView = findViewById(R.id.rv_list);

        reasonRecyclerView = findViewById(R.id.recycler_view_reason);

        findViewById(R.id.add_evaluate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmEvaluate();
            }
        });

        // With no stored account, the name and phone views keep their layout defaults.
        AccountModel accountModel = AccountHelper.getAccountModel();
        if (accountModel != null) {
            userNameView.setText(accountModel.getFUserName());
            userMobileView.setText(PhoneUtils.phoneNumberHide(accountModel.getFPhoneNo()));
        }
        // Both adapters must exist before loadReasons, since its callback calls
        // reasonAdapter.notifyDataSetChanged.
        initPicList();
        initReasonList();
        loadReasons();
    }

    //提交评价
    public void confirmEvaluate() {
        // A tap that ClickUtils.noDoubleClick rejects does nothing.
        if (ClickUtils.noDoubleClick()) {
            description = evaluateContent.getText().toString().trim();

            // The description is required; an entry of only spaces counts as empty because it was
            // trimmed first.
            if (TextUtils.isEmpty(description)) {
                ToastUtils.showShort("请描述你的问题");
                return;
            }

            // Cleared first so a second confirm after a failed submit does not carry earlier paths
            // twice.
            uploadPaths.clear();
            //遍历删es掉“ADD_BTN_TAG”标签
            for (String path : picPaths) {
                if (!path.equals(ADD_BTN_TAG)) {
                    uploadPaths.add(path);
                }
            }
            //提交
            submitEvaluate();
        }
    }

    //提交评价
    private void submitEvaluate() {
        // Submitting with no photos is allowed; pics is then an empty list.
        List<CustomerServiceQueryModel.PicsBean> pics = new ArrayList<>();
        for (String path : uploadPaths) {
            pics.add(new CustomerServiceQueryModel.PicsBean(path));
        }


        String buildId = "";
        // Item clicks keep at most one type checked, and if several were checked the last in the
        // list would win. With none checked, the request is not sent.
        for (BuildTypeModel model : buildTypes) {
            if (model.isChecked()) {
                buildId = model.getFID();
            }
        }
        if (TextUtils.isEmpty(buildId)) {
            ToastUtils.showShort("请选择问题类型");
            return;
        }

        // The user id is read from AccountHelper at send time, not taken from the account shown in
        // initViews.
        CustomerServiceQueryModel queryModel = new CustomerServiceQueryModel(buildId, description, AccountHelper.getUserId(), pics);

        String jsonStr = new Gson().toJson(queryModel);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr);

        // LoadingCallback is given this activity, and super.onResponse runs its handling before
        // the result is read. On success the success screen opens and this form finishes; a null
        // body does nothing.
        ApiClient.get().appNetService().addCustomerService(body).enqueue(new LoadingCallback<ApiResult<String>>(this) {

            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                super.onResponse(call, response);
                ApiResult<String> result = response.body();
                if (result != null) {
                    if (result.isSuccess()) {
                        CustomerServiceSuccessActivity.start(CustomerServiceActivity.this);
                        finish();
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }
        });
    }

    //图片列表
    private void initPicList() {
        // Three columns fit every cell, since the placeholder is dropped once three photos are
        // held.
        picRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Bound to picUrls itself, so edits to that list show after notifyDataSetChanged.
        picAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pic, picUrls) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView imageView = helper.getView(R.id.iv_pic);
                // The delete child is registered on every cell but hidden on the add button, so
                // only photo cells reach the delete dialog.
                helper.addOnClickListener(R.id.delete);
                if (item.equals(ADD_BTN_TAG)) {
                    helper.setVisible(R.id.delete, false);
                    Glide.with(CustomerServiceActivity.this)
                            .load(R.mipmap.btn_ddpj_djsc)
                            .into(imageView);
                } else {
                    helper.setVisible(R.id.delete, true);
                    Glide.with(CustomerServiceActivity.this)
                            .load(item)
                            .into(imageView);
                }
            }
        };
        picRecyclerView.setAdapter(picAdapter);

        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Deletion asks for confirmation first; cancel only closes the dialog.
                new AlertDialog.Builder(CustomerServiceActivity.this)
                        .setTitle(R.string.tips)
                        .setMessage(R.string.dialog_delete_pic)
                        .setNegativeButton(R.string.dialog_cancel, (dialog, which) ->
                                cancelDelete(dialog, which)
                        )
                        .setPositiveButton(R.string.dialog_confirm, (dialog, which) ->
                                removePic(position, dialog, which)
                        ).show();
            }

            // Removes the same index from both lists, which works only while they stay aligned. If
            // the placeholder was dropped at three photos it comes back at index 0: deleting one
            // of three leaves placeholder plus two.
            private void removePic(int position, DialogInterface dialog, int which) {
                picPaths.remove(position);
                picUrls.remove(position);
                if (!picPaths.contains(ADD_BTN_TAG)) {
                    picPaths.add(0, ADD_BTN_TAG);
                }
                if (!picUrls.contains(ADD_BTN_TAG)) {
                    picUrls.add(0, ADD_BTN_TAG);
                }
                picAdapter.notifyDataSetChanged();
            }

            private void cancelDelete(DialogInterface dialog, int which) {
            }
        });

        // Only the add-button cell reacts to a tap, opening the photo-source popup; taps on photo
        // cells do nothing.
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String item = (String) adapter.getItem(position);
                if (ADD_BTN_TAG.equals(item)) {
                    XPopup.get(CustomerServiceActivity.this)
                            .asCustom(new CustomerServicePhotoDialog(CustomerServiceActivity.this))
                            .show();
                }
            }
        });
    }

    //原因列表
    List<BuildTypeModel> buildTypes = new ArrayList<>();

    /**
     * buildTypes backs reasonAdapter directly and is filled later by loadReasons, so the grid
     * starts empty.
     */
    private void initReasonList() {
        reasonRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        reasonAdapter = new BaseQuickAdapter<BuildTypeModel, BaseViewHolder>(R.layout.item_customer_service_tv, buildTypes) {
            @Override
            protected void convert(BaseViewHolder helper, BuildTypeModel item) {
                RoundTextView roundTextView;
                // Checked items get white text on the color_FF6600 fill, others gray_666 text on
                // gray_DEDEDE; both branches set colors because cells are recycled.
                if (item.isChecked()) {
                    roundTextView = helper.getView(R.id.tv_name);
                    roundTextView.setTextColor(ContextCompat.getColor(CustomerServiceActivity.this, R.color.white));
                    roundTextView.getDelegate().setBackgroundColor(ContextCompat.getColor(CustomerServiceActivity.this, R.color.color_FF6600));
                } else {
                    roundTextView = helper.getView(R.id.tv_name);
                    roundTextView.setTextColor(ContextCompat.getColor(CustomerServiceActivity.this, R.color.gray_666));
                    roundTextView.getDelegate().setBackgroundColor(ContextCompat.getColor(CustomerServiceActivity.this, R.color.gray_DEDEDE));
                }
                helper.setText(R.id.tv_name, item.getFValue());
            }
        };

        reasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BuildTypeModel item = (BuildTypeModel) adapter.getItem(position);
                if (item != null) {

                    // Single choice: clear every flag, set the tapped item, then redraw the whole
                    // grid.
                    for (BuildTypeModel model : buildTypes) {
                        model.setChecked(false);
                    }
                    item.setChecked(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        reasonRecyclerView.setAdapter(reasonAdapter);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();

    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);

    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);

        ArrayList<TImage> images = result.getImages();
        // Only compressed images are uploaded; any image whose isCompressed is false is skipped
        // without notice.
        for (TImage tImage : images) {
            if (tImage.isCompressed()) {
                String path = tImage.getCompressPath();
                Uri uri = null;
                try {
                    // Each file is opened as a stream and uploaded in turn; the stream is closed
                    // even if uploadImage throws, and an IOException skips only that image.
                    uri = Uri.fromFile(new File(path));
                    if (uri != null) {
                        InputStream inputStream = getContentResolver().openInputStream(uri);
                        try {
                            uploadImage(inputStream, null);
                        } finally {
                            inputStream.close();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    //上传图片
    public void uploadImage(InputStream inputStream, Uri uri) {
        // The whole image is read into memory, and its MD5 hex becomes the part's file name, so
        // identical bytes get the same name; the part is named file and typed image/jpeg.
        Buffer buffer = new Buffer();
        try {
            buffer.readFrom(inputStream);
            ByteString byteString = buffer.readByteString();
            MediaType mediaType = MediaType.parse("image/jpeg");

            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.addFormDataPart("file", byteString.md5().hex() + ".jpg", RequestBody.create(mediaType, byteString));

            // Each image is its own request, so several album picks are appended in the order the
            // server answers them. A non-success result adds nothing here.
            ApiClient.get().appNetService().upload(builder.build()).enqueue(new LoadingCallback<ApiResult<UploadImageModel>>(CustomerServiceActivity.this) {

                @Override
                public void onResponse(Call<ApiResult<UploadImageModel>> call, Response<ApiResult<UploadImageModel>> response) {
                    super.onResponse(call, response);
                    ApiResult<UploadImageModel> result = response.body();

                    if (result != null) {
                        if (result.isSuccess()) {
                            UploadImageModel model = result.data;
                            if (model != null) {
                                picPaths.add(model.path);
                                picUrls.add(model.img);
                                //超过3张图片,则删除ADD_BTN_TAG
                                if (picPaths.size() == MAX_PIC_COUNT) {
                                    // Appending the third photo makes each list size 4 with the
                                    // placeholder still at index 0, so removing index 0 leaves the
                                    // three photos and hides the add button.
                                    picPaths.remove(0);
                                }
                                if (picUrls.size() == MAX_PIC_COUNT) {
                                    picUrls.remove(0);
                                }

                                picAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //拍照Dialog
    class CustomerServicePhotoDialog extends BottomPopupView {

        public CustomerServicePhotoDialog(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_take_photo;
        }

        @Override
        protected int getMaxHeight() {
            // Integer division runs first: a 1920-pixel window gives 1920 / 3 = 640, then 640 * 2
            // = 1280.
            return XPopupUtils.getWindowHeight(getContext()) / 3 * 2;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // The TakePhoto instance is configured once when the popup is built, and the returned
            // Uri is the output target for the camera option.
            final Uri uri = TakePhotoUtils.showTakePhotoConfig(getTakePhoto());

            findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The camera option takes one photo with the shared crop options.
                    getTakePhoto().onPickFromCaptureWithCrop(uri, TakePhotoUtils.getCropOptions());
                    dismiss();
                }
            });

            findViewById(R.id.tv_photo_album).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The album asks only for what still fits: placeholder plus two photos gives 4
                    // - 3 = 1.
                    getTakePhoto().onPickMultipleWithCrop(MAX_PIC_COUNT - picPaths.size(), TakePhotoUtils.getCropOptions());
                    dismiss();
                }
            });

            findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

}
