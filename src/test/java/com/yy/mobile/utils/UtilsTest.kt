/*
 * Unit checks for the small helpers in com.yy.mobile.utils under Robolectric. They cover digests,
 * punctuation stripping, density and screen sizes, null-or-empty checks, and a handler that keeps
 * going after failing messages. They also cover Rx disposal and logging, the context holder,
 * bitmap extraction and cached shared preferences. The log assertions read the lines captured by
 * ShadowLog. ContextHolder and SharedPreferencesUtils keep their state in shared objects.
 */
package com.yy.mobile.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.util.SparseArray
import android.util.SparseIntArray
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.resource.UnitTransformation
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import com.bumptech.glide.load.resource.gif.GifDrawable
import io.reactivex.disposables.Disposable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    /**
     * This is a getter, so every use reads the application that Robolectric set up for the current
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun shaUtilsGivesLowercaseHexOfStringsAndFiles() {
        // expected values from python hashlib
        val text = "homepage 首页"
        assertEquals(listOf("97581825d614aa0b2691c5d28f994aefca2883d6",
            "f0185d36ab56a4a7cc9fea00766c404cdbd5e22c03c5329e9cccc180d593ee31",
            "9f789e73a18e4f3723d46fe01e80c3e7812d46bc2c539adf5d56b7b77045552b9633e4fe41845f22a2d3ede663ce6816",
            "00e1a8eb257c3167eedb22e9fd9c47ecf12d6ddba2b86782f60b2dd56ab0bcd0f373e66349947c1b8b0bf274523657c94e50d7c7ab320089f60600549e954b9a",
            "14982e2cdc05542ec78d34359fe944a4"),
            listOf(SHAUtils.sha1(text), SHAUtils.sha256(text), SHAUtils.sha384(text), SHAUtils.sha512(text),
                SHAUtils.hashWithAlgorithm(text, "MD5")))
        // An empty string and an unknown algorithm name both give null instead of a digest or an
        // exception.
        assertEquals(listOf(null, null), listOf(SHAUtils.sha256(""), SHAUtils.hashWithAlgorithm(text, "NO-SUCH")))

        val file = File.createTempFile("sha", ".txt").apply { writeText("file 0\n") }
        val sha1 = "8ec740539cd77d877b53e4e9e07e7702a94b210d"
        // All three file helpers give the same lowercase digest for the file.
        assertEquals(listOf(sha1, sha1, sha1), listOf(SHAUtils.sha1OfPath(file.path), SHAUtils.sha1OfFile(file), SHAUtils.fileSha1Hex(file.path)))
        // verifySha1 compares case-sensitively, so the uppercase digest fails, and a missing file
        // gives false instead of throwing.
        assertEquals(listOf(true, false, false),
            listOf(SHAUtils.verifySha1(file.path, sha1), SHAUtils.verifySha1(file.path, sha1.uppercase()), SHAUtils.verifySha1(file.path + ".none", sha1)))
        assertNull(SHAUtils.sha1OfPath(file.path + ".none"))
    }

    @Test
    fun stringUtilRemovesAsciiAndFullWidthPunctuationThenTrims() {
        // ？，】 are full-width marks and are removed as well; the leading spaces and the trailing
        // space and newline are trimmed.
        assertEquals("abcdefghijk", StringUtil.removePunctuationAndTrim("  a,b.c!d[e]f(g)h/i？j，k】 \n"))
        // A single space does not count as empty, because no trimming happens here.
        assertEquals(listOf(true, true, false), listOf(null, "", " ").map { StringUtil.isNullOrEmpty(it) })
    }

    @Test
    @Config(qualifiers = "440dpi")
    fun densityUtilConvertsWithTheDisplayDensityRoundingToNearestPixel() {
        // The 440dpi qualifier gives a density of 440 / 160 = 2.75.
        assertEquals(2.75f, Resources.getSystem().displayMetrics.density)
        // 10 dp × 2.75 = 27.5 px, which rounds to 28, by both the static and the instance method.
        assertEquals(listOf(28, 28), listOf(DensityUtil.dpToPx(10f), DensityUtil().instanceDpToPx(10f)))
        // 55 px / 2.75 = 20 dp.
        assertEquals(listOf(20f, 20f), listOf(DensityUtil.pxToDp(55f), DensityUtil().instancePxToDp(55f)))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun screenUtilReadsStatusBarHeightAndScreenSize() {
        // The status bar height is cached in a static field, so it is reset to 0 first; otherwise
        // a height cached by an earlier test could be reused.
        ScreenUtil::class.java.getDeclaredField("cachedStatusBarHeight").apply { isAccessible = true }.setInt(null, 0)
        // xhdpi means density 2: the status bar is 48 px, and 360 × 640 dp becomes 720 × 1280 px.
        assertEquals(listOf(48, 720, 1280),
            listOf(ScreenUtil.getStatusBarHeight(app), ScreenUtil.getScreenWidth(app), ScreenUtil.getScreenHeight(app)))
    }

    @Test
    fun fpCountsNullAndEmptyAsEmpty() {
        val filled = listOf(FP.isEmptyCollection(listOf(1)), FP.isEmptyArray(arrayOf(1)),
            FP.isEmptySparseArray(SparseArray<Int>().apply { put(1, 1) }), FP.isEmptySparseIntArray(SparseIntArray().apply { put(1, 1) }),
            FP.isEmptyIntArray(intArrayOf(1)), FP.isEmptyLongArray(longArrayOf(1)), FP.isEmptyCharSequence("a"), FP.isEmptyMap(mapOf(1 to 1)))
        val empty = listOf(FP.isEmptyCollection(emptyList<Int>()), FP.isEmptyArray(emptyArray<Int>()), FP.isEmptySparseArray(SparseArray<Int>()),
            FP.isEmptySparseIntArray(SparseIntArray()), FP.isEmptyIntArray(intArrayOf()), FP.isEmptyLongArray(longArrayOf()),
            FP.isEmptyCharSequence(""), FP.isEmptyMap(emptyMap<Int, Int>()))
        val nulls = listOf(FP.isEmptyCollection(null), FP.isEmptyArray<Int>(null), FP.isEmptySparseArray(null), FP.isEmptySparseIntArray(null),
            FP.isEmptyIntArray(null), FP.isEmptyLongArray(null), FP.isEmptyCharSequence(null), FP.isEmptyMap(null))
        // The eight filled values come first, then eight empty ones and eight nulls, and all of
        // the last sixteen count as empty.
        assertEquals(List(8) { false } + List(16) { true }, filled + empty + nulls)
    }

    @Test
    fun dispatchHandlerLogsFailuresAndKeepsHandlingLaterMessages() {
        val handler = DispatchHandler(Looper.getMainLooper())
        val ran = mutableListOf<Int>()
        // A thrown exception here must not stop the posts queued after it.
        handler.post { throw IllegalStateException("bad") }
        handler.post { ran.add(1) }
        // An Error such as StackOverflowError is caught as well, not just exceptions.
        handler.post { throw StackOverflowError("deep") }
        handler.post { ran.add(2) }
        // Idling runs all four posts in order on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 2), ran)
        // Exceptions and errors are logged with different prefixes, under the handler's TAG.
        assertEquals(listOf("the exception = bad", "the error = deep"), ShadowLog.getLogsForTag(DispatchHandler.TAG).map { it.msg })
    }

    @Test
    fun rxUtilsDisposesOnlyLiveDisposablesAndErrorConsumersLog() {
        var disposeCalls = 0
        val disposable = object : Disposable {
            override fun dispose() { disposeCalls++ }
            override fun isDisposed() = disposeCalls > 0
        }
        RxUtils.dispose(disposable)
        // The second call sees isDisposed() true and does not dispose again; the null after it is
        // ignored.
        RxUtils.dispose(disposable)
        RxUtils.dispose(null)
        assertEquals(1, disposeCalls)

        RxUtils.errorConsumer("RxA").accept(RuntimeException("boom"))
        RxUtils.errorConsumerWithMessage("RxB", "loading").accept(RuntimeException("bang"))
        // errorConsumer has no message, so its log line starts with "null", where
        // errorConsumerWithMessage puts its message.
        assertEquals(listOf("null, throwable = boom", "loading, throwable = bang"),
            (ShadowLog.getLogsForTag("RxA") + ShadowLog.getLogsForTag("RxB")).map { it.msg })
    }

    @Test
    fun contextHolderPrefersTheStoredContextThenTheCurrentApplication() {
        val stored = ContextWrapper(app)
        ContextHolder.instance.init(stored)
        assertSame(stored, ContextHolder.instance.getContext())
        // Once applicationContext is cleared, getContext falls back to the current application and
        // stores it again.
        ContextHolder.instance.applicationContext = null
        assertSame(app, ContextHolder.instance.getContext())
        assertSame(app, ContextHolder.instance.applicationContext)
    }

    @Test
    fun imageHelperExtractsTheBitmapOfBitmapAndGifDrawables() {
        val bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888)
        // The GifDrawable is built directly around bitmap as its first frame, and extractBitmap is
        // expected to return that frame.
        val gif = GifDrawable(app, StandardGifDecoder(GifBitmapProvider(LruBitmapPool(1000))), UnitTransformation.get(), 3, 2, bitmap)
        assertSame(bitmap, ImageHelper.extractBitmap(BitmapDrawable(app.resources, bitmap)))
        assertSame(bitmap, ImageHelper.extractBitmap(gif))
        // A drawable that holds no bitmap gives null.
        assertNull(ImageHelper.extractBitmap(ColorDrawable(0)))
    }

    @Test
    fun sharedPreferencesUtilsKeepsOnePreferencesObjectPerName() {
        val prefs = SharedPreferencesUtils.getPreferences(app, "utils_test", Context.MODE_PRIVATE)
        prefs.edit().putString("k", "v").commit()
        assertEquals("v", app.getSharedPreferences("utils_test", Context.MODE_PRIVATE).getString("k", null))
        // A second call with the same name but a different mode returns the cached object, not a
        // new one.
        assertSame(prefs, SharedPreferencesUtils.getPreferences(app, "utils_test", Context.MODE_APPEND))
        // The default preferences are the ones named "default".
        assertSame(SharedPreferencesUtils.getPreferences(app, "default", Context.MODE_PRIVATE), SharedPreferencesUtils.getDefaultPreferences(app))
    }
}
