/*
 * Holds three string fields, each starting empty and never null.
 */
package com.fenbevel.plantmaster.bean

class LiveInfo{
    var status:String=""
    var videoId:String=""
    var promptMessage :String =""
}
