/*
 * Collects device identifiers. initMdidSdk hands the PEM asset from loadPemFromAssetFile to
 * MdidSdkHelper.InitCert, and getMobileId(context) then starts InitSdk, whose callback stores the
 * OAID in ConstantsValue.PHONE_ID. Separately, a 14-character ID is built from Build field
 * lengths, an OS brand is read by reflection, and a MAC address is formatted from a network
 * interface. The SDK, reflection, network and asset steps catch their expected failures and fall
 * back to an empty or fixed string instead of throwing.
 */
package com.fenbevel.plantmaster.utils

import android.content.Context
import android.os.Build
import com.bun.miitmdid.core.MdidSdkHelper
import com.fenbevel.plantmaster.constant.ConstantsValue
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.NetworkInterface
import java.net.SocketException

object GetPhoneParamUtil {

    //初始化mdidsdk
    fun initMdidSdk(context: Context){
        // Only Error is caught, so errors such as a missing SDK class are printed instead of
        // propagating; exceptions still propagate to the caller.
        try {
            // If the asset cannot be read, loadPemFromAssetFile returns an empty string and
            // InitCert receives that.
            val certPem = loadPemFromAssetFile(context, "com.fenbevel.plantmaster.cert.pem")
            MdidSdkHelper.InitCert(context, certPem)
        } catch (e: Error) {
            e.printStackTrace()
        }
    }

    fun getMobileId(context: Context){
        try {
            // The result arrives through the lambda, so PHONE_ID may be written after this call
            // returns; a null supplier or OAID stores an empty string.
            MdidSdkHelper.InitSdk(
                context, true, true,
                false, false
            ) { supplier ->
                //获取OAID
                ConstantsValue.PHONE_ID = supplier?.oaid ?: ""
            }
        } catch (e: Error) {
            e.printStackTrace()
        }
    }

    /**
     * 采集位数相对稳定且用户无感知的设备信息，各取长度模10后拼接在"35"之后，共14位。
     * Build.BOARD 基板名称，长度不一定，取模10，截長補短
     * Build.BRAND 系统定制商，长度不一定，取模10，截長補短
     * Build.DEVICE 设备参数，长度不一定，取模10，截長補短
     * Build.DISPLAY 显示屏参数，长度不一定，取模10，截長補短
     * Build.HOST 主机地址，长度不一定，取模10，截長補短
     * Build.ID 设备版本号，长度不一定，取模10，截長補短
     * Build.MANUFACTURER 设备制造商，长度不一定，取模10，截長補短
     * Build.MODEL 模型，长度不一定，取模10，截長補短
     * Build.PRODUCT 手机产品名，长度不一定，取模10，截長補短
     * Build.TAGS 描述Build的标签，长度不一定，取模10，截長補短
     * Build.TYPE Builder类型，长度不一定，取模10，截長補短
     * Build.USER Builder 功能名，长度不一定，取模10，截長補短
     * @see android.os.Build
     */
    fun getMobileId(): String{
        // Each later step appends one digit, the last digit of a field's length: a BOARD of length
        // 12 adds 2, giving "352"; twelve fields after the two-character prefix give 14
        // characters.
        var possibleIMEI = "35";
        possibleIMEI += Build.BOARD.length % 10
        possibleIMEI += Build.BRAND.length % 10
        possibleIMEI += Build.DEVICE.length % 10
        possibleIMEI += Build.DISPLAY.length % 10
        possibleIMEI += Build.HOST.length % 10
        possibleIMEI += Build.ID.length % 10
        possibleIMEI += Build.MANUFACTURER.length % 10
        possibleIMEI += Build.MODEL.length % 10
        possibleIMEI += Build.PRODUCT.length % 10
        possibleIMEI += Build.TAGS.length % 10
        possibleIMEI += Build.TYPE.length % 10
        possibleIMEI += Build.USER.length % 10
        return possibleIMEI
    }

    /**
     * 获取厂商标识名
     */
    val getResourcesName: String get() {
        // Stays empty when the reflected class or method is absent; any Throwable from lookup or
        // invoke is swallowed.
        var manufacturer = "";
        try {
            val localClass = Class.forName("com.huawei.system.BuildEx")
            val getOsBrand = localClass.getMethod("getOsBrand")
            manufacturer = getOsBrand.invoke(localClass).toString()
        } catch (_: Throwable) {

        }
        return manufacturer;
    }

    /**
     * 获取本机WLAN网卡或以太网MAC地址
     */
    val getMacAddress: String get() {
        val mac = StringBuffer()
        try {
            // eth1 is tried before wlan0; if neither interface exists, a fixed placeholder address
            // is returned.
            var netInterface: NetworkInterface? = NetworkInterface.getByName("eth1")
            if (netInterface == null) {
                netInterface = NetworkInterface.getByName("wlan0")
            }
            if (netInterface == null) {
                return "02:00:00:00:00:02"
            } else {
                // A null hardware address yields an empty string, distinct from the placeholder
                // returned when no interface is found.
                val addr: ByteArray = netInterface.hardwareAddress ?: return ""
                for (b in addr) {
                    // Each byte becomes two uppercase hex digits plus a colon: bytes 0x0A and 0xFF
                    // give "0A:FF:" before the last colon is removed.
                    mac.append(String.format("%02X:", b))
                }
                if (mac.isNotEmpty()) {
                    mac.deleteCharAt(mac.length - 1) // 去掉最后一个':'
                }
                return mac.toString()
            }
        } catch (e: SocketException) {
            e.printStackTrace()
            return "02:00:00:00:00:02"
        }
    }

    /**
     * Reads the asset line by line and ends each line with '\n', so non-empty output carries a
     * trailing newline; an IOException while opening or reading yields an empty string.
     */
    fun loadPemFromAssetFile(context: Context, assetFileName: String?): String {
        var `in`: InputStream? = null
        try {
            `in` = context.getAssets().open(assetFileName!!)
            val reader = BufferedReader(InputStreamReader(`in`))
            val result = StringBuilder()
            var line: String?
            while ((reader.readLine().also { line = it }) != null) {
                result.append(line).append('\n')
            }
            return result.toString()
        } catch (e: IOException) {
        }
        return ""
    }
}
