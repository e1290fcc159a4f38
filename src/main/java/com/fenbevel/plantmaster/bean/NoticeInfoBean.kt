/*
 * Carries one notice between Android components as a Parcelable. writeToParcel writes nine fields
 * in a fixed order, and CREATOR reads them back in that same order, so the two lists must always
 * change together.
 */
package com.fenbevel.plantmaster.bean

import android.os.Parcel
import android.os.Parcelable

/**
 *  通告内容
 */
data class NoticeInfoBean (
    var id: Int,                        //id
    var status: Int,                    //状态
    var noticeTitle: String,            //通知标题
    var noticeContent: String,          //通知内容
    var noticeContentUrl:String?=null,  //富文本链接
    var createTime: String,             //创建时间
    var picUrl: String,                 //图片链接
    var url: String,                    //跳转链接
    var type: Int                       //类型
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoticeInfoBean> = object : Parcelable.Creator<NoticeInfoBean> {
            // Reads the fields in exactly the order writeToParcel wrote them. Each !! throws if a
            // non-null string field arrives as null; only noticeContentUrl may stay null.
            override fun createFromParcel(source: Parcel): NoticeInfoBean = NoticeInfoBean(
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt()
            )

            override fun newArray(size: Int): Array<NoticeInfoBean?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeInt(status)
        writeString(noticeTitle)
        writeString(noticeContent)
        writeString(noticeContentUrl)
        writeString(createTime)
        writeString(picUrl)
        writeString(url)
        writeInt(type)
    }
}
