/*
 * Gets a Bitmap from a Drawable. A BitmapDrawable gives its own bitmap and a Glide GifDrawable
 * gives its first frame. A null drawable or any other type gives null.
 */
package com.yy.mobile.utils

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.resource.gif.GifDrawable

object ImageHelper {
    @JvmField
    val instance = this

    fun extractBitmap(drawable: Drawable?): Bitmap? {
        when(drawable) {
            is BitmapDrawable -> {
                return drawable.bitmap
            }
            is GifDrawable -> {
                return drawable.firstFrame
            }
            else -> {
                return null
            }
        }
    }
}
