/*
 * A plain holder whose defaults are a zero code, an empty message and an empty mutable row list;
 * toString prints all three.
 */
package com.yy.mobile.data.main

/**
 * One reply of the older homepage format.
 */
class BaseNetData {
    var code: Int = 0
    var message: String = ""
    var data: MutableList<LineData<HomepageData>> = mutableListOf()

    override fun toString(): String {
        return "BaseNetData(code=$code, message='$message', data=$data)"
    }
}
