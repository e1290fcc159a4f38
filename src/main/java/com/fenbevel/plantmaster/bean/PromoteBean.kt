/*
 * Carries a promotion's title, time, time type and QR code link, and parcels them as four strings
 * in constructor order; createFromParcel reads them back in that same order.
 */
package com.fenbevel.plantmaster.bean

import android.os.Parcel
import android.os.Parcelable

data class PromoteBean(
        var title:String,
        var time:String,
        var timeType:String,
        var qrcodeLink:String
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(time)
        parcel.writeString(timeType)
        parcel.writeString(qrcodeLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromoteBean> {
        /**
         * Each read is asserted non-null, and a parcel written by writeToParcel always holds four
         * non-null strings in this order.
         */
        override fun createFromParcel(parcel: Parcel): PromoteBean {
            return PromoteBean(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PromoteBean?> {
            return arrayOfNulls(size)
        }
    }

}
