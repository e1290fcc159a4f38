package com.fenbevel.plantmaster.bean

/**
 *  首页 Bean
 */
data class HomeBean(
    var pmsSpuList: List<GoodsInfoBean>,// pms商品
    var cpsSpuList: List<GoodsInfoBean>,// cps商品
    var bottomPic: List<ImageInfoBean>,// 底部图集合
    var activityPic: List<ImageInfoBean>,// 活动图集合
    var rotationChart: List<ImageInfoBean>,// 轮播图集合
    var notice: List<NoticeInfoBean>,//    公告集合
    var popupNoticeList: List<NoticeInfoBean>?,//    弹窗公告集合
    var promotionShowList: List<MovingGoods>?    // 跑马灯
)
