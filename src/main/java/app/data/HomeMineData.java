/*
 * Builds the fixed item lists that list screens show: home entries, four variants of the mine
 * menu, and the rows of the decoration bill. Each method creates a new ArrayList of new model
 * objects on every call, so a caller may change its result without affecting other callers, and no
 * state is kept between calls. All four menu lists contain the rows with ids mine_zxtz, mine_zxzd,
 * mine_qb, mine_yhq and mine_shwb. The DZB lists open with a store row, the other two add rows
 * chosen by AccountHelper.isBiaoZhun(), and every list ends with either a logout or a login row.
 */
package app.data;

import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.HomeItemModel;
import com.ixletia.zzzdzb.entity.MineImgTextModel;

import java.util.ArrayList;
import java.util.List;

public class HomeMineData {

    /**
     * Private, so the class is only a holder of static builders and cannot be instantiated from
     * outside.
     */
    private HomeMineData() {

    }

    /**
     * Returns three separate but identical items that share the id R.id.mine_tcdl, the icon and
     * the name, so they can be told apart only by their position in the list.
     */
    public static List<HomeItemModel> getHomeData() {
        List<HomeItemModel> models = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            HomeItemModel model = new HomeItemModel();
            model.setId(R.id.mine_tcdl);
            model.setImgResId(R.mipmap.icon_tcdl);
            model.setName("SmartRefresh使用");
            models.add(model);
        }
        return models;
    }

    /**
     * Uses the plain numbers 3 and 4 as ids instead of resource ids, so code reacting to these
     * rows must compare against those literals; unlike the menu rows, each entry here also carries
     * a content text.
     */
    public static List<HomeItemModel> getHomeDataList() {
        List<HomeItemModel> models = new ArrayList<>();
        HomeItemModel model = new HomeItemModel();
        model.setId(3);
        model.setImgResId(R.mipmap.btn_sy_dyb);
        model.setName("装修图纸");
        model.setContent("查看平面图、效果图、施工图等设计方案，可更改装修需求");
        models.add(model);
        HomeItemModel model1 = new HomeItemModel();
        model1.setId(4);
        model1.setImgResId(R.mipmap.btn_sy_deb);
        model1.setName("开工大吉");
        model1.setContent("为您推送每日工地任务，及主材订购任务");
        models.add(model1);
        return models;
    }

    /**
     * Signed-in DZB menu of seven rows: the first row uses the caller's dwmc as its label
     * unchanged, no row depends on isBiaoZhun(), and the list ends with the logout row mine_tcdl.
     */
    public static List<MineImgTextModel> getMineDZBData(String dwmc) {
        List<MineImgTextModel> models = new ArrayList<>();
        models.add(new MineImgTextModel(R.id.mine_dwjz, dwmc, R.mipmap.icon_wd_zxgs, true, false));
        models.add(new MineImgTextModel(R.id.mine_zxtz, "装修图纸", R.mipmap.icon_wd_zxtz, true, true));
        models.add(new MineImgTextModel(R.id.mine_zxzd, "装修账单", R.mipmap.icon_zxzd, false, false));
        models.add(new MineImgTextModel(R.id.mine_qb, "钱包", R.mipmap.icon_qb, true, true));
        models.add(new MineImgTextModel(R.id.mine_yhq, "优惠券", R.mipmap.icon_yhq, false, true));
        models.add(new MineImgTextModel(R.id.mine_shwb, "售后维保", R.mipmap.icon_shwb, false, true));
        models.add(new MineImgTextModel(R.id.mine_tcdl, "退出登录", R.mipmap.icon_tcdl, true, false));
        return models;
    }

    /**
     * Signed-in menu of eight rows ending with the logout row mine_tcdl; two of the rows depend on
     * AccountHelper.isBiaoZhun(), which is read separately for each of them.
     */
    public static List<MineImgTextModel> getMineData() {
        List<MineImgTextModel> models = new ArrayList<>();
        models.add(new MineImgTextModel(R.id.mine_zxtz, "装修图纸", R.mipmap.icon_wd_zxtz, true, true));
        models.add(new MineImgTextModel(R.id.mine_zxzd, "装修账单", R.mipmap.icon_zxzd, false, false));
        models.add(new MineImgTextModel(R.id.mine_qb, "钱包", R.mipmap.icon_qb, true, true));
        models.add(new MineImgTextModel(R.id.mine_yhq, "优惠券", R.mipmap.icon_yhq, false, true));
        // Fifth row: its id is mine_tuijian when isBiaoZhun() is true and mine_kfzx otherwise, and
        // both use the constructor with an extra trailing true that the fixed rows do not pass.
        if (AccountHelper.isBiaoZhun()) {
            models.add(new MineImgTextModel(R.id.mine_tuijian, "推荐有礼", R.mipmap.icon_wd_tjyl, false, true,true));
        } else {
            models.add(new MineImgTextModel(R.id.mine_kfzx, "拼团装", R.mipmap.icon_wd_ptz, false, true, true));
        }
        models.add(new MineImgTextModel(R.id.mine_shwb, "售后维保", R.mipmap.icon_shwb, false, true));
        // Seventh row: the id stays R.id.mine_sjhz in both branches, so handlers keyed on that id
        // need no branch; only the label, the subtitle (an empty string when true) and the two
        // flags change.
        if (AccountHelper.isBiaoZhun()) {
            models.add(new MineImgTextModel(R.id.mine_sjhz, "我要合作", "", R.mipmap.icon_sjhz, false, false));
        } else {
            models.add(new MineImgTextModel(R.id.mine_sjhz, "加盟合作", "小投入大作为加盟安居", R.mipmap.icon_sjhz, true, true));
        }
        models.add(new MineImgTextModel(R.id.mine_tcdl, "退出登录", R.mipmap.icon_tcdl, false, false));
        return models;
    }

    /**
     * Logged-out counterpart of getMineDZBData with the same seven rows, except that the first
     * label is a fixed prompt instead of dwmc and the last row is mine_login instead of mine_tcdl.
     */
    public static List<MineImgTextModel> getMineDataDZBLogout() {
        List<MineImgTextModel> models = new ArrayList<>();
        models.add(new MineImgTextModel(R.id.mine_dwjz, "请选择装修门店", R.mipmap.icon_wd_zxgs, true, false));
        models.add(new MineImgTextModel(R.id.mine_zxtz, "装修图纸", R.mipmap.icon_wd_zxtz, true, true));
        models.add(new MineImgTextModel(R.id.mine_zxzd, "装修账单", R.mipmap.icon_zxzd, false, false));
        models.add(new MineImgTextModel(R.id.mine_qb, "钱包", R.mipmap.icon_qb, true, true));
        models.add(new MineImgTextModel(R.id.mine_yhq, "优惠券", R.mipmap.icon_yhq, false, true));
        models.add(new MineImgTextModel(R.id.mine_shwb, "售后维保", R.mipmap.icon_shwb, false, true));
        models.add(new MineImgTextModel(R.id.mine_login, "登录/注册", R.mipmap.icon_tcdl, true, false));
        return models;
    }

    /**
     * Logged-out counterpart of getMineData with the same eight rows and the same isBiaoZhun()
     * choices, except that the last row is mine_login with flags true,false instead of mine_tcdl.
     */
    public static List<MineImgTextModel> getMineDataLogout() {
        List<MineImgTextModel> models = new ArrayList<>();
        models.add(new MineImgTextModel(R.id.mine_zxtz, "装修图纸", R.mipmap.icon_wd_zxtz, true, true));
        models.add(new MineImgTextModel(R.id.mine_zxzd, "装修账单", R.mipmap.icon_zxzd, false, false));
        models.add(new MineImgTextModel(R.id.mine_qb, "钱包", R.mipmap.icon_qb, true, true));
        models.add(new MineImgTextModel(R.id.mine_yhq, "优惠券", R.mipmap.icon_yhq, false, true));
        if (AccountHelper.isBiaoZhun()) {
            models.add(new MineImgTextModel(R.id.mine_tuijian, "推荐有礼", R.mipmap.icon_wd_tjyl, false, true, true));
        } else {
            models.add(new MineImgTextModel(R.id.mine_kfzx, "拼团装", R.mipmap.icon_wd_ptz, false, true, true));
        }
        models.add(new MineImgTextModel(R.id.mine_shwb, "售后维保", R.mipmap.icon_shwb, false, true));
        if (AccountHelper.isBiaoZhun()) {
            models.add(new MineImgTextModel(R.id.mine_sjhz, "我要合作", "", R.mipmap.icon_sjhz, false, false));
        } else {
            // In this list the non-isBiaoZhun cooperation row passes false,false, whereas
            // getMineData passes true,true for the same row.
            models.add(new MineImgTextModel(R.id.mine_sjhz, "加盟合作", "小投入大作为加盟安居", R.mipmap.icon_sjhz, false, false));
        }
        models.add(new MineImgTextModel(R.id.mine_login, "登录/注册", R.mipmap.icon_tcdl, true, false));
        return models;
    }

    /**
     * Seven bill-category rows in a fixed order with no content set. The numbering lives in the
     * name strings, so reordering the add calls does not renumber them.
     */
    public static List<HomeItemModel> getMineDecorateOrder() {
        List<HomeItemModel> models = new ArrayList<>();
        HomeItemModel model = new HomeItemModel();
        model.setId(R.id.mine_zxzd_bbje);
        model.setImgResId(R.mipmap.icon_bbje);
        model.setName("一、半包金额");
        models.add(model);
        HomeItemModel model1 = new HomeItemModel();
        model1.setId(R.id.mine_zxzd_jcje);
        model1.setImgResId(R.mipmap.icon_jcje);
        model1.setName("二、建材金额");
        models.add(model1);
        HomeItemModel model2 = new HomeItemModel();
        model2.setId(R.id.mine_zxzd_qwdz);
        model2.setImgResId(R.mipmap.icon_wqdz);
        model2.setName("三、全屋定制");
        models.add(model2);
        HomeItemModel model3 = new HomeItemModel();
        model3.setId(R.id.mine_zxzd_djje);
        model3.setImgResId(R.mipmap.icon_djje);
        model3.setName("四、灯具金额");
        models.add(model3);
        HomeItemModel model4 = new HomeItemModel();
        model4.setId(R.id.mine_zxzd_rzje);
        model4.setImgResId(R.mipmap.icon_rzje);
        model4.setName("五、软装金额");
        models.add(model4);
        HomeItemModel model5 = new HomeItemModel();
        model5.setId(R.id.mine_zxzd_jjje);
        model5.setImgResId(R.mipmap.icon_jjje);
        model5.setName("六、家具金额");
        models.add(model5);
        HomeItemModel model6 = new HomeItemModel();
        model6.setId(R.id.mine_zxzd_jdje);
        model6.setImgResId(R.mipmap.icon_jdje);
        model6.setName("七、家电金额");
        models.add(model6);
        return models;
    }
}
