/*
 * Holds one product search result: ids, hot count, title, picture URL and type code.
 */
package com.fenbevel.plantmaster.bean

data class SearchProduct(
    var id: String,
    var hotNum: Int,
    var title: String,
    var spuId: String,
    var picUrl: String,
    var type: Int,
)
