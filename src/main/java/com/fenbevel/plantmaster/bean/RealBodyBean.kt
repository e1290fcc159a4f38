/*
 * Carries authentication and original URLs, a flow id and a nested certify result.
 */
package com.fenbevel.plantmaster.bean

data class RealBodyBean(
    var resultObject: BodyResult,
    var authUrl: String,//认证地址
    var originalUrl: String,
    var flowId: String,
) {
    class BodyResult(
        var certifyId: String? = "",//认证id
    )
}
