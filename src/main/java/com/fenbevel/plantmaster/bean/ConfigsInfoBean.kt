/*
 * Mutable configuration entry whose fields are non-null and start with default values.
 */
package com.fenbevel.plantmaster.bean

class ConfigsInfoBean {

    var id: Int = 0
    var configVal: String = ""
    var descriptions: String = ""
    var titleScope: String = ""
    var valueScope: String = ""
}
