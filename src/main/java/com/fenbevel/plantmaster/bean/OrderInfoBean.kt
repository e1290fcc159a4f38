package com.fenbevel.plantmaster.bean

/**
 * 直播的购买列表的数据类
 */
data class OrderInfoBean(
    var goodsInfo: GoodsInfoBean,   //商品信息
    var skuList: MutableList<SkuInfo>, //sku信息
    var broadcastingRoom: LiveInfo, //直播间信息
    var status101: Int? = null,
    var status301: Int? = null,
    var status401: Int? = null,
    var id: String,                 //商品id

    var name: String,               //商品名
    var isCheck: Boolean = false    //是否为点击状态

)
