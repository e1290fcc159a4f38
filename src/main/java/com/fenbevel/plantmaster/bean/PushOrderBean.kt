/*
 * Carries an order submission and flattens it into an Android Parcel and back. writeToParcel
 * writes the fields in one fixed order, and the CREATOR reads them back in that same order, so the
 * two must change together. Nullable numbers and the optional address parts get an int flag first:
 * 0 for null, 1 followed by the value. Lists are written as a count followed by each element's own
 * parcel data.
 */
package com.fenbevel.plantmaster.bean

import android.os.Parcel
import android.os.Parcelable

data class PushOrderBean(
    var id: String?=null,
    var couponId: String?=null,
    var orderToken: String?=null,
    var orderId: String?=null,
    var orderSn: String?=null,
    var type: Int?=1,
    var remark: String?="",
    var promotionType: String?="",
    var payAmount: Double?=0.00,
    var totalAmount: Double?=0.00,
    var freightAmount: Double?=0.00,
    var orderItems: MutableList<OrderItem>,
    var addresses:  MutableList<ShopAddressBean>?=null,
    var deliveryAddress: ShopAddressBean?=null
    ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(couponId)
        parcel.writeString(orderToken)
        parcel.writeString(orderId)
        parcel.writeString(orderSn)
        // For example, type = 1 writes the ints 1, 1, while null writes a single 0.
        if (type == null) parcel.writeInt(0) else {parcel.writeInt(1);parcel.writeInt(type!!)}
        parcel.writeString(remark)
        parcel.writeString(promotionType)
        if (payAmount == null) parcel.writeInt(0) else {parcel.writeInt(1);parcel.writeDouble(payAmount!!)}
        if (totalAmount == null) parcel.writeInt(0) else {parcel.writeInt(1);parcel.writeDouble(totalAmount!!)}
        if (freightAmount == null) parcel.writeInt(0) else {parcel.writeInt(1);parcel.writeDouble(freightAmount!!)}
        // orderItems cannot be null, so it gets no flag. An empty list writes only the count 0.
        parcel.writeInt(orderItems.size)
        orderItems.forEach {
            it.writeToParcel(parcel, flags)
        }
        // A null list writes 0, but an empty list writes 1 then 0, so the reader can tell them
        // apart.
        if (addresses == null) parcel.writeInt(0) else {parcel.writeInt(1)
            parcel.writeInt(addresses!!.size)
            addresses!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (deliveryAddress == null) parcel.writeInt(0) else {parcel.writeInt(1);deliveryAddress!!.writeToParcel(parcel, flags)}
    }

    /**
     * 0 means no file descriptors are flagged in the contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PushOrderBean> {
        override fun createFromParcel(parcel: Parcel): PushOrderBean {
            // The arguments are read by position in the order writeToParcel wrote them. One
            // misplaced read shifts every later value.
            return PushOrderBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                mutableListOf<OrderItem>().also { list ->
                    repeat(parcel.readInt()) {
                        // Each item reads only the bytes its own writeToParcel produced, which
                        // keeps the next read aligned.
                        list.add(OrderItem.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else mutableListOf<ShopAddressBean>().also { list ->
                    repeat(parcel.readInt()) {
                        list.add(ShopAddressBean.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else ShopAddressBean.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PushOrderBean?> {
            return arrayOfNulls(size)
        }
    }

}
