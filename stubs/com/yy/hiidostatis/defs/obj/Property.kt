/*
 * Stand-in for the Hiido statistics event properties (not served by any registry).
 */
package com.yy.hiidostatis.defs.obj

class Property {
    val values = linkedMapOf<String, String>()

    fun putString(key: String, value: String) {
        values[key] = value
    }

    override fun toString() = values.toString()
}
