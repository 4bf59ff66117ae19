/*
 * Declares the Retrofit contract the app uses to reach its backend. Each abstract method binds one
 * HTTP verb and relative path to a typed Call, and a Retrofit instance built elsewhere generates
 * the implementation. Arguments travel as URL query parameters, form fields, multipart parts or a
 * caller-built request body. Most responses arrive wrapped in ApiResult around an entity model,
 * and a few are left as raw Object. Every path starts with a slash, so Retrofit resolves it
 * against the host root of the base URL. The interface holds no state, and each returned Call
 * executes once, so repeating a request needs clone().
 */
package app.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixletia.zzzdzb.api.ApiResult;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.entity.BanBaoModel;
import com.ixletia.zzzdzb.entity.BannerModel;
import com.ixletia.zzzdzb.entity.BespeakModel;
import com.ixletia.zzzdzb.entity.BudgetTypeDetail1Model;
import com.ixletia.zzzdzb.entity.BudgetTypeDetail2Model;
import com.ixletia.zzzdzb.entity.BudgetTypeDetailSpaceModel;
import com.ixletia.zzzdzb.entity.BudgetTypeModel;
import com.ixletia.zzzdzb.entity.BuildConfigModel2;
import com.ixletia.zzzdzb.entity.BuildProjectListModel;
import com.ixletia.zzzdzb.entity.BuildTypeModel;
import com.ixletia.zzzdzb.entity.BuildingDetailModel;
import com.ixletia.zzzdzb.entity.BuildingSwitchDetailModel;
import com.ixletia.zzzdzb.entity.BusinessListModel;
import com.ixletia.zzzdzb.entity.BusinessModel;
import com.ixletia.zzzdzb.entity.BusinessRecommendModel;
import com.ixletia.zzzdzb.entity.BuyAccessoriesMatModel;
import com.ixletia.zzzdzb.entity.BuyAccessoriesModel;
import com.ixletia.zzzdzb.entity.CityModel;
import com.ixletia.zzzdzb.entity.ConductProjectModel;
import com.ixletia.zzzdzb.entity.ConfigurationSpaceModel;
import com.ixletia.zzzdzb.entity.ConfirmOrderResultModel;
import com.ixletia.zzzdzb.entity.ConstructionLiveModel;
import com.ixletia.zzzdzb.entity.ConstructionLogListModel;
import com.ixletia.zzzdzb.entity.ConstructionLogModel;
import com.ixletia.zzzdzb.entity.ConstructionOrderDetailModel;
import com.ixletia.zzzdzb.entity.ConstructionOrderModel;
import com.ixletia.zzzdzb.entity.ConstructionPlanDetailModel;
import com.ixletia.zzzdzb.entity.ConstructionPlanModel;
import com.ixletia.zzzdzb.entity.CopyModel;
import com.ixletia.zzzdzb.entity.CouponModel;
import com.ixletia.zzzdzb.entity.CustomerModel;
import com.ixletia.zzzdzb.entity.DecorateModel;
import com.ixletia.zzzdzb.entity.DecorateOrderDetailModel;
import com.ixletia.zzzdzb.entity.DecorateOrderModel;
import com.ixletia.zzzdzb.entity.DesignFullModel;
import com.ixletia.zzzdzb.entity.DesignListModel;
import com.ixletia.zzzdzb.entity.DesignPersonalityDetailModel;
import com.ixletia.zzzdzb.entity.DesignRoutineDetailModel;
import com.ixletia.zzzdzb.entity.DesignSpaceDetail2Model;
import com.ixletia.zzzdzb.entity.DesignSpaceDetailModel;
import com.ixletia.zzzdzb.entity.DrawingTouristModel;
import com.ixletia.zzzdzb.entity.ElitedMatTypeModel;
import com.ixletia.zzzdzb.entity.EvaluateModel;
import com.ixletia.zzzdzb.entity.ExamineDateilModel;
import com.ixletia.zzzdzb.entity.FastOfferList3Model;
import com.ixletia.zzzdzb.entity.FastOfferListModel;
import com.ixletia.zzzdzb.entity.FastOfferNavigationModel;
import com.ixletia.zzzdzb.entity.FastOfferTypeModel;
import com.ixletia.zzzdzb.entity.GlobalVariableModel;
import com.ixletia.zzzdzb.entity.GoodsDetailBuyModel;
import com.ixletia.zzzdzb.entity.GoodsDetailModel;
import com.ixletia.zzzdzb.entity.GysjTypeModel;
import com.ixletia.zzzdzb.entity.HomeBannerModel;
import com.ixletia.zzzdzb.entity.HydropowerWagesModel;
import com.ixletia.zzzdzb.entity.LogDayModel;
import com.ixletia.zzzdzb.entity.MaintenacceModel;
import com.ixletia.zzzdzb.entity.MatCollModel;
import com.ixletia.zzzdzb.entity.MatDetailModel;
import com.ixletia.zzzdzb.entity.MatSwitchDetailModel;
import com.ixletia.zzzdzb.entity.MaterialMallModel;
import com.ixletia.zzzdzb.entity.MaterialsModel;
import com.ixletia.zzzdzb.entity.OrderDetailModel;
import com.ixletia.zzzdzb.entity.OrderModel;
import com.ixletia.zzzdzb.entity.OrderPageModel;
import com.ixletia.zzzdzb.entity.OrderStateMineModel;
import com.ixletia.zzzdzb.entity.OrderTypeModel;
import com.ixletia.zzzdzb.entity.PaySuccessModel;
import com.ixletia.zzzdzb.entity.PicModel;
import com.ixletia.zzzdzb.entity.PriceSectionModel;
import com.ixletia.zzzdzb.entity.ProjectProcessModel;
import com.ixletia.zzzdzb.entity.ScanModel;
import com.ixletia.zzzdzb.entity.SelecMat998Model;
import com.ixletia.zzzdzb.entity.SelectMatListBean;
import com.ixletia.zzzdzb.entity.SelectMatModel;
import com.ixletia.zzzdzb.entity.SeparateDesignDetailMoel;
import com.ixletia.zzzdzb.entity.SeparateSupervisionModel;
import com.ixletia.zzzdzb.entity.ShopCommentModel;
import com.ixletia.zzzdzb.entity.ShopCopyModel;
import com.ixletia.zzzdzb.entity.ShopDetailModel;
import com.ixletia.zzzdzb.entity.ShopListModel;
import com.ixletia.zzzdzb.entity.ShutdownModel;
import com.ixletia.zzzdzb.entity.SpparateDesignModel;
import com.ixletia.zzzdzb.entity.StoresDetailModel;
import com.ixletia.zzzdzb.entity.SwitchCollectTopModel;
import com.ixletia.zzzdzb.entity.TodayProjectStopModel;
import com.ixletia.zzzdzb.entity.TopBannerModel;
import com.ixletia.zzzdzb.entity.TradingAreaModel;
import com.ixletia.zzzdzb.entity.UploadImageModel;
import com.ixletia.zzzdzb.entity.VersionModel;
import com.ixletia.zzzdzb.entity.WalletDetailModel;
import com.ixletia.zzzdzb.entity.WorkTypeModel;
import com.ixletia.zzzdzb.entity.WorkersDetailModel;
import com.ixletia.zzzdzb.entity.WxPayModel;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * APIService
 */

public interface ApiService {


    @POST("/view/app/versionupdate")
    @FormUrlEncoded
    Call<ApiResult<VersionModel>> versionUpdate(@Field("versionCode") @NonNull int versionCode);

    @POST("/after/globalVariable/variable")
    Call<ApiResult<GlobalVariableModel>> getGlobalVariable();

    @FormUrlEncoded
    @POST("/after/sys/order/data")   //订单分页数据
    Call<ApiResult<OrderPageModel>> getOrderData(@Field("pageSize") @Nullable Integer pageSize,
                                                 @Field("currPage") @Nullable Integer currPage);

    /**
     * Multipart POST with a single part named file_data. Because the RequestBody is passed without
     * a filename, Retrofit adds only a form-data disposition with that name. The content type of
     * the part comes from whatever media type the caller gave the RequestBody.
     */
    @Multipart
    @POST("/APPDWERP/app/upload.do")
    Call<ApiResult<UploadImageModel>> upload(@Part("file_data") @NonNull RequestBody filedata);


    /**
     * Returns a list directly inside ApiResult, so an empty list and a missing payload are
     * different outcomes for the caller to handle.
     */
    @GET("/APPDWERP/app/picture/queryByPic.do")
        //预算包首页头部灰色数据
    Call<ApiResult<List<PicModel>>> queryByPic(@Query("type") String type);

    @GET("/APPDWERP/wx/zzz/budget/budgetType.do")       //背景图片数据接口（15、25、35）
    Call<ApiResult<BudgetTypeModel>> budgetType(@Query("fSelectMatID") String fSelectMatID);

    /**
     * queryBuildingDetail, queryBuildingDetail1 and queryBuildingDetail2 take the same
     * (fSelectMatID, fCode) pair and decode into the same BuildingDetailModel. Callers can
     * therefore switch between the three paths without changing how they read the result.
     */
    @GET("/APPDWERP/wx/zzz/budget/queryBuildingDetail.do") //新房-参考明细
    Call<ApiResult<BuildingDetailModel>> queryBuildingDetail(@Query("fSelectMatID") String fSelectMatID, @Query("fCode") String fCode);

    /**
     * Returns Call<Object>, so the body is not mapped to an ApiResult model and the caller gets
     * whatever generic form the configured converter produces. The no-cache header makes any HTTP
     * cache revalidate with the server, so a repeat call with the same ids still reaches it.
     */
    @GET("/APPDWERP/wx/zzz/budget/updateSMSelectMat.do")    //切换参考明细
    @Headers("Cache-Control: no-cache")
    Call<Object> updateSMSelectMat(@Query("fSelectMatDetailID") String fSelectMatDetailID, @Query("fMatID") String fMatID);

    /**
     * query1, query and queryByType all decode into List<BuildTypeModel> keyed by fPCode. Query
     * parameters are appended in declaration order, so queryByType("P1","2","30") requests
     * queryByType.do?fPCode=P1&type=2&fValue=30.
     */
    @GET("/APPDWERP/app/data/query1.do")
    Call<ApiResult<List<BuildTypeModel>>> query1(@Query("fPCode") String fPCode, @Query("field1") String field1);

    @GET("/APPDWERP/app/data/query.do")      //新房水电数据 （5~9）
    Call<ApiResult<List<BuildTypeModel>>> query(@Query("fPCode") String fPCode);

    @GET("/APPDWERP/app/data/queryByType.do") //修改水电量
    Call<ApiResult<List<BuildTypeModel>>> queryByType(@Query("fPCode") String fPCode, @Query("type") String type, @Query("fValue") String fValue);

    /**
     * Variant 2 of the building-detail trio; the only difference from queryBuildingDetail1 below
     * is the path.
     */
    @GET("/APPDWERP/wx/zzz/budget/queryBuildingDetail2.do")    //新房-设计选配 (大、套餐)
    Call<ApiResult<BuildingDetailModel>> queryBuildingDetail2(@Query("fSelectMatID") String fSelectMatID,
                                                              @Query("fCode") String fCode);

    @GET("/APPDWERP/wx/zzz/budget/queryBuildingDetail1.do") //新房-设计选配
    Call<ApiResult<BuildingDetailModel>> queryBuildingDetail1(@Query("fSelectMatID") String fSelectMatID,
                                                              @Query("fCode") String fCode);

    /**
     * Same inputs as the detail trio, but the result is a separate BuildingSwitchDetailModel
     * rather than BuildingDetailModel.
     */
    @GET("/APPDWERP/wx/zzz/budget/queryBuildingSwitchDetail.do")   //新房-切换明细
    Call<ApiResult<BuildingSwitchDetailModel>> queryBuildingSwitchDetail(@Query("fSelectMatID") String fSelectMatID,
                                                                         @Query("fCode") String fCode);

    /**
     * queryBuildingList and queryBuildingListHome hit the same path but differ in the second query
     * key. This one sends type=..., while the Home variant sends fCode=..., so the server receives
     * different parameters from the two callers.
     */
    @GET("/APPDWERP/wx/zzz/budget/queryBuildingList.do")   //新房-设计选配数据库
    Call<ApiResult<MaterialsModel>> queryBuildingList(@Query("fSelectMatID") String fSelectMatID,
                                                      @Query("type") String type);

    @GET("/APPDWERP/wx/zzz/budget/queryBuildingList.do")   //首页-设计选配数据库
    Call<ApiResult<MaterialsModel>> queryBuildingListHome(@Query("fSelectMatID") String fSelectMatID,
                                                          @Query("fCode") String fCode);

    /**
     * budgetTypeDetail1 and budgetTypeDetail2 both take (fSelectMatID, fCode) but use different
     * paths and list element models: budgetTypeDetail1.do yields BudgetTypeDetail1Model and
     * budgetTypeDetail.do yields BudgetTypeDetail2Model.
     */
    @GET("/APPDWERP/wx/zzz/budget/budgetTypeDetail1.do")   //zzz品牌基本数据
    Call<ApiResult<List<BudgetTypeDetail1Model>>> budgetTypeDetail1(@Query("fSelectMatID") String fSelectMatID,
                                                                    @Query("fCode") String fCode);

    /**
     * The two space queries return the same BudgetTypeDetailSpaceModel but are keyed differently.
     * budgetTypeDetailSpace1.do takes fCode, while budgetTypeDetailSpace.do below takes fSpace.
     */
    @GET("/APPDWERP/wx/zzz/budget/budgetTypeDetailSpace1.do") //zzz品牌详细空间数据
    Call<ApiResult<BudgetTypeDetailSpaceModel>> budgetTypeDetailSpace1(@Query("fSelectMatID") String fSelectMatID,
                                                                       @Query("fCode") String fCode);

    @GET("/APPDWERP/wx/zzz/budget/budgetTypeDetail.do")   //zzz品牌的详细数据
    Call<ApiResult<List<BudgetTypeDetail2Model>>> budgetTypeDetail2(@Query("fSelectMatID") String fSelectMatID,
                                                                    @Query("fCode") String fCode);

    @GET("/APPDWERP/wx/zzz/budget/budgetTypeDetailSpace.do")   //zzz品牌的详细空间数据
    Call<ApiResult<BudgetTypeDetailSpaceModel>> budgetTypeDetailSpace(@Query("fSelectMatID") String fSelectMatID,
                                                                      @Query("fSpace") String fSpace);

    /**
     * Marked no-cache so a lookup by fSelectMatDetailID is revalidated each time instead of being
     * answered from a stored response after the selection has been switched.
     */
    @GET("/APPDWERP/wx/zzz/budget/queryByfSelectMatDetailID.do") //ZZZ数据初始化品牌id
    @Headers("Cache-Control: no-cache")
    Call<ApiResult<MatCollModel>> queryByfSelectMatDetailID(@Query("fSelectMatDetailID") String fSelectMatDetailID);

    /**
     * recommendMatList1 lives under /budget and takes only fMatID. recommendMatList below lives
     * under /business and adds num, which is sent as a String and omitted when null.
     */
    @GET("/APPDWERP/wx/zzz/budget/recommendMatList1.do")  //zzz品牌商家跳转（品牌首页兑换卷）
    Call<ApiResult<List<MatCollModel>>> recommendMatList1(@Query("fMatID") String fMatID);

    @GET("/APPDWERP/wx/zzz/business/recommendMatList.do") //zzz品牌商家跳转的兑换卷，满足或不满足
    Call<ApiResult<List<MatCollModel>>> recommendMatList(@Query("fMatID") String fMatID,
                                                         @Query("num") String num);

    /**
     * Shares the MaterialsModel result shape with queryBuildingList, so the same parsing can serve
     * auxiliary items.
     */
    @GET("/APPDWERP/wx/zzz/budget/queryAuxiliaryList.do")  //zzz品牌附属品查询（参考明细->切换明细）
    Call<ApiResult<MaterialsModel>> queryAuxiliaryList(@Query("fSelectMatID") String fSelectMatID,
                                                         @Query("fCode") String fCode);

    /**
     * The JZ methods mirror the zzz budget calls above one-for-one, with the same parameters and
     * result types, only under the /wx/jzsc/ path family. A change to a zzz signature may need the
     * matching JZ one changed too.
     */
    @GET("/APPDWERP/wx/jzsc/budget/budgetType.do")
    Call<ApiResult<BudgetTypeModel>> budgetTypeJZ(@Query("fSelectMatID") String fSelectMatID);

    @GET("/APPDWERP/wx/jzsc/budget/budgetTypeDetail1.do")
    Call<ApiResult<List<BudgetTypeDetail1Model>>> budgetTypeDetail1JZ(@Query("fSelectMatID") String fSelectMatID,
                                                                      @Query("fCode") String fCode);

    @GET("/APPDWERP/wx/jzsc/budget/budgetTypeDetail.do")
    Call<ApiResult<List<BudgetTypeDetail2Model>>> budgetTypeDetail2JZ(@Query("fSelectMatID") String fSelectMatID,
                                                                      @Query("fCode") String fCode);

    @GET("/APPDWERP/wx/jzsc/budget/budgetTypeDetailSpace1.do")
    Call<ApiResult<BudgetTypeDetailSpaceModel>> budgetTypeDetailSpace1JZ(@Query("fSelectMatID") String fSelectMatID,
                                                                        @Query("fCode") String fCode);

    @GET("/APPDWERP/wx/jzsc/budget/budgetTypeDetailSpace.do")
    Call<ApiResult<BudgetTypeDetailSpaceModel>> budgetTypeDetailSpaceJZ(@Query("fSelectMatID") String fSelectMatID,
                                                                        @Query("fSpace") String fSpace);

    /**
     * The four renovation calls pair up as zzz and jzsc versions of renovationBudgetType and
     * renovationBudgetTypeSpace. Each takes only fSelectMatID and returns BudgetTypeModel.
     */
    @GET("/APPDWERP/wx/zzz/budget/renovationBudgetType.do")
    Call<ApiResult<BudgetTypeModel>> renovationBudgetType(@Query("fSelectMatID") String fSelectMatID);

    @GET("/APPDWERP/wx/jzsc/budget/renovationBudgetType.do")
    Call<ApiResult<BudgetTypeModel>> renovationBudgetTypeJZ(@Query("fSelectMatID") String fSelectMatID);

    @GET("/APPDWERP/wx/zzz/budget/renovationBudgetTypeSpace.do")
    Call<ApiResult<BudgetTypeModel>> renovationBudgetTypeSpace(@Query("fSelectMatID") String fSelectMatID);

    @GET("/APPDWERP/wx/jzsc/budget/renovationBudgetTypeSpace.do")
    Call<ApiResult<BudgetTypeModel>> renovationBudgetTypeSpaceJZ(@Query("fSelectMatID") String fSelectMatID);



    /**
     * queryeCustomizedList and queryeCustomizedListHome have identical paths, parameters and
     * return types, so both build the same request. The two names only let different callers be
     * told apart.
     */
    @GET("/APPDWERP/wx/zzz/budget/queryeCustomizedList.do")    //以恢复选配数据查询
    Call<ApiResult<MaterialsModel>> queryeCustomizedList(@Query("fSelectMatID") String fSelectMatID);

    @GET("/APPDWERP/wx/zzz/budget/queryeCustomizedList.do")    //品牌首页恢复选配数据查询
    Call<ApiResult<MaterialsModel>> queryeCustomizedListHome(@Query("fSelectMatID") String fSelectMatID);

    /**
     * queryByfMatID and queryByMatDetail take the same (fMatID, fSelectMatDetailID) pair in the
     * same order but decode into different models, MatDetailModel and GoodsDetailModel.
     */
    @GET("/APPDWERP/wx/zzz/budget/queryByfMatID.do")  //以恢复选配的品牌商家参考明细
    Call<ApiResult<MatDetailModel>> queryByfMatID(@Query("fMatID") String fMatID,
                                                  @Query("fSelectMatDetailID") String fSelectMatDetailID);

    @GET("/APPDWERP/wx/zzz/budget/queryByMatDetail.do")  //商品详情
    Call<ApiResult<GoodsDetailModel>> queryByMatDetail(@Query("fMatID") String fMatID,
                                                       @Query("fSelectMatDetailID") String fSelectMatDetailID);

    /**
     * queryEarthWagesList and queryHydropowerWagesList share parameters and the
     * HydropowerWagesModel result and differ only in path. queryWagesList below uses the same
     * inputs but returns MaterialsModel.
     */
    @GET("/APPDWERP/wx/zzz/budget/queryEarthWagesList.do")  //参考明细水电的工资
    Call<ApiResult<HydropowerWagesModel>> queryEarthWagesList(@Query("fSelectMatID") String fSelectMatID,
                                                               @Query("fCode") String fCode);
    @GET("/APPDWERP/wx/zzz/budget/queryHydropowerWagesList.do")  //参考明细水电的工资
    Call<ApiResult<HydropowerWagesModel>> queryHydropowerWagesList(@Query("fSelectMatID") String fSelectMatID,
                                                               @Query("fCode") String fCode);

    @GET("/APPDWERP/wx/zzz/budget/queryWagesList.do")  //参考明细泥工的工资
    Call<ApiResult<MaterialsModel>> queryWagesList(@Query("fSelectMatID") String fSelectMatID,
                                                        @Query("fCode") String fCode);

    /**
     * Returns HydropowerWagesModel like the two wages queries, while queryManageList and
     * queryVillageList further down return MaterialsModel for the same (fSelectMatID, fCode)
     * inputs.
     */
    @GET("/APPDWERP/wx/zzz/budget/queryProtectAuxiliaryList.do")  //品牌水电品牌商家的工资
    Call<ApiResult<HydropowerWagesModel>> queryProtectAuxiliaryList(@Query("fSelectMatID") String fSelectMatID,
                                                        @Query("fCode") String fCode);

    /**
     * The only wages-family call keyed by fMatID instead of fCode, pairing a selection with one
     * material.
     */
    @GET("/APPDWERP/wx/zzz/budget/queryMatRel.do")
    Call<ApiResult<HydropowerWagesModel>> queryMatRel(@Query("fSelectMatID") String fSelectMatID,
                                                      @Query("fMatID") String fMatID);

    @GET("/APPDWERP/wx/zzz/budget/queryManageList.do")  //品牌水电全包工程管理的工资
    Call<ApiResult<MaterialsModel>> queryManageList(@Query("fSelectMatID") String fSelectMatID,
                                                    @Query("fCode") String fCode);

    @GET("/APPDWERP/wx/zzz/budget/queryVillageList.do")  //品牌水电全包村长的工资
    Call<ApiResult<MaterialsModel>> queryVillageList(@Query("fSelectMatID") String fSelectMatID,
                                                    @Query("fCode") String fCode);

    /**
     * The design-1 queries below are marked no-cache because updateDesign1DetailSpace and related
     * POSTs change the same data. A fresh read after an update must not come from a cache.
     */
    @GET("/APPDWERP/wx/zzz/budget/queryByDesign1DetailSpace.do")     //参考明细&快捷报价 空间信息
    @Headers("Cache-Control: no-cache")
    Call<ApiResult<List<ConfigurationSpaceModel>>> queryByDesign1DetailSpace(@Query("fDesign1ID") String fDesign1ID,@Query("fDesign1DetailID") String fDesign1DetailID);

    /**
     * The routine, full-set, personality and space comparison queries each take only fDesign1ID
     * and each decode into their own list element model.
     */
    @GET("/APPDWERP/wx/zzz/budget/queryByDesign1RoutineDetail.do")  //参考明细标准逗比(方案对比)
    @Headers("Cache-Control: no-cache")
    Call<ApiResult<List<DesignRoutineDetailModel>>> queryByDesign1RoutineDetail(@Query("fDesign1ID") String fDesign1ID);

    @GET("/APPDWERP/wx/zzz/budget/queryByDesign1FullSetDetail.do")  //参考明细全屋定制(方案对比)
    @Headers("Cache-Control: no-cache")
    Call<ApiResult<List<DesignFullModel>>> queryByDesign1FullSetDetail(@Query("fDesign1ID") String fDesign1ID);

    @GET("/APPDWERP/wx/zzz/budget/queryByDesign1PersonalityDetail.do")  //参考明细人性定制(方案对比)
    @Headers("Cache-Control: no-cache")
    Call<ApiResult<List<DesignPersonalityDetailModel>>> queryByDesign1PersonalityDetail(@Query("fDesign1ID") String fDesign1ID);

    @GET("/APPDWERP/wx/zzz/budget/queryByDesign1SpaceDetail.do")   //参考明细&快捷报价 空间信息
    @Headers("Cache-Control: no-cache")
    Call<ApiResult<List<DesignSpaceDetailModel>>> queryByDesign1SpaceDetail(@Query("fDesign1ID") String fDesign1ID);

    /**
     * Sends the caller-built RequestBody unchanged to updateDesign1Detail.do, whose path differs
     * from the method name. The caller chooses the serialization and media type, and the Object
     * result is left unparsed.
     */
    @POST("/APPDWERP/wx/zzz/budget/updateDesign1Detail.do")   //参考明细&快捷报价设计的选择更新
    @Headers("Cache-Control: no-cache")
    Call<Object> updateDesign1DetailSpace(@Body RequestBody body);

    /**
     * Unlike the update above, this POST decodes its reply into ApiResult<String>.
     */
    @POST("/APPDWERP/wx/zzz/budget/updateDesign1SpaceDetailList.do")  //快捷报价-空间库-保存 删除空间
    Call<ApiResult<String>> updateDesign1SpaceDetailList(@Body RequestBody body);

    /**
     * Narrows a design-1 space listing to one space through the second id, fDesign1SpaceID.
     */
    @GET("/APPDWERP/wx/zzz/budget/queryByDesign1SpaceDetailList.do")  //参考明细切换器的详细
    Call<ApiResult<List<DesignSpaceDetail2Model>>>  queryByDesign1SpaceDetailList(@Query("fDesign1ID") String fDesign1ID,
                                                                                  @Query("fDesign1SpaceID") String fDesign1SpaceID);

    /**
     * No-cache like the other design-1 reads, so reinitialising from fDesign1ID after a reset or
     * update sees current data.
     */
    @GET("/APPDWERP/wx/zzz/budget/queryByDesign1.do")  //参考明细的数据初始化
    @Headers("Cache-Control: no-cache")
    Call<ApiResult<DesignListModel>> queryByDesign1(@Query("fDesign1ID")String fDesign1ID);

    /**
     * queryCustomizedSpace and queryFastOfferNavigation take the same (fSelectMatID, fDLCode) pair
     * and both return List<FastOfferNavigationModel>, so one adapter can display either.
     */
    @GET("/APPDWERP/wx/zzz/budget/queryCustomizedSpace.do")  //快捷报价或以恢复选配空间明细
    Call<ApiResult<List<FastOfferNavigationModel>>> queryCustomizedSpace(@Query("fSelectMatID")String fSelectMatID,
                                                                         @Query("fDLCode")String fDLCode);

    @GET("/APPDWERP/wx/zzz/budget/queryDesign1List.do")  //快捷报价设计的分类
    Call<ApiResult<List<DesignListModel>>> queryDesign1List(@Query("fTypeID") String fTypeID);

    /**
     * The three fast-offer list calls share (fSelectMatID, fCode). List and List2 decode into
     * FastOfferListModel, while List3 uses its own FastOfferList3Model.
     */
    @GET("/APPDWERP/wx/zzz/budget/queryFastOfferList.do")  //快捷报价软装数据
    Call<ApiResult<List<FastOfferListModel>>> queryFastOfferList(@Query("fSelectMatID") String fSelectMatID,
                                                                 @Query("fCode") String fCode);
    @GET("/APPDWERP/wx/zzz/budget/queryFastOfferList2.do")  //快捷报价泥工及打扫卫生
    Call<ApiResult<List<FastOfferListModel>>> queryFastOfferList2(@Query("fSelectMatID") String fSelectMatID,
                                                                  @Query("fCode") String fCode);
    @GET("/APPDWERP/wx/zzz/budget/queryFastOfferList3.do")  //快捷报价电工及油漆工
    Call<ApiResult<List<FastOfferList3Model>>> queryFastOfferList3(@Query("fSelectMatID") String fSelectMatID,
                                                                  @Query("fCode") String fCode);

    /**
     * No arguments, so every call builds the identical request.
     */
    @GET("/APPDWERP/wx/zzz/budget/queryFastOfferType.do")  //快捷报价分类
    Call<ApiResult<List<FastOfferTypeModel>>> queryFastOfferType();

    @GET("/APPDWERP/wx/zzz/budget/queryFastOfferNavigation.do")  //切换空间的导航数据
    Call<ApiResult<List<FastOfferNavigationModel>>> queryFastOfferNavigation(@Query("fSelectMatID") String fSelectMatID,
                                                                             @Query("fDLCode") String fDLCode);
    /**
     * Keyed by fSpace rather than fCode, yet returns the same FastOfferListModel elements as the
     * fast-offer lists.
     */
    @GET("/APPDWERP/wx/zzz/budget/queryCustomizedSpaceList.do")  //切换空间的详细数据
    Call<ApiResult<List<FastOfferListModel>>> queryCustomizedSpaceList(@Query("fSelectMatID") String fSelectMatID,
                                                                       @Query("fSpace") String fSpace);

    /**
     * GET that carries both ids as query parameters and returns an unparsed Object body.
     */
    @GET("/APPDWERP/wx/zzz/budget/addCollect.do")  //软装方案收藏
    Call<Object> addCollect(@Query("fSelectMatDetailID") String fSelectMatDetailID,
                                                             @Query("fMatID") String fMatID);

    /**
     * deleteMatByfSelectMatDetailID and deleteSwitchSMSelectMat further down take only a detail id
     * and return ApiResult<String>.
     */
    @GET("/APPDWERP/wx/zzz/budget/deleteMatByfSelectMatDetailID.do")  //品牌商家跳转之后的选中删除
    Call<ApiResult<String>> deleteMatByfSelectMatDetailID(@Query("fSelectMatDetailID") String fSelectMatDetailID);

    /**
     * Same inputs and raw Object result as updateSMSelectMat, but a different path and no no-cache
     * header.
     */
    @GET("/APPDWERP/wx/zzz/budget/updateSwitchSMSelectMat.do")   //切换明细的更新
    Call<Object> updateSwitchSMSelectMat(@Query("fSelectMatDetailID") String fSelectMatDetailID,
                                         @Query("fMatID") String fMatID);

    /**
     * Result elements are BuildConfigModel2, while queryIntelligentList below returns its nested
     * ListBeanX type. Both are no-cache reads keyed by fDesign1ID.
     */
    @GET("/APPDWERP/wx/zzz/budget/queryByDesign1FullSetDetailList.do")   //方案对比-全屋定制空间数据的配置
    @Headers("Cache-Control: no-cache")
    Call<ApiResult<List<BuildConfigModel2>>> queryByDesign1FullSetDetailList(@Query("fDesign1ID") String fDesign1ID,
                                                    @Query("fMatTypeID") String fMatTypeID);

    @GET("/APPDWERP/wx/zzz/budget/queryIntelligentList.do")
    @Headers("Cache-Control: no-cache")
    Call<ApiResult<List<BuildConfigModel2.ListBeanX>>> queryIntelligentList(@Query("fDesign1ID") String fDesign1ID);

    @GET("/APPDWERP/wx/zzz/budget/deleteSwitchSMSelectMat.do")   //方案对比-全屋定制切换的软装集配删除
    Call<ApiResult<String>> deleteSwitchSMSelectMat(@Query("fSelectMatDetailID") String fSelectMatDetailID);

    /**
     * The 998 family below mirrors budget calls under /wx/zzz/998/. query998List takes no
     * arguments and returns the same BudgetTypeModel as budgetType998.
     */
    @GET("/APPDWERP/wx/zzz/998/query998List.do")   //报价参照球
    Call<ApiResult<BudgetTypeModel>> query998List();

    @GET("/APPDWERP/wx/zzz/998/budgetType.do")   //报价清单顶部数据
    Call<ApiResult<BudgetTypeModel>> budgetType998(@Query("fSelectMatID") String fSelectMatID);

    /**
     * Despite sharing the budgetTypeDetail.do name with the /budget call, this 998 path returns
     * List<GysjTypeModel>, so its results cannot be parsed as BudgetTypeDetail2Model.
     */
    @GET("/APPDWERP/wx/zzz/998/budgetTypeDetail.do")   //报价清单顶部数据
    Call<ApiResult<List<GysjTypeModel>>>  budgetTypeDetail(@Query("fSelectMatID") String fSelectMatID,
                                                           @Query("fCode") String fCode);

    /**
     * Takes the six parameters of queryByBusinessList plus fSpaceTemplateID and fPosition. num is
     * a primitive int and is always sent, for example num=1. Each String that is null is left out
     * of the URL.
     */
    @GET("/APPDWERP/wx/zzz/998/queryByBusinessList.do")   //报价清单顶部数据
    Call<ApiResult<BusinessListModel>>  queryByBusinessList998(@Query("fSupplierRelationID") String fSupplierRelationID,
                                                           @Query("fLabelName") String fLabelName,
                                                               @Query("fSelectMatDetailID")String fSelectMatDetailID,
                                                               @Query("num")int num,
                                                               @Query("fMatName") String fMatName,
                                                               @Query("fSeriesID")String fSeriesID,
                                                               @Query("fSpaceTemplateID") String fSpaceTemplateID,
                                                               @Query("fPosition") String fPosition);

    /**
     * The 998 building-detail calls mirror queryBuildingDetail, 1, 2 and the switch detail
     * one-for-one, with identical parameters and result types under the /998/ path.
     */
    @GET("/APPDWERP/wx/zzz/998/queryBuildingDetail.do")   //报价添加商家默认选配
    Call<ApiResult<BuildingDetailModel>>   queryBuildingDetail998(@Query("fSelectMatID") String fSelectMatID,
                                                                  @Query("fCode") String fCode);

    @GET("/APPDWERP/wx/zzz/998/queryBuildingDetail1.do")   //报价添加商家数据选配
    Call<ApiResult<BuildingDetailModel>>   queryBuildingDetail1998(@Query("fSelectMatID") String fSelectMatID,
                                                                  @Query("fCode") String fCode);

    @GET("/APPDWERP/wx/zzz/998/queryBuildingDetail2.do")
    Call<ApiResult<BuildingDetailModel>>   queryBuildingDetail2998(@Query("fSelectMatID") String fSelectMatID,
                                                                  @Query("fCode") String fCode);

    @GET("/APPDWERP/wx/zzz/998/queryBuildingSwitchDetail.do")   //报价添加商家切换数据选配
    Call<ApiResult<BuildingSwitchDetailModel>>   queryBuildingSwitchDetail998(@Query("fSelectMatID") String fSelectMatID,
                                                                  @Query("fCode") String fCode);

    /**
     * Returns SelecMat998Model, a result shape used only by this 998 call.
     */
    @GET("/APPDWERP/wx/zzz/998/querySelectMat.do")   //报价清单顶部数据
    Call<ApiResult<SelecMat998Model>> querySelectMat998Top(@Query("fSelectMatID") String fSelectMatID);

    /**
     * recommendBusinessList998 takes the four arguments of recommendBusinessList below plus
     * fSpaceTemplateID and fPosition. Coordinates are passed as Strings, lng before lat, so
     * positional arguments must follow this order.
     */
    @GET("/APPDWERP/wx/zzz/998/recommendBusinessList.do")    //报价商家列表
    Call<ApiResult<List<BusinessRecommendModel>>> recommendBusinessList998(@Query("fMatID") String fMatID,
                                                                        @Query("fSeriesID") String fSeriesID,
                                                                        @Query("lng") String lng,
                                                                        @Query("lat") String lat,
                                                                        @Query("fSpaceTemplateID") String fSpaceTemplateID,
                                                                        @Query("fPosition") String fPosition);

    @GET("/APPDWERP/wx/zzz/budget/recommendBusinessList.do")    //发现商家列表
    Call<ApiResult<List<BusinessRecommendModel>>> recommendBusinessList(@Query("fMatID") String fMatID,
                                                                        @Query("fSeriesID") String fSeriesID,
                                                                        @Query("lng") String lng,
                                                                        @Query("lat") String lat);

    /**
     * query399List takes nothing. query399BusinessList below pages by num and uses lng/lat Strings
     * in that order.
     */
    @GET("/APPDWERP/wx/zzz/budget/query399List.do")   //报价顶部热词数据
    Call<ApiResult<List<BanBaoModel>>> query399List();

    @GET("/APPDWERP/wx/zzz/budget/query399BusinessList.do")   //热词列表数据
    Call<ApiResult<List<BusinessRecommendModel>>> query399BusinessList(@Query("fCode") String fCode,
                                                                       @Query("num") String num,
                                                                       @Query("lng") String lng,
                                                                       @Query("lat") String lat);

    @GET("/APPDWERP/wx/zzz/customized/queryElitedMatType.do")   //定制精美查询
    Call<ApiResult<List<ElitedMatTypeModel>>> queryElitedMatType();

    /**
     * Nine optional filters. Any null String is dropped from the URL, so callers pass null for
     * unused filters. With num "1", fSort "2" and the rest null, the request is
     * queryElitedMatList.do?num=1&fSort=2. Note lat comes before lng here.
     */
    @GET("/APPDWERP/wx/zzz/customized/queryElitedMatList.do")   //精装列表
    Call<ApiResult<List<MaterialMallModel>>> queryElitedMatList(@Query("num") String num,
                                                          @Query("fCode") String fCode,
                                                          @Query("fDLCode") String fDLCode,
                                                          @Query("lat") String lat,
                                                          @Query("lng") String lng,
                                                          @Query("fBrandTypeID") String fBrandTypeID,
                                                          @Query("fSmallPrice") String fSmallPrice,
                                                          @Query("fLargePrice") String fLargePrice,
                                                          @Query("fSort") String fSort);

    @GET("/APPDWERP/wx/zzz/customized/queryPriceSection.do")   //查询价格区间
    Call<ApiResult<List<PriceSectionModel>>> queryPriceSection();

    /**
     * Parameters run lat then lng, the reverse of recommendBusinessList. Swapping positional
     * arguments would send the coordinates under the wrong keys.
     */
    @GET("/APPDWERP/wx/zzz/customized/queryTradingArea.do")   //查询商圈区域
    Call<ApiResult<List<TradingAreaModel>>> queryTradingArea(@Query("lat") String lat,
                                                             @Query("lng") String lng);

    /**
     * The Java parameter searchContent is sent under the key fSupplierRelationName. This overload
     * has six String parameters and targets /customized/queryBusinessList.do.
     */
    @GET("/APPDWERP/wx/zzz/customized/queryBusinessList.do")   //查询商圈
    Call<ApiResult<List<MaterialMallModel>>> queryBusinessList(@Query("num") String num,
                                                               @Query("fShopCityID") String fShopCityID,
                                                               @Query("fCode") String fCode,
                                                               @Query("fSupplierRelationName") String searchContent,
                                                               @Query("lat") String lat,
                                                               @Query("lng") String lng);
    /**
     * Keyed by customer id and returns a list of per-state entries.
     */
    @GET("/APPDWERP/wx/zzz/customized/queryOrderState.do")   //查询订单的状态
    Call<ApiResult<List<OrderStateMineModel>>> queryOrderState(@Query("fCustomerID") String fCustomerID);


    /**
     * Overload of queryBusinessList with four parameters, an int num and the /first/ path. The
     * different parameter count lets Java tell the two apart. Its key is spelled fShopcityID,
     * unlike fShopCityID above, and searchContent is sent as keyword.
     */
    @GET("/APPDWERP/wx/zzz/first/queryBusinessList.do")   //首页预算真的的添加商家
    Call<ApiResult<List<MaterialMallModel>>> queryBusinessList(@Query("fShopcityID") String fShopcityID,
                                                               @Query("num") int num,
                                                               @Query("fID") String fID,
                                                               @Query("keyword") String searchContent);

    /**
     * queryBusinessType here and queryByBusinessType further down both return List<OrderTypeModel>
     * but take different keys.
     */
    @GET("/APPDWERP/wx/zzz/first/queryBusinessType.do")   //1、查询商户分类
    Call<ApiResult<List<OrderTypeModel>>> queryBusinessType(@Query("fShopcityID") String fShopcityID);

    /**
     * searchContent is sent as fMatName. num is a String, so a null page omits the parameter
     * entirely.
     */
    @GET("/APPDWERP/wx/zzz/first/queryFCMatList.do")   //3、查询商户商圈列表
    Call<ApiResult<List<GoodsDetailBuyModel>>> queryFCMatList(@Query("num") String num,
                                                              @Query("fMatName") String searchContent);

    @GET("/APPDWERP/wx/zzz/first/queryFCMat.do")   //4、查询商户主材列表
    Call<ApiResult<List<BuyAccessoriesMatModel>>> queryFCMat(@Query("fSeriesID") String fSeriesID,
                                                       @Query("fMatName") String fMatName);

    /**
     * Looks up types by parent code fPCode, the same key the data query calls use.
     */
    @GET("/APPDWERP/wx/zzz/first/queryZl.do")   //11、查询主材类型
    Call<ApiResult<List<BuyAccessoriesModel>>> queryZl(@Query("fPCode") String fPCode);

    /**
     * GET that places all eight user fields in the URL query string. flag is annotated non-null,
     * while the other seven are dropped from the URL when null.
     */
    @GET("/APPDWERP/wx/zzz/userManager/queryUserInfoByMobileInApp.do")   // 根据手机号修改用户信息
    Call<ApiResult<AccountModel>> queryUserInfoByMobileInApp(@Query("fPhoneNo") String fPhoneNo,
                                                             @Query("fUserNo")String fUserNo,
                                                             @Query("fUserName") String fUserName,
                                                             @Query("gender") String gender,
                                                             @Query("fHeadUrl") String fHeadUrl,
                                                             @Query("fCaptcha") String fCaptcha,
                                                             @Query("fType") String fType,
                                                             @Query("flag") @NonNull String flag);

    /**
     * The Java parameter userID is sent under the key fUserID.
     */
    @GET("/APPDWERP/wx/zzz/userManager/queryCustomerByfUserID.do")   // 切换上网样式
    Call<ApiResult<List<CustomerModel>>> queryCustomerByfUserID(@Query("fUserID") String userID,
                                                                @Query("flag") String flag);

    @GET("/APPDWERP/wx/personalcenter/queryCityList.do")   // 获取所有城市数据
    Call<ApiResult<List<CityModel>>> queryCityList();

    /**
     * flag is a primitive int and so is always present, unlike the String flag parameters
     * elsewhere.
     */
    @GET("/APPDWERP/wx/zzz/saleOrder/queryCouponList.do")   //定制优惠卷
    Call<ApiResult<List<CouponModel>>> queryCouponList(@Query("fCustomerID") String fCustomerID,
                                                       @Query("flag") int flag);

    /**
     * A no-argument overload of budgetType under /customized/. It returns List<BuildTypeModel>
     * rather than BudgetTypeModel, so the call site picks the endpoint purely by argument count.
     */
    @GET("/APPDWERP/wx/zzz/customized/budgetType.do")   //创建品牌的查询
    Call<ApiResult<List<BuildTypeModel>>> budgetType();


    /**
     * getAppPictures and getAppPictureList take the same bTitle and typeTId keys. The first
     * returns one TopBannerModel and the second a list of them.
     */
    @GET("/APPDWERP/wx/zzz/first/getAppPictures.do")  //预算包类别的查询
    Call<ApiResult<TopBannerModel>> getAppPictures(@Query("bTitle") String bTitle,
                                                   @Query("typeTId") String typeTId);


    @GET("/APPDWERP/wx/zzz/first/getAppPictureList.do")  //专题的查询
    Call<ApiResult<List<TopBannerModel>>> getAppPictureList(@Query("bTitle") String bTitle,
                                                            @Query("typeTId") String typeTId);

    /**
     * Two queryByBanner overloads share one path and differ only in the flag type. An int such as
     * 1 selects List<BannerModel>, and a String such as "1" selects List<HomeBannerModel>. A null
     * literal can only match the String version.
     */
    @GET("/APPDWERP/wx/zzz/first/queryByBanner.do")  //旅游页面的请求
    Call<ApiResult<List<BannerModel>>> queryByBanner(@Query("flag") int flag);

    @GET("/APPDWERP/wx/zzz/first/queryByBanner.do")  //首页banner的查询
    Call<ApiResult<List<HomeBannerModel>>> queryByBanner(@Query("flag") String flag);

    /**
     * The method is named queryProjectDetail but calls queryProjectList.do with fEmployID and
     * returns SeparateSupervisionModel.
     */
    @GET("/APPDWERP/wx/zzz/first/queryProjectList.do")  //获取工程类型列表
    Call<ApiResult<SeparateSupervisionModel>> queryProjectDetail(@Query("fEmployID") String fEmployID);

    @GET("/APPDWERP/wx/zzz/firstOptimize/switchBudget.do")  //切换包列表
    Call<ApiResult<SelectMatModel>> switchBudget(@Query("fShopID") String fShopID);

    /**
     * Three ids sent as query parameters, and the reply decodes into ApiResult<String>.
     */
    @GET("/APPDWERP/wx/zzz/firstOptimize/updateBudgetType.do")  //首页添加切换包
    Call<ApiResult<String >> updateBudgetType(@Query("fID") String fID,@Query("fDesign1ID") String fDesign1ID,@Query("fSelectMatID") String fSelectMatID);


    /**
     * saveUser and addCustomerService both POST a caller-built body under /userManager. saveUser
     * leaves the reply as Object, and addCustomerService decodes ApiResult<String>.
     */
    @POST("/APPDWERP/wx/zzz/userManager/saveUser.do")  //注册用户
    Call<Object > saveUser(@Body RequestBody body);

    @POST("/APPDWERP/wx/zzz/userManager/addCustomerService.do")  //注册用户
    Call<ApiResult<String> > addCustomerService(@Body RequestBody body);

    /**
     * getCheckCode sends fOpenID in addition to the phone and type. getCheckCodeInApp below sends
     * only the phone and type. All arguments are annotated non-null.
     */
    @GET("/APPDWERP/wx/zzz/userManager/getCheckCode.do")  //注册页面的验证码
    Call<ApiResult<String>> getCheckCode(@Query("fPhoneNo") @NonNull String fPhoneNo,
                                             @Query("fOpenID") @NonNull String fOpenID,
                                             @Query("fType") @NonNull String fType);

    @GET("/APPDWERP/wx/zzz/userManager/getCheckCodeInApp.do")  //注册页面的验证码
    Call<ApiResult<String>> getCheckCodeInApp(@Query("fPhoneNo") @NonNull String fPhoneNo,
                                            @Query("fType") @NonNull String fType);

    /**
     * Six String query parameters; any that is null is omitted from the login request.
     */
    @GET("/APPDWERP/wx/zzz/userManager/queryUserInfoByMobile.do")  //用户登录
    Call<ApiResult<AccountModel>> queryUserInfoByMobile(@Query("fPhoneNo") String fPhoneNo,
                                        @Query("fOpenID") String fOpenID,
                                        @Query("fCaptcha") String fCaptcha,
                                        @Query("fType") String fType,
                                        @Query("fUserName") String fUserName,
                                        @Query("flag") String flag
    );

    /**
     * Two queryUserInfo overloads hit the same path. This one sends fUserID, an always-present int
     * type and flag. The two-String overload below sends openID and flag instead, and both decode
     * AccountModel.
     */
    @GET("/APPDWERP/wx/zzz/userManager/queryUserInfo.do")  //用户信息
    Call<ApiResult<AccountModel>> queryUserInfo(@Query("fUserID") String fUserID,
                                                @Query("type") int mType,
                                                @Query("flag") @NonNull String flag);

    @GET("/APPDWERP/wx/zzz/userManager/queryUserInfo.do")  //用户信息
    Call<ApiResult<AccountModel>> queryUserInfo(@Query("openID") @NonNull String openID,
                                                @Query("flag") @NonNull String flag);

    /**
     * POST with a caller-serialized body; the result decodes as ApiResult<String>.
     */
    @POST("/APPDWERP/wx/zzz/userManager/setDefaultCustomer.do")  //将默认客户
    Call<ApiResult<String>> setDefaultCustomer(@Body RequestBody body);



    @GET("/APPDWERP/wx/zzz/saleOrder/queryOrderEvaluate.do")  //查询评论
    Call<ApiResult<EvaluateModel>> queryOrderEvaluate(@Query("fSaleOrderID") String fSaleOrderID);

    /**
     * Takes a project process id and decodes into List<CouponModel>, the same element model as
     * queryCouponList.
     */
    @GET("/APPDWERP/wx/zzz/projectManager/queryProjectTaskDetail.do")  //设计查询
    Call<ApiResult<List<CouponModel>>> queryProjectTaskDetail(@Query("fProjectProcessID") String fProjectProcessID);

    /**
     * The Java parameters customerId and selectMatId are sent as fCustomerID and fSelectMatID.
     */
    @GET("/APPDWERP/wx/zzz/saleOrder/queryOrderBill.do")  //工程订单查询
    Call<ApiResult<DecorateOrderModel>> queryOrderBill(@Query("fCustomerID") String customerId,
                                                       @Query("fSelectMatID") String selectMatId);

    @GET("/APPDWERP/wx/zzz/saleOrder/queryOrderBillDetail.do")  //工程预算查询
    Call<ApiResult<DecorateOrderDetailModel>> queryOrderBillDetail(@Query("fCustomerID") String fCustomerID,
                                                                   @Query("fCode") String fCode);

    /**
     * The body is built by the caller, and the reply is decoded into ConfirmOrderResultModel.
     */
    @POST("/APPDWERP/wx/zzz/saleOrder/confirmOrder.do")  //确定支付的订单
    Call<ApiResult<ConfirmOrderResultModel>> confirmOrder(@Body RequestBody rBody);

    /**
     * Six String query parameters, with the amount passed as text. Retrofit sends each value as
     * given, so the caller controls its formatting.
     */
    @GET("/APPDWERP/app/jzsc/wxPay.do")  //微信支付
    Call<ApiResult<WxPayModel>> wxPay(@Query("fSaleOrderID") String fSaleOrderID,
                                      @Query("fReceiptNo") String fReceiptNo,
                                      @Query("fAmount") String fAmount,
                                      @Query("fCustomerID") String fCustomerID,
                                      @Query("fUserID") String fUserID,
                                      @Query("appid") String appid);

    /**
     * flag is a plain String here, so a null flag is left out of the URL.
     */
    @GET("/APPDWERP/wx/zzzapp/pay/success.do")  //支付成功
    Call<ApiResult<PaySuccessModel>> paySuccess(@Query("fSaleOrderID") String fSaleOrderID,
                                      @Query("fAmount") String fAmount,
                                      @Query("fCustomerID") String fCustomerID,
                                      @Query("fUserID") String fUserID,
                                      @Query("flag") String flag);

    /**
     * Decodes the payload as a Double inside ApiResult, not as a model object.
     */
    @GET("/APPDWERP/wx/zzz/userManager/queryChange.do")  //查询余额
    Call<ApiResult<Double>> queryChange(@Query("fUserID") String fUserID);

    /**
     * rechargeDetail pages by a String num. queryChangeDetails below has no paging and is keyed by
     * fUserID.
     */
    @GET("/APPDWERP/wx/zzz/saleOrder/rechargeDetail.do")  //充值明细
    Call<ApiResult<List<WalletDetailModel>>> rechargeDetail(@Query("fCustomerID") String fCustomerID,@Query("num") String num);

    @GET("/APPDWERP/wx/zzz/firstOptimize/queryByBudgetType.do")  //创建品牌首页预算
    Call<ApiResult<List<BuildTypeModel >>> queryByBudgetType();

    @GET("/APPDWERP/wx/zzz/userManager/queryChangeDetails.do")  //查询所有的明细
    Call<ApiResult<List<WalletDetailModel>>> queryChangeDetails(@Query("fUserID") String fUserID);

    /**
     * Returns a single WalletDetailModel for one receipt id, unlike the list-returning wallet
     * calls.
     */
    @GET("/APPDWERP/wx/zzz/pay/payDetail.do")  //查询余额详细信息
    Call<ApiResult<WalletDetailModel>> payDetail(@Query("fReceiptPayID") String fReceiptPayID,
                                                 @Query("fUserID") String fUserID);


    /**
     * queryTouristByDrawing and queryCustomerByDrawing further down both decode
     * DrawingTouristModel. The customer version adds fCustomerID and an int flag that is always
     * sent.
     */
    @GET("/APPDWERP/wx/zzz/first/queryTouristByDrawing.do")  //小程序的重新初始化数据查询
    Call<ApiResult<DrawingTouristModel>> queryTouristByDrawing(@Query("fSelectMatID") String fSelectMatID);

    /**
     * No arguments; decodes into the same SelectMatModel as switchBudget.
     */
    @GET("/APPDWERP/wx/zzz/first/queryTouristDefaultSelectMatID.do")  //游客的初始化
    Call<ApiResult<SelectMatModel>> queryTouristDefaultSelectMatID();


    /**
     * Two queryEmployList overloads share one path. This one sends fOrgFCode and an always-present
     * page. The four-argument overload below also sends fCityID and fStyle, each dropped when
     * null.
     */
    @GET("/APPDWERP/wx/zzz/first/queryEmployList.do")  //购买附属品列表
    Call<ApiResult<List<SpparateDesignModel>>> queryEmployList(@Query("fOrgFCode") String fOrgFCode, @Query("page") int page);


    @GET("/APPDWERP/wx/zzz/first/queryEmployList.do")  //分包列表列表
    Call<ApiResult<List<SpparateDesignModel>>> queryEmployList(@Query("fOrgFCode") String fOrgFCode, @Query("page") int page,
                                                                @Query("fCityID") String fCityID,
                                                                @Query("fStyle") String fStyle
    );

    @GET("/APPDWERP/wx/zzz/first/queryOrg.do")  //分包界面的详细
    Call<ApiResult<SpparateDesignModel>> queryOrg(@Query("fOrgID") String fOrgID);

    /**
     * fLevel is a primitive int and is always included alongside fOrgFCode.
     */
    @GET("/APPDWERP/wx/zzz/first/queryOrgList.do")  //获取在线供应商类型（分包类型）
    Call<ApiResult<List<WorkTypeModel>>> queryOrgList(@Query("fOrgFCode") String fOrgFCode,
                                                      @Query("fLevel") int fLevel);

    @GET("/APPDWERP/wx/zzz/first/queryCustomerByDrawing.do")  //小程序分包的查询
    Call<ApiResult<DrawingTouristModel>> queryCustomerByDrawing(@Query("fCustomerID") String fCustomerID,
                                                                 @Query("fSelectMatID") String fSelectMatID,
                                                                 @Query("flag") int flag
    );

    /**
     * Pairs an employee id with an org code and decodes into WorkersDetailModel.
     */
    @GET("/APPDWERP/wx/zzz/first/queryWorkerProjectList.do")  //获取个人项目列表
    Call<ApiResult<WorkersDetailModel>> queryWorkerProjectList(@Query("fEmployID") String fEmployID,
                                                               @Query("fOrgCode") String fOrgCode);

    @GET("/APPDWERP/wx/zzz/first/querySelectMatList.do")  //获取个人选配方式
    Call<ApiResult<SeparateDesignDetailMoel>> querySelectMatList(@Query("fEmployID") String fEmployID);

    /**
     * Keyed by project id, and decodes into SelectMatListBean rather than a Model type.
     */
    @GET("/APPDWERP/wx/zzz/first/querySelectMatByfProjectID.do")  //获取选配项目详情
    Call<ApiResult<SelectMatListBean>> querySelectMatByfProjectID(@Query("fProjectID") String fProjectID);

    /**
     * GET carrying six booking fields as query parameters. Null fields are omitted, and the reply
     * stays an unparsed Object.
     */
    @GET("/APPDWERP/wx/zzz/first/addBespeak.do")   //9、我要预约
    Call<Object> addBespeak(@Query("fBespeakTime") String fBespeakTime,
                            @Query("fUserName") String fUserName,
                            @Query("fPhone") String fPhone,
                            @Query("fAdress") String fAdress,
                            @Query("fUserID") String fUserID,
                            @Query("fTypeID") String fTypeID);

    /**
     * Takes the customer id and coordinates in lat, lng order.
     */
    @GET("/APPDWERP/wx/zzz/first/queryByBespeak.do") //预约界面的查询

    Call<ApiResult<BespeakModel>> queryByBespeak(@Query("fCustomerID") String fCustomerID,
                                                 @Query("lat") String lat,
                                                 @Query("lng") String lng
    );

    /**
     * getShopDetail and queryByShopDetail below both take fShopID plus lat and lng, but differ in
     * the second key and in their result models.
     */
    @GET("/APPDWERP/wx/zzz/standard/getShopDetail.do")//预约确认界面的查询
    Call<ApiResult<ShopDetailModel>> getShopDetail(@Query("fShopID") String fShopID, @Query("isZH") String isZH, @Query("lat") String lat, @Query("lng") String lng);

    @GET("/APPDWERP/wx/zzz/first/queryByShopDetail.do")//预约界面的查询
    Call<ApiResult<StoresDetailModel>> queryByShopDetail(@Query("fShopID") String fShopID, @Query("fUserID") String fUserID, @Query("lat") String lat, @Query("lng") String lng);

    /**
     * num is a primitive int; the other four String filters are omitted when null.
     */
    @GET("/APPDWERP/wx/zzz/standard/getShopList.do")  //官方商店查询
    Call<ApiResult<List<ShopListModel>>> getShopList(@Query("fAreaID") String fAreaID, @Query("num") int num, @Query("lat") String lat, @Query("lng") String lng, @Query("fShopName") String fShopName);

    @GET("/APPDWERP/wx/zzz/first/shoplist.do")//定制集装列表
    Call<ApiResult<List<MaterialMallModel>>> shoplist(@Query("num") int num, @Query("fUserID") String fUserID, @Query("lat") String lat, @Query("lng") String lng);

    /**
     * num is always sent, and fShopCityName is dropped when null.
     */
    @GET("/APPDWERP/wx/zzz/first/shopCitylist.do")  //精装商圈列表
    Call<ApiResult<List<MaterialMallModel>>> shopCitylist(@Query("num") int num,
                                                           @Query("lat") String lat,
                                                           @Query("lng") String lng,
                                                          @Query("fShopCityName") String fShopCityName
    );

    /**
     * num is the only primitive and is always sent. The 998 variant adds fSpaceTemplateID and
     * fPosition to these six.
     */
    @GET("/APPDWERP/wx/zzz/business/queryByBusinessList.do")  //商家列表
    Call<ApiResult<BusinessListModel>> queryByBusinessList(@Query("fSupplierRelationID") String fSupplierRelationID, @Query("fLabelName") String fLabelName, @Query("fSelectMatDetailID") String fSelectMatDetailID, @Query("num") int num, @Query("fMatName") String fMatName, @Query("fSeriesID") String fSeriesID);

    @GET("/APPDWERP/wx/zzz/first/queryByProject.do")  //产品列表
    Call<ApiResult<DecorateModel>> queryByProject(@Query("fCustomerID") String fCustomerID, @Query("fSelectMatID") String fSelectMatID);

    @GET("/APPDWERP/wx/zzz/business/queryByBusiness.do")  //商家详情
    Call<ApiResult<BusinessModel>> queryByBusiness(@Query("fSupplierRelationID") String fSupplierRelationID);

    /**
     * Four String filters, each dropped from the URL when null.
     */
    @GET("/APPDWERP/wx/zzz/business/queryByBusinessType.do")  //0、查询商家标签
    Call<ApiResult<List<OrderTypeModel>>> queryByBusinessType(@Query("fSupplierRelationID") String fSupplierRelationID,
                                                             @Query("fSeriesID") String fSeriesID,
                                                             @Query("fCode") String fCode,
                                                             @Query("fID") String fID);

    /**
     * No-cache so each copy request reaches the server rather than being answered from a stored
     * reply for the same ids.
     */
    @GET("/APPDWERP/wx/zzz/budget/copy.do")  //复制品牌商家
    @Headers("Cache-Control: no-cache")
    Call<ApiResult<String>> copy(@Query("fMatID") String fMatID,
                                 @Query("fSelectMatDetailID") String fSelectMatDetailID);

    /**
     * Four String filters for listing copies, each dropped when null.
     */
    @GET("/APPDWERP/wx/zzz/budget/copyList.do")
    Call<ApiResult<List<CopyModel>>> copyList(@Query("fSelectMatID") String fSelectMatID,
                                              @Query("fSelectMatDetailID") String fSelectMatDetailID,
                                              @Query("fSeriesID") String fSeriesID,
                                              @Query("fPosition") String fPosition);

    @GET("/APPDWERP/wx/zzz/budget/deleteCollect.do")  //删除商家
    Call<ApiResult<String>> deleteCollect(@Query("fSelectMatCollectID") String fSelectMatCollectID);

    @GET("/APPDWERP/wx/zzz/business/queryEvaluateList.do")  //预算的商家详情页码评论
    Call<ApiResult<List<ShopCommentModel>>> queryEvaluateList(@Query("fSupplierRelationID") String fSupplierRelationID);

    /**
     * Keyed by fSelectMatID, whereas querySelectMatColl and querySwitchSelectMatColl below are
     * keyed by a detail id.
     */
    @GET("/APPDWERP/wx/zzz/budget/querySwitchByfSelectMatID.do")  //预算首页收藏
    Call<ApiResult<SwitchCollectTopModel>> querySwitchByfSelectMatID(@Query("fSelectMatID") String fSelectMatID);

    /**
     * querySelectMatColl and querySwitchSelectMatColl take the same key and return
     * List<MatCollModel>. Only the first is marked no-cache.
     */
    @GET("/APPDWERP/wx/zzz/budget/querySelectMatColl.do")
    @Headers("Cache-Control: no-cache")
    Call<ApiResult<List<MatCollModel>>> querySelectMatColl(@Query("fSelectMatDetailID") String fSelectMatDetailID);

    @GET("/APPDWERP/wx/zzz/budget/querySwitchSelectMatColl.do")
    Call<ApiResult<List<MatCollModel>>> querySwitchSelectMatColl(@Query("fSelectMatDetailID") String fSelectMatDetailID);

    /**
     * applyOfferRule returns a raw Object, while resetDesign1 below takes the same two ids and
     * decodes ApiResult<String>.
     */
    @GET("/APPDWERP/wx/zzz/budget/applyOfferRule.do")   //审核是否被删除
    Call<Object> applyOfferRule(@Query("fDesign1ID")String fDesign1ID, @Query("fUserID") String fUserID);

    @GET("/APPDWERP/wx/zzz/budget/resetDesign1.do")   //重新
    Call<ApiResult<String>> resetDesign1(@Query("fDesign1ID")String fDesign1ID, @Query("fUserID") String fUserID);


    /**
     * Same inputs as updateSMSelectMat, but this path decodes ApiResult<String> instead of a raw
     * Object.
     */
    @GET("/APPDWERP/wx/zzz/budget/updateSMSelectMat1.do")   //兑换卷详情切换
    Call<ApiResult<String>> updateSMSelectMat1(@Query("fSelectMatDetailID") String fSelectMatDetailID,
                                               @Query("fMatID") String fMatID);
    /**
     * The method is named docopyList, but it calls joinBudget.do with three ids and decodes
     * ShopCopyModel.
     */
    @GET("/APPDWERP/wx/zzz/business/joinBudget.do")    //产品库跳转花苞
    Call<ApiResult<ShopCopyModel>> docopyList(@Query("fSelectMatID") String fSelectMatID,
                                             @Query("fMatID") String fMatID,
                                             @Query("fSeriesID") String fSeriesID);

    /**
     * fMatCode carries the scanned value unchanged as a query parameter.
     */
    @GET("/APPDWERP/app/selectmat/scanCode.do")   //扫描二维码
    Call<ApiResult<ScanModel>> scanCode(@Query("fMatCode") String fMatCode);


    /**
     * addEvaluate posts a caller-built body. queryEvaluateProject below takes no arguments and
     * returns List<BuildTypeModel>.
     */
    @POST("/APPDWERP/wx/zzz/saleOrder/addEvaluate.do")   //新房评论
    Call<ApiResult<String>> addEvaluate(@Body RequestBody body);

    @GET("/APPDWERP/wx/zzz/saleOrder/queryEvaluateProject.do")   //评论项目
    Call<ApiResult<List<BuildTypeModel>>> queryEvaluateProject();

    /**
     * Path spelled queyrSwitchBusinessTotalAmount.do; the method name matches it exactly.
     */
    @GET("/APPDWERP/wx/zzz/budget/queyrSwitchBusinessTotalAmount.do")   //新房查询切换
    Call<ApiResult<MatSwitchDetailModel>> queyrSwitchBusinessTotalAmount(@Query("fMatID") String fMatID,@Query("fSelectMatDetailID") String fSelectMatDetailID);


    @GET("/APPDWERP/wx/zzz/saleOrder/queryOrderType.do")   //新房查询订单类型
    Call<ApiResult<List<OrderTypeModel>>> queryOrderType(@Query("fCustomerID") String fCustomerID);

    /**
     * No-cache because the coupon change must reach the server on every call. type is an int and
     * is always sent.
     */
    @GET("/APPDWERP/wx/zzz/saleOrder/updateSaleorder.do")   //修改优惠卷
    @Headers("Cache-Control: no-cache")
    Call<ApiResult<String>> updateSaleorder(@Query("fSaleOrderID") String fSaleOrderID,
                                            @Query("fDiscountCouponID") String fDiscountCouponID,
                                            @Query("fUserID") String fUserID,
                                            @Query("type") int type);

    /**
     * day is passed as a String, so its format is chosen by the caller.
     */
    @GET("/APPDWERP/wx/zzz/projectManager/queryProjectTaskByDay.do")   //查询今天
    Call<ApiResult<LogDayModel>> queryProjectTaskByDay(@Query("fProjectID") String fProjectID,@Query("day") String day);

    /**
     * The Java parameter projectId is sent as fProjectID. queryDatePic below takes only fPCode and
     * type.
     */
    @GET("/APPDWERP/wx/zzz/projectManager/queryDateNew.do")   //查询详情
    Call<ApiResult<List<ConstructionLogListModel>>> queryDateNew(@Query("fPCode") String fPCode,
                                                                 @Query("type") String type,
                                                                 @Query("fProjectID") String projectId);

    @GET("/APPDWERP/wx/zzz/projectManager/queryDatePic.do")   //查询图片
    Call<ApiResult<List<ConstructionLogListModel>>> queryDatePic(@Query("fPCode") String fPCode,
                                                                 @Query("type") String type);

    @GET("/APPDWERP/wx/zzz/projectManager/queryProjectPlanByStage.do")   //查询计划封面头部
    Call<ApiResult<ConstructionPlanDetailModel>> queryProjectPlanByStage(@Query("fProjectID") String fProjectID);

    /**
     * fProjectProcessID is the optional third key, dropped when null.
     */
    @GET("/APPDWERP/wx/zzz/projectManager/queryProjectPlan.do")   //查询计划简易
    Call<ApiResult<ConstructionPlanModel>> queryProjectPlan(@Query("fProjectID") String fProjectID,
                                                            @Query("type") String type,
                                                            @Query("fProjectProcessID") String fProjectProcessID);

    /**
     * Two queryProjectList overloads on different paths. The four-String version pages live
     * projects. The one-String version calls queryProjectDateGroupTwo.do and returns a list of
     * lists of ShutdownModel.
     */
    @GET("/APPDWERP/wx/zzz/projectManager/queryProjectList.do")   //工程直播
    Call<ApiResult<List<ConstructionLiveModel>>> queryProjectList(@Query("fStageID") String fStageID,
                                                                  @Query("num") String num,
                                                                  @Query("fUserID") String fUserID,
                                                                  @Query("fIsFinish") String fIsFinish);

    @GET("/APPDWERP/wx/zzz/projectManager/queryProjectDateGroupTwo.do")   //停工记录
    Call<ApiResult<List<List<ShutdownModel>>>> queryProjectList(@Query("fProjectID") String fProjectID);

    /**
     * projectId is sent as fProjectID in both sale-order queries. querySaleOrderDetail below
     * narrows by fTypeCategory.
     */
    @GET("/APPDWERP/wx/zzz/projectManager/querySaleOrderGroupByTypeCategory.do")   //订单分类
    Call<ApiResult<List<ConstructionOrderModel>>> querySaleOrderGroupByTypeCategory(@Query("fProjectID") String projectId,
                                                                                    @Query("fSelectMatID") String fSelectMatID);
    @GET("/APPDWERP/wx/zzz/projectManager/querySaleOrderDetail.do")   //订单分类详情
    Call<ApiResult<List<ConstructionOrderDetailModel>>> querySaleOrderDetail(@Query("fProjectID") String projectId,
                                                                             @Query("fTypeCategory") String fTypeCategory);
    /**
     * isFirst is a String flag that is dropped when null.
     */
    @GET("/APPDWERP/wx/zzz/projectManager/queryProjectTaskReceipt.do")   //工程日志
    Call<ApiResult<List<ConstructionLogModel>>> queryProjectTaskReceipt(@Query("fProjectID") String fProjectID,
                                                                        @Query("fStageID") String fStageID,
                                                                        @Query("isFirst") String isFirst);

    /**
     * queryProjectProcessList and queryByAddProjectProcessList take the same two keys and both
     * decode List<ProjectProcessModel>.
     */
    @GET("/APPDWERP/wx/zzz/autonomy/queryProjectProcessList.do")   //工程日志
    Call<ApiResult<List<ProjectProcessModel>>> queryProjectProcessList(@Query("fProjectID") String fProjectID,
                                                                       @Query("fStageID") String fStageID);

    /**
     * Adds fProjectProcessID between the project and stage ids.
     */
    @GET("/APPDWERP/wx/zzz/autonomy/queryBuildProjectProcessList.do")   //工程日志
    Call<ApiResult<List<BuildProjectListModel>>> queryBuildProjectProcessList(@Query("fProjectID") String fProjectID,
                                                                              @Query("fProjectProcessID") String fProjectProcessID,
                                                                              @Query("fStageID") String fStageID);

    @GET("/APPDWERP/wx/zzz/autonomy/queryByAddProjectProcessList.do")   //工程日志
    Call<ApiResult<List<ProjectProcessModel>>> queryByAddProjectProcessList(@Query("fProjectID") String fProjectID,
                                                                            @Query("fStageID") String fStageID);

    @GET("/APPDWERP/wx/zzz/autonomy/queryProjectStageList.do")   //工程施工日志
    Call<ApiResult<List<ConstructionLogListModel>>> queryProjectStageList(@Query("fProjectID") String fProjectID);

    /**
     * queryProjectStopList returns a list of TodayProjectStopModel, and queryTodayProjectStop
     * below returns a single one for the same project id.
     */
    @GET("/APPDWERP/wx/zzz/autonomy/queryProjectStopList.do")   //工程施工日志
    Call<ApiResult<List<TodayProjectStopModel>>> queryProjectStopList(@Query("fProjectID") String fProjectID);

    /**
     * updateProjectProcess posts a body. forceFinishProjectProcess below instead sends the process
     * id and finish date as query parameters. Both leave the reply as Object.
     */
    @POST("/APPDWERP/wx/zzz/autonomy/updateProjectProcess.do")   //工程直播确认
    Call<Object> updateProjectProcess(@Body RequestBody body);

    @GET("/APPDWERP/wx/zzz/autonomy/forceFinishProjectProcess.do")   //工程直播确认
    Call<Object> forceFinishProjectProcess(@Query("fProjectProcessID") String fProjectProcessID,@Query("fFinishDate") String fFinishDate);


    @GET("/APPDWERP/wx/zzz/userManager/queryAfterSale.do")   //设置查询
    Call<ApiResult<MaintenacceModel>> queryAfterSale(@Query("fProjectID") String fProjectID);

    @GET("/APPDWERP/wx/zzz/autonomy/queryTodayProjectStop.do")   //今日停工
    Call<ApiResult<TodayProjectStopModel>> queryTodayProjectStop(@Query("fProjectID") String fProjectID);

    /**
     * All ids travel in one fDateIDs String, so the caller must join them in whatever format the
     * server expects.
     */
    @GET("/APPDWERP/wx/zzz/autonomy/deleteProjectStops.do")   //停工删除
    Call<Object> deleteProjectStops(@Query("fDateIDs") String fDateIDs);

    /**
     * stopProject decodes ApiResult<String>, while addProjectLog below leaves its reply as Object.
     */
    @POST("/APPDWERP/wx/zzz/autonomy/stopProject.do")   //停工
    Call<ApiResult<String>> stopProject(@Body RequestBody body);

    @POST("/APPDWERP/wx/zzz/autonomy/addProjectLog.do")   //添加日志
    Call<Object> addProjectLog(@Body RequestBody body);

    @GET("/APPDWERP/wx/zzz/autonomy/queryConductProjectProcesses.do")   //进行工程
    Call<ApiResult<List<ConductProjectModel>>> queryConductProjectProcesses(@Query("fProjectID") String fProjectID,
                                                                            @Query("fStageID") String fStageID);

    /**
     * queryExamineDateil reads by task detail id, and updateExamineDateil below posts the edited
     * data as a caller-built body.
     */
    @GET("/APPDWERP/wx/zzz/autonomy/queryExamineDateil.do")   //工程阶段审核
    Call<ApiResult<ExamineDateilModel>> queryExamineDateil(@Query("fProjectTaskDetailID") String fProjectTaskDetailID);

    @POST("/APPDWERP/wx/zzz/autonomy/addProjectProcess.do")   //项目工序新增
    Call<Object> addProjectProcess(@Body RequestBody body);

    @POST("/APPDWERP/wx/zzz/autonomy/updateExamineDateil.do")   //项目阶段修改
    Call<Object> updateExamineDateil(@Body RequestBody body);

    /**
     * deleteSaleorder sends the order and user ids as query parameters and decodes
     * ApiResult<String>.
     */
    @GET("/APPDWERP/wx/zzz/saleOrder/deleteSaleorder.do")   //删除订单
    Call<ApiResult<String>> deleteSaleorder(@Query("fSaleOrderID") String fSaleOrderID,@Query("fUserID") String fUserID);

    /**
     * No-cache so the coupon list reflects the change just made by updateSaleorder.
     */
    @GET("/APPDWERP/wx/zzz/saleOrder/querySaleorderCouponList.do")   //查询订单优惠卷
    @Headers("Cache-Control: no-cache")
    Call<ApiResult<List<CouponModel>>> querySaleorderCouponList(@Query("fSaleOrderID") String fSaleOrderID);

    /**
     * No-cache. num is an int and is always sent, and the four String filters are dropped when
     * null.
     */
    @GET("/APPDWERP/wx/zzz/saleOrder/queryOrderList.do")   //新房订单总列表查询
    @Headers("Cache-Control: no-cache")
    Call<ApiResult<List<OrderModel>>> queryOrderList(@Query("num") int num,@Query("fCustomerID") String fCustomerID,@Query("flag") String flag,
                                                     @Query("fCode") String fCode,@Query("fScreenName") String fScreenName);

    @GET("/APPDWERP/wx/zzz/saleOrder/queryOrderDetail.do")   //新房订单订单查询
    Call<ApiResult<OrderDetailModel>> queryOrderDetail(@Query("fSaleOrderID") String fSaleOrderID);

    /**
     * Decodes ApiResult<Object>, so the payload inside the wrapper is left untyped for the caller.
     */
    @POST("/APPDWERP/wx/zzz/saleOrder/addSaleorder.do")   //新房订单订单查询
    Call<ApiResult<Object>> addSaleorder(@Body RequestBody body);



}
