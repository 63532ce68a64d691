/*
 * Generic over the row type T; data is both replaceable and mutable.
 */
package com.yy.mobile.data.base

/**
 * One server reply: its code, message and the rows it holds.
 */
interface BaseNetData<T> {
    val code: Int
    val message: String
    var data: MutableList<T>
}
