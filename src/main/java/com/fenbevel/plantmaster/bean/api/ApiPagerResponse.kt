package com.fenbevel.plantmaster.bean.api

/**
 * 分页数据，list 为当前页的内容
 */
data class ApiPagerResponse<T>(val list: List<T>)
