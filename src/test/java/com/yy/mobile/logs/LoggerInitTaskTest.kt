/*
 * Checks how MLog routes log calls before and after LoggerInitTask.initLogging. Before setup,
 * calls reach android.util.Log, which Robolectric's ShadowLog records. Passing a Context builds
 * the log folder and configures the klog ILogService. Passing an HPLogCallback sends every level
 * to the host instead. MLog's routing is static, so the @After reset is what keeps one test's
 * callback from leaking into the next.
 */
package com.yy.mobile.logs

import android.Manifest
import android.os.Environment
import com.yy.mobile.api.HPLogCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLog
import tv.athena.core.axis.Axis
import tv.athena.klog.api.ILogService
import tv.athena.klog.api.LogService
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LoggerInitTaskTest {

    @After
    fun backToKLog() {
        // With a host callback left set, every later MLog call in the same JVM would go to that
        // callback, and ShadowLog-based assertions in other tests would see nothing.
        MLog.setCallback(null)
    }

    /**
     * ShadowLog keeps each tag's entries in call order; only the formatted message is compared, so
     * "n = %d" with 1 has to come out as "n = 1".
     */
    private fun logged(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun initLoggingMakesTheLogFoldersAndConfiguresTheLogService() {
        MLog.verbose("Before", "n = %d", 1)
        assertEquals(listOf("n = 1"), logged("Before"))

        // External storage is usable but no folder can be made in it: the logs go to the cache dir
        val app = RuntimeEnvironment.getApplication()
        // The storage reports mounted and the write permission is granted, so the external path is
        // attempted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A plain file now sits where the external storage directory should be, so no folder can
        // be created under it and initLogging has to fall back to the app's cache directory.
        Environment.getExternalStorageDirectory().apply { deleteRecursively(); createNewFile() }
        LoggerInitTask().initLogging(app)

        val logPath = BasicConfig.instance.getLogPath()
        assertTrue(File(logPath).isDirectory)
        assertEquals(File(app.cacheDir, "tieyy/logs").path, logPath)
        val config = (Axis.getService(ILogService::class.java) as LogService).current!!
        assertEquals(logPath, config.logPath)
        // 4 * 1024 * 1024 = 4194304 bytes per log file.
        assertEquals(4 * 1024 * 1024, config.singleLogMaxSize)
        // The same verbose call was printed before initialisation, so dropping it here shows that
        // initLogging raised the threshold to info.
        MLog.verbose("After", "dropped below info")
        MLog.info("After", "kept")
        assertEquals(listOf("kept"), logged("After"))
    }

    @Test
    fun aHostCallbackTakesEveryLevelInsteadOfKLog() {
        val received = mutableListOf<String>()
        LoggerInitTask().initLogging(object : HPLogCallback {
            override fun verbose(tag: String, format: String, vararg args: Any) { received.add("V $tag $format ${args.toList()}") }
            override fun debug(tag: String, format: String, vararg args: Any) { received.add("D $tag $format ${args.toList()}") }
            override fun info(tag: String, format: String, vararg args: Any) { received.add("I $tag $format ${args.toList()}") }
            override fun warn(tag: String, format: String, vararg args: Any) { received.add("W $tag $format ${args.toList()}") }
            override fun error(tag: String, format: String, vararg args: Any) { received.add("E $tag $format ${args.toList()}") }
        })
        val failure = IllegalStateException("boom")
        MLog.debug("Host", "d")
        MLog.warn("Host", "w %s", "x")
        MLog.errorWithThrowable("Host", "failed", failure, 7)

        // The format is passed through unexpanded, with its args as a list. For errorWithThrowable
        // the throwable comes first in args, followed by the trailing 7.
        assertEquals(listOf("D Host d []", "W Host w %s [x]", "E Host failed [$failure, 7]"), received)
        // While a callback is set, nothing reaches android.util.Log.
        assertEquals(emptyList<String>(), logged("Host"))
    }
}
