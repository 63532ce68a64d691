/*
 * Gives null-or-empty checks for collections, arrays, sparse arrays, char sequences and maps. Each
 * check returns true when its argument is null or has size or length zero. The instance field
 * refers to the object itself, so Java callers can write FP.instance.
 */
package com.yy.mobile.utils

import android.util.SparseArray
import android.util.SparseIntArray

object FP {
    @JvmField
    val instance = this

    fun isEmptyCollection(collection: Collection<*>?): Boolean {
        return collection == null || collection.isEmpty()
    }

    fun <T> isEmptyArray(os: Array<T>?): Boolean {
        return os == null || os.size == 0
    }

    fun isEmptySparseArray(array: SparseArray<*>?): Boolean {
        return array == null || array.size() == 0
    }

    fun isEmptySparseIntArray(array: SparseIntArray?): Boolean {
        return array == null || array.size() == 0
    }

    fun isEmptyIntArray(ints: IntArray?): Boolean {
        return ints == null || ints.size == 0
    }

    fun isEmptyLongArray(longs: LongArray?): Boolean {
        return longs == null || longs.size == 0
    }

    fun isEmptyCharSequence(sequence: CharSequence?): Boolean {
        return sequence == null || sequence.length == 0
    }

    fun isEmptyMap(map: Map<*, *>?): Boolean {
        return map == null || map.isEmpty()
    }
}
