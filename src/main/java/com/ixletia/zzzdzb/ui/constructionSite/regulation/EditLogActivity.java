/*
 * Screen for writing one construction log entry: the user picks a date and a process, types a
 * description, attaches up to three photos, and submits after a confirm dialog. Each photo is
 * uploaded as soon as it is taken or picked. The server's returned path and image URL are appended
 * to two parallel lists that also hold an add-button sentinel; the path list is what gets
 * submitted and the URL list is what the grid shows. onCreate reads the project ids from the
 * intent, then loads the project's processes and its earlier logs, which fill a second recycler.
 * The chosen process is read back in an EventBus handler from the checked flags on the process
 * list, and a successful submit closes this screen and opens the success screen.
 */
package com.ixletia.zzzdzb.ui.constructionSite.regulation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.wrapper.RefreshSelectLogTypeEvent;

import app.popup.ProcessSelectPopup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.entity.ConductProjectModel;
import com.ixletia.zzzdzb.entity.ConfirmEditLogModel;
import com.ixletia.zzzdzb.entity.ConstructionLogModel;
import com.ixletia.zzzdzb.entity.ExamineDateilModel;
import com.ixletia.zzzdzb.entity.FileListBean;
import com.ixletia.zzzdzb.entity.ResultModel;
import com.ixletia.zzzdzb.entity.UploadImageModel;
import com.ixletia.zzzdzb.ui.constructionSite.log.ConstructionLogActivity;
import com.ixletia.zzzdzb.utils.DateFormatUtils;
import com.flyco.roundview.RoundTextView;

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
import retrofit2.Response;

import com.bumptech.glide.request.RequestOptions;

import com.chad.library.adapter.base.BaseViewHolder;

import app.ui.LoadingCallback;

import app.popup.ConfirmDialog;

import cn.qqtheme.framework.picker.DatePicker;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.core.BottomPopupView;

import com.lxj.xpopup.util.XPopupUtils;

import com.ixletia.zzzdzb.api.ApiClient;

import com.ixletia.zzzdzb.utils.ActivityStack;

import com.ixletia.zzzdzb.utils.NumberUtils;

import com.ixletia.zzzdzb.utils.TakePhotoUtils;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Extends TakePhotoActivity so the camera and album flows started from TakePhotoPopup report back
 * through the takeSuccess, takeFail and takeCancel overrides below.
 */
public class EditLogActivity extends TakePhotoActivity {

    /**
     * Compared with the size of the picture lists, which include the add-button sentinel, and also
     * used to cap how many album photos may be picked at once, so it counts list slots rather than
     * images.
     */
    public static final int MAX_PIC_COUNT = 4;
    /**
     * Sentinel kept at index 0 of picPaths and picUrls while more photos can be added; the grid
     * draws it as the add button and it is filtered out before submitting. It is matched with
     * equals, so a real path or URL with this text would be treated as the button.
     */
    private static final String ADD_BTN_TAG = "add_btn";
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    /**
     * Held so that a second submit can cancel a request that is still pending before a new one is
     * sent.
     */
    Call<Object> submitCall;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerViewImg;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_goto_log)
    TextView tvGotoLog;
    @BindView(R.id.recycler_view_log)
    RecyclerView recyclerViewLog;
    @BindView(R.id.tv_btn1)
    TextView tvBtn1;
    @BindView(R.id.tv_btn2)
    RoundTextView tvBtn2;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_xuanzhe_type)
    TextView tvXuanzheType;
    @BindView(R.id.view_bottom_di)
    View viewBottomDi;
    /**
     * Process id sent with the log; set from the intent in onCreate and replaced when a checked
     * process is found in onRefreshSelectLogTypeEvent.
     */
    private String projectProcessId;

    private BaseQuickAdapter<String, BaseViewHolder> picAdapter;
    private BaseQuickAdapter<ConstructionLogModel, BaseViewHolder> logAdapter;
    private Unbinder butterUnbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private Toolbar actionBarToolbar;
    private TextView toolbarTitleView;
    private String projectName;
    /**
     * Kept as a field because the confirm button's listener, created inside the dialog's
     * constructor call, needs it to dismiss the dialog.
     */
    private XPopup confirmPopup;//提交确认弹框
    /**
     * The submitted value: starts as today via formatWithYMD and is rebuilt from the date picker
     * as year, month and day joined by hyphens, while tvDate shows a separately formatted text.
     */
    private String logDate;//日志提交时间
    private String logContent;//日志内容
    private List<ExamineDateilModel.ListBean> examineList = new ArrayList<>();
    private String projectId = "";//工程编号
    private String projectSubId = "";//工程子编号
    /**
     * Server paths returned by the upload, one per attached photo, plus the sentinel; kept
     * index-aligned with picUrls so a grid position removes the matching entry from both.
     */
    private ArrayList<String> picPaths = new ArrayList<>(3);
    /**
     * Display URLs for the same photos in the same order; this is the list given to picAdapter, so
     * grid positions are indexes into it.
     */
    private ArrayList<String> picUrls = new ArrayList<>(3);
    /**
     * Rebuilt on each submit tap from picPaths without the sentinel, then read when the confirm
     * button is pressed.
     */
    private ArrayList<String> uploadPaths = new ArrayList<>(3);
    /**
     * Filled by queryConductProjectProcesses and passed to ProcessSelectPopup;
     * onRefreshSelectLogTypeEvent reads the checked flag on these entries.
     */
    private List<ConductProjectModel> processList = new ArrayList<>();
    private Call<ApiResult<List<ConductProjectModel>>> processCall;
    private Call<ApiResult<List<ConstructionLogModel>>> receiptCall;


    /**
     * 初始化图片
     */
    private void initPicRecycler() {
        recyclerViewImg.setLayoutManager(new GridLayoutManager(this, 3));
        // Each cell is either the sentinel, drawn from a local mipmap with the delete button
        // hidden, or a URL loaded by Glide with the delete button shown; hiding delete on the
        // sentinel means a delete click always targets a real photo.
        picAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pic, picUrls) {
            @Override
            protected void convert(BaseViewHolder helper, final String item) {
                RequestBuilder<Drawable> requestBuilder;
                ImageView imageView = helper.getView(R.id.iv_pic);
                helper.addOnClickListener(R.id.delete);
                if (item.equals(ADD_BTN_TAG)) {
                    helper.setVisible(R.id.delete, false);
                    requestBuilder = Glide.with(EditLogActivity.this).load(R.mipmap.btn_ddpj_djsc);
                } else {
                    helper.setVisible(R.id.delete, true);
                    requestBuilder = Glide.with(EditLogActivity.this).load(item);
                }
                requestBuilder.into(imageView);
            }
        };
        recyclerViewImg.setAdapter(picAdapter);
        // Deleting asks for confirmation first; the position captured at the child click is the
        // one used when confirm is pressed.
        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                new AlertDialog.Builder(EditLogActivity.this)
                        .setTitle(R.string.tips)
                        .setMessage(R.string.dialog_delete_pic)
                        .setNegativeButton(R.string.dialog_cancel, (dialog, which) -> onCancelDelete(dialog, which))
                        .setPositiveButton(R.string.dialog_confirm, (dialog, which) -> removePic(position, dialog, which))
                        .show();
            }

            // Removes the same index from both lists, then puts the sentinel back at the front if
            // the lists were full. Example: full lists [a, b, c], delete position 1 gives [a, c],
            // then the sentinel is inserted giving [sentinel, a, c], so the add button returns as
            // the first cell.
            private void removePic(int position, DialogInterface dialog, int which) {
                picPaths.remove(position);
                if (!picPaths.contains(ADD_BTN_TAG)) {
                    picPaths.add(0, ADD_BTN_TAG);
                }
                picUrls.remove(position);
                if (!picUrls.contains(ADD_BTN_TAG)) {
                    picUrls.add(0, ADD_BTN_TAG);
                }
                picAdapter.notifyDataSetChanged();
            }

            // Cancel only closes the dialog; both lists stay as they were.
            private void onCancelDelete(DialogInterface dialog, int which) {
            }
        });
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the sentinel cell opens the photo source popup; tapping an uploaded photo
                // does nothing.
                String item = (String) adapter.getItem(position);
                if (ADD_BTN_TAG.equals(item)) {
                    //show photo choose
                    XPopup.get(EditLogActivity.this).asCustom(new TakePhotoPopup(EditLogActivity.this)).show();
                }
            }
        });
    }

    /**
     * Non-static inner popup so it can reach the activity's getTakePhoto() and picPaths; it offers
     * camera, album or cancel, and each choice dismisses the popup after starting its flow.
     */
    class TakePhotoPopup extends BottomPopupView {

        public TakePhotoPopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // The Uri is obtained once when the popup is created and reused if the camera option
            // is chosen.
            Uri imageUri = TakePhotoUtils.showTakePhotoConfig(getTakePhoto());
            findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //choose take photo
                    getTakePhoto().onPickFromCaptureWithCrop(imageUri, TakePhotoUtils.getCropOptions());
                    dismiss();
                }
            });
            findViewById(R.id.tv_photo_album).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //choose photo
                    getTakePhoto().onPickMultipleWithCrop(EditLogActivity.MAX_PIC_COUNT - picPaths.size(), TakePhotoUtils.getCropOptions());
                    dismiss();
                }
            });
            findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //cancel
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
            // Caps the popup at two thirds of the window height; the division runs first in
            // integers, so a height of 1001 gives 333 * 2 = 666 rather than 667.
            return XPopupUtils.getWindowHeight(getContext()) / 3 * 2;
        }
    }


    /**
     * 提交日志
     */
    private void submitLog(ConfirmEditLogModel confirmEditLogModel) {
        // A pending submit is cancelled before another is sent, so a repeated tap does not leave
        // two submit requests open at once.
        if (submitCall != null && !submitCall.isCanceled()) {
            submitCall.cancel();
        }
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json");
        Gson gson = new Gson();
        // The whole model, including the list of uploaded paths, is serialized by Gson into a JSON
        // request body.
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, gson.toJson(confirmEditLogModel));
        submitCall = ApiClient.get().appNetService().addProjectLog(body);
        submitCall.enqueue(new LoadingCallback<Object>(this) {

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                super.onResponse(call, response);
                Object result = response.body();
                // A null body or one whose text is empty is ignored after the base callback runs:
                // the screen stays open and no message is shown.
                if (result != null && !TextUtils.isEmpty(result.toString())) {
                    ResultModel resultModel = ResultModel.from(result);
                    // Code 1 means success: this screen finishes and the success screen opens; any
                    // other code shows the server's message as a toast.
                    if (1 == resultModel.getCode()) {
                        finish();
                        EditLogSuccessActivity.start(EditLogActivity.this);
                    } else {
                        ToastUtils.showShort(resultModel.getMsg());
                    }
                }
            }
        });

    }


    /**
     * 加载日志列表
     */

    private void initLogRecycler() {
        recyclerViewLog.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the day text and "日志：" followed by the content, hides its divider when it
        // is the last row, and nests a three-column grid of at most three thumbnails.
        logAdapter = new BaseQuickAdapter<ConstructionLogModel, BaseViewHolder>(R.layout.item_edit_log, logList) {
            @Override
            protected void convert(BaseViewHolder helper, ConstructionLogModel logModel) {
                helper.setText(R.id.tv_date, logModel.getDayStr());
                helper.setText(R.id.tv_name, "日志：" + logModel.getFContent());
                int pos = helper.getPosition();
                // setGone with false hides view_di for the last position in logList; every other
                // row shows it, so only the final entry has no divider.
                if (pos == logList.size() - 1) {
                    helper.setGone(R.id.view_di, false);
                } else {
                    helper.setGone(R.id.view_di, true);

                }
                List<FileListBean> fileList = logModel.getFileList();
                // subList gives a view over the first three entries of the model's list; a null
                // list or one with three or fewer files passes through as is.
                if (fileList != null && fileList.size() > 3) {
                    fileList = fileList.subList(0, 3);
                }
                RecyclerView recyclerViewPic = helper.getView(R.id.recycler_view_img);
                // A new layout manager and a new inner adapter are made on every bind, so a
                // recycled row always shows the files of the log now bound to it.
                recyclerViewPic.setLayoutManager(new GridLayoutManager(EditLogActivity.this, 3));
                BaseQuickAdapter<FileListBean, BaseViewHolder> logImgAdapter = new BaseQuickAdapter<FileListBean, BaseViewHolder>(R.layout.item_log_img_txt, fileList) {
                    @Override
                    protected void convert(BaseViewHolder helper, FileListBean item) {
                        ImageView imageView = helper.getView(R.id.iv_img);
                        // Thumbnails load the thumbnail URL with the default image as both
                        // placeholder and error image; tapping one opens the full URL through
                        // NumberUtils.showImgBig.
                        Glide.with(EditLogActivity.this)
                                .load(item.getFThumbnailUrl())
                                .apply(new RequestOptions().error(R.mipmap.img_default_zfx).
                                        placeholder(R.mipmap.img_default_zfx)).into(imageView);
                    }
                };
                logImgAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        FileListBean item = (FileListBean) adapter.getItem(position);
                        if (item != null) {
                            NumberUtils.showImgBig(EditLogActivity.this, item.getFUrl());
                        }
                    }
                });
                recyclerViewPic.setNestedScrollingEnabled(false);
                recyclerViewPic.setAdapter(logImgAdapter);
            }
        };
        // Row clicks are registered but do nothing.
        logAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        recyclerViewLog.setNestedScrollingEnabled(false);
        recyclerViewLog.setAdapter(logAdapter);
    }


    /**
     * The extra keys here must match the ones read in onCreate; projectProcessId goes under
     * "extra_id" and becomes the log's process until another one is chosen.
     */
    public static void start(Context context, String projectID, String projectSubID, String projectName, String projectProcessId) {
        Intent intent = new Intent(context, EditLogActivity.class);
        intent.putExtra("EXTRA_ARG1", projectID);
        intent.putExtra("EXTRA_ARG2", projectSubID);
        intent.putExtra("EXTRA_KEY_NAME", projectName);
        intent.putExtra("extra_id", projectProcessId);
        context.startActivity(intent);
    }


    /**
     * Requires a view with id toolbar in the layout, otherwise it throws IllegalStateException.
     * The toolbar's own title is blanked and the text goes to toolbar_title if present; navigation
     * clicks call onBackPressed. isBack is unboxed for the ActionBar calls, so it must not be
     * null.
     */
    public void initToolbar(String title, Boolean isBack) {
        actionBarToolbar = findViewById(R.id.toolbar);
        if (actionBarToolbar == null) {
            throw new IllegalStateException(
                    "既然初始化toolbar，你总要在视图里包含一个id为toolbar的Toobar吧");
        }
        actionBarToolbar.setTitle("");
        toolbarTitleView = findViewById(R.id.toolbar_title);
        if (toolbarTitleView != null) {
            toolbarTitleView.setText(title);
        }
        setSupportActionBar(actionBarToolbar);
        actionBarToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setHomeButtonEnabled(isBack);
            actionBar.setDisplayHomeAsUpEnabled(isBack);
            actionBar.setDisplayShowTitleEnabled(isBack);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind and initToolbar, which look up views in
        // this layout.
        setContentView(R.layout.activity_edit_log);
        ActivityStack.addActivity(this, "EditLogActivity");
        // Registered here and unregistered in onDestroy; without it onRefreshSelectLogTypeEvent
        // would receive no events.
        EventBus.getDefault().register(this);
        butterUnbinder = ButterKnife.bind(this);
        initToolbar("写施工日志", true);
        // Both lists get the sentinel before their adapters are built, so the grid opens showing
        // only the add button.
        picPaths.add(ADD_BTN_TAG);
        picUrls.add(ADD_BTN_TAG);
        // The log adapter must exist before queryProjectTaskReceipt runs, because its response
        // calls logAdapter.notifyDataSetChanged.
        initLogRecycler();
        initPicRecycler();
        projectProcessId = getIntent().getStringExtra("extra_id");
        // The ids are read before the two queries, which pass projectId and projectSubId;
        // getStringExtra returns null for a missing key, replacing the "" defaults.
        projectId = getIntent().getStringExtra("EXTRA_ARG1");
        projectSubId = getIntent().getStringExtra("EXTRA_ARG2");
        projectName = getIntent().getStringExtra("EXTRA_KEY_NAME");
        // The submitted date defaults to today, in the same call's format that the server
        // receives.
        logDate = DateFormatUtils.formatWithYMD(System.currentTimeMillis());
        tvDate.setText(DateFormatUtils.formatWithYMDCN(System.currentTimeMillis()));//日志提交时默认为当前日期
        tvName.setText(projectName);//设置进程
        // Both queries run at once; each cancels only its own earlier call, and the two responses
        // fill separate lists.
        queryConductProjectProcesses();//查询进程列表
        queryProjectTaskReceipt();
    }


    @Override
    protected void onDestroy() {
        if (receiptCall != null && !receiptCall.isCanceled()) {
            receiptCall.cancel();
        }
        if (butterUnbinder != null) {//解绑
            butterUnbinder.unbind();
        }
        // Pairs with the register call in onCreate; the default EventBus keeps registered
        // subscribers until they are unregistered.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Uses EventBus's default posting mode, so it runs on the thread that posts the event and
     * updates tvName there. The event's contents are not read: the handler scans processList, so
     * if several entries are checked the last one wins, and if none is checked the name and id
     * stay as they were.
     */
    @Subscribe
    public void onRefreshSelectLogTypeEvent(RefreshSelectLogTypeEvent event) {
        for (ConductProjectModel conductProjectModel : processList) {
            if (conductProjectModel.isChecked()) {
                projectName = conductProjectModel.getFProjectProcessName();
                projectProcessId = conductProjectModel.getFProjectProcessID();
                tvName.setText(projectName);//设置进程
            }
        }
    }


    @OnClick({R.id.iv_date, R.id.tv_btn2, R.id.tv_goto_log, R.id.tv_xuanzhe_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_date:
                DatePicker datePicker = NumberUtils.showDatePicker(this);//日期选择器
                datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // logDate and the shown text are set together from the same three strings;
                        // only the hyphen form is submitted.
                        logDate = year + "-" + month + "-" + day;
                        tvDate.setText(year + "年" + month + "月" + day + "日");
                    }
                });
                datePicker.show();
                break;
            case R.id.tv_btn2:
                //判断当前是否为量房
                boolean isLocked = NumberUtils.noLoginReserve(this, "您当前尚未量房，此套为体验户型，暂不能做最终更改");
                if (isLocked) {
                    return;
                }
                //提交日志
                logContent = etContent.getText().toString().trim();
                // The content is trimmed first, so text made only of spaces counts as empty and
                // blocks the submit with a toast.
                if (TextUtils.isEmpty(logContent)) {
                    ToastUtils.showShort("请描述今日情况");
                    return;
                }

                // Rebuilt from server paths, not display URLs, skipping the sentinel; with no
                // photos the list is empty and the log is sent without images.
                uploadPaths.clear();
                for (String str : picPaths) {
                    if (!str.equals(ADD_BTN_TAG)) {
                        uploadPaths.add(str);
                    }
                }

                confirmPopup = XPopup.get(this).asCustom(new ConfirmDialog(this, "是否确定确认上传", "取消", "确定",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmPopup.dismiss();

                                //提交施工日志
                                ConfirmEditLogModel confirmEditLogModel = new ConfirmEditLogModel();
                                confirmEditLogModel.setFDateStr(logDate);//日志日期
                                confirmEditLogModel.setFContent(logContent);//日志内容
                                confirmEditLogModel.setFProjectID(projectId);
                                confirmEditLogModel.setFProjectProcessID(projectProcessId);//进程ID

                                ArrayList<ConfirmEditLogModel.ListBean> listBeans = new ArrayList<>();
                                for (String path : uploadPaths) {
                                    ConfirmEditLogModel.ListBean listBean = new ConfirmEditLogModel.ListBean();
                                    listBean.setFUrl(path);
                                    listBeans.add(listBean);
                                }
                                confirmEditLogModel.setList(listBeans);//日志图片

                                submitLog(confirmEditLogModel);

                            }
                        }));
                confirmPopup.show();

                break;
            case R.id.tv_goto_log:
                //跳转历史日志页面：
                ConstructionLogActivity.start(this, projectId);
                break;
            case R.id.tv_xuanzhe_type://选择日志对应的进程
                // The popup's own click listener is empty; the chosen process reaches this screen
                // only through onRefreshSelectLogTypeEvent.
                XPopup asCustom = XPopup.get(this).asCustom(new ProcessSelectPopup(this, processList, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }));
                asCustom.show();
                break;

        }

    }

    /**
     * Cancels a pending call, then fetches processes for projectId and projectSubId. On success
     * the list is cleared and refilled, staying empty if data is null or empty; a null or
     * unsuccessful body keeps the old list. No adapter is notified because the list is only read
     * when the popup opens and when the event arrives.
     */
    public void queryConductProjectProcesses() {
        if (processCall != null && !processCall.isCanceled()) {
            processCall.cancel();
        }
        processCall = ApiClient.get().appNetService().queryConductProjectProcesses(projectId, projectSubId);
        processCall.enqueue(new LoadingCallback<ApiResult<List<ConductProjectModel>>>(this) {
            @Override
            public void onResponse(Call<ApiResult<List<ConductProjectModel>>> call, Response<ApiResult<List<ConductProjectModel>>> response) {
                super.onResponse(call, response);
                ApiResult<List<ConductProjectModel>> body = response.body();
                if (body != null && body.isSuccess()) {
                    processList.clear();
                    List<ConductProjectModel> data = body.data;
                    if (data != null && data.size() > 0) {
                        processList.addAll(data);
                    }
                }
            }
        });
    }
    /**
     * Initialized with the instance, before onCreate runs, so initLogRecycler can pass it to
     * logAdapter even though it is declared down here.
     */
    List<ConstructionLogModel> logList = new ArrayList<>();

    /**
     * Fetches earlier logs for this project with the third argument passed as null. On success
     * logList is replaced and the adapter refreshed; an unsuccessful body toasts the server
     * message; a null body changes nothing.
     */
    public void queryProjectTaskReceipt() {
        if (receiptCall != null && !receiptCall.isCanceled()) {
            receiptCall.cancel();
        }
        receiptCall = ApiClient.get().appNetService().queryProjectTaskReceipt(projectId, projectSubId, null);
        receiptCall.enqueue(new LoadingCallback<ApiResult<List<ConstructionLogModel>>>(this) {
            @Override
            public void onResponse(Call<ApiResult<List<ConstructionLogModel>>> call, Response<ApiResult<List<ConstructionLogModel>>> response) {
                super.onResponse(call, response);
                ApiResult<List<ConstructionLogModel>> body = response.body();
                if (body != null) {
                    if (body.isSuccess()) {
                        List<ConstructionLogModel> data = body.data;
                        logList.clear();
                        if (data != null && data.size() > 0) {
                            logList.addAll(data);
                        }
                        logAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(body.getMsg());
                    }

                }
            }
        });
    }

    /**
     * The cancel and fail overrides only delegate, leaving both picture lists unchanged.
     */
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
        for (TImage image : result.getImages()) {
            // Only compressed images are uploaded; an image for which isCompressed is false is
            // skipped.
            if (image.isCompressed()) {
                String compressPath = image.getCompressPath();
                Uri uri = null;
                try {
                    uri = Uri.fromFile(new File(compressPath));
                    InputStream inputStream;
                    if (null != uri) {
                        // uploadImage reads the stream fully into memory before it returns, so
                        // closing it in finally happens after the bytes are copied. An IOException
                        // is printed and only skips this image, since the catch sits inside the
                        // loop.
                        inputStream = getContentResolver().openInputStream(uri);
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

    public void uploadImage(InputStream inputStream, Uri uri) {
        Buffer buffer = new Buffer();
        try {
            // The whole stream is read into an okio Buffer and turned into a ByteString that both
            // forms the body and names the file: the MD5 hex of the bytes plus ".jpg", so
            // identical images get the same name. It is sent as the "file" part typed image/jpeg.
            buffer.readFrom(inputStream);
            ByteString byteString = buffer.readByteString();
            MediaType mediaType = MediaType.parse("image/jpeg");
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.addFormDataPart("file", byteString.md5().hex() + ".jpg", RequestBody.create(mediaType, byteString));

            // Each response appends to the end of the lists, so photos appear in the order
            // responses arrive, which can differ from the pick order when several are uploaded
            // together.
            ApiClient.get().appNetService().upload(multipartBuilder.build()).enqueue(new
                                                                                             LoadingCallback<ApiResult<UploadImageModel>>(this) {
                                                                                                 @Override
                                                                                                 public void onResponse
                                                                                                         (Call<ApiResult<UploadImageModel>> call, Response<ApiResult<UploadImageModel>> response) {

                                                                                                     super.onResponse(call, response);
                                                                                                     ApiResult<UploadImageModel> body = response.body();

                                                                                                     // A null, unsuccessful or data-less response adds
                                                                                                     // nothing, so that photo simply does not appear in
                                                                                                     // the grid.
                                                                                                     if (body != null && body.isSuccess()) {
                                                                                                         UploadImageModel data = body.data;
                                                                                                         if (data != null) {
                                                                                                             // data.path goes to picPaths for submission and
                                                                                                             // data.img to picUrls for display; both are trimmed
                                                                                                             // by the same rule so their indexes stay aligned.
                                                                                                             picPaths.add(data.path);
                                                                                                             // The tag is only removed once the list reaches MAX_PIC_COUNT
                                                                                                             // entries, so the lists hold at most 3 uploaded
                                                                                                             // images. With the tag plus 2 images, a third upload
                                                                                                             // makes the size 4 and drops the tag at index 0.
                                                                                                             if (picPaths.size() == MAX_PIC_COUNT) {
                                                                                                                 picPaths.remove(0);
                                                                                                             }
                                                                                                             picUrls.add(data.img);
                                                                                                             if (picUrls.size() == MAX_PIC_COUNT) {
                                                                                                                 picUrls.remove(0);
                                                                                                             }
                                                                                                             picAdapter.notifyDataSetChanged();
                                                                                                         }
                                                                                                     }
                                                                                                 }
                                                                                             });


        } catch (IOException e) {
            // If reading the stream fails, the error is printed and no upload request is sent.
            e.printStackTrace();
        }
    }
}
