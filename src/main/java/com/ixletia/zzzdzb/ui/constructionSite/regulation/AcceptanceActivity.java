/*
 * Shows an acceptance task's standard images beside slots for acceptance photos, lets the user
 * fill each slot from the gallery or the camera with cropping, uploads each photo, and finally
 * submits all photo URLs with a picked finish date. onCreate reads the extras, binds the views and
 * queries the task detail into listItems, which the adapter displays. Tapping a slot records
 * clickedPosition before the photo flow starts, and takeSuccess passes the result to uploadImage,
 * whose response writes the returned URLs into the item at that position. In read-only mode the
 * bottom bar is hidden and slots only open their image enlarged.
 */
package com.ixletia.zzzdzb.ui.constructionSite.regulation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.popup.PopupTakePhoto;

import app.ui.LoadingCallback;

import app.wrapper.EmptyHolderW;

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
import com.ixletia.zzzdzb.entity.ConfirmAcceptanceModel;
import com.ixletia.zzzdzb.entity.ExamineDateilModel;
import com.ixletia.zzzdzb.entity.ResultModel;
import com.ixletia.zzzdzb.entity.UploadImageModel;
import com.ixletia.zzzdzb.utils.ActivityStack;
import com.ixletia.zzzdzb.utils.NumberUtils;
import com.ixletia.zzzdzb.utils.TakePhotoUtils;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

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
import retrofit2.Response;

public class AcceptanceActivity extends TakePhotoActivity {

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;
	@BindView(R.id.appbar_layout)
	AppBarLayout appbarLayout;
	@BindView(R.id.iv_share)
	ImageView ivShare;
	@BindView(R.id.rl_top)
	RelativeLayout rlTop;
	@BindView(R.id.view_di_bottom)
	View viewDiBottom;
	@BindView(R.id.tv_tips)
	TextView tvTips;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_content)
	TextView tvContent;
	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;
	@BindView(R.id.ll_bottom)
	LinearLayout llBottom;

	/**
	 * Backed directly by listItems, so changes to that list appear after notifyDataSetChanged.
	 */
	private com.chad.library.adapter.base.BaseQuickAdapter<ExamineDateilModel.ListBean, com.chad.library.adapter.base.BaseViewHolder> adapter;
	/**
	 * The upload callback reads this when its response arrives, so it holds whichever slot was
	 * tapped last.
	 */
	private int clickedPosition;           // 标识当前点击的位置
	private Toolbar headerToolbar;
	private TextView titleText;
	private Unbinder unbinder;
	private com.lxj.xpopup.XPopup actionSheet;
	private String taskId = "";
	/**
	 * Set from EXTRA_FLAG in onCreate; convert reads it to choose the delete button's visibility,
	 * the error drawable and what a slot tap does.
	 */
	private boolean readOnly;
	/**
	 * Built by joining the picker's year, month and day strings with hyphens.
	 */
	private String acceptDate;
	/**
	 * Null until the detail query succeeds, and while it is null the date callback returns without
	 * submitting.
	 */
	private ExamineDateilModel examineDetail;
	private List<ExamineDateilModel.ListBean> listItems = new ArrayList<>();
	private String sequenceNumber = "";
	/**
	 * Kept so that a new submission cancels one that is still pending.
	 */
	Call<Object> updateCall;

	/**
	 * Needs mRecyclerView, so it must run after ButterKnife binding; rows only bind once the query
	 * fills listItems, by which time readOnly has been read.
	 */
	private void setupAdapter() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new com.chad.library.adapter.base.BaseQuickAdapter<ExamineDateilModel.ListBean, com.chad.library.adapter.base.BaseViewHolder>(R.layout.item_acceptance_item, listItems) {
			@Override
			protected void convert(final com.chad.library.adapter.base.BaseViewHolder helper, final ExamineDateilModel.ListBean item) {
				RoundedImageView iv_img1 = helper.getView(R.id.iv_img1);
				Glide.with(AcceptanceActivity.this).load(item.getFPThumbnailUrl()).apply(new com.bumptech.glide.request.RequestOptions().error(R.mipmap.img_default_zfx)).into(iv_img1);
				RoundedImageView iv_pic = helper.getView(R.id.iv_pic);
				// Labels use the row position plus one, so the first row reads 标准图1 and 验收图1.
				helper.setText(R.id.tv_name1, "标准图" + (helper.getPosition() + 1));
				helper.setText(R.id.tv_name2, "验收图" + (helper.getPosition() + 1));
				if (!readOnly) {
					// setGone with true makes the view visible, so delete appears only when the
					// slot holds a thumbnail; an empty or failing load shows the error drawable
					// instead.
					helper.setGone(R.id.delete, !TextUtils.isEmpty(item.getFThumbnailUrl()));
					Glide.with(AcceptanceActivity.this).load(item.getFThumbnailUrl()).apply(new com.bumptech.glide.request.RequestOptions().error(R.mipmap.btn_ddpj_djsc)).into(iv_pic);
				} else {
					helper.setGone(R.id.delete, false);
					Glide.with(AcceptanceActivity.this).load(item.getFThumbnailUrl()).apply(new com.bumptech.glide.request.RequestOptions().error(R.mipmap.img_default_zfx)).into(iv_pic);
				}
				iv_img1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NumberUtils.showImgBig(AcceptanceActivity.this, item.getFPUrl());
					}
				});
				iv_pic.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!readOnly) {
							// The position is saved now because the upload result arrives later
							// and must know which item to update.
							clickedPosition = helper.getPosition();
							// The returned URI is passed as the crop output for whichever source
							// the user picks.
							Uri imageUri = TakePhotoUtils.showTakePhotoConfig(getTakePhoto());
							actionSheet = com.lxj.xpopup.XPopup.get(AcceptanceActivity.this).asCustom(new PopupTakePhoto(AcceptanceActivity.this, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									switch (v.getId()) {
										case R.id.tv_photo_album:
											actionSheet.dismiss();
											getTakePhoto().onPickFromGalleryWithCrop(imageUri, TakePhotoUtils.getCropOptions43());
											break;

										case R.id.tv_take_photo:
											actionSheet.dismiss();
											getTakePhoto().onPickFromCaptureWithCrop(imageUri, TakePhotoUtils.getCropOptions43());
											break;
									}
								}
							}));
							actionSheet.show();
						} else {
							// Read-only slots open the full acceptance URL, not the thumbnail.
							NumberUtils.showImgBig(AcceptanceActivity.this, item.getFUrl());
						}
					}
				});
				//删除
				helper.setOnClickListener(R.id.delete, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clearing both URLs empties the slot, and submission then stops at the
						// check that every item has a URL.
						item.setFUrl("");
						item.setFThumbnailUrl("");
						notifyDataSetChanged();
					}
				});
			}
		};
		adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {

			}
		});
		// Nested scrolling is turned off so the list moves with its scrolling parent rather than
		// on its own.
		mRecyclerView.setNestedScrollingEnabled(false);
		mRecyclerView.setAdapter(adapter);
	}

	/**
	 * Sends the model as a Gson JSON body, first cancelling any earlier submission still pending
	 * so only the latest one reports back.
	 */
	private void submitAcceptance(ConfirmAcceptanceModel confirmAcceptance) {
		if (updateCall != null && !updateCall.isCanceled()) {
			updateCall.cancel();
		}
		RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(confirmAcceptance));
		updateCall = ApiClient.get().appNetService().updateExamineDateil(body);
		updateCall.enqueue(new LoadingCallback<Object>(this) {
			@Override
			public void onResponse(Call<Object> call, Response<Object> response) {
				super.onResponse(call, response);
				Object body = response.body();
				if (body != null && !TextUtils.isEmpty(body.toString())) {
					ResultModel jsonObject = ResultModel.from(body);
					// Only result code 1 counts as success: it posts an EmptyHolderW event on the
					// default EventBus, shows a toast and closes the screen. Any other code shows
					// the server message.
					if (1 == jsonObject.getCode()) {
						EventBus.getDefault().post(new EmptyHolderW());
						ToastUtils.showShort("验收成功");
						finish();
					} else {
						ToastUtils.showShort(jsonObject.getMsg());
					}
				}
			}
		});
	}

	/**
	 * The sequence number is used only as a prefix of the task name, the task id is the key for
	 * the detail query, and readOnly hides the bottom bar.
	 */
	public static void start(Context context, String sequenceNumber, String taskId, boolean readOnly) {
		Intent intent = new Intent(context, AcceptanceActivity.class);
		intent.putExtra("EXTRA_ARG1", sequenceNumber);
		intent.putExtra("EXTRA_ARG2", taskId);
		intent.putExtra("EXTRA_FLAG", readOnly);
		context.startActivity(intent);
	}

	@OnClick({R.id.tv_bottom_btn})
	void btnClick(View view) {
		switch (view.getId()) {
			case R.id.tv_bottom_btn:
				// A true result from this check ends the click with nothing submitted.
				if (NumberUtils.noLoginReserve(this, "您当前尚未量房，此套为体验户型，暂不能做最终更改")) {
					return;
				}
				// Every slot needs a full URL before the date picker opens, so a single empty slot
				// stops the click with a toast.
				for (ExamineDateilModel.ListBean listBean : listItems) {
					if (TextUtils.isEmpty(listBean.getFUrl())) {
						ToastUtils.showShort("请先上传图片");
						return;
					}
				}
				cn.qqtheme.framework.picker.DatePicker picker = NumberUtils.showDatePicker(this);
				picker.setOnDatePickListener(new cn.qqtheme.framework.picker.DatePicker.OnYearMonthDayPickListener() {
					@Override
					public void onDatePicked(String year, String month, String day) {
						acceptDate = year + "-" + month + "-" + day;
						// The date is stored even when the detail never loaded, but nothing is
						// sent in that case.
						if (examineDetail == null) return;
						ConfirmAcceptanceModel confirmAcceptance = new ConfirmAcceptanceModel();
						confirmAcceptance.setFFinishDate(acceptDate);
						confirmAcceptance.setFProjectTaskDetailID(examineDetail.getFProjectTaskDetailID());
						List<ConfirmAcceptanceModel.ListBean> list = new ArrayList<>();
						for (ExamineDateilModel.ListBean listBean : listItems) {
							String url = listBean.getFUrl();
							ConfirmAcceptanceModel.ListBean bean = new ConfirmAcceptanceModel.ListBean();
							bean.setFProjectFileID(listBean.getFProjectFileID());
							bean.setFProjectTaskFileID(listBean.getFProjectTaskFileID());
							bean.setFUrl(url);
							// The full URL is sent in both fields, and the item's own thumbnail
							// URL is not used here.
							bean.setFThumbnailUrl(url);
							bean.setFUserID(AccountHelper.getUserId());
							list.add(bean);
						}
						confirmAcceptance.setList(list);
						submitAcceptance(confirmAcceptance);
					}
				});
				picker.show();
				break;
		}
	}

	/**
	 * Throws if the layout has no toolbar view; the boolean switches the home button, up arrow and
	 * action-bar title on or off together.
	 */
	public void initToolbar(String title, Boolean vBoolen) {
		headerToolbar = findViewById(R.id.toolbar);
		if (headerToolbar != null) {
			headerToolbar.setTitle("");
		} else {
			throw new IllegalStateException("既然初始化toolbar，你总要在视图里包含一个id为toolbar的Toobar吧");
		}
		titleText = findViewById(R.id.toolbar_title);
		if (titleText != null) {
			titleText.setText(title);
		}
		setSupportActionBar(headerToolbar);
		headerToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setHomeButtonEnabled(vBoolen);
			actionBar.setDisplayHomeAsUpEnabled(vBoolen);
			actionBar.setDisplayShowTitleEnabled(vBoolen);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_acceptance);
		ActivityStack.addActivity(this, "AcceptanceActivity");
		// Binding has to come before setupAdapter, which uses the bound recycler view.
		unbinder = ButterKnife.bind(this);
		initToolbar("验收详情页", true);
		setupAdapter();
		sequenceNumber = getIntent().getStringExtra("EXTRA_ARG1");
		readOnly = getIntent().getBooleanExtra("EXTRA_FLAG", false);
		taskId = getIntent().getStringExtra("EXTRA_ARG2");
		if (!readOnly) {
			viewDiBottom.setVisibility(View.VISIBLE);
			llBottom.setVisibility(View.VISIBLE);
		} else {
			viewDiBottom.setVisibility(View.GONE);
			llBottom.setVisibility(View.GONE);

		}
		// The list stays empty until this query answers.
		queryExamineDateil(taskId);
	}

	/**
	 * Fills listItems with the returned detail list and updates the content line. A failed result
	 * only shows its message in a toast.
	 */
	public void queryExamineDateil(String occupyId) {
		ApiClient.get().appNetService().queryExamineDateil(occupyId).enqueue(new LoadingCallback<ApiResult<ExamineDateilModel>>(this) {
			@Override
			public void onResponse(Call<ApiResult<ExamineDateilModel>> call,
			                       Response<ApiResult<ExamineDateilModel>> response) {
				super.onResponse(call, response);
				ApiResult<ExamineDateilModel> body = response.body();
				if (body != null) {
					if (body.isSuccess()) {
						examineDetail = body.data;
						if (examineDetail != null) {
							// Joins the sequence number and task name with 、, so sequence 3 and
							// task X read "3、X".
							tvContent.setText(sequenceNumber + "、" + examineDetail.getFTaskName());
							List<ExamineDateilModel.ListBean> list = examineDetail.getList();
							// The list is cleared and refilled rather than replaced because the
							// adapter holds this same instance; a null or empty result leaves it
							// empty.
							listItems.clear();
							if (list != null && list.size() > 0) {
								listItems.addAll(list);
							}
						}
						adapter.notifyDataSetChanged();
					} else {
						ToastUtils.showShort(body.getMsg());
					}
				}
			}
		});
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
		// Only compressed images are uploaded. For each one, a stream is opened on the compressed
		// file and closed in finally, which is safe because uploadImage reads the bytes fully
		// before it queues the request.
		ArrayList<TImage> images = result.getImages();
		for (TImage timage : images) {
			if (timage.isCompressed()) {
				String compressPath = timage.getCompressPath();
				try {
					Uri uri = Uri.fromFile(new File(compressPath));
					if (uri != null) {
						InputStream in = getContentResolver().openInputStream(uri);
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
	 * Reads the whole stream into memory and names the file by the MD5 hex of its bytes plus
	 * ".jpg", so identical images get identical names. The bytes are posted as a multipart form
	 * part called "file".
	 */
	public void uploadImage(InputStream inputStream, Uri uri) {
		Buffer imgBuf = new Buffer();
		try {
			imgBuf.readFrom(inputStream);
			ByteString byteString = imgBuf.readByteString();
			String md5 = byteString.md5().hex();
			String name = md5 + ".jpg";
			MediaType mediaType = MediaType.parse("image/jpeg");
			MultipartBody.Builder builder = new MultipartBody.Builder();
			builder.addFormDataPart("file", name, RequestBody.create(mediaType, byteString));
			ApiClient.get().appNetService().upload(builder.build()).enqueue(new LoadingCallback<ApiResult<UploadImageModel>>(this) {
				@Override
				public void onResponse(Call<ApiResult<UploadImageModel>> call,
				                       Response<ApiResult<UploadImageModel>> response) {
					super.onResponse(call, response);
					ApiResult<UploadImageModel> body = response.body();
					if (body != null && body.isSuccess()) {
						UploadImageModel data = body.data;
						if (data != null) {
							// The returned img goes into the thumbnail field and path into the
							// full URL, both on the slot recorded when it was tapped.
							listItems.get(clickedPosition).setFThumbnailUrl(data.img);
							listItems.get(clickedPosition).setFUrl(data.path);
							adapter.notifyDataSetChanged();
						}
					}
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


}
