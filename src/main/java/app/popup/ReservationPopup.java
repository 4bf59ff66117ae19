/*
 * Collects a name, phone number and community address in a popup and posts them as a booking
 * request. The name and phone are prefilled from the stored account. Tapping submit runs the
 * checks in order: each failed check shows a toast and stops. It then looks up a type id from the
 * cached build types using the code passed to the constructor, and calls submitBespeak.
 * submitBespeak cancels any request still in flight before queuing a new one. The popup closes
 * after any response, and after any failure.
 */
package app.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.ui.LoadingCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.google.gson.reflect.TypeToken;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.BuildTypeModel;
import com.ixletia.zzzdzb.entity.ResultModel;
import com.ixletia.zzzdzb.utils.CacheUtils;
import com.ixletia.zzzdzb.utils.DateFormatUtils;
import com.ixletia.zzzdzb.utils.ValidateUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ReservationPopup extends BasePopupView {

    private View.OnClickListener confirmListener;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText addressEdit;
    private XPopup loadingDialog;
    private XPopup resultDialog;

    /**
     * Starts empty and changes only when a cached type's code matches typeCode. It keeps its value
     * between taps on submit.
     */
    private String typeId = "";
    private String typeCode = "";

    /**
     * Set only by the three-argument constructor. With the two-argument constructor it stays null,
     * so no lookup happens and an empty typeId is sent.
     */
    List<BuildTypeModel> cachedBuildTypes;
    List<BuildTypeModel> buildTypes;

    public ReservationPopup(@NonNull Context context, View.OnClickListener confirmListener) {
        super(context);
        this.confirmListener = confirmListener;
    }
    public ReservationPopup(@NonNull Context context,String typeCode,View.OnClickListener confirmListener) {
        super(context);
        this.confirmListener = confirmListener;
        // The anonymous TypeToken subclass captures the full generic type List<BuildTypeModel>, so
        // the cache can rebuild typed elements instead of raw maps.
        cachedBuildTypes = CacheUtils.getDataList(context, "KEY_BUILD_TYPE_MODELS_ALL", new TypeToken<List<BuildTypeModel>>() {
        }.getType());
        this.typeCode = typeCode;
    }

    @Override
    protected int getPopupLayoutId() {
        return R.layout.pop_reservation_now;
    }

    @Override
    protected int getMaxWidth() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    protected int getMaxHeight() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The close icon runs the caller's listener rather than dismiss, so whether the popup
        // actually closes depends on that listener.
        findViewById(R.id.iv_close).setOnClickListener(confirmListener);

        nameEdit = findViewById(R.id.et_name);
        phoneEdit = findViewById(R.id.et_mobile);
        addressEdit = findViewById(R.id.et_address);
        // With no stored account the fields start empty; the address field is never prefilled.
        AccountModel accountModel = AccountHelper.getAccountModel();
        if(accountModel!=null){
            String fUserName = accountModel.getFUserName();
            nameEdit.setText(fUserName);
            // Puts the caret after the prefilled name, or at the start when there is none.
            nameEdit.setSelection(nameEdit.getText().length());
            phoneEdit.setText(accountModel.getFPhoneNo());
        }

        findViewById(R.id.reservation_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timestamp is taken at the moment of the tap, before validation, and is sent
                // as the request time.
                String sysTime = DateFormatUtils.formatWithYMDHms(System.currentTimeMillis());
                String name = nameEdit.getText().toString().trim();
                String mobile = phoneEdit.getText().toString().trim();
                String address = addressEdit.getText().toString().trim();
                String userId = AccountHelper.getUserId();

                if(TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("请填写姓名");
                    return;
                }

                // A name that is present but contains non-Chinese characters is rejected here; the
                // empty case was already caught above.
                if(!ValidateUtils.isChinese(name)) {
                    ToastUtils.showShort("姓名只支持中文");
                    return;
                }

                if(TextUtils.isEmpty(mobile)){
                    ToastUtils.showShort("请填写电话号码");
                    return;
                }

                if(!ValidateUtils.isPhoneNumber(mobile)){
                    ToastUtils.showShort("请填写正确的电话号码");
                    return;
                }

                if(TextUtils.isEmpty(address)) {
                    ToastUtils.showShort("请填写小区地址");
                    return;
                }

                // The loop has no break, so if several cached types share the code, the last one
                // wins. If none match, typeId keeps its earlier value.
                if (cachedBuildTypes != null && cachedBuildTypes.size() > 0){
                    for (BuildTypeModel typeModel : cachedBuildTypes){
                        if (typeModel.getFCode().equals(typeCode)){
                            typeId = typeModel.getFID();
                        }
                    }
                }

                submitBespeak(sysTime,name,mobile,address,userId,typeId);
            }
        });
    }

    /**
     * Holds the latest booking request so that a second submit can cancel the first before
     * sending.
     */
    Call<Object> bespeakCall;

    /**
     * 提交预约信息
     */
    private void submitBespeak(String sysTime, String name, String mobile, String address, String userId,String typeId) {
        // A call that is already cancelled is skipped. Cancelling a running call makes its
        // callback go through onFailure.
        if (bespeakCall != null && !bespeakCall.isCanceled()){
            bespeakCall.cancel();
        }
        bespeakCall = ApiClient.get().appNetService().addBespeak(sysTime,name,mobile,address,userId,typeId);
        bespeakCall.enqueue(new LoadingCallback<Object>(getContext()){
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Failure runs super.onFailure, shows a message unless the call was cancelled,
                // and closes the popup.
                super.onFailure(call, t);
                // A call cancelled by a newer submit shows no network toast, but it still closes
                // the popup.
                if (!call.isCanceled()) {
                    ToastUtils.showShort("提交失败，请检查网络后重试");
                }
                ReservationPopup.this.dismiss();
            }

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                super.onResponse(call, response);
                Object data = response.body();

                // An empty or missing body shows nothing, but the popup is still closed below.
                if (data != null && !TextUtils.isEmpty(data.toString())) {
                    ResultModel resultModel = ResultModel.from(data);
                    // The thank-you dialog appears only when the code is 1 and no user id is
                    // stored. A logged-in user, or any other code, gets the server's message as a
                    // toast instead.
                    if (1 == resultModel.getCode() && TextUtils.isEmpty(AccountHelper.getUserId())) {
                        resultDialog = XPopup.get(ReservationPopup.this.getContext()).
                                asCustom(new ConfirmDialog(ReservationPopup.this.getContext(),
                                        "提示！！", "恭喜您报名成功，我们将尽快与您联系，敬请留意！",
                                        "取消", "确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The listener given to the result dialog only closes that
                                        // dialog.
                                        resultDialog.dismiss();
                                    }
                                }));
                        resultDialog.show();
                    } else {
                        ToastUtils.showShort(resultModel.getMsg());
                    }
                }

                // Runs on every response, whether it succeeded or not, so the form is never left
                // open after the server answers.
                ReservationPopup.this.dismiss();
            }
        });
    }


}
