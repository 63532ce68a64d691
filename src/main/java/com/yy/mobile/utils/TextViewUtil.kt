/*
 * Measures text with a fresh Paint and styles a tag TextView according to a skin number.
 * setTagView decides visibility first. For any visible tag it applies shared styling through
 * applyTagStyle, then sets white text and clears the compound drawables.
 */
package com.yy.mobile.utils

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.yy.mobile.plugin.pluginunionhomepage.R

object TextViewUtil {
    @JvmField
    val instance = this

    /**
     * 测量文本宽度
     */
    fun measureTextWidth(text: String, textSize: Int): Float {
        // A new Paint uses the default typeface, so the width matches a view only when it uses the
        // same font; textSize is in pixels.
        val paint = Paint()
        paint.textSize = textSize.toFloat()
        return paint.measureText(text)
    }

    fun getTextBounds(text: String, textSize: Int): Rect {
        val paint = Paint()
        val rect = Rect()
        paint.textSize = textSize.toFloat()
        paint.getTextBounds(text, 0, text.length, rect)
        return rect
    }

    fun setTagView(context: Context, tagView: TextView?, skin: Int, tag: String) {
        if (tagView == null) {
            return
        }

        if (TextUtils.isEmpty(tag)) {
            tagView.visibility = View.GONE
            return
        }

        // Skin 0 hides the tag even when text is present; every other value shows it with the same
        // background.
        when (skin) {
            0 -> tagView.visibility = View.GONE
            else -> {
                applyTagStyle(context, tagView, skin, tag, R.drawable.hp_home_btn_tag)
                tagView.setTextColor(context.resources.getColor(R.color.hp_color_white))
                tagView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }
    }

    private fun applyTagStyle(
        context: Context,
        tagView: TextView,
        skin: Int,
        tag: String,
        backgroundRes: Int,
    ) {
        tagView.visibility = View.VISIBLE
        tagView.text = tag
        tagView.setBackgroundResource(backgroundRes)
        tagView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        tagView.textSize = 12f
        // Skin 4 gets 4dp between the text and the compound drawables and other skins get 2dp;
        // setTagView clears the drawables right after this call.
        tagView.compoundDrawablePadding =
            if (skin == 4) DensityUtil.dpToPx(4f) else DensityUtil.dpToPx(2f)
        tagView.setPadding(
            context.resources.getDimension(R.dimen.hp_home_living_tag_left).toInt(),
            0,
            context.resources.getDimension(R.dimen.hp_home_living_tag_right).toInt(),
            0
        )

        // The cast throws ClassCastException unless the view's layout params are
        // RelativeLayout.LayoutParams, so the view must sit in a RelativeLayout.
        val lp = tagView.layoutParams as RelativeLayout.LayoutParams
        lp.setMargins(0, DensityUtil.dpToPx(5f), 0, 0)
    }
}
