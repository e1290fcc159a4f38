/*
 * Declares the backend HTTP contract as a Retrofit interface, and Retrofit generates its
 * implementation at runtime from the annotations. Each method is a suspend call whose annotation
 * gives the HTTP verb and a relative path built from the companion prefixes. Its parameters become
 * form fields, query values, path segments or a converter-serialized body. Every reply is wrapped
 * in ApiResponse, with ApiPagerResponse nested inside for paged lists. Several calls form chains
 * through matching types or field names, such as the confirm/submit order pair and the realName
 * key/order/validate groups; the interface itself holds no state.
 */
package com.fenbevel.plantmaster.base.api

import com.fenbevel.plantmaster.bean.AreaInfoBean
import com.fenbevel.plantmaster.bean.BankInfoBean
import com.fenbevel.plantmaster.bean.ConfigsBean
import com.fenbevel.plantmaster.bean.FreightBean
import com.fenbevel.plantmaster.bean.GoodsInfoBean
import com.fenbevel.plantmaster.bean.HomeBean
import com.fenbevel.plantmaster.bean.ImageInfoBean
import com.fenbevel.plantmaster.bean.LiveListBean
import com.fenbevel.plantmaster.bean.LoginBean
import com.fenbevel.plantmaster.bean.MainBean
import com.fenbevel.plantmaster.bean.NoticeInfoBean
import com.fenbevel.plantmaster.bean.OrderInfoBean
import com.fenbevel.plantmaster.bean.OrderPayBean
import com.fenbevel.plantmaster.bean.PromoteBean
import com.fenbevel.plantmaster.bean.PushOrderBean
import com.fenbevel.plantmaster.bean.PushPayBean
import com.fenbevel.plantmaster.bean.RealNameBean
import com.fenbevel.plantmaster.bean.SearchProduct
import com.fenbevel.plantmaster.bean.ShopAddressBean
import com.fenbevel.plantmaster.bean.SpeedBean
import com.fenbevel.plantmaster.bean.UserInfo
import com.fenbevel.plantmaster.bean.UserMember
import com.fenbevel.plantmaster.bean.VideoListBean
import com.fenbevel.plantmaster.bean.VideoTypeBean
import com.fenbevel.plantmaster.bean.api.ApiPagerResponse
import com.fenbevel.plantmaster.bean.api.ApiResponse
import com.fenbevel.plantmaster.zxd.beanzxd.AdContentBean
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

public interface ApiService {

    companion object {
        const val LOGIN_INFO= "earth-auth/oauth/"
        const val USER_INFO="mall-ums/app-api/v1/"
        const val GOODS_INFO="mall-pms/app-api/v1/"
        const val ORDER_INFO="mall-oms/app-api/v1/"
        const val ORDER_PAY="mall-pay/api-app/v1/"
        const val ORDER_SHOP="mall-business/app-api/v1/"
        const val MALL_SMS="mall-sms/api/v1/"

        /**
         * Kept private, so callers outside the interface only see the derived SERVER_URL.
         */
        private const val SERVER_BASE_URL = "https://app.backend.example/"

        /**
         * The base plus an api/ segment. The trailing slash matters if this is handed to Retrofit
         * as a base URL, since Retrofit rejects base URLs that do not end in a slash.
         */
        const val SERVER_URL:String=SERVER_BASE_URL+"api/"
    }



    @FormUrlEncoded
    @POST(LOGIN_INFO + "token")
    suspend fun login(@Field("grant_type") grantType : String,@Field("mobile") mobile : String,@Field("code") code : String,
                      @Field("unionid") unionid : String,@Field("mobileId") mobileId : String,@Field("openid") openid : String,
                      @Field("access_token") accessToken : String ,
                      @Field("hostAddress") hostAddress : String ,
                      @Field("wifiMacAddress") wifiMacAddress : String ,
                      @Field("androidVersion") androidVersion : String ,
                      @Field("currentAddress") currentAddress : String ,
                      @Field("phoneManufacturer") phoneManufacturer : String ): ApiResponse<LoginBean>         //登录

    @FormUrlEncoded
    @POST(USER_INFO +"invite-parent/bind-parent")
    suspend fun bindParent(@Field("parentId") parentId : String): ApiResponse<Any>  //绑定上级

    @GET(USER_INFO+"invite-parent/is-bind")
    suspend fun isBindParent(): ApiResponse<UserInfo>        //判断当前用户是否绑定上级

    @GET(USER_INFO +"members/getDistribution")
    suspend fun getDistribution(@Query("memberId") memberId:String): ApiResponse<VideoTypeBean>        // 获取当前用户的分销等级


    /**
     * Posts the same five device fields that login also carries, as a separate form request under
     * the member service.
     */
    @FormUrlEncoded
    @POST(USER_INFO +"login-mobile-info-log/save-mobile-info")
    suspend fun savePhoneInfo(@Field("hostAddress") hostAddress : String ,
                              @Field("wifiMacAddress") wifiMacAddress : String ,
                              @Field("androidVersion") androidVersion : String ,
                              @Field("currentAddress") currentAddress : String ,
                              @Field("phoneManufacturer") phoneManufacturer : String ): ApiResponse<Any>        //保存mac地址

    /**
     * The AdContentBean is serialized as the request body by the converter configured on Retrofit;
     * it is the same type that getAdTask returns.
     */
    @PUT("mall-work/api/v1/tree-task/watch-tree-day-task")
    suspend fun putWatchTask(@Body body: AdContentBean): ApiResponse<Any>        //视屏观看活动


    @GET(USER_INFO+"config/query/configs")
    suspend fun queryConfigs(): ApiResponse<ConfigsBean>                //获取当前项目隐私文件什么的接口


    /**
     * Typed as Any, so the payload is whatever the converter produces for untyped data, and
     * callers must inspect it at runtime.
     */
    @GET("mall-exchange/app-api/v1/exchange-app/store-info")
    suspend fun storeInfo(): ApiResponse<Any>


    @GET("mall-business/app-api/v1/smsVideo//topShare")
    suspend fun videoGiveLike( @Query("id") id:String,@Query("flag") flag:Int,@Query("memberId") memberId:String): ApiResponse<Any>        //点赞



    /**
     * Retrofit substitutes and URL-encodes the argument into {memberId}, so "12" yields
     * members/12/getInfo.
     */
    @GET(USER_INFO +"members/{memberId}/getInfo")
    suspend fun getEditUserInfo(@Path("memberId") memberId:String): ApiResponse<UserMember>        // 获取用户的编辑信息

    /**
     * All three fields are non-null and always posted together, so the request carries avatar,
     * member id and nickname every time.
     */
    @FormUrlEncoded
    @POST(USER_INFO +"members/update/memberInfo")
    suspend fun putEditUserInfo(@Field("avatarUrl") avatarUrl:String,@Field("memberId") memberId:String,@Field("nickName") nickName:String): ApiResponse<Any>        // 更新用户信息

    @GET(USER_INFO +"members/me")
    suspend fun getMyInfo(): ApiResponse<UserInfo>  //获取当前用户信息

    @GET(USER_INFO +"members/popupWindow")
    suspend fun checkMember(@Query("memberId") memberId:String): ApiResponse<UserInfo>  //验证404用户

    /**
     * level and areaId travel in the query string. AreaInfoBean is also the element type returned
     * by getLiftAddress and getBankList.
     */
    @GET(USER_INFO +"sysArea")
    suspend fun getArea(@Query("level") level:Int,@Query("areaId") areaId:String): ApiResponse<List<AreaInfoBean>>  //获取地区

    /**
     * Paging is fixed inside the path literal, so this call always requests page 1 with 30 items.
     * Unlike getGoodsList and getVideoList, it takes no paging arguments.
     */
    @GET("mall-business/api/v1/sysDirectBroadcastingRoom?pageNum=1&pageSize=30")
    suspend fun getLiveList(): ApiResponse<ApiPagerResponse<LiveListBean>>  //获取直播列表

    @GET(USER_INFO +"members/getMenu")
    suspend fun getMyMenu(): ApiResponse<List<UserMember>>  //获取当前用户的菜单

    @GET(USER_INFO +"bank")
    suspend fun getBankInfo(): ApiResponse<List<BankInfoBean>>  //获取银行卡信息

    @POST(USER_INFO +"bank/add")
    suspend fun addBankInfo(@Body body: BankInfoBean): ApiResponse<Any>  //新增银行卡信息

    @POST(USER_INFO +"extreme-speed-real-name/user-status")
    suspend fun getSpeedStatus(): ApiResponse<SpeedBean>  //获取极速版用户状态

    @FormUrlEncoded
    @POST (USER_INFO +"bank/update")
    suspend fun deleteBank(@Field("id") id:String): ApiResponse<Any>  //删除银行卡信息

    /**
     * The form field here is phoneNumber, as in getDeleteSms and deleteUser. The
     * member-mobile-change calls name it phone instead.
     */
    @FormUrlEncoded
    @POST(LOGIN_INFO +"login-sms-code")
    suspend fun getSmsCode(@Field("phoneNumber") phone: String): ApiResponse<Any>          //获取验证码

    @FormUrlEncoded
    @POST(USER_INFO +"destroy/loginSmsCode")
    suspend fun getDeleteSms(@Field("phoneNumber") phone: String): ApiResponse<Any>        //获取验证码  删除用户

    /**
     * Pairs with getDeleteSms: both post phoneNumber under the destroy/ path, and this one adds
     * the code field.
     */
    @FormUrlEncoded
    @POST(USER_INFO +"destroy/logout")
    suspend fun deleteUser(@Field("phoneNumber") phone: String,@Field("code") code: String): ApiResponse<Any>        //删除用户

    @GET(USER_INFO +"members/me-spread")
    suspend fun getPromoteUrl(): ApiResponse<List<PromoteBean>>        //获取推广链接

    @GET(USER_INFO + "addresses")
    suspend fun getShopAddressList(): ApiResponse<List<ShopAddressBean>>        //获取收货地址列表

    @GET(USER_INFO + "addresses/me-get-address")
    suspend fun getLiftAddress( @Query("regionId") areaId: String): ApiResponse<List<AreaInfoBean>>        //提货地址.

    @GET(USER_INFO + "addresses/{addressId}")
    suspend fun getShopAddressInfo(@Path("addressId") addressId:String): ApiResponse<ShopAddressBean>        //获取收货地址详情

    @POST(USER_INFO + "addresses")
    suspend fun addAddress(@Body body: ShopAddressBean): ApiResponse<Any>        //新增收货地址

    @PUT(USER_INFO + "addresses/{addressId}")
    suspend fun editAddress(@Path("addressId") addressId:String,@Body body: ShopAddressBean): ApiResponse<Any>        //更改收货地址

    /**
     * ids is one String filling one path segment. Retrofit percent-encodes any slash in it, so the
     * value cannot add further segments.
     */
    @DELETE(USER_INFO + "addresses/{ids}")
    suspend fun deleteAddress(@Path("ids") ids:String): ApiResponse<Any>        //删除收货地址

    @GET(USER_INFO + "bank/getBankList")
    suspend fun getBankList(): ApiResponse<List<AreaInfoBean>>        //获取银行列表


    /**
     * The key comes back as a bare String in the data slot rather than a bean.
     */
    @POST(USER_INFO+"realName/zfb/user/auth/key")
    suspend fun getZhiVerifyId(): ApiResponse<String>        //支付宝实名，获取ID

    @POST(USER_INFO+"realName/zfb/maker/auth/key")
    suspend fun getSpeedZhiVerifyId(): ApiResponse<String>        //支付宝实名，获取ID

    /**
     * The Kotlin parameter is named metaInfo, but it is sent as form field certifyId. The metaInfo
     * field proper belongs to the get/key calls such as getRealCertifyId.
     */
    @FormUrlEncoded
    @POST(USER_INFO+"realName/realValidate")
    suspend fun pushRealName(@Field("certifyId") metaInfo:String): ApiResponse<Any>        //提交实名认证

    /**
     * Same shape as pushRealName, but posted to realMakerValidate; the trans/validate call below
     * follows the same pattern.
     */
    @FormUrlEncoded
    @POST(USER_INFO+"realName/realMakerValidate")
    suspend fun pushSpeedTurn(@Field("certifyId") metaInfo:String): ApiResponse<Any>        //提交极速版实名认证


    @FormUrlEncoded
    @POST(USER_INFO+"realName/trans/validate")
    suspend fun pushRealTurn(@Field("certifyId") metaInfo:String): ApiResponse<Any>        //提交实名转可提

    /**
     * validateId and code are both required form fields. pushSpeedZhiAuthCode sends the identical
     * pair to the maker path.
     */
    @FormUrlEncoded
    @POST(USER_INFO+"realName/zfb/user/auth/validate")
    suspend fun pushZhiAuthCode(@Field("validateId") validateId:String,@Field("code") code:String): ApiResponse<Any>        //提交支付宝授权码

    @FormUrlEncoded
    @POST(USER_INFO+"realName/save/real/information")
    suspend fun pushRealInfo(@Field("userName") userName:String,@Field("cardNo")  cardNO:String): ApiResponse<Any>        //记录实名信息

    @FormUrlEncoded
    @POST(USER_INFO+"realName/maker/real/information")
    suspend fun pushSpeedInfo(@Field("userName") userName:String,@Field("cardNo")  cardNO:String): ApiResponse<Any>        //记录极速版实名信息

    @FormUrlEncoded
    @POST(USER_INFO+"realName/zfb/maker/auth/validate")
    suspend fun pushSpeedZhiAuthCode(@Field("validateId") validateId:String,@Field("code") code:String): ApiResponse<Any>        //提交极速版支付宝授权码



    /**
     * All four query parameters are always present. An empty regionCode is still sent, as
     * regionCode= with no value.
     */
    @GET(GOODS_INFO +"feight/freight-charge")
    suspend fun getFreight(@Query("dest")dest:String,@Query("quantity")quantity:Int,@Query("regionCode")regionCode:String,@Query("spuId")spuId:String): ApiResponse<FreightBean>        //获取当前商品运费

    /**
     * Three parallel groups share one shape: verified/user, trans and verified/maker. Each group
     * has a get/key call returning RealNameBean, a create/order call taking an Int payType and
     * returning OrderPayBean, an amount lookup returning Double, and a validate call taking
     * certifyId.
     */
    @FormUrlEncoded
    @POST(USER_INFO +"realName/verified/user/get/key")
    suspend fun getRealCertifyId(@Field("metaInfo")metaInfo:String): ApiResponse<RealNameBean>        //获取实名认证所需的certifyId

    @FormUrlEncoded
    @POST(USER_INFO +"realName/trans/get/key")
    suspend fun getRealTurnCertifyId(@Field("metaInfo")metaInfo:String): ApiResponse<RealNameBean>        //实名转可提所需的certifyId

    @FormUrlEncoded
    @POST(USER_INFO +"realName/verified/maker/get/key")
    suspend fun getSpeedCertifyId(@Field("metaInfo")metaInfo:String): ApiResponse<RealNameBean>        //获取极速版实名认证所需的certifyId

    @FormUrlEncoded
    @POST(USER_INFO +"realName/verified/user/create/order")
    suspend fun getPayCount(@Field("payType")payType:Int): ApiResponse<OrderPayBean>  //获取实名认证提交金额

    @FormUrlEncoded
    @POST(USER_INFO +"realName/trans/create/order")
    suspend fun getRealTurnPayCount(@Field("payType")payType:Int): ApiResponse<OrderPayBean>  //实名转可提 获取提交金额

    @FormUrlEncoded
    @POST(USER_INFO +"realName/verified/maker/create/order")
    suspend fun getSpeedCount(@Field("payType")payType:Int): ApiResponse<OrderPayBean>  //极速版实名认证  提交金额


    /**
     * Opens the member-mobile-change sequence. The other calls under that prefix create the
     * payment order for a payType, send a code to phone, and submit phone with code.
     */
    @GET(USER_INFO+"member-mobile-change/payment-amount")
    suspend fun getUpPhoneAmount (): ApiResponse<Double>   //更换手机号所需的费用

    @FormUrlEncoded
    @POST(USER_INFO+"member-mobile-change/verified/user/create/order")
    suspend fun getUpPhonePayCount(@Field("payType")payType:Int): ApiResponse<OrderPayBean>  //修改手机号金额  提交下单

    @FormUrlEncoded
    @POST(USER_INFO+"member-mobile-change/send-sms-code")
    suspend fun getUpPhoneSms(@Field("phone")phone:String): ApiResponse<Any>  //获取验证码

    @FormUrlEncoded
    @POST(USER_INFO+"member-mobile-change/change-mobile")
    suspend fun verifyUpPhone(@Field("phone")phone:String,@Field("code")code:String): ApiResponse<Any>  //提交验证码

    /**
     * The caller supplies pageNum and pageSize, and the reply nests ApiPagerResponse inside
     * ApiResponse. categoryId and keywords are non-null, so an unused filter is sent as an empty
     * value rather than left out.
     */
    @GET(GOODS_INFO+"spu/page")
    suspend fun getGoodsList(@Query("type")type:Int,@Query("pageNum")pageNum:Int,@Query("pageSize")pageSize:Int,@Query("categoryId")categoryId:String,@Query("keywords")keywords:String): ApiResponse<ApiPagerResponse<GoodsInfoBean>>

    @GET(GOODS_INFO+"categories/category")
    suspend fun getGoodsTypeList(): ApiResponse<List<OrderInfoBean>>

    @GET(GOODS_INFO+"spu/{spuId}")   // OrderInfoBean  用于商品 绿色 积分 某一数值。
    suspend fun getGreenInfo(@Path("spuId") spuId:String): ApiResponse<OrderInfoBean>

    @GET(GOODS_INFO+"spu/appHomePage")
    suspend fun getHomeInfo(@Query("update") update : Int): ApiResponse<HomeBean>

    @FormUrlEncoded
    @POST("mall-work/api/v1/member-other-click-ad-record/save")
    suspend fun clickAd(@Field("orderNo")orderNo:String): ApiResponse<Any>

    @GET(GOODS_INFO+"pms-search/all/hot-product-search")
    suspend fun getSearchProduct(): ApiResponse<List<SearchProduct>>      //热搜商品

    @GET(GOODS_INFO+"pms-search/all/find-search")
    suspend fun getSearchFind(): ApiResponse<List<String>>      //发现搜索

    @GET(GOODS_INFO+"pms-search/member/history-search")
    suspend fun getSearchHistory(): ApiResponse<List<String>>      //历史搜索

    @POST(GOODS_INFO+"pms-search/member/history-search/clear")
    suspend fun clearSearchHistory(): ApiResponse<Boolean>      //清空历史搜索

    @GET("earth-admin/api/v1/homePagePic/getPhotos")
    suspend fun getPhotos(@Query("position") position : Int,@Query("type") type : Int): ApiResponse<List<ImageInfoBean>>  //广告页面图片

    @GET("mall-oms/app-api/v1/earth-promotion/select-active-by-group-type")
    suspend fun getPromotionGoods(@Query("groupType") groupType : String): ApiResponse<List<GoodsInfoBean>>  //获取推荐列表


    /**
     * Returns a PushOrderBean, the same type orderSubmit takes as its JSON body, so a confirmed
     * order can be posted straight back.
     */
    @FormUrlEncoded
    @POST(ORDER_INFO+"orders/_confirm")
    suspend fun orderConfirm(@Field("skuId") skuId: Int): ApiResponse<PushOrderBean>    //下单提交

    @POST(ORDER_INFO+"orders/_submit")
    suspend fun orderSubmit(@Body body: PushOrderBean): ApiResponse<PushOrderBean>    //返回订单基本信息

    @GET(ORDER_INFO+"orders/size")
    suspend fun getMyOrderNum(): ApiResponse<OrderInfoBean>   //我的界面的订单

    /**
     * OrderPayBean serves both this amount lookup and the pay parameters returned by getPayParam
     * and the create/order calls.
     */
    @GET(ORDER_PAY +"pay/{orderId}/order-amount")
    suspend fun getPayNumInfo(@Path("orderId") orderId:String): ApiResponse<OrderPayBean>      //获取支付金额

    @POST(ORDER_PAY +"pay/order-pay")
    suspend fun getPayParam(@Body body: PushPayBean): ApiResponse<OrderPayBean>    //返回支付详情

    @GET("earth-admin/api/v1/homePagePic/startPhotos")
    suspend fun queryStartPhoto(): ApiResponse<MainBean>              //开屏广告

    @GET("earth-admin/api/v1/pmsNoticeContent/getPmsNoticeContentList")
    suspend fun getNoticeList(): ApiResponse<List<NoticeInfoBean>>   // 审核公告

    /**
     * The three score lookups each return a single Double under the pay prefix and take no
     * arguments.
     */
    @GET(ORDER_PAY+"query/green")
    suspend fun getGreenScore(): ApiResponse<Double>   // 获取绿色积分

    @GET(ORDER_PAY+"query/reward")
    suspend fun getRewardScore(): ApiResponse<Double>   // 获取暖冬积分

    @GET(ORDER_PAY+"query/welfare")
    suspend fun getWelfareScore(): ApiResponse<Double>   // 获取福利积分


    @GET(USER_INFO+"realName/maker/amount")
    suspend fun getSpeedAmount(): ApiResponse<Double>   // 极速版费用

    @GET(USER_INFO+"realName/pay/amount")
    suspend fun getRealNameAmount(): ApiResponse<Double>   // 获取 实名认证费用

    @GET(USER_INFO+"realName/trans/amount")
    suspend fun getRealTurnAmount(): ApiResponse<Double>   // 获取 实名转可提取费用

    @GET(ORDER_SHOP+"smsLabel/list")
    suspend fun videoType(): ApiResponse<List<VideoTypeBean>>   // 视频列表 顶部标题

    /**
     * Mixes query parameters with a body. Paging, memberId and label go in the URL, while the
     * VideoListBean is serialized as JSON, and that same type comes back as the page items.
     */
    @POST(ORDER_SHOP+"smsVideo/page")
    suspend fun getVideoList(@Query("pageSize")pageSize:Int,
                             @Query("pageNum")pageNum:Int,
                             @Query("memberId")memberId:String,
                             @Query("label")label:String,
                             @Body body: VideoListBean): ApiResponse<ApiPagerResponse<VideoListBean>>  // 用户点赞列表

    /**
     * taskType is substituted into the path, while phoneType travels as an Int query value.
     */
    @GET(MALL_SMS+"advert-task/get-one-ad-task/{taskType}")
    suspend fun getAdTask( @Path("taskType")taskType:String,@Query("phoneType")phoneType:Int): ApiResponse<AdContentBean>    //获取广告点击类型

}
