/*
 * A plain holder with zero and empty defaults; color stays a string, in whatever form the reply
 * gives it.
 */
package com.yy.mobile.data.main

/**
 * One sub-navigation tag of a 1011 row: its title, text colour and the sub nav (action) it opens.
 */
class SubNavInfoData : HomepageData() {
    var id: Int = 0
    var title: String = ""
    var color: String = ""
    var action: String = ""

    override fun toString(): String {
        return "SubNavInfoData(id=$id, title='$title', color='$color', action='$action')"
    }
}
