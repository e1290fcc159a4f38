/*
 * Parcelable bank account record tied to a member; every field may be null, and deleted starts at
 * 0 unless given.
 */
package com.fenbevel.plantmaster.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BankInfoBean(
    var id: String? = null,
    var bank: String? = null,
    var bankNumber: String? = null,
    var bankOfDeposit: String? = null,
    var memberId: String? = null,
    var name: String? = null,
    var phone: String? = null,
    var deleted: Int? = 0
) : Parcelable
