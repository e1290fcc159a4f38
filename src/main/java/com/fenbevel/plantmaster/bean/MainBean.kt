/*
 * Pairs a list of ImageInfoBean records with an integer named sec.
 */
package com.fenbevel.plantmaster.bean

data class MainBean(
    var pmsHomePagePic: List<ImageInfoBean>,
    var sec:Int
)
