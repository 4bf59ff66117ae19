/*
 * Collects a name, phone and address for a booking, checks them in a fixed order, works out a
 * booking type id, and submits everything with Retrofit through addBespeak. The type constant
 * given to the constructor decides whether the type row is shown and where the id comes from. In
 * the two hidden-row modes, a fixed code is looked up in the cached full type list. In the
 * selectable mode, the id comes from a ClassifyPopup built on the given types. The reply shows
 * either a confirmation dialog or a toast, and the popup closes after every reply or failure.
 */
package app.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @ClassName: ReservationPopup2
 * @Description: 立即预约
 */


public class ReservationPopup2 extends com.lxj.xpopup.core.CenterPopupView {
    private View.OnClickListener clickListener;

    private EditText nameEdit, phoneEdit, addressEdit;

    private TextView typeText;
    private RelativeLayout typeLayout;
    private String typeId;

    /**
     * 不显示预约类型
     */
    public static final int TYPE_NO_TYPE = 589;
    /**
     * 固定预约类型，即用户不可以选择
     */
    public static final int TYPE_FIXED = 599;
    /**
     * 可选择预约类型
     */
    public static final int TYPE_SELECTABLE = 600;
    /**
     * Holds one of the three TYPE_ constants. Any other value leaves the row as the layout defines
     * it and sends typeId unchanged at submit.
     */
    private int type;

    private com.lxj.xpopup.XPopup classifyDialog;

    List<BuildTypeModel> types;

    public ReservationPopup2(@NonNull Context context, int type, List<BuildTypeModel> types, View.OnClickListener clickListener) {
        super(context);
        // typeId starts empty, so the selectable-mode check at submit can tell that nothing was
        // picked.
        typeId = "";
        this.clickListener = clickListener;
        this.type = type;
        this.types = types;
        // Full type list read from the cache under a fixed key. Only the two hidden-row modes
        // search it, at submit time.
        allTypes = CacheUtils.getDataList(context, "KEY_BUILD_TYPE_MODELS_ALL", new com.google.gson.reflect.TypeToken<List<BuildTypeModel>>() {
        }.getType());
    }

    private void submitBespeak(String fStartBespeakDate, String name, String phone, String address, String userId, String fTypeID) {
        // Cancels an unfinished earlier submission so only one request is in flight. The cancelled
        // call still reaches onFailure, which skips the toast but still calls dismiss().
        if (bespeakCall != null && !bespeakCall.isCanceled()) {
            bespeakCall.cancel();
        }

        bespeakCall = ApiClient.get().appNetService().addBespeak(fStartBespeakDate, name, phone, address, userId, fTypeID);
        bespeakCall.enqueue(new Callback<Object>() {
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (!call.isCanceled()) {
                    ToastUtils.showShort("预约提交失败，请稍后重试");
                }
                dismiss();
            }

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Object result = response.body();
                // A null or empty body shows nothing, and the popup just closes below.
                if (result != null && !TextUtils.isEmpty(result.toString())) {
                    ResultModel resultModel = ResultModel.from(result);
                    // Code 1 with no stored user id shows the success dialog. Any other case,
                    // including code 1 for a signed-in user, shows the server's message as a
                    // toast.
                    if (1 == resultModel.getCode()
                            && TextUtils.isEmpty(AccountHelper.getUserId())) {
                        // The dialog is kept in a field so its own click listener can dismiss it.
                        resultDialog = com.lxj.xpopup.XPopup.get(getContext())
                                .asCustom(new ConfirmDialog(getContext(),
                                        "提示！！",
                                        "恭喜您报名成功，我们将尽快与您联系，敬请留意！",
                                        "取消", "确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        resultDialog.dismiss();
                                    }
                                }));
                        resultDialog.show();
                    } else {
                        ToastUtils.showShort(resultModel.getMsg());
                    }
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_reservation_now_center;
    }

    Call<Object> bespeakCall;
    private com.lxj.xpopup.XPopup resultDialog;
    List<BuildTypeModel> allTypes;

    @Override
    protected void onCreate() {
        super.onCreate();
        nameEdit = (EditText) findViewById(R.id.et_name);
        phoneEdit = (EditText) findViewById(R.id.et_mobile);
        addressEdit = (EditText) findViewById(R.id.et_address);
        typeText = (TextView) findViewById(R.id.tv_type);
        typeLayout = (RelativeLayout) findViewById(R.id.rl_type);

        // TYPE_NO_TYPE and TYPE_FIXED both hide the row. They differ only in which cached code is
        // looked up at submit.
        switch (type) {
            case TYPE_NO_TYPE:
                typeLayout.setVisibility(View.GONE);
                break;
            case TYPE_FIXED:
                typeLayout.setVisibility(View.GONE);
                break;
            case TYPE_SELECTABLE:
                typeLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        //需要默认填充个人信息
        AccountModel accountModel = AccountHelper.getAccountModel();
        // Prefills from the stored account. The name is set only when it is non-empty, with the
        // cursor at its end, while the phone is set as it is.
        if (accountModel != null) {
            String name = accountModel.getFUserName();
            if (!TextUtils.isEmpty(name)) {
                nameEdit.setText(name);
                nameEdit.setSelection(name.length());
            }
            phoneEdit.setText(accountModel.getFPhoneNo());
        }

        typeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker returns the chosen id and label through TypeSelectListener, and the
                // label turns gray_000 to show a value is set. The second listener calls this
                // booking popup's dismiss(), since an anonymous OnClickListener has none of its
                // own.
                classifyDialog = com.lxj.xpopup.XPopup.get(getContext())
                        .asCustom(new ClassifyPopup(getContext(), types, new ClassifyPopup.TypeSelectListener() {
                            @Override
                            public void getCurrentType(String type, String value) {
                                typeId = type;
                                typeText.setText(value);
                                typeText.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_000));
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        }));
                classifyDialog.show();
            }
        });

        //立即预约
        findViewById(R.id.reservation_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //填充预约信息
                String fStartBespeakDate = DateFormatUtils.formatWithYMDHms(System.currentTimeMillis());
                String name = nameEdit.getText().toString().trim();
                String phone = phoneEdit.getText().toString().trim();
                String address = addressEdit.getText().toString().trim();
                String userId = AccountHelper.getUserId();
                // Checks stop at the first failure and show a toast, in this order: empty name,
                // non-Chinese name, empty phone, bad phone format, empty address. Inputs are
                // trimmed first, so spaces alone count as empty.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("请填写姓名");
                    return;
                }
                if (!ValidateUtils.isChinese(name)) {
                    ToastUtils.showShort("姓名只支持中文");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请填写电话号码");
                    return;
                }

                if (!ValidateUtils.isPhoneNumber(phone)) {
                    ToastUtils.showShort("请填写正确的电话号码");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showShort("请填写小区地址");
                    return;
                }
                switch (type) {
                    case TYPE_NO_TYPE:
                        // Scans the cached list for the code and takes its FID. If the code
                        // appears twice, the last match wins; if it is absent, typeId keeps its
                        // earlier value, which is empty by default.
                        for (BuildTypeModel model : allTypes) {
                            if ("SO0407".equals(model.getFCode())) {
                                typeId = model.getFID();
                            }
                        }
                        break;
                    case TYPE_FIXED:
                        for (BuildTypeModel model : allTypes) {
                            if ("SO0406".equals(model.getFCode())) {
                                typeId = model.getFID();
                            }
                        }
                        break;
                    case TYPE_SELECTABLE:
                        // Only the selectable mode stops submission when no type was picked.
                        if (TextUtils.isEmpty(typeId)) {
                            ToastUtils.showShort("请选择预约类型");
                            return;
                        }
                        break;
                    default:
                        break;
                }
                // userId is sent exactly as AccountHelper returns it. The reply handler checks the
                // same value again to choose between the dialog and the toast.
                submitBespeak(fStartBespeakDate, name, phone, address, userId, typeId);
            }
        });
    }
}
