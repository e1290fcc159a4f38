/*
 * An order line item that can be sent through an Android Parcel; writeToParcel and
 * createFromParcel must keep the same field order, because the reader takes values back by
 * position only.
 */
package com.fenbevel.plantmaster.bean

import android.os.Parcel
import android.os.Parcelable

data class OrderItem(

    var spuName: String,//商品类型名称

    var skuName: String,

    var skuId: String,

    var price: Double,

    var count: Int,

    var type: Int,

    var picUrl: String? = null,//图片地址

    var skuSn: String,

    var rebateDedicationRatio: Double? = null

    ) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderItem> = object : Parcelable.Creator<OrderItem> {
            // The non-null strings are asserted with !!, so a parcel holding null in those slots
            // throws here; picUrl alone may come back null.
            override fun createFromParcel(`in`: Parcel): OrderItem {
                return OrderItem(
                    `in`.readString()!!,`in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readDouble(),
                    `in`.readInt(),
                    `in`.readInt(),
                    `in`.readString(),
                    `in`.readString()!!,
                    if (`in`.readInt() == 0) null else `in`.readDouble()
                )
            }

            // Gives the framework an all-null array of the requested size to fill.
            override fun newArray(size: Int): Array<OrderItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 0 declares that no file descriptors are among the written contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(spuName)
        dest.writeString(skuName)
        dest.writeString(skuId)
        dest.writeDouble(price)
        dest.writeInt(count)
        dest.writeInt(type)
        dest.writeString(picUrl)
        dest.writeString(skuSn)
        // 0/1 marker tells the reader whether a ratio follows
        if (rebateDedicationRatio == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The !! is needed because a var property cannot be smart-cast after the null check.
            dest.writeDouble(rebateDedicationRatio!!)
        }

    }


}
