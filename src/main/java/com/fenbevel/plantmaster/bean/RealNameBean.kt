/*
 * Pairs two RealBodyBean payloads, body and data, with a verification id.
 */
package com.fenbevel.plantmaster.bean

data class RealNameBean(
    var body: RealBodyBean,
    var data: RealBodyBean,
    var verifyId: String,//认证id
)
