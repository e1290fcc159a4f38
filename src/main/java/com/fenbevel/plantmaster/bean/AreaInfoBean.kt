/*
 * Parcelable area or shop record; isCheck defaults to false, and optional fields left unset stay
 * null.
 */
package com.fenbevel.plantmaster.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * agentName, contactPhone, regionId and shopPosition have no defaults, so every constructor call
 * must supply them.
 */
@Parcelize
data class AreaInfoBean(
    var id: String? = null,
    var areaId: String? = null,
    var areaName: String? = null,
    var level: Int? = null,
    var isCheck: Boolean = false,
    var agentName: String,
    var contactPhone: String,
    var regionId: String,
    var shopPosition: String,
    var name: String? = null,
    var address: String? = null,
    var code: String? = null
) : Parcelable
