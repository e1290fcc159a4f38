/*
 * Holds a fixed set of named configuration entries, each wrapped in a ConfigsInfoBean, as one data
 * class whose equality, hashing and copy compare every entry.
 */
package com.fenbevel.plantmaster.bean

/**
 * Only app_version is nullable and defaults to null, so a constructor call may omit it; every
 * other entry must be passed, and all are var, so they can be reassigned later.
 */
data class ConfigsBean (
    var app_version: ConfigsInfoBean? = null,
    var green_switch_green: ConfigsInfoBean,
    var green_switch_welfare: ConfigsInfoBean,
    var green_switch_reward: ConfigsInfoBean,
    var app_h5_update: ConfigsInfoBean,
    var app_real_name_face: ConfigsInfoBean,
    var maker_app_real_name_face: ConfigsInfoBean,
    var app_service_url: ConfigsInfoBean,
    var app_logout_txt: ConfigsInfoBean,
    var app_pay_txt: ConfigsInfoBean,
    var app_change_phone: ConfigsInfoBean,
    var app_withdraw_deposit_txt: ConfigsInfoBean,
    var cps_share: ConfigsInfoBean,
    var binding_id_txt: ConfigsInfoBean,
    var service_txt: ConfigsInfoBean,
    var give_present_txt: ConfigsInfoBean,
    var real_name_in_num: ConfigsInfoBean,
    var app_h5_url: ConfigsInfoBean,
    var real_name_txt: ConfigsInfoBean,
    var get_one_random_ad_type_zone_1: ConfigsInfoBean,
    var speed_logo_url: ConfigsInfoBean,
)
