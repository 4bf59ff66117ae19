/*
 * Keeps the signed-in account and related app state in preferences through SpUtils, each value
 * under a fixed key. Gson turns the account model, location and pay model into JSON strings for
 * storage. Most setters store an empty string for null or empty input, and most getters turn an
 * empty stored value back into null. loginDataSave and logout switch the login-related keys
 * between the two states. getfPackageCode returns a default code whenever no account is logged in.
 * Cookies are kept separately in a SharedPreferences file named config.
 */
package com.ixletia.zzzdzb.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.wrapper.AccountHolder;
import app.wrapper.AccountRefreshEvent;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.ixletia.zzzdzb.MyApplication;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.PayTempModel;
import com.ixletia.zzzdzb.utils.ActivityStack;
import com.ixletia.zzzdzb.utils.SpUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.HashSet;

public class AccountHelper {

    /**
     * Returns null when nothing is stored, including after logout, which writes an empty string
     * for the account.
     */
    public static AccountModel getAccountModel() {
        String json = SpUtils.getValue(Utils.getApp(), "key_account");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            return gson.fromJson(json, AccountModel.class);
        }
        return null;
    }

    public static boolean isLogined() {
        return SpUtils.getBoolean(Utils.getApp(), "account_is_logined");
    }

    /**
     * A separate flag that neither loginDataSave nor logout changes.
     */
    public static boolean isLoginedNotTF() {
        return SpUtils.getBoolean(Utils.getApp(), "account_is_logined_not_tf");
    }

    public static void setLogined(boolean flag) {
        SpUtils.setBoolean(Utils.getApp(), "account_is_logined", flag);
    }
    public static void setLoginedNotTF(boolean flag) {
        SpUtils.setBoolean(Utils.getApp(), "account_is_logined_not_tf", flag);
    }

    /**
     * A null model does nothing. Otherwise it marks the session as logged in, resets the current
     * project id, copies the package code, customer id and user id from the model, and stores the
     * model. It then removes all activities from ActivityStack and posts AccountHolder and
     * AccountRefreshEvent on the default EventBus. Saving before posting lets subscribers read the
     * new values through the getters.
     */
    public static void loginDataSave(AccountModel model) {
        if (model != null) {
            setLogined(true);
            setCurrentSizeProjectId("");
            setfPackageCode(model.getfPackageCode());
            setAccountModel(model);
            setCustomerId(model.getFCustomerID());
            setUserId(model.getFUserID());
            ActivityStack.removeAllActivity();
            EventBus.getDefault().post(new AccountHolder(model));
            EventBus.getDefault().post(new AccountRefreshEvent());
        }
    }

    /**
     * Performs the same stores as loginDataSave but does not clear the activity stack or post any
     * events.
     */
    public static void loginDataSaveNoEvent(AccountModel model) {
        if (model != null) {
            setLogined(true);
            setCurrentSizeProjectId("");
            setfPackageCode(model.getfPackageCode());
            setAccountModel(model);
            setCustomerId(model.getFCustomerID());
            setUserId(model.getFUserID());
        }
    }

    /**
     * Sets the login flag to false and clears the account, customer id, user id, project id, token
     * and tourist material id. It also stores MD4205 as the package code. The tourist project and
     * design ids, coordinates, FCode, pay data and cookies are left unchanged.
     */
    public static void logout() {
        setLogined(false);
        setCurrentSizeProjectId("");
        setAccountModel(null);
        setCustomerId("");
        setUserId("");
        setfPackageCode("MD4205");
        setToken(null);
        setTouristSelectMatID("");
    }

    public static String getTouristProjectID() {
        String tourist_project_id = SpUtils.getValue(Utils.getApp().getApplicationContext(), "KEY_TOURIST_PROJECT_ID");
        if (!TextUtils.isEmpty(tourist_project_id)) {
            return tourist_project_id;
        }
        return null;
    }
    public static String getTouristSelectMatID() {
        String tourist_project_id = SpUtils.getValue(Utils.getApp().getApplicationContext(), "KEY_TOURIST_SELECT_MAT");
        if (!TextUtils.isEmpty(tourist_project_id)) {
            return tourist_project_id;
        }
        return null;
    }
    /**
     * Null or empty input writes an empty string, which the matching getter reads back as null.
     * The other string setters here follow the same pattern.
     */
    public static void setTouristDesign1ID(String  tourist_project_id) {
        if (!TextUtils.isEmpty(tourist_project_id)) {
            SpUtils.setValue(Utils.getApp(), "KEY_TOURIST_DESIGN1_ID", tourist_project_id);
        } else {
            SpUtils.setValue(Utils.getApp(), "KEY_TOURIST_DESIGN1_ID", "");
        }
    }

    public static String getTouristDesign1ID() {
        String tourist_project_id = SpUtils.getValue(Utils.getApp().getApplicationContext(), "KEY_TOURIST_DESIGN1_ID");
        if (!TextUtils.isEmpty(tourist_project_id)) {
            return tourist_project_id;
        }
        return null;
    }

    public static void setTouristProjectID(String  tourist_project_id) {
        if (!TextUtils.isEmpty(tourist_project_id)) {
            SpUtils.setValue(Utils.getApp(), "KEY_TOURIST_PROJECT_ID", tourist_project_id);
        } else {
            SpUtils.setValue(Utils.getApp(), "KEY_TOURIST_PROJECT_ID", "");
        }
    }
    public static void setTouristSelectMatID(String  tourist_project_id) {
        if (!TextUtils.isEmpty(tourist_project_id)) {
            SpUtils.setValue(Utils.getApp(), "KEY_TOURIST_SELECT_MAT", tourist_project_id);
        } else {
            SpUtils.setValue(Utils.getApp(), "KEY_TOURIST_SELECT_MAT", "");
        }
    }
    public static void setCurrentSizeProjectId(String  id) {
        if (!TextUtils.isEmpty(id)) {
            SpUtils.setValue(Utils.getApp(), "key_project_id", id);
        } else {
            SpUtils.setValue(Utils.getApp(), "key_project_id", "");
        }
    }

    public static String getCurrentSizeProjectId() {
        String id = SpUtils.getValue(Utils.getApp().getApplicationContext(), "key_project_id");
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        return null;
    }

    public static void setCustomerId(String  customerId) {
        if (!TextUtils.isEmpty(customerId)) {
            SpUtils.setValue(Utils.getApp(), "HEADER_CUSTOMER_ID", customerId);
        } else {
            SpUtils.setValue(Utils.getApp(), "HEADER_CUSTOMER_ID", "");
        }
    }

    public static String getCustomerId() {
        String customerId = SpUtils.getValue(Utils.getApp(), "HEADER_CUSTOMER_ID");
        if (!TextUtils.isEmpty(customerId)) {
            return customerId;
        }
        return null;
    }

    public static boolean isSiteLive() {
        return SpUtils.getBoolean(Utils.getApp(), IS_SITE_LIVE);
    }

    public static void setSiteLive(boolean isSiteLive) {
        SpUtils.setBoolean(Utils.getApp(), IS_SITE_LIVE, isSiteLive);
    }

    public static void setToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            SpUtils.setValue(Utils.getApp(), "header_token", token);
        } else {
            SpUtils.setValue(Utils.getApp(), "header_token", "");
        }
    }

    public static void setUserId(String userid) {
        if (!TextUtils.isEmpty(userid)) {
            SpUtils.setValue(Utils.getApp(), "header_user_id", userid);
        } else {
            SpUtils.setValue(Utils.getApp(), "header_user_id", "");
        }
    }

    /**
     * Coordinates are kept as strings. getLatitude and getLongitude return null until a non-empty
     * value has been saved.
     */
    public static void setLatitude(String latitude) {
        if (!TextUtils.isEmpty(latitude)) {
            SpUtils.setValue(Utils.getApp(), "KEY_LATITUDE", latitude);
        } else {
            SpUtils.setValue(Utils.getApp(), "KEY_LATITUDE", "");
        }
    }

    public static void setLongitude(String longitude) {
        if (!TextUtils.isEmpty(longitude)) {
            SpUtils.setValue(Utils.getApp(), "KEY_LONGITUDE", longitude);
        } else {
            SpUtils.setValue(Utils.getApp(), "KEY_LONGITUDE", "");
        }
    }

    public static String getLatitude() {
        String email = SpUtils.getValue(Utils.getApp().getApplicationContext(), "KEY_LATITUDE");
        if (!TextUtils.isEmpty(email)) {
            return email;
        }
        return null;
    }

    public static String getLongitude() {
        String email = SpUtils.getValue(Utils.getApp().getApplicationContext(), "KEY_LONGITUDE");
        if (!TextUtils.isEmpty(email)) {
            return email;
        }
        return null;
    }

    public static String getToken() {
        String token = SpUtils.getValue(Utils.getApp().getApplicationContext(), "header_token");
        if (!TextUtils.isEmpty(token)) {
            return token;
        }
        return null;
    }

    /**
     * Unlike the other id getters, this one returns an empty string rather than null when nothing
     * is stored.
     */
    public static String getUserId() {
        String userid = SpUtils.getValue(Utils.getApp(), "header_user_id");
        if (!TextUtils.isEmpty(userid)) {
            return userid;
        }
        return "";
    }

    public static boolean isHomeTop998() {
        return SpUtils.getBoolean(Utils.getApp(), "ACCOUNT_HOME_TOP_998");
    }

    public static void setfPackageCode(String fPackageCode) {
        if (!TextUtils.isEmpty(fPackageCode)) {
            SpUtils.setValue(Utils.getApp(), KEY_TOURIST_PACKAGE_CODE, fPackageCode);
        } else {
            SpUtils.setValue(Utils.getApp(), KEY_TOURIST_PACKAGE_CODE, "");
        }
    }
    /**
     * Reads the same key that setfPackageCode writes. If no account is logged in or the stored
     * code is empty, it returns MD4202 and writes that code back, overwriting any stored one. For
     * example, after logout has stored MD4205, the next call returns MD4202 and replaces MD4205
     * with it.
     */
    public static String getfPackageCode() {
        String code = SpUtils.getValue(Utils.getApp().getApplicationContext(), "KEY_TOURIST_PACKAGE_CODE");
        if (!isLogined() || TextUtils.isEmpty(code)) {
            code = "MD4202";
            setfPackageCode("MD4202");
        }
        return code;
    }

    public static boolean isDingZhiBan() {
        return true;
    }

    public static boolean isBiaoZhun() {
        return SpUtils.getBoolean(Utils.getApp(), "ACCOUNT_BIAO_ZHUN");
    }

    public static boolean isHomeTop998QuanBao() {
        return SpUtils.getBoolean(Utils.getApp(), "ACCOUNT_HOME_TOP_998_QUANBAO");
    }

    public static void setHomeTop998(boolean isHomeTop998) {
        SpUtils.setBoolean(Utils.getApp(), "ACCOUNT_HOME_TOP_998", isHomeTop998);
    }

    public static void setDingZhiBan(boolean isDingZhiBan) {
        SpUtils.setBoolean(Utils.getApp(), "ACCOUNT_DING_ZHI_BAN", isDingZhiBan);
    }

    public static void setBiaoZhun(boolean isBiaoZhun) {
        SpUtils.setBoolean(Utils.getApp(), "ACCOUNT_BIAO_ZHUN", isBiaoZhun);
    }


    public static void setHomeTop998QuanBao(boolean isHomeTop998QuanBao) {
        SpUtils.setBoolean(Utils.getApp(), "ACCOUNT_HOME_TOP_998_QUANBAO", isHomeTop998QuanBao);
    }



    //保存个人信息
    public static void setAccountModel(AccountModel model) {
        if (model == null) {
            SpUtils.setValue(Utils.getApp(), "key_account", "");
            return;
        }

        Gson gson = new Gson();
        String json = gson.toJson(model);
        if (!TextUtils.isEmpty(json)) {
            SpUtils.setValue(Utils.getApp(), "key_account", json);
        } else {
            SpUtils.setValue(Utils.getApp(), "key_account", "");
        }
    }

    /**
     * Stores the value exactly as given, with no empty check, and getFCode returns it unchanged.
     */
    public static void setFCode(String fCode) {
        SpUtils.setValue(Utils.getApp(), KEY_FCODE, fCode);
    }

    public static String getFCode() {
        return SpUtils.getValue(Utils.getApp(), KEY_FCODE);
    }

    /**
     * The whole AMapLocation is stored as Gson JSON and rebuilt by getAMapLocation, which returns
     * null when the stored string is empty.
     */
    public static void setAMapLocation(AMapLocation aMapLocation) {
        Gson gson = new Gson();
        String json = gson.toJson(aMapLocation);
        if (!TextUtils.isEmpty(json)) {
            SpUtils.setValue(Utils.getApp(), KEY_AMAPLOCATION, json);
        } else {
            SpUtils.setValue(Utils.getApp(), KEY_AMAPLOCATION, "");
        }
    }

    public static AMapLocation getAMapLocation() {
        String json = SpUtils.getValue(Utils.getApp(), KEY_AMAPLOCATION);
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            return gson.fromJson(json, AMapLocation.class);
        }
        return null;
    }

    /**
     * 是否授予了定位权限
     *
     * @param isGranted true 已授予
     */
    public static void setGrantedLocation(boolean isGranted) {
        SpUtils.setBoolean(Utils.getApp(), KEY_GRANTED_LOCATION, isGranted);
    }

    /**
     * Returns false when the permission flag has never been saved.
     */
    public static boolean getGrantedLocation() {
        return SpUtils.getBoolean(Utils.getApp(), KEY_GRANTED_LOCATION, false);
    }

    public static void setPayType(int payType) {
        SpUtils.setInteger(Utils.getApp(), KEY_PAY_TYPE, payType);
    }

    /**
     * Returns 0 when no pay type has been saved.
     */
    public static int getPayType() {
        return SpUtils.getInteger(Utils.getApp(), KEY_PAY_TYPE, 0);
    }

    /**
     * A null pay model clears the saved one, after which getCurrentPayModel returns null.
     */
    public static void saveCurrentPayModel(PayTempModel payModel) {
        if (payModel == null) {
            SpUtils.setValue(Utils.getApp(), "KEY_PAY_TEMP_MODEL", "");
            return;
        }
        String json = GsonUtils.toJson(payModel);
        SpUtils.setValue(Utils.getApp(), "KEY_PAY_TEMP_MODEL", json);
    }

    public static PayTempModel getCurrentPayModel() {
        String json = SpUtils.getValue(Utils.getApp(), "KEY_PAY_TEMP_MODEL");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtils.fromJson(json, PayTempModel.class);
    }

    public static final String KEY_FCODE = "KEY_FCODE";

    public static final String KEY_GRANTED_LOCATION = "KEY_GRANTED_LOCATION";
    public static final String KEY_AMAPLOCATION = "KEY_AMAPLOCATION";

    private static final String KEY_PAY_TYPE = "KEY_PAY_TYPE";
    public static final String IS_SITE_LIVE = "IS_SITE_LIVE";

    public static final String KEY_TOURIST_PACKAGE_CODE = "KEY_TOURIST_PACKAGE_CODE";

    /**
     * Reads the cookie set directly from the config preferences file instead of through SpUtils.
     * Returns null when no set has been saved.
     */
    public static HashSet<String> getCookie() {
        return (HashSet<String>) MyApplication.getApplication()
                .getSharedPreferences("config", Context.MODE_PRIVATE)
                .getStringSet("cookie", null);
    }

    /**
     * Replaces the whole saved set. commit writes synchronously before returning.
     */
    public static void setCookie(HashSet<String> cookie) {
        SharedPreferences.Editor editor = MyApplication.getApplication()
                .getSharedPreferences("config", Context.MODE_PRIVATE)
                .edit();
        editor.putStringSet("cookie", cookie);
        editor.commit();
    }

}
