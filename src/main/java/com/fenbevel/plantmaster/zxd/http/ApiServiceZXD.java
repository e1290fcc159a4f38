/*
 * Retrofit interface. Each method returns an RxJava Observable that sends its HTTP request when
 * subscribed and emits the parsed bean. Paths have no leading slash, so they resolve under the
 * base URL's path.
 */
package com.fenbevel.plantmaster.zxd.http;

import com.fenbevel.plantmaster.zxd.beanzxd.BaseBeanZXD;
import com.fenbevel.plantmaster.zxd.beanzxd.BindZFBBean;
import com.fenbevel.plantmaster.zxd.beanzxd.order.LookLogisticsBean;
import com.fenbevel.plantmaster.zxd.beanzxd.order.OrderDetailBean;
import com.fenbevel.plantmaster.zxd.beanzxd.order.OrdreListBean;

import io.reactivex.Observable;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 订单、物流和支付宝绑定接口（路径相对于 HttpManager 的地址）
 */
public interface ApiServiceZXD {

    /**
     * A compile-time constant, so it can be joined into the annotation paths below.
     */
    String ORDER = "mall-oms/app-api/v1/orders";

    @GET("mall-ums/app-api/v1/alipay/is-bind")
    Observable<BindZFBBean> sendIsBindZFBRequest();

    /**
     * Form-encoded body. The Java parameter names map to other form keys: userId goes out as
     * memberId and phone as accountNumber.
     */
    @FormUrlEncoded
    @POST("mall-ums/app-api/v1/alipay/bind")
    Observable<BaseBeanZXD> sendBindZFBRequest(@Field("memberId") String userId,
                                               @Field("accountNumber") String phone,
                                               @Field("name") String name);

    /**
     * Builds a query string such as pageSize=10&pageNum=1&status=101. Retrofit leaves out a null
     * status.
     */
    @GET(ORDER)
    Observable<OrdreListBean> sendMessageListRequest(@Query("pageSize") int pageSize,
                                                     @Query("pageNum") int pageNum,
                                                     @Query("status") String status);

    /**
     * orderId is URL-encoded into the path segment.
     */
    @GET(ORDER + "/{orderId}")
    Observable<OrderDetailBean> sendOrderDetailRequest(@Path("orderId") String orderId);

    @GET(ORDER + "/{orderId}/logistics")
    Observable<LookLogisticsBean> sendLookLogisticsRequest(@Path("orderId") String orderId);

    @PUT(ORDER + "/{orderId}/_cancel")
    Observable<BaseBeanZXD> sendCancelOrderRequest(@Path("orderId") String orderId);

    @DELETE(ORDER + "/{orderId}")
    Observable<BaseBeanZXD> sendDelOrderRequest(@Path("orderId") String orderId);

    @PUT(ORDER + "/{orderId}/_receive")
    Observable<BaseBeanZXD> sendOkReceiptRequest(@Path("orderId") String orderId);

    /**
     * PUT with a form body carrying a single status field.
     */
    @FormUrlEncoded
    @PUT(ORDER + "/{orderId}/_refund")
    Observable<BaseBeanZXD> sendReturnGoodsRequest(@Path("orderId") String orderId, @Field("status") String status);
}
