/*
 * String helpers: punctuation stripping with a fixed regex of ASCII and full-width symbols, and a
 * null-or-empty check.
 */
package com.yy.mobile.utils

import java.util.regex.Pattern

object StringUtil {
    @Throws(Exception::class)
    fun removePunctuationAndTrim(input: String): String {
        val regex =
            Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]")
        val matcher = regex.matcher(input)
        // trim drops every leading and trailing character up to and including space, so control
        // characters are removed as well.
        return matcher.replaceAll("").trim { it <= ' ' }
    }

    fun isNullOrEmpty(content: String?):Boolean{
      return  content == null || content.isEmpty()
    }
}
