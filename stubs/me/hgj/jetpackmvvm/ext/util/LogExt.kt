// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm): the log switch and Gson's toJson extension.
package me.hgj.jetpackmvvm.ext.util

import com.google.gson.Gson

/** When true, request{} logs the failures it hands to the error callbacks. */
var jetpackMvvmLog = false

fun Any?.toJson(): String = Gson().toJson(this)
