/*
 * Carries a consignee address, with optional pickup (extract) fields, and lets Android move it
 * between components through a Parcel. writeToParcel and createFromParcel must walk the fields in
 * the same order: three strings, then two flag-prefixed Ints, then ten strings. A field added,
 * removed or reordered on one side but not the other shifts every later read.
 */
package com.fenbevel.plantmaster.bean

import android.os.Parcel
import android.os.Parcelable

data class ShopAddressBean(
    var id :String? = null,
    var consigneeName : String? = null,
    var consigneeMobile : String? = null ,
    var defaulted : Int? =null,
    var type : Int? = null,
    var province : String? = null,
    var city : String? = null,
    var area : String? = null,
    var regionId : String? = null,
    var detailAddress : String? = null,
    var gmtCreate : String? = null,
    var gmtModified :String? = null,
    var extractId : String? = "",
    var extractName : String? = "",
    var extractPhone : String? = ""
) : Parcelable{
    /**
     * Named CREATOR so the Parcelable framework can find it and rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ShopAddressBean> {
        override fun createFromParcel(parcel: Parcel): ShopAddressBean {
            return ShopAddressBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() } ?: run {
                    null
                },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() } ?: run {
                    null
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShopAddressBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(consigneeName)
        parcel.writeString(consigneeMobile)
        // nullable Ints are written as a presence flag followed by the value
        parcel.writeInt(defaulted?.let {
            1
        } ?:run{
            0
        })
        // The value is written only when it is non-null, so a null leaves just the 0 flag, which
        // is what the reader expects.
        defaulted?.let {
            parcel.writeInt(defaulted!!)
        }
        parcel.writeInt(type?.let {
            1
        } ?:run{
            0
        })
        type?.let {
            parcel.writeInt(type!!)
        }
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(area)
        parcel.writeString(regionId)
        parcel.writeString(detailAddress)
        parcel.writeString(gmtCreate)
        parcel.writeString(gmtModified)
        parcel.writeString(extractId)
        parcel.writeString(extractName)
        parcel.writeString(extractPhone)
    }
}
