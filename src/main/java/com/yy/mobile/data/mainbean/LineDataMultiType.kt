/*
 * Flattens lists of homepage rows into one list of display items, each with a row's metadata, a
 * type, and either the row's whole entry list or a single entry. convert takes main-package rows
 * and mpConvert takes base-package rows. Both add a CODE_108 item before each odd-indexed row and
 * expand certain row types into one item per entry. The constructors copy the row fields but
 * differ in where the item type comes from.
 */
package com.yy.mobile.data.mainbean

import com.yy.mobile.constant.LivingCoreConstant
import com.yy.mobile.data.main.HomepageData
import com.yy.mobile.data.main.LineData
import com.yy.mobile.data.main.LiveInfoData
import com.yy.mobile.data.meipai.MPLiveInfoData

class LineDataMultiType {
    /**
     * Holds the row's entry list, a single entry, or any object given to the two-argument
     * constructor; null for items built from a type alone.
     */
    var data: Any? = null
    /**
     * These defaults stay in place for items built only from a type, such as the CODE_108 items.
     */
    var limitNum: Int = -1
    var biz: String = ""
    var code: Int = -1
    var sort: Int = -1
    var name: String = ""
    var id: Int = -1
    var status: Int = -1
    var type: Int = -1
    var isLastPage: Int = -1

    override fun toString(): String {
        return "LineDataMultiType(data=$data, limitNum=$limitNum, biz='$biz', code=$code, sort=$sort, name='$name', id=$id, status=$status, type=$type, isLastPage=$isLastPage)"
    }

    companion object {
        /**
         * Example with three rows: row0, then a 108 item, row1's items, and then row2's items,
         * with no 108 before row2, since only index 1 is odd.
         */
        fun convert(linedatas: MutableList<LineData<HomepageData>>): MutableList<LineDataMultiType> {
            val datas = mutableListOf<LineDataMultiType>()
            linedatas.forEachIndexed { index, lineData ->
                if (index % 2 > 0) {
                    datas.add(LineDataMultiType(LivingCoreConstant.CODE_108))
                }
                // An expanded row with an empty data list adds no items, though its 108 item is
                // still added. A 1005 row stays whole: DoubleLiveViewHolder shows its entries.
                if (lineData.type == LivingCoreConstant.CODE_10002) {
                    // rows of this type are expanded into one item per entry
                    val videos = lineData.data
                    videos.forEach {
                        // Throws ClassCastException if any entry of a CODE_10002 row is not
                        // LiveInfoData.
                        datas.add(LineDataMultiType(lineData, it as LiveInfoData))
                    }
                } else {
                    datas.add(LineDataMultiType(lineData))
                }
            }
            return datas
        }

        /**
         * Differs from convert by also expanding CODE_1005 rows; every expanded entry must be
         * MPLiveInfoData, and items take the row's type rather than the entry's.
         */
        fun mpConvert(lineDataList: List<com.yy.mobile.data.base.LineData<com.yy.mobile.data.base.HomepageData>>): MutableList<LineDataMultiType> {
            val datas = mutableListOf<LineDataMultiType>()
            lineDataList.forEachIndexed { index, lineData ->
                if (index % 2 > 0) {
                    datas.add(LineDataMultiType(LivingCoreConstant.CODE_108))
                }
                if (lineData.type == LivingCoreConstant.CODE_1005 || lineData.type == LivingCoreConstant.CODE_10002) {
                    // rows of these types are expanded into one item per entry
                    val videos = lineData.data
                    videos.forEach {
                        datas.add(LineDataMultiType(lineData, it as MPLiveInfoData))
                    }
                } else {
                    datas.add(LineDataMultiType(lineData))
                }
            }
            return datas
        }
    }

    constructor(lineData: com.yy.mobile.data.base.LineData<com.yy.mobile.data.base.HomepageData>) {
        // The row's list is assigned, not copied, so later changes to it show through this item.
        this.data = lineData.data
        this.limitNum = lineData.limitNum
        this.biz = lineData.biz
        this.code = lineData.code
        this.sort = lineData.sort
        this.name = lineData.name
        this.id = lineData.id
        this.status = lineData.status
        // Example: a row with type 0 or -1 becomes type 4, while type 5 stays 5; no other
        // constructor applies this fallback.
        this.type = if (lineData.type <= 0) 4 else lineData.type
        this.isLastPage = lineData.isLastPage
    }

    /**
     * Type comes from the row, so every entry of an expanded row gets the same item type.
     */
    constructor(lineData: com.yy.mobile.data.base.LineData<com.yy.mobile.data.base.HomepageData>, liveInfoData: MPLiveInfoData) {
        this.data = liveInfoData
        this.type = lineData.type
        this.limitNum = lineData.limitNum
        this.biz = lineData.biz
        this.code = lineData.code
        this.sort = lineData.sort
        this.name = lineData.name
        this.id = lineData.id
        this.status = lineData.status
        this.isLastPage = lineData.isLastPage
    }

    /**
     * Type is copied as is, with no fallback for values of zero or below.
     */
    constructor(lineData: LineData<HomepageData>) {
        this.data = lineData.data
        this.limitNum = lineData.limitNum
        this.biz = lineData.biz
        this.code = lineData.code
        this.sort = lineData.sort
        this.name = lineData.name
        this.id = lineData.id
        this.status = lineData.status
        this.type = lineData.type
        this.isLastPage = lineData.isLastPage
    }

    constructor(lineData: LineData<HomepageData>, liveInfoData: LiveInfoData) {
        this.data = liveInfoData
        // Type comes from the entry rather than the row, so entries of one CODE_10002 row may end
        // up with different item types.
        this.type = liveInfoData.type
        this.limitNum = lineData.limitNum
        this.biz = lineData.biz
        this.code = lineData.code
        this.sort = lineData.sort
        this.name = lineData.name
        this.id = lineData.id
        this.status = lineData.status
        this.isLastPage = lineData.isLastPage
    }

    /**
     * Used for the CODE_108 items; data stays null and all row metadata keeps its defaults.
     */
    constructor(type: Int) {
        this.type = type
    }

    /**
     * Pairs an explicit type with any data object, leaving row metadata at its defaults.
     */
    constructor(type: Int, data: Any) {
        this.type = type
        this.data = data
    }
}
