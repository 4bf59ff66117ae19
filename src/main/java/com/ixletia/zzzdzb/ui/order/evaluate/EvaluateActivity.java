/*
 * Lets the user rate an order on three star bars (goods or overall, delivery, service), add text,
 * mark the review anonymous and attach up to three uploaded pictures, then posts the review as
 * JSON. On creation it starts two lookups in parallel: one maps the five rating labels to score
 * IDs and the other maps the three rating items to item IDs; both fill fields that confirmEvaluate
 * and submitEvaluate read later. Pictures go through the photo popup, the takeSuccess callback and
 * uploadImage. Each uploaded picture lands in two parallel lists that share one add-button
 * placeholder. On success the screen posts an event, opens the success screen and closes itself.
 */
package com.ixletia.zzzdzb.ui.order.evaluate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ui.LoadingCallback;

import app.wrapper.ScreenNameHolder;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.core.BottomPopupView;

import com.lxj.xpopup.util.XPopupUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.BuildTypeModel;
import com.ixletia.zzzdzb.entity.EvaluateQueryModel;
import com.ixletia.zzzdzb.entity.UploadImageModel;
import com.ixletia.zzzdzb.utils.ActivityStack;
import com.ixletia.zzzdzb.utils.ClickUtils;
import com.ixletia.zzzdzb.utils.TakePhotoUtils;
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
import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EvaluateActivity extends TakePhotoActivity {

    /**
     * Placeholder entry kept in both picture lists so the grid shows an add tile; it is never
     * uploaded.
     */
    private static final String ADD_BTN = "add_btn";
    private static final String TAG = "EvaluateActivity";
    private static final String EXTRA_ORDER_ID = "extra_order_id";

    private TextView ratingText;
    private TextView serviceRankText;
    private TextView deliverRankText;
    private RatingBar goodsRatingBar;
    private RatingBar deliverRankBar;
    private RatingBar serviceRankBar;
    private EditText contentEdit;
    private RecyclerView picRecycler;
    /**
     * Both lookup calls are kept in fields so a repeated load can cancel the one still running.
     */
    Call<ApiResult<List<BuildTypeModel>>> scoreOptionsCall;
    Call<ApiResult<List<BuildTypeModel>>> evaluateItemsCall;

    private String anonymous = "0";//是否匿名
    private String rateContent;//评价内容
    private String orderId;

    /**
     * These defaults are overwritten in confirmEvaluate before every submit.
     */
    private String serviceScoreId = "1"; //服务评分ID
    private String deliverScoreId = "1";//物流评分ID
    private String overallScoreId = "1";//综合评分ID

    /**
     * Filled by loadEvaluateItems from the item names; each stays empty if no returned item
     * matches.
     */
    private String serviceItemId = "";
    private String deliverItemId = "";
    private String overallItemId = "";

    /**
     * Filled by loadScoreOptions from the label text; confirmEvaluate maps star counts 1 to 5 onto
     * these five IDs in order.
     */
    private String veryPoorScoreId = "";//非常差
    private String poorScoreId = "";//差
    private String averageScoreId = "";//一般
    private String satisfiedScoreId = "";//满意
    private String verySatisfiedScoreId = "";//非常满意

    private AppCompatCheckBox anonymityCheck;
    private BaseQuickAdapter<String, BaseViewHolder> picAdapter;

    /**
     * The count includes the placeholder, so at most three real pictures are held.
     */
    private static final int MAX_PIC_COUNT = 4;
    /**
     * picPaths holds server paths for submission and picUrls holds display URLs for the grid; both
     * must keep the same order and length, because deletion removes the same index from each.
     */
    private ArrayList<String> picPaths = new ArrayList<>(3);
    private ArrayList<String> picUrls = new ArrayList<>(3);
    /**
     * Rebuilt from picPaths on each confirm, without the placeholder; this is what gets sent.
     */
    private ArrayList<String> uploadPaths = new ArrayList<>(3);
    List<BuildTypeModel> scoreOptions = new ArrayList<>();
    List<BuildTypeModel> evaluateItems = new ArrayList<>();

    /**
     * orderId is read back from EXTRA_ORDER_ID in initViews.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, EvaluateActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    /**
     * Clamps and labels a star bar after each change. Any rating of 1 or less, including 0 and
     * 0.5, is forced back to one star, so a bar cannot be cleared by the user. Other values are
     * truncated for the label only: 3.5 keeps its half star on the bar but shows "一般". A value
     * that truncates above 5 leaves the label unchanged.
     */
    private void applyRatingLevel(RatingBar ratingBar, float rating, TextView rankText) {
        String str;
        if (rating <= 1) { //避免0.5的情况
            ratingBar.setRating(1.0f);
            str = "非常差";
        }else {
            ratingBar.setRating(rating);
            switch ((int) rating) {
                case 1:
                    str = "非常差";
                    break;
                case 2:
                    str = "差";
                    break;
                case 3:
                    str = "一般";
                    break;
                case 4:
                    str = "满意";
                    break;
                case 5:
                    str = "非常满意";
                    break;
                default:
                    return;
            }
        }
        rankText.setText(str);
    }

    private void loadScoreOptions() {
        // Cancel an unfinished earlier request so its late response cannot overwrite the IDs.
        if (scoreOptionsCall != null && !scoreOptionsCall.isCanceled()) {
            scoreOptionsCall.cancel();
        }
        scoreOptionsCall = ApiClient.get().appNetService().query("SD21");
        scoreOptionsCall.enqueue(new Callback<ApiResult<List<BuildTypeModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<BuildTypeModel>>> call, Response<ApiResult<List<BuildTypeModel>>> response) {
                ApiResult<List<BuildTypeModel>> result = response.body();
                if (result != null && result.isSuccess()) {
                    List<BuildTypeModel> types = result.data;

                    // The list is replaced only on a successful result; on failure or an
                    // unsuccessful body the old IDs remain, and they start out empty.
                    scoreOptions.clear();
                    if (types != null && types.size() > 0) {
                        scoreOptions.addAll(types);
                    }
                    // Each option is matched by its exact label text; if two options share a
                    // label, the later one wins.
                    for (BuildTypeModel model : scoreOptions) {
                        if (model.getFValue().equals("非常满意")) {
                            verySatisfiedScoreId = model.getFID();
                        }

                        if (model.getFValue().equals("满意")) {
                            satisfiedScoreId = model.getFID();
                        }

                        if (model.getFValue().equals("一般")) {
                            averageScoreId = model.getFID();
                        }

                        if (model.getFValue().equals("差")) {
                            poorScoreId = model.getFID();
                        }

                        if (model.getFValue().equals("非常差")) {
                            veryPoorScoreId = model.getFID();
                        }
                    }
                }
            }

            // Failure is ignored, so any ID not yet found stays empty and is sent that way.
            @Override
            public void onFailure(Call<ApiResult<List<BuildTypeModel>>> call, Throwable t) {

            }
        });
    }

    private void loadEvaluateItems() {
        // Cancels an unfinished earlier request, as in loadScoreOptions.
        if (evaluateItemsCall != null && !evaluateItemsCall.isCanceled()) {
            evaluateItemsCall.cancel();
        }
        evaluateItemsCall = ApiClient.get().appNetService().queryEvaluateProject();
        evaluateItemsCall.enqueue(new Callback<ApiResult<List<BuildTypeModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<BuildTypeModel>>> call, Response<ApiResult<List<BuildTypeModel>>> response) {
                ApiResult<List<BuildTypeModel>> result = response.body();
                if (result != null && result.isSuccess()) {
                    List<BuildTypeModel> types = result.data;

                    evaluateItems.clear();
                    if (types != null && types.size() > 0) {
                        evaluateItems.addAll(types);

                        // The returned items are matched by name to the three rating rows; an
                        // unmatched row keeps an empty item ID.
                        for (BuildTypeModel model : evaluateItems) {
                            if (model.getFValue().equals("综合评分")) {
                                overallItemId = model.getFID();
                            }
                            if (model.getFValue().equals("服务评分")) {
                                serviceItemId = model.getFID();
                            }
                            if (model.getFValue().equals("物流评分")) {
                                deliverItemId = model.getFID();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<BuildTypeModel>>> call, Throwable t) {

            }
        });
    }

    /**
     * Builds the review from state prepared by confirmEvaluate (score IDs, content, uploadPaths)
     * and from the two lookups (item IDs). It must run after confirmEvaluate, or the score IDs are
     * still the defaults.
     */
    private void submitEvaluate() {
        EvaluateQueryModel model = new EvaluateQueryModel();
        model.setfIsAnonymus(anonymous);
        model.setfRateContent(rateContent);
        model.setfSaleOrderID(orderId);
        model.setfUserID(AccountHelper.getUserId());

        List<EvaluateQueryModel.PicBean> picBeans = new ArrayList<>();
        // Only server paths are sent, not the display URLs from picUrls.
        for (String path : uploadPaths) {
            EvaluateQueryModel.PicBean bean = new EvaluateQueryModel.PicBean();
            bean.setfUrl(path);
            picBeans.add(bean);
        }
        model.setPicList(picBeans);

        // Three rate rows are always sent, in the order service, overall, delivery. Each pairs an
        // item ID with a score ID.
        List<EvaluateQueryModel.RateBean> rateBeans = new ArrayList<>();

        EvaluateQueryModel.RateBean rateBean = new EvaluateQueryModel.RateBean();
        rateBean.setfEvaluateRateItemID(serviceItemId);
        rateBean.setfEvaluateRateScoreID(serviceScoreId);
        rateBeans.add(rateBean);

        EvaluateQueryModel.RateBean rateOverall = new EvaluateQueryModel.RateBean();
        rateOverall.setfEvaluateRateItemID(overallItemId);
        rateOverall.setfEvaluateRateScoreID(overallScoreId);
        rateBeans.add(rateOverall);

        EvaluateQueryModel.RateBean rateDeliver = new EvaluateQueryModel.RateBean();
        rateDeliver.setfEvaluateRateItemID(deliverItemId);
        rateDeliver.setfEvaluateRateScoreID(deliverScoreId);
        rateBeans.add(rateDeliver);

        model.setRateList(rateBeans);

        // Gson serialises the whole model, and the result is posted as the raw JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(model));
        ApiClient.get().appNetService().addEvaluate(body).enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                // A null body, such as an HTTP error response, is silently ignored; the user sees
                // no toast.
                if (result != null) {
                    if (result.isSuccess()) {
                        // On success an event goes out on the default EventBus, then the success
                        // screen opens for this order and this screen finishes, so Back does not
                        // return to the form.
                        EventBus.getDefault().post(new ScreenNameHolder("" , null));
                        EvaluateSuccessActivity.start(EvaluateActivity.this , true , orderId);
                        EvaluateActivity.this.finish();
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                ToastUtils.showShort("网络异常，请稍后重试");
            }
        });
    }

    /**
     * Wires every view and listener. It runs after both lookups have been started, and their
     * replies arrive later on the main thread.
     */
    protected void initViews() {
        // The placeholder goes in before the adapter is built so the grid starts with a single add
        // tile.
        picPaths.add(ADD_BTN);
        picUrls.add(ADD_BTN);

        contentEdit = (EditText) findViewById(R.id.evaluate_content);
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        ratingText = (TextView) findViewById(R.id.tv_rating_bar);
        serviceRankText = (TextView) findViewById(R.id.tv_service_rank);
        deliverRankText = (TextView) findViewById(R.id.tv_deliver_rank);
        title.setText("订单评价");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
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

        picRecycler = (RecyclerView) findViewById(R.id.rv_list);
        findViewById(R.id.add_evaluate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmEvaluate();
            }
        });

        anonymityCheck = (AppCompatCheckBox) findViewById(R.id.anonymity);
        // The checkbox state becomes the "1"/"0" string sent as the anonymous flag.
        anonymityCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                buttonView.setChecked(isChecked);

                anonymous = isChecked ? "1" : "0";
            }
        });

        // Three columns fit three pictures, or two pictures plus the add tile, in one row.
        picRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter is backed directly by picUrls, so changes to that list show after
        // notifyDataSetChanged.
        picAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pic, picUrls) {
            @Override
            protected void convert(BaseViewHolder helper, String url) {
                ImageView imageView = helper.getView(R.id.iv_pic);
                helper.addOnClickListener(R.id.delete);
                RequestBuilder<Drawable> target;
                // The placeholder shows a local add icon with its delete button hidden; real
                // entries load their URL through Glide and show delete.
                if (url.equals(ADD_BTN)) {
                    helper.setVisible(R.id.delete, false);
                    target = Glide.with(EvaluateActivity.this).load(R.mipmap.btn_ddpj_djsc);
                } else {
                    helper.setVisible(R.id.delete, true);
                    target = Glide.with(EvaluateActivity.this).load(url);
                }
                target.into(imageView);
            }
        };
        picRecycler.setAdapter(picAdapter);
        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                new AlertDialog.Builder(EvaluateActivity.this)
                        .setTitle(R.string.tips)
                        .setMessage(R.string.dialog_delete_pic)
                        .setNegativeButton(R.string.dialog_cancel, (dialog, which) -> cancelDelete(dialog, which))
                        .setPositiveButton(R.string.dialog_confirm, (dialog, which) -> removePicAt(position, dialog, which))
                        .show();
            }

            // Removes the same index from both lists to keep them aligned. If the placeholder had
            // been dropped because three pictures were present, it is put back at index 0. The
            // upload code relies on this, because it removes index 0 when full.
            private void removePicAt(int position, DialogInterface dialog, int which) {
                picPaths.remove(position);
                picUrls.remove(position);
                if (!picPaths.contains(ADD_BTN)) {
                    picPaths.add(0, ADD_BTN);
                }
                if (!picUrls.contains(ADD_BTN)) {
                    picUrls.add(0, ADD_BTN);
                }
                picAdapter.notifyDataSetChanged();
            }

            // Cancel leaves both lists untouched; the dialog closes on its own.
            private void cancelDelete(DialogInterface dialog, int which) {
            }
        });
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String url = (String) adapter.getItem(position);
                // Only the add tile opens the photo source popup; tapping a real picture does
                // nothing.
                if (ADD_BTN.equals(url)) {
                    XPopup.get(EvaluateActivity.this).asCustom(new PhotoPickDialog(EvaluateActivity.this))
                            .show();
                }
            }

        });

        //订单号
        Bundle extras = getIntent().getExtras();
        // Without extras orderId stays null and is sent that way.
        if (extras != null) {
            orderId = extras.getString(EXTRA_ORDER_ID);
        }

        //评分
        goodsRatingBar = (RatingBar) findViewById(R.id.ratingBar);
        deliverRankBar = (RatingBar) findViewById(R.id.deliver_rank);
        serviceRankBar = (RatingBar) findViewById(R.id.service_rank);
        // All three bars share applyRatingLevel and differ only in the label they update.
        goodsRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                applyRatingLevel(ratingBar, rating, ratingText);
            }
        });
        deliverRankBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                applyRatingLevel(ratingBar, rating, deliverRankText);
            }
        });
        serviceRankBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                applyRatingLevel(ratingBar, rating, serviceRankText);
            }
        });
    }

    /**
     * Checks the three bars, turns each star count into a score ID, fills content and uploadPaths,
     * and then hands off to submitEvaluate. A click too soon after an earlier one is dropped by
     * ClickUtils before any work is done.
     */
    public void confirmEvaluate() {
        if (!ClickUtils.noDoubleClick())
            return;

        //获取对应Id
        float ratingRe = goodsRatingBar.getRating();
        float deliverRe = deliverRankBar.getRating();
        float serviceRe = serviceRankBar.getRating();
        // applyRatingLevel lifts any user change to at least one star, so this mainly catches a
        // bar that is still below 1 because it was never touched. Checks stop at the first empty
        // bar, which gets its own toast.
        if (ratingRe < 1) {
            ToastUtils.showShort(R.string.toast_empty_goods_rating);
            return;
        } else if (deliverRe < 1) {
            ToastUtils.showShort(R.string.toast_empty_deliver_rating);
            return;
        } else if (serviceRe < 1) {
            ToastUtils.showShort(R.string.toast_empty_service_rating);
            return;
        }

        // The rating is truncated, so 4.5 stars maps to satisfiedScoreId. If the score lookup has
        // not succeeded, the ID taken here is the empty string it was declared with.
        switch ((int) ratingRe) {
            case 1:
                overallScoreId = veryPoorScoreId;
                break;
            case 2:
                overallScoreId = poorScoreId;
                break;
            case 3:
                overallScoreId = averageScoreId;
                break;
            case 4:
                overallScoreId = satisfiedScoreId;
                break;
            case 5:
                overallScoreId = verySatisfiedScoreId;
                break;
        }
        switch ((int) deliverRe) {
            case 1:
                deliverScoreId = veryPoorScoreId;
                break;
            case 2:
                deliverScoreId = poorScoreId;
                break;
            case 3:
                deliverScoreId = averageScoreId;
                break;
            case 4:
                deliverScoreId = satisfiedScoreId;
                break;
            case 5:
                deliverScoreId = verySatisfiedScoreId;
                break;
        }
        switch ((int) serviceRe) {
            case 1:
                serviceScoreId = veryPoorScoreId;
                break;
            case 2:
                serviceScoreId = poorScoreId;
                break;
            case 3:
                serviceScoreId = averageScoreId;
                break;
            case 4:
                serviceScoreId = satisfiedScoreId;
                break;
            case 5:
                serviceScoreId = verySatisfiedScoreId;
                break;
        }

        // Blank or whitespace-only text is replaced by a default review string, so content is
        // never empty.
        rateContent = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(rateContent)) {
            rateContent = getString(R.string.evaluate_content_default);
        }

        // Cleared first so a repeated confirm does not send the same pictures twice.
        uploadPaths.clear();
        for (String path : picPaths) {
            if (!path.equals(ADD_BTN)) {
                uploadPaths.add(path);
            }
        }

        submitEvaluate();

    }

    /**
     * Starts both lookups before building the views. Their callbacks touch only fields, not views,
     * so this order is fine.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ActivityStack.addActivity(this, TAG);
        loadScoreOptions();
        loadEvaluateItems();
        initViews();
    }

    /**
     * Bottom popup offering camera, album or cancel. Being an inner class, it calls the activity's
     * getTakePhoto and reads picPaths directly.
     */
    class PhotoPickDialog extends BottomPopupView {

        public PhotoPickDialog(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // Capture settings and the target URI are set up once per popup, when it is created.
            Uri photoUri = TakePhotoUtils.showTakePhotoConfig(getTakePhoto());
            findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getTakePhoto().onPickFromCaptureWithCrop(photoUri, TakePhotoUtils.getCropOptions());
                    dismiss();
                }
            });
            findViewById(R.id.tv_photo_album).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The album limit is what is left under the cap. With the placeholder and one
                    // picture, picPaths has size 2, so 4 - 2 = 2 more can be picked.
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

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_take_photo;
        }

        @Override
        protected int getMaxHeight() {
            // Integer division happens first: a 1920-pixel window gives 1920 / 3 * 2 = 1280.
            return XPopupUtils.getWindowHeight(getContext()) / 3 * 2;
        }
    }

    /**
     * Cancel and failure only defer to the base class, so the picture lists stay unchanged.
     */
    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * Uploads each picked image that reports a compressed file; images without one are skipped
     * silently. The stream can be closed right after uploadImage returns, because uploadImage
     * reads it completely before the request is queued.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        for (TImage image : result.getImages()) {
            if (image.isCompressed()) {
                String path = image.getCompressPath();
                try {
                    Uri pathUri = Uri.fromFile(new File(path));
                    if (pathUri != null) {
                        InputStream in = getContentResolver().openInputStream(pathUri);
                        try {
                            uploadImage(in, null);
                        } finally {
                            in.close();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the whole stream into memory, then posts it as one multipart "file" part typed as
     * JPEG. The part name is the MD5 hex of the bytes plus ".jpg", so identical images get
     * identical names. The request runs through LoadingCallback bound to this activity, and its
     * onResponse is called first. A read failure is only printed, and nothing is sent.
     */
    public void uploadImage(InputStream photoInputStream, Uri uri) {
        Buffer buffer = new Buffer();
        try {
            buffer.readFrom(photoInputStream);
            ByteString byteString = buffer.readByteString();
            MediaType type = MediaType.parse("image/jpeg");
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.addFormDataPart("file", byteString.md5().hex() + ".jpg", RequestBody.create(type, byteString));
            ApiClient.get().appNetService().upload(builder.build()).enqueue(new LoadingCallback<ApiResult<UploadImageModel>>(this) {
                @Override
                public void onResponse(Call<ApiResult<UploadImageModel>> call, Response<ApiResult<UploadImageModel>> response) {
                    super.onResponse(call, response);
                    ApiResult<UploadImageModel> result = response.body();
                    if (result != null && result.isSuccess()) {
                        UploadImageModel uploadImage = result.data;
                        if (uploadImage != null) {
                            // New pictures are appended after the placeholder, so it stays at
                            // index 0.
                            picPaths.add(uploadImage.path);
                            picUrls.add(uploadImage.img);
                            // A size of 4 means the placeholder plus three pictures, so index 0
                            // (the placeholder) is dropped to hide the add tile. For example,
                            // placeholder plus two pictures is size 3; a third upload makes it 4,
                            // and it returns to 3 with no add tile.
                            if (picPaths.size() == MAX_PIC_COUNT) {
                                picPaths.remove(0);
                            }
                            if (picUrls.size() == MAX_PIC_COUNT) {
                                picUrls.remove(0);
                            }
                            picAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
