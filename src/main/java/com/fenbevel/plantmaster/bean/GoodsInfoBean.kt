package com.fenbevel.plantmaster.bean

/**
 *  商品Bean
 */
data class GoodsInfoBean(
    var id: String,// 商品id
    var gmtCreate: String,// 商品上传时间
    var gmtModified: String,// 最后修改时间
    var name: String,// 商品名称
    var description: String,// 商品描述
    var type: Int,// 商品类型
    var status: Int,// 商品状态
    var salesVolume: String,// 销量
    var stockNum: String,// 库存数量
    var originPrice: Double, // 原始价格
    var price: Double, // 平台价格
    var picUrl: String,// 主图片地址
    var album: List<String>,// 详情图集合
    var detail: String,// 详情
    var greenDeduction: Double,// 绿色抵扣价格
    var spuType: Int,// 商品上传状态
    var spuUrl: String,// 商品地址
    var spuTbUrl: String,// tb商品地址
    var shareUrl: String? = null,     // 分享url
)
