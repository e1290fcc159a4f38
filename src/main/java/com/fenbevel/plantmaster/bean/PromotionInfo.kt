package com.fenbevel.plantmaster.bean

/**
 * 下单优惠信息
 *
 * @property id 活动ID
 * @property promotionType 优惠类型
 * @property promotionGroupType 优惠分类
 */
data class PromotionInfo(var id: String, var promotionType: String, var promotionGroupType: String)
