/*
 * Lets the user review and change, row by row, the quality, main material and attached
 * technologies chosen for one design space, attach up to three reference pictures, and save it all
 * back to the server. The server's nested selection tree is loaded into details and summarised
 * into display strings for each row. Three popups, or TechnologySelectActivity (whose result
 * returns over EventBus, as gallery picks do), then edit that tree in place. Pictures live in two
 * index-aligned lists, server paths for saving and addresses for display, which share a
 * placeholder entry that doubles as the add button. Saving rebuilds a JSON request from the "1"
 * flags in the tree and the stored picture paths.
 */
package com.ixletia.zzzdzb.ui.budget.configuration;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.popup.ConfirmDialog;
import app.popup.ReservationPopup2;
import app.ui.LoadingCallback;
import app.wrapper.ConfigurationSelectEvent;
import app.wrapper.PicModelListHolder;
import app.wrapper.PicModelsHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;

import com.lxj.xpopup.XPopup;

import com.google.gson.reflect.TypeToken;

import com.lxj.xpopup.util.XPopupUtils;

import com.jaeger.library.StatusBarUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.BuildTypeModel;
import com.ixletia.zzzdzb.entity.ConfigSelectQueryModel;
import com.ixletia.zzzdzb.entity.DesignSpaceDetail2Model;
import com.ixletia.zzzdzb.entity.PicModel;
import com.ixletia.zzzdzb.entity.UploadImageModel;
import com.ixletia.zzzdzb.utils.ActivityStack;
import com.ixletia.zzzdzb.utils.CacheUtils;
import com.ixletia.zzzdzb.utils.ColorUtils;
import com.ixletia.zzzdzb.utils.ObjectCopyUtils;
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
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends TakePhotoActivity, so camera and album results come back through the takeSuccess,
 * takeFail and takeCancel overrides below, and getTakePhoto is available to the inner photo popup.
 */
public class ConfigurationSelectActivity extends TakePhotoActivity {

    /**
     * Marker string stored in both picture lists in place of a real picture. The image adapter
     * draws it as the add button and hides its delete icon, the add handler reacts only to it, and
     * buildQueryModel skips it. It sits at index 0 as long as fewer than three pictures are held.
     */
    private static final String ADD_BTN_TAG = "add_btn";
    /**
     * The limit counts the placeholder slot, so at most MAX_PIC_COUNT - 1 = 3 real pictures are
     * kept. A picture list that reaches size 4 has just received its third picture, and that
     * triggers removal of index 0. The same expression sets the 3-column picture grid and the
     * limit passed to the gallery.
     */
    public static final int MAX_PIC_COUNT = 4;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.recycler_view_img)
    RecyclerView recyclerViewImg;

    private BaseQuickAdapter<DesignSpaceDetail2Model, BaseViewHolder> detailAdapter;

    private Unbinder unbinder;

    private Toolbar toolbar;
    private TextView toolbarTitle;

    private String designId;
    private String spaceId;

    /**
     * Server-side paths of the attached pictures, sent in the save request. The list is
     * index-aligned with imageUrls, so a delete at one adapter position removes the same picture
     * from both lists.
     */
    private ArrayList<String> imagePaths = new ArrayList<>(MAX_PIC_COUNT - 1);
    /**
     * Display addresses of the same pictures. This is the list the image adapter is bound to, so
     * adapter positions are also valid indices into imagePaths.
     */
    private ArrayList<String> imageUrls = new ArrayList<>(MAX_PIC_COUNT - 1);
    private ArrayList<String> reservedImages = new ArrayList<>(MAX_PIC_COUNT - 1);
    private BaseQuickAdapter<String, BaseViewHolder> imageAdapter;

    /**
     * The last list delivered by the gallery screen. It is kept so that deleting a picture can
     * uncheck its entry, and so that reopening the gallery passes the current checks back. It
     * stays null until the first PicModelsHolder event arrives.
     */
    private ArrayList<PicModel> picModels;

    /**
     * The dialogs are held in fields so the callbacks created inside them can dismiss them.
     */
    private XPopup trialDialog;
    private XPopup buildTypeDialog;

    /**
     * Rows shown by the detail list. The popups and onTechnologyEvent change these bean objects
     * directly, so the list always reflects the current unsaved selection.
     */
    List<DesignSpaceDetail2Model> details = new ArrayList<>();
    /**
     * Deep copy of the rows as they were first loaded. It shares no objects with details, so
     * in-place edits don't reach it, and tv_btn1 restores the rows from it.
     */
    List<DesignSpaceDetail2Model> originalDetails = new ArrayList<>();
    List<BuildTypeModel> buildTypes = new ArrayList<>();

    /**
     * Pending requests are kept so that issuing the same request again cancels the older one, and
     * so that onDestroy can cancel all of them.
     */
    Call<ApiResult<List<DesignSpaceDetail2Model>>> detailCall;
    Call<ApiResult<List<BuildTypeModel>>> buildTypeCall;
    Call<ApiResult<String>> saveCall;

    private static void onCancelDelete(DialogInterface d, int which) {
    }

    /**
     * Requires a Toolbar with id toolbar in the layout and throws if it is absent. The toolbar's
     * own title is blanked and the text goes into the toolbar_title TextView when one exists.
     * isOpt switches the home/up button and the action bar title together, and the navigation icon
     * calls onBackPressed.
     */
    public void initToolbar(String title, Boolean isOpt) {
        toolbar = findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw new IllegalStateException("既然初始化toolbar，你总要在视图里包含一个id为toolbar的Toobar吧");
        }
        toolbar.setTitle("");
        toolbarTitle = findViewById(R.id.toolbar_title);
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(isOpt);
            actionBar.setDisplayHomeAsUpEnabled(isOpt);
            actionBar.setDisplayShowTitleEnabled(isOpt);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind has to run after setContentView, so that the bound RecyclerViews exist
        // before loadDesignDetails and initImageList use them.
        setContentView(R.layout.activity_configuration_selecte);
        unbinder = ButterKnife.bind(this);

        ActivityStack.addActivity(this, "ConfigurationSelectActivity");
        // Registered here and unregistered in onDestroy. The two @Subscribe methods receive the
        // gallery selection and the technology selection posted by other screens.
        EventBus.getDefault().register(this);

        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.colorPrimary));

        String title = getIntent().getStringExtra("extra_title");
        // A fixed suffix is appended to the title extra. If the extra is missing, Java string
        // concatenation shows "null" followed by the suffix.
        initToolbar(title + "工艺配置", true);

        // These keys must match the ones written by start.
        designId = getIntent().getStringExtra("extra_id");
        spaceId = getIntent().getStringExtra("EXTRA_TYPE");

        loadDesignDetails(designId, spaceId);

        // The placeholder goes into both lists before initImageList binds imageUrls, so the grid
        // starts out showing only the add button.
        imagePaths.add(ADD_BTN_TAG);
        imageUrls.add(ADD_BTN_TAG);
        initImageList();
    }

    /**
     * 加载设计空间详细配置工艺材质数据
     */
    private void loadDesignDetails(String designId, String spaceId) {
        // Cancelling an earlier request that is still running keeps its older response from
        // overwriting details after a newer request has been issued.
        if (detailCall != null && !detailCall.isCanceled()) {
            detailCall.cancel();
        }
        detailCall = ApiClient.get()
                .appNetService()
                .queryByDesign1SpaceDetailList(designId, spaceId);
        // The callback is a LoadingCallback tied to this activity, and super.onResponse runs
        // before the body is examined.
        detailCall.enqueue(new LoadingCallback<ApiResult<List<DesignSpaceDetail2Model>>>(this) {
            @Override
            public void onResponse(Call<ApiResult<List<DesignSpaceDetail2Model>>> call,
                                   Response<ApiResult<List<DesignSpaceDetail2Model>>> response) {
                super.onResponse(call, response);
                ApiResult<List<DesignSpaceDetail2Model>> result = response.body();
                // A response with no body falls through both branches and changes nothing.
                if (result != null && result.isSuccess()) {
                    List<DesignSpaceDetail2Model> data = result.data;
                    details.clear();

                    // Derives the display strings for each row from the "1" flags: the flagged
                    // quality's name, the flagged material's FMatOldCode, and the flagged
                    // technologies joined together. If several entries at one level are flagged,
                    // the last one wins. A row with no flagged quality keeps whatever strings it
                    // arrived with.
                    if (data != null && data.size() > 0) {

                        for (DesignSpaceDetail2Model model : data) {
                            List<DesignSpaceDetail2Model.FQualityBean> qualities = model.getFQuality();
                            if (qualities != null && qualities.size() > 0) {
                                for (DesignSpaceDetail2Model.FQualityBean qualityBean : qualities) {
                                    String isSelect = qualityBean.getFIsSelect();
                                    if ("1".equals(isSelect)) {
                                        model.setfQualityStr(qualityBean.getFQuality());

                                        List<DesignSpaceDetail2Model.FQualityBean.MatBean> mats = qualityBean.getMat();
                                        if (mats != null && mats.size() > 0) {
                                            for (DesignSpaceDetail2Model.FQualityBean.MatBean matBean : mats) {
                                                String isSelected = matBean.getFIsSelect();
                                                if ("1".equals(isSelected)) {
                                                    model.setfMatName(matBean.getFMatOldCode());

                                                    List<DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean> technologies = matBean.getTechnology();
                                                    if (technologies != null && technologies.size() > 0) {
                                                        // Reset first, so that a material which has
                                                        // technologies but none of them flagged shows an
                                                        // empty string.
                                                        model.setfTechnologyName("");

                                                        // Builds "A、B、" and then drops the trailing
                                                        // separator. Flagged technologies A and B therefore
                                                        // give "A、B", and a single flagged C gives "C".
                                                        String technologyStr = "";
                                                        for (DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean technologyBean : technologies) {
                                                            String isTechnologySelected = technologyBean.getFIsSelect();
                                                            if ("1".equals(isTechnologySelected)) {
                                                                technologyStr += technologyBean.getFMatOldCode() + "、";
                                                            }
                                                        }
                                                        if (!TextUtils.isEmpty(technologyStr)) {
                                                            model.setfTechnologyName(technologyStr.substring(0, technologyStr.length() - 1));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // details is filled only after the summary strings are set on each model,
                        // so the adapter never shows rows without them.
                        details.addAll(data);

                        // The snapshot is made with ObjectCopyUtils.deepCopy. If the copy throws,
                        // originalDetails keeps its previous value (an empty list at first), and a
                        // later reset restores that value instead.
                        try {
                            originalDetails = ObjectCopyUtils.deepCopy(data);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs on every successful response, even one with empty data, and rebuilds
                    // the adapter over details, which has just been cleared. With empty data,
                    // originalDetails is left untouched.
                    initDetailList();
                } else if (result != null) {
                    ToastUtils.showShort(result.getMsg());
                }
            }
        });
    }

    /**
     * Bottom sheet offering camera, album or cancel. Each choice dismisses the sheet after handing
     * off to TakePhoto, whose result arrives in takeSuccess.
     */
    class TakePhotoPopup extends BottomPopupView {

        public TakePhotoPopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_take_photo;
        }

        @Override
        protected int getMaxHeight() {
            // The integer division happens before the multiplication. A 1000 px window gives 1000
            // / 3 = 333, and 333 * 2 = 666.
            return XPopupUtils.getWindowHeight(getContext()) / 3 * 2;
        }

        @Override
        protected void onCreate() {
            super.onCreate();

            // 1、设置拍照的相关参数
            Uri imageUri = TakePhotoUtils.showTakePhotoConfig(getTakePhoto());
            // The capture Uri is prepared once, when the sheet is created, and reused by the
            // camera choice. The album choice limits the pick to MAX_PIC_COUNT minus
            // imagePaths.size(), and that size includes the placeholder: [tag] allows 3 more
            // pictures and [tag, a] allows 2. The sheet only opens from the placeholder, so the
            // result stays positive.
            findViewById(R.id.tv_take_photo).setOnClickListener(v -> {
                // 打开系统的相机拍照
                getTakePhoto().onPickFromCaptureWithCrop(imageUri, TakePhotoUtils.getCropOptions());
                dismiss();
            });

            // 2、选择相册中的照片
            findViewById(R.id.tv_photo_album).setOnClickListener(v -> {
                // 打开系统相册选择照片
                getTakePhoto().onPickMultipleWithCrop(MAX_PIC_COUNT - imagePaths.size(), TakePhotoUtils.getCropOptions());
                dismiss();
            });

            // 3、取消
            findViewById(R.id.tv_cancle).setOnClickListener(v -> {
                dismiss();
            });
        }
    }

    /**
     * 初始化家居样式图片列表
     */
    private void initImageList() {
        // Three columns, one for each picture slot.
        recyclerViewImg.setLayoutManager(new GridLayoutManager(this, MAX_PIC_COUNT - 1));
        imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pic, imageUrls) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView iv_pic = helper.getView(R.id.iv_pic);
                // Only the delete icon is a child click target, and it is hidden on the
                // placeholder, so the delete dialog opens only for real pictures.
                helper.addOnClickListener(R.id.delete);
                if (item.equals(ADD_BTN_TAG)) {
                    helper.setVisible(R.id.delete, false);
                    Glide.with(ConfigurationSelectActivity.this)
                            .load(R.mipmap.btn_ddpj_djsc)
                            .into(iv_pic);
                } else {
                    helper.setVisible(R.id.delete, true);
                    Glide.with(ConfigurationSelectActivity.this)
                            .load(item)
                            .into(iv_pic);
                }
            }
        };
        recyclerViewImg.setAdapter(imageAdapter);
        // Deleting asks for confirmation first; the negative button's handler does nothing beyond
        // the dialog closing.
        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                new AlertDialog.Builder(ConfigurationSelectActivity.this)
                        .setTitle(R.string.tips)
                        .setMessage(R.string.dialog_delete_pic)
                        .setNegativeButton(R.string.dialog_cancel, ConfigurationSelectActivity::onCancelDelete)
                        .setPositiveButton(R.string.dialog_confirm, (d, which) -> {
                            // The path is read before removal so the matching gallery entry can be
                            // unchecked and picked again later. An entry matches when its BPath is
                            // contained in the stored path and it is currently checked.
                            String path = imagePaths.get(position);
                            //取消图集中对应照片的选中状态
                            if (picModels != null && picModels.size() > 0) {
                                for (PicModel picModel : picModels) {
                                    if (picModel.isChecked() && path.contains(picModel.getBPath())) {
                                        picModel.setChecked(false);
                                    }
                                }
                            }
                            imagePaths.remove(position);
                            // After a removal, a full list is back to two pictures, so the
                            // placeholder is reinserted at index 0. For example, [a, b, c] with b
                            // deleted becomes [a, c] and then [tag, a, c]. A list that still holds
                            // the placeholder gets no second one.
                            if (!imagePaths.contains(ADD_BTN_TAG)) {
                                imagePaths.add(0, ADD_BTN_TAG);
                            }

                            // Same position in imageUrls, since the two lists are index-aligned.
                            // The same placeholder rule keeps their shapes identical.
                            imageUrls.remove(position);
                            if (!imageUrls.contains(ADD_BTN_TAG)) {
                                imageUrls.add(0, ADD_BTN_TAG);
                            }
                            imageAdapter.notifyDataSetChanged();
                        })
                        .show();
            }
        });
        // Tapping the add item opens the photo sheet. Taps on real pictures do nothing here.
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String item = (String) adapter.getItem(position);
                if (ADD_BTN_TAG.equals(item)) {
                    XPopup.get(ConfigurationSelectActivity.this).asCustom(new TakePhotoPopup(ConfigurationSelectActivity.this)).show();
                }
            }
        });
    }

    /**
     * Entry point for this screen. The three extras supply the title, designId and spaceId that
     * onCreate reads.
     */
    public static void start(Context context, String spaceName, String designId, String spaceId) {
        Intent intent = new Intent(context, ConfigurationSelectActivity.class);
        intent.putExtra("extra_title", spaceName);
        intent.putExtra("extra_id", designId);
        intent.putExtra("EXTRA_TYPE", spaceId);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_btn1, R.id.tv_btn2, R.id.tv_style_gallery})
    void btnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn1:
                // Reset: details takes the snapshot objects.
                details.clear();
                details.addAll(originalDetails);

                try {
                    // Copies the snapshot again, so the snapshot and details stop sharing objects.
                    // Without this, edits made after the reset would change the snapshot itself,
                    // and a second reset would bring those edits back.
                    originalDetails = ObjectCopyUtils.deepCopy(originalDetails);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

                if (detailAdapter != null) {
                    detailAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_btn2:
                // Only a logged-in user reaches the save request. Anyone else sees a confirm
                // dialog whose action button closes it and opens the appointment popup.
                if (AccountHelper.isLogined()) {
                    ConfigSelectQueryModel configSelectQuery = buildQueryModel();
                    saveDesignConfig(configSelectQuery);
                } else {
                    trialDialog = XPopup.get(this).asCustom(new ConfirmDialog(this, "您当前尚未量房，此套为体验户型，暂不能做工艺修改", "取消", "预约量房", v1 -> {
                        trialDialog.dismiss();
                        showBuildTypeDialog();
                    }));
                    trialDialog.show();
                }
                break;
            case R.id.tv_style_gallery:
                // The gallery is reachable only while the placeholder is present, that is, with
                // fewer than three pictures. It receives the current picModels, which may still be
                // null, and a limit of 3.
                if (!imagePaths.contains(ADD_BTN_TAG)) {
                    ToastUtils.showShort("先删除已有照片再选择");
                } else {
                    PhotoSelectActivity.start(this, picModels, MAX_PIC_COUNT - 1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // In-flight requests are cancelled so their callbacks don't run against unbound views.
        // saveCall's onFailure checks isCanceled so this cancellation shows no toast. Views are
        // unbound and EventBus is unregistered before super.onDestroy.
        if (detailCall != null) {
            detailCall.cancel();
        }
        if (buildTypeCall != null) {
            buildTypeCall.cancel();
        }
        if (saveCall != null) {
            saveCall.cancel();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onPicEvent(PicModelsHolder picModelsHolder) {
        // Replaces picModels with the delivered list. Each checked model's BPath is appended to
        // both lists, so the same string serves as both the server path and the display address.
        picModels = picModelsHolder.getPicModels();
        if (picModels != null && picModels.size() > 0) {
            for (PicModel picModel : picModels) {
                if (picModel.isChecked()) {
                    // Appends only while the placeholder is still present and the path isn't
                    // already held, so checks that are delivered again are not duplicated.
                    if (imagePaths.contains(ADD_BTN_TAG) && !imagePaths.contains(picModel.getBPath())) {
                        imagePaths.add(picModel.getBPath());
                    }
                    // When the third picture is added, the
                    // ADD_BTN_TAG placeholder at index 0 is removed, so [tag, a, b, c] becomes [a,
                    // b, c]. Once the placeholder is gone, the contains check above stops any
                    // further additions.
                    if (imagePaths.size() == MAX_PIC_COUNT) {
                        imagePaths.remove(0);
                    }

                    // The same rules applied to imageUrls keep it index-aligned with imagePaths.
                    if (imageUrls.contains(ADD_BTN_TAG) && !imageUrls.contains(picModel.getBPath())) {
                        imageUrls.add(picModel.getBPath());
                    }
                    if (imageUrls.size() == MAX_PIC_COUNT) {
                        imageUrls.remove(0);
                    }
                }
            }
        }
        // Refreshes the grid even when the event carries no models.
        imageAdapter.notifyDataSetChanged();
    }

    //显示预约量房弹框
    private void showBuildTypeDialog() {
        // The build types come from the local cache under this key, not from the network. The
        // popup's callback only dismisses it.
        List<BuildTypeModel> buildTypeModels = CacheUtils.getDataList(this, "KEY_BUILD_TYPE_MODELS", new TypeToken<List<BuildTypeModel>>() {
        }.getType());
        buildTypeDialog = XPopup.get(this).asCustom(new ReservationPopup2(this, ReservationPopup2.TYPE_SELECTABLE, buildTypeModels, v -> {
            buildTypeDialog.dismiss();
        }));
        buildTypeDialog.show();
    }

    /**
     * Translates the flags in details into the save request. Each row gets one VosBean for every
     * quality flagged "1", carrying the row's detail ID, the flagged material's ID, and one
     * RelsBean per flagged technology. A row whose qualities are all unflagged contributes
     * nothing.
     */
    private ConfigSelectQueryModel buildQueryModel() {
        ConfigSelectQueryModel query = new ConfigSelectQueryModel();
        query.setFDesign1SpaceID(spaceId);

        List<ConfigSelectQueryModel.VosBean> vos = new ArrayList<>();
        for (DesignSpaceDetail2Model detail : details) {
            List<DesignSpaceDetail2Model.FQualityBean> qualities = detail.getFQuality();
            if (qualities != null && qualities.size() > 0) {
                for (DesignSpaceDetail2Model.FQualityBean qualityBean : qualities) {
                    String isSelect = qualityBean.getFIsSelect();
                    if ("1".equals(isSelect)) {
                        ConfigSelectQueryModel.VosBean vosBean = new ConfigSelectQueryModel.VosBean();
                        vosBean.setFDesign1DetailID(detail.getFDesign1DetailID());

                        List<DesignSpaceDetail2Model.FQualityBean.MatBean> mats = qualityBean.getMat();
                        if (mats != null && mats.size() > 0) {
                            for (DesignSpaceDetail2Model.FQualityBean.MatBean matBean : mats) {
                                String isSelected = matBean.getFIsSelect();
                                if ("1".equals(isSelected)) {
                                    // If several materials are flagged, each match overwrites
                                    // FMatID, so the last flagged one is sent.
                                    vosBean.setFMatID(matBean.getFMatID());

                                    List<DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean> technologies = matBean.getTechnology();
                                    if (technologies != null && technologies.size() > 0) {
                                        List<ConfigSelectQueryModel.VosBean.RelsBean> rels = new ArrayList<>();
                                        for (DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean technologyBean : technologies) {
                                            String isTechnologySelected = technologyBean.getFIsSelect();
                                            if ("1".equals(isTechnologySelected)) {
                                                ConfigSelectQueryModel.VosBean.RelsBean rel = new ConfigSelectQueryModel.VosBean.RelsBean();
                                                rel.setFMatID(technologyBean.getFMatID());
                                                rels.add(rel);
                                            }
                                        }
                                        // Rels is set only when the material's technology list is
                                        // non-empty, and it can still be an empty list if no
                                        // technology is flagged.
                                        vosBean.setRels(rels);
                                    }
                                }
                            }
                        }
                        vos.add(vosBean);
                    }
                }
            }
        }
        query.setVos(vos);

        // Pictures are sent by their server path from imagePaths, not by display address, and the
        // placeholder entry is skipped.
        List<ConfigSelectQueryModel.PicsBean> pics = new ArrayList<>();
        for (String url : imagePaths) {
            if (!url.contains(ADD_BTN_TAG)) {
                ConfigSelectQueryModel.PicsBean pic = new ConfigSelectQueryModel.PicsBean();
                pic.setFUrl(url);
                pics.add(pic);
            }
        }
        query.setPics(pics);

        return query;
    }

    private void saveDesignConfig(ConfigSelectQueryModel query) {
        if (saveCall != null && !saveCall.isCanceled()) {
            saveCall.cancel();
        }

        Gson gson = new Gson();
        String json = gson.toJson(query);

        // The query is serialised with Gson and posted as an application/json body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        saveCall = ApiClient.get()
                .appNetService()
                .updateDesign1SpaceDetailList(requestBody);
        // Shows its own loading message. On success it posts ConfigurationSelectEvent for
        // subscribers elsewhere and closes the screen. A result that is not a success shows a
        // generic failure toast and ignores the server message.
        saveCall.enqueue(new LoadingCallback<ApiResult<String>>(this, "正在生成，请稍等...") {
            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                ApiResult<String> result = response.body();
                if (result != null && result.isSuccess()) {
                    ToastUtils.showShort("工艺配置保存成功");
                    EventBus.getDefault().post(new ConfigurationSelectEvent());
                    finish();
                } else if (result != null) {
                    ToastUtils.showShort("保存失败");
                }
            }

            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                super.onFailure(call, t);
                // Cancelling a save, whether by a repeat save or by onDestroy, also reaches
                // onFailure; the check keeps that from showing a failure toast.
                if (!call.isCanceled()) {
                    ToastUtils.showShort("保存失败");
                }
            }
        });

    }

    /**
     * Fetches build types with the given token and replaces the contents of buildTypes. A null or
     * empty result leaves buildTypes empty. Network failures are ignored.
     */
    private void loadBuildTypes(String Token) {
        if (buildTypeCall != null && !buildTypeCall.isCanceled()) {
            buildTypeCall.cancel();
        }
        buildTypeCall = ApiClient.get()
                .appNetService()
                .query(Token);
        buildTypeCall.enqueue(new Callback<ApiResult<List<BuildTypeModel>>>() {
            @Override
            public void onResponse(Call<ApiResult<List<BuildTypeModel>>> call, Response<ApiResult<List<BuildTypeModel>>> response) {
                ApiResult<List<BuildTypeModel>> result = response.body();
                if (result != null && result.isSuccess()) {
                    List<BuildTypeModel> buildTypeModels = result.data;

                    buildTypes.clear();
                    if (buildTypeModels != null && buildTypeModels.size() > 0) {
                        buildTypes.addAll(buildTypeModels);
                    }
                } else if (result != null) {
                    ToastUtils.showShort(result.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResult<List<BuildTypeModel>>> call, Throwable t) {

            }
        });
    }

    /**
     * 初始化工艺配置列表
     */
    private void initDetailList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is bound to the details list itself, so refilling details and calling
        // notifyDataSetChanged is enough to redraw it.
        detailAdapter = new BaseQuickAdapter<DesignSpaceDetail2Model, BaseViewHolder>(R.layout.item_configuration_selecte2, details) {
            @Override
            protected void convert(BaseViewHolder holder, DesignSpaceDetail2Model model) {
                holder.setText(R.id.fMatType, model.getFMatType());
                holder.setText(R.id.fQuality, model.getfQualityStr());
                holder.setText(R.id.fMatName, model.getfMatName());
                holder.setText(R.id.fTechnologyName, model.getfTechnologyName());

                // The three summary fields are separate child click targets, and each opens a
                // different editor.
                holder.addOnClickListener(R.id.fQuality);
                holder.addOnClickListener(R.id.fMatName);
                holder.addOnClickListener(R.id.fTechnologyName);
            }
        };

        detailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DesignSpaceDetail2Model detail = (DesignSpaceDetail2Model) adapter.getItem(position);
                if (detail != null) {
                    // The flag is cleared on every field tap, and only the technology branch sets
                    // it again. That way onTechnologyEvent updates the row whose technology editor
                    // was opened last.
                    detail.setCurrentClick(false);

                    List<DesignSpaceDetail2Model.FQualityBean> qualities = detail.getFQuality();

                    XPopup popupBuilder = null;
                    switch (view.getId()) {
                        case R.id.fQuality:
                            popupBuilder = XPopup.get(ConfigurationSelectActivity.this).asCustom(new QualityPopup(ConfigurationSelectActivity.this, detail, qualities));
                            break;
                        case R.id.fMatName:

                            // The material popup gets the materials of the flagged quality, or of
                            // the last one if several are flagged. It gets null when no quality is
                            // flagged.
                            List<DesignSpaceDetail2Model.FQualityBean.MatBean> materials = null;
                            for (DesignSpaceDetail2Model.FQualityBean qualityBean : qualities) {
                                String isSelect = qualityBean.getFIsSelect();
                                if ("1".equals(isSelect)) {
                                    materials = qualityBean.getMat();
                                }
                            }
                            popupBuilder = XPopup.get(ConfigurationSelectActivity.this).asCustom(new MaterialPopup(ConfigurationSelectActivity.this, detail, materials));
                            break;
                        case R.id.fTechnologyName:
                            // Marks this row as the one onTechnologyEvent should update when the
                            // selection screen posts its result.
                            detail.setCurrentClick(true);

                            ArrayList<DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean> technologies = new ArrayList<>();
                            for (DesignSpaceDetail2Model.FQualityBean qualityBean : qualities) {
                                String isSelect = qualityBean.getFIsSelect();
                                if ("1".equals(isSelect)) {
                                    List<DesignSpaceDetail2Model.FQualityBean.MatBean> mats = qualityBean.getMat();
                                    // The list is cleared at each flagged quality, so only the
                                    // last flagged quality contributes. Within that quality, the
                                    // technologies of every flagged material are merged.
                                    technologies.clear();

                                    for (DesignSpaceDetail2Model.FQualityBean.MatBean matBean : mats) {
                                        String isSelected = matBean.getFIsSelect();
                                        if ("1".equals(isSelected) && matBean.getTechnology() != null) {
                                            technologies.addAll(matBean.getTechnology());
                                        }
                                    }
                                }
                            }
                            // The gathered list goes to TechnologySelectActivity, and the edited
                            // result comes back through onTechnologyEvent.
                            TechnologySelectActivity.start(ConfigurationSelectActivity.this, technologies);
                            break;
                        default:
                            break;
                    }

                    if (popupBuilder != null) {
                        popupBuilder.show();
                    }
                }
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(detailAdapter);
    }

    /**
     * 此Popup已弃用，用TechnologySelectActivity代替
     */
    @Deprecated
    class TechnologyPopup extends CenterPopupView {
        private DesignSpaceDetail2Model detail;
        private List<DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean> technologies;

        /**
         * Keeps the row and the technology list; taps edit both in place.
         */
        public TechnologyPopup(@NonNull Context context, DesignSpaceDetail2Model detail, List<DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean> technologies) {
            super(context);

            this.technologies = technologies;
            this.detail = detail;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_two_btn_recycler;
        }

        @Override
        protected void onCreate() {
            super.onCreate();

            ((TextView) findViewById(R.id.tv_title)).setText("请选择附属工艺");

            RecyclerView recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            BaseQuickAdapter<DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean, BaseViewHolder> adapter =
                    new BaseQuickAdapter<DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean, BaseViewHolder>(R.layout.item_pop_tv, technologies) {
                        @Override
                        protected void convert(BaseViewHolder helper, DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean item) {
                            if ("1".equals(item.getFIsSelect())) {
                                helper.setBackgroundRes(R.id.tv_name, R.mipmap.btn_xzcz_yxz);
                                helper.setTextColor(R.id.tv_name, ColorUtils.getColor(ConfigurationSelectActivity.this, R.color.white));
                            } else {
                                helper.setTextColor(R.id.tv_name, ColorUtils.getColor(ConfigurationSelectActivity.this, R.color.gray_333));
                                helper.setBackgroundRes(R.id.tv_name, R.mipmap.btn_xzcz_wxz);
                            }
                            helper.setText(R.id.tv_name, item.getFMatOldCode());
                        }
                    };
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                boolean hasSelected;

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean item = (DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean) adapter.getItem(position);
                    // hasSelected is reset on every tap before the flags are scanned again.
                    hasSelected = false;

                    if (item != null) {
                        detail.setfTechnologyName("");

                        String isSelected = item.getFIsSelect();
                        // Toggles the tapped technology, then rebuilds the joined name from all
                        // flagged entries.
                        item.setFIsSelect("1".equals(isSelected) ? "0" : "1");

                        String technologyStr = "";
                        for (DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean technologyBean : technologies) {
                            String isTechnologySelected = technologyBean.getFIsSelect();
                            if ("1".equals(isTechnologySelected)) {
                                hasSelected = true;
                                technologyStr += technologyBean.getFMatOldCode() + "、";
                            }
                        }
                        if (hasSelected) {
                            detail.setfTechnologyName(technologyStr.substring(0, technologyStr.length() - 1));
                        } else {
                            // If the toggle leaves nothing flagged, the tapped item is flagged
                            // again, so at least one technology always stays chosen. For example,
                            // with only A flagged, tapping A sets it to "0", no flag remains, so A
                            // returns to "1" and the name is "A".
                            item.setFIsSelect("1");
                            detail.setfTechnologyName(item.getFMatOldCode());
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            recyclerView.setAdapter(adapter);

            findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choices were already written to the beans on each tap, so Cancel only closes
                    // the popup, while Sure also refreshes the summary list.
                    dismiss();
                    detailAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Grid of the flagged quality's materials for one row. Tapping an unflagged material makes it
     * the only flagged one, sets the row's material name, and resets that material's technologies
     * so only the first is flagged. Tapping the material that is already flagged does nothing.
     */
    class MaterialPopup extends CenterPopupView {
        private DesignSpaceDetail2Model detail;
        private List<DesignSpaceDetail2Model.FQualityBean.MatBean> materials;

        public MaterialPopup(@NonNull Context context, DesignSpaceDetail2Model detail, List<DesignSpaceDetail2Model.FQualityBean.MatBean> materials) {
            super(context);

            this.materials = materials;
            this.detail = detail;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_two_btn_recycler;
        }

        @Override
        protected void onCreate() {
            super.onCreate();

            ((TextView) findViewById(R.id.tv_title)).setText("请选择主工艺");

            RecyclerView recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            BaseQuickAdapter<DesignSpaceDetail2Model.FQualityBean.MatBean, BaseViewHolder> adapter =
                    new BaseQuickAdapter<DesignSpaceDetail2Model.FQualityBean.MatBean, BaseViewHolder>(R.layout.item_pop_tv, materials) {
                        @Override
                        protected void convert(BaseViewHolder helper, DesignSpaceDetail2Model.FQualityBean.MatBean item) {
                            if ("1".equals(item.getFIsSelect())) {
                                helper.setBackgroundRes(R.id.tv_name, R.mipmap.btn_xzcz_yxz);
                                helper.setTextColor(R.id.tv_name, ColorUtils.getColor(ConfigurationSelectActivity.this, R.color.white));
                            } else {
                                helper.setTextColor(R.id.tv_name, ColorUtils.getColor(ConfigurationSelectActivity.this, R.color.gray_333));
                                helper.setBackgroundRes(R.id.tv_name, R.mipmap.btn_xzcz_wxz);
                            }
                            helper.setText(R.id.tv_name, item.getFMatOldCode());
                        }
                    };
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    DesignSpaceDetail2Model.FQualityBean.MatBean item = (DesignSpaceDetail2Model.FQualityBean.MatBean) adapter.getItem(position);

                    if (item != null && !"1".equals(item.getFIsSelect())) {
                        // Both strings are cleared first, so a material without technologies ends
                        // up with an empty technology name.
                        detail.setfMatName("");
                        detail.setfTechnologyName("");

                        for (DesignSpaceDetail2Model.FQualityBean.MatBean matBean : materials) {
                            matBean.setFIsSelect("0");
                        }

                        item.setFIsSelect("1");
                        detail.setfMatName(item.getFMatOldCode());

                        List<DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean> technologies = item.getTechnology();
                        if (technologies != null && technologies.size() > 0) {
                            for (DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean technologyBean : technologies) {
                                technologyBean.setFIsSelect("0");
                            }

                            // For example, choosing a material with technologies [X, Y] leaves X
                            // flagged "1" and Y "0", and the row shows X.
                            DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean technologyBean = technologies.get(0);
                            technologyBean.setFIsSelect("1");
                            detail.setfTechnologyName(technologyBean.getFMatOldCode());
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            recyclerView.setAdapter(adapter);

            findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As in the other popups, Sure refreshes the summary list and Cancel just
                    // closes, because edits are applied on each tap.
                    dismiss();
                    detailAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Grid of all qualities for one row. Choosing an unflagged quality cascades: it becomes the
     * only flagged quality, its first material becomes the only flagged material, and that
     * material's first technology becomes the only flagged technology. For example, a quality Q
     * whose first material M has technologies [T1, T2] leaves the row showing Q, M and T1.
     */
    class QualityPopup extends CenterPopupView {
        private DesignSpaceDetail2Model detail;
        private List<DesignSpaceDetail2Model.FQualityBean> qualities;

        public QualityPopup(@NonNull Context context, DesignSpaceDetail2Model detail, List<DesignSpaceDetail2Model.FQualityBean> qualities) {
            super(context);

            this.qualities = qualities;
            this.detail = detail;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_two_btn_recycler;
        }

        @Override
        protected void onCreate() {
            super.onCreate();

            ((TextView) findViewById(R.id.tv_title)).setText("请选择铺设材料");

            RecyclerView recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            BaseQuickAdapter<DesignSpaceDetail2Model.FQualityBean, BaseViewHolder> adapter =
                    new BaseQuickAdapter<DesignSpaceDetail2Model.FQualityBean, BaseViewHolder>(R.layout.item_pop_tv, qualities) {
                        @Override
                        protected void convert(BaseViewHolder helper, DesignSpaceDetail2Model.FQualityBean item) {
                            if ("1".equals(item.getFIsSelect())) {
                                helper.setBackgroundRes(R.id.tv_name, R.mipmap.btn_xzcz_yxz);
                                helper.setTextColor(R.id.tv_name, ColorUtils.getColor(ConfigurationSelectActivity.this, R.color.white));
                            } else {
                                helper.setTextColor(R.id.tv_name, ColorUtils.getColor(ConfigurationSelectActivity.this, R.color.gray_333));
                                helper.setBackgroundRes(R.id.tv_name, R.mipmap.btn_xzcz_wxz);
                            }
                            helper.setText(R.id.tv_name, item.getFQuality());
                        }
                    };
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    DesignSpaceDetail2Model.FQualityBean item = (DesignSpaceDetail2Model.FQualityBean) adapter.getItem(position);

                    if (item != null && !"1".equals(item.getFIsSelect())) {
                        // All three strings are cleared first, so when the new quality has no
                        // materials, or its first material has no technologies, the deeper fields
                        // show empty.
                        detail.setfQualityStr("");
                        detail.setfMatName("");
                        detail.setfTechnologyName("");

                        for (DesignSpaceDetail2Model.FQualityBean qualityBean : qualities) {
                            qualityBean.setFIsSelect("0");
                        }

                        item.setFIsSelect("1");
                        detail.setfQualityStr(item.getFQuality());

                        List<DesignSpaceDetail2Model.FQualityBean.MatBean> mats = item.getMat();
                        if (mats != null && mats.size() > 0) {
                            for (DesignSpaceDetail2Model.FQualityBean.MatBean matBean : mats) {
                                matBean.setFIsSelect("0");
                            }

                            DesignSpaceDetail2Model.FQualityBean.MatBean matBean = mats.get(0);
                            matBean.setFIsSelect("1");
                            detail.setfMatName(matBean.getFMatOldCode());

                            List<DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean> technologies = matBean.getTechnology();
                            if (technologies != null && technologies.size() > 0) {
                                for (DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean technologyBean : technologies) {
                                    technologyBean.setFIsSelect("0");
                                }

                                DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean technologyBean = technologies.get(0);
                                technologyBean.setFIsSelect("1");
                                detail.setfTechnologyName(technologyBean.getFMatOldCode());
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            recyclerView.setAdapter(adapter);

            findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    detailAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Handles the result of TechnologySelectActivity. Every row flagged by the technology branch
     * of the detail click handler is unflagged, and the technology list of its flagged material
     * gets the delivered entries. The joined name is then rebuilt the same way as on load, as
     * "A、B", or set to an empty string if none of the delivered entries is flagged.
     */
    @Subscribe
    public void onTechnologyEvent(PicModelListHolder modelListHolder) {
        // Only rows whose selected material already has technologies are updated.
        List<DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean> technologies = modelListHolder.getTechnologies();

        for (DesignSpaceDetail2Model detail : details) {
            if (detail.isCurrentClick()) {
                detail.setCurrentClick(false);

                List<DesignSpaceDetail2Model.FQualityBean> qualities = detail.getFQuality();
                if (qualities != null && qualities.size() > 0) {
                    for (DesignSpaceDetail2Model.FQualityBean qualityBean : qualities) {
                        String isSelect = qualityBean.getFIsSelect();
                        if ("1".equals(isSelect)) {
                            List<DesignSpaceDetail2Model.FQualityBean.MatBean> mats = qualityBean.getMat();
                            if (mats != null && mats.size() > 0) {
                                for (DesignSpaceDetail2Model.FQualityBean.MatBean matBean : mats) {
                                    String isSelected = matBean.getFIsSelect();
                                    if ("1".equals(isSelected)) {
                                        List<DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean> modelTechnologies = matBean.getTechnology();
                                        if (modelTechnologies != null && modelTechnologies.size() > 0) {
                                            for (DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean technologyBean : modelTechnologies) {
                                                // The old entries are set to "0" before they are
                                                // removed from the list.
                                                technologyBean.setFIsSelect("0");
                                            }

                                            // The list object is kept and only its contents are
                                            // replaced, so buildQueryModel later reads the
                                            // delivered technologies and their flags through the
                                            // same bean.
                                            modelTechnologies.clear();
                                            modelTechnologies.addAll(technologies);

                                            boolean hasSelected = false;
                                            String technologyStr = "";

                                            for (DesignSpaceDetail2Model.FQualityBean.MatBean.TechnologyBean technologyBean : technologies) {
                                                String isTechnologySelected = technologyBean.getFIsSelect();
                                                if ("1".equals(isTechnologySelected)) {
                                                    hasSelected = true;
                                                    technologyStr += technologyBean.getFMatOldCode() + "、";
                                                }
                                            }

                                            if (hasSelected) {
                                                detail.setfTechnologyName(technologyStr.substring(0, technologyStr.length() - 1));
                                            } else {
                                                detail.setfTechnologyName("");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Redraws the summary rows even if no row was flagged.
        detailAdapter.notifyDataSetChanged();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        /**
         * 拍照成功回调
         */
        for (TImage image : result.getImages()) {
            // Only compressed images are uploaded, read from their compressed file. Each image
            // starts its own upload, so the order in which the responses arrive decides the order
            // of the pictures.
            if (image.isCompressed()) {
                String path = image.getCompressPath();
                try {
                    Uri uri = Uri.fromFile(new File(path));
                    if (uri != null) {
                        // uploadImage reads the whole stream into a buffer before queueing the
                        // request, so closing the stream in finally right after the call doesn't
                        // affect the upload.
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

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        /**
         * 拍照失败回调
         */
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        /**
         * 取消拍照回调
         */
    }

    public void uploadImage(InputStream is, Uri uri) {
        Buffer buf = new Buffer();
        try {
            // The whole stream is read into memory.
            buf.readFrom(is);
            ByteString byteString = buf.readByteString();
            final MediaType mediaType = MediaType.parse("image/jpeg");
            MultipartBody.Builder builder = new MultipartBody.Builder();

            // The part is named "file" and typed image/jpeg. The file name is the MD5 hex of the
            // bytes plus ".jpg", so identical content always gets the same name.
            builder.addFormDataPart("file", byteString.md5().hex() + ".jpg", RequestBody.create(mediaType, byteString));

            ApiClient.get()
                    .appNetService()
                    .upload(builder.build())
                    .enqueue(new LoadingCallback<ApiResult<UploadImageModel>>(this) {
                        @Override
                        public void onResponse(Call<ApiResult<UploadImageModel>> call,
                                               Response<ApiResult<UploadImageModel>> response) {
                            super.onResponse(call, response);

                            ApiResult<UploadImageModel> result = response.body();
                            if (result != null && result.isSuccess()) {
                                UploadImageModel data = result.data;

                                if (data != null) {
                                    // The server path goes into imagePaths for saving and the
                                    // display address into imageUrls. There is no placeholder
                                    // check here, only the size trim. At [tag, a, b], a new
                                    // picture makes the size 4 and drops the tag at index 0.
                                    imagePaths.add(data.path);
                                    if (imagePaths.size() == MAX_PIC_COUNT) {
                                        imagePaths.remove(0);
                                    }

                                    imageUrls.add(data.img);
                                    if (imageUrls.size() == MAX_PIC_COUNT) {
                                        imageUrls.remove(0);
                                    }

                                    // Redraws the grid only when the upload succeeded and returned
                                    // data.
                                    imageAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
