/*
 * Holds an order's payment data (amounts, status codes and the string fields of a pay request) and
 * flattens it into an Android Parcel so it can pass between components. A Parcel stores no field
 * names, so writeToParcel and createFromParcel must handle the fields in the same order and with
 * the same types, following the constructor's parameter order. The one nullable field is preceded
 * by an int presence flag, so the reader knows whether a double follows.
 */
package com.fenbevel.plantmaster.bean

import android.os.Parcel
import android.os.Parcelable

data class OrderPayBean(
    var orderType:Int,
    var cashAmount:Double,
    var greenAmount:Double,
    var greenNum:Double,
    var freightAmount:Double,
    var orderCreateSecond:Long,
    var rebateDedicationRatio:Double?=null,
    var totalAmount:Double,
    var greenStatus:Int,
    var rewardStatus:Int,
    var welfareStatus:Int,
    var status:String,
    var orderData:String,
    var appid:String,
    var partnerId:String,
    var prepayId:String,
    var packageValue:String,
    var noncestr:String,
    var timestamp:String,
    var sign:String
): Parcelable {

    /**
     * Writes all twenty fields in constructor order. Adding, removing or reordering a field here
     * needs the same change in createFromParcel, or every later value is read from the wrong
     * position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(orderType)
        parcel.writeDouble(cashAmount)
        parcel.writeDouble(greenAmount)
        parcel.writeDouble(greenNum)
        parcel.writeDouble(freightAmount)
        parcel.writeLong(orderCreateSecond)
        // Presence flag first, then the value when it is set
        val ratio = rebateDedicationRatio
        if (ratio == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(ratio)
        }
        parcel.writeDouble(totalAmount)
        parcel.writeInt(greenStatus)
        parcel.writeInt(rewardStatus)
        parcel.writeInt(welfareStatus)
        parcel.writeString(status)
        parcel.writeString(orderData)
        parcel.writeString(appid)
        parcel.writeString(partnerId)
        parcel.writeString(prepayId)
        parcel.writeString(packageValue)
        parcel.writeString(noncestr)
        parcel.writeString(timestamp)
        parcel.writeString(sign)
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderPayBean> {
        override fun createFromParcel(parcel: Parcel): OrderPayBean {
            // Reads the fields back in constructor order. For the ratio, a flag of 0 gives null
            // and reads no double, while a flag of 1 followed by 0.25 gives 0.25. Each string is
            // asserted non-null, which holds for parcels made by writeToParcel because every
            // string field is non-null.
            return OrderPayBean(
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        /**
         * The Parcelable framework calls this to allocate typed arrays, and every slot starts out
         * null.
         */
        override fun newArray(size: Int): Array<OrderPayBean?> {
            return arrayOfNulls(size)
        }
    }

}
