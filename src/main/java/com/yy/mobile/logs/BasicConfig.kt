/*
 * Resolves and creates the app's storage, config, log and sdk-log directories, preferring external
 * storage and falling back to the app cache directory. getStorageFile chooses the base path, and
 * initRootDir, initConfigDir and initLogDir build on it, while initSdkLogDir nests its folder
 * inside the log dir. The resolved Files are kept in mutable fields of the single shared instance.
 * getLogPath and getSdkLogPath set themselves up on first use and then return the kept path, or a
 * fixed fallback string when nothing was resolved. Failures are mostly logged through MLog rather
 * than thrown.
 */
package com.yy.mobile.logs

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import com.yy.mobile.utils.ContextHolder
import com.yy.mobile.utils.FP
import java.io.File

/**
 * Description: 声明该类为单例 存储路径的问题
 *
 *
 * 设置缓存路径的类
 */
class BasicConfig private constructor() {
    /**
     * Folder name under the storage base, used by both initRootDir and initLogDir, so root and
     * logs share one tieyy folder.
     */
    private val appDirName = "tieyy"
    private val logDirName = "logs"
    private val sdkLogDirName = "sdklog"

    /**
     * These stay null until the matching init call gets far enough, and no code sets them back to
     * null.
     */
    private var rootDir: File? = null
    private var configDir: File? = null
    private var logDir: File? = null
    private var sdkLogDir: File? = null

    /**
     * 设置缓存的路径
     */
    // 存储在 /storage/emulated/0/tieyy 路径下
    fun getStorageFile(context: Context, uniqueName: String): File {
        // External storage is chosen only when it is mounted, write permission is held and it is
        // not removable. isExternalForced always returns false, so removable storage always falls
        // back to the cache dir.
        val path = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() &&
            hasWriteExternalPermission(context) &&
            (isExternalForced() || !isExternalStorageRemovable())
        ) {
            getExternalStorageDir().path
        } else {
            // 存储在 APP 的cache 路径下面
            context.cacheDir.path
        }
        // For example, uniqueName "tieyy" on external storage gives <external root>/tieyy. Nothing
        // is created here, so callers must call mkdirs themselves.
        return File(path + File.separator + uniqueName)
    }


    /**
     * 初始化存储路径
     */
    fun initRootDir(dirName: String) {
        // The !! throws if ContextHolder has no application context, and this method has no try,
        // so the exception reaches the caller.
        val context = ContextHolder.instance.applicationContext!!
        val file = getStorageFile(context, appDirName)
        if (!file.exists()) {
            file.mkdirs()
        }
        rootDir = file
    }

    /**
     * 设置配置表的路径
     */
    fun initConfigDir(dir: String) {
        try {
            val context = ContextHolder.instance.applicationContext!!
            // dir is resolved against the storage base, so LoggerInitTask's "tieyy/config" lands
            // inside the tieyy root folder.
            configDir = getStorageFile(context, dir)
            if (!configDir!!.exists()) {
                if (!configDir!!.mkdirs()) {
                    MLog.error(
                        TAG,
                        "Can't create config dir "
                                + configDir
                    )
                    return
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a missing application context, is logged and swallowed, so
            // configDir may stay null.
            MLog.errorWithThrowable(TAG, "Set config dir error", e)
        }
    }


    /**
     * 设置打印log的问题的路径
     */
    fun initLogDir() {
        try {
            // Once a log dir exists it is reused as is, so repeated calls do not re-run the
            // storage checks.
            if (logDir != null && logDir!!.exists()) {
                MLog.info(TAG, "log dir " + logDir!!.absolutePath)
                return
            }
            val context = ContextHolder.instance.applicationContext!!
            val file = getStorageFile(context, appDirName)
            if (!file.exists()) {
                file.mkdirs()
            }
            // If the base folder could not be created, logDir keeps its previous value, which may
            // be null.
            if (file.exists()) {
                logDir = File(file.absolutePath + File.separator + logDirName)
                if (!logDir!!.exists()) {
                    if (!logDir!!.mkdirs()) {
                        MLog.error(TAG, "Can't create log dir ")
                    }
                }
            }
            // 外部路径不可写时改用 APP 的 cache 路径
            // A log dir that could not be created counts as not writable.
            if (logDir?.canWrite() != true) {
                // The fallback base, cacheDir/tieyy, is built directly rather than through
                // getStorageFile, so it applies even after external storage passed its checks.
                val cacheRootDir =
                    File(ContextHolder.instance.applicationContext!!.cacheDir.path + File.separator + appDirName)
                if (!cacheRootDir.exists()) {
                    cacheRootDir.mkdirs()
                }
                if (cacheRootDir.exists()) {
                    logDir = File(cacheRootDir.absolutePath + File.separator + logDirName)
                    if (!logDir!!.exists()) {
                        if (!logDir!!.mkdirs()) {
                            MLog.error(TAG, "Can't create log dir ")
                        }
                    }
                }
            }
            // This logs whatever logDir ended as, which may be null or a path that was never
            // created.
            MLog.info(
                TAG, "create mLogDir dir "
                        + logDir
            )
        } catch (e: Throwable) {
            MLog.errorWithThrowable(TAG, "Set log dir error", e)
        }
    }


    /**
     * 外部存储是否可移除
     */
    private fun isExternalStorageRemovable(): Boolean {
        // Below GINGERBREAD, storage counts as removable, which with isExternalForced false always
        // selects the cache dir.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            Environment.isExternalStorageRemovable()
        } else true
    }

    private fun isExternalForced(): Boolean {
        return false
    }

    private fun getExternalStorageDir(): File {
        return File(Environment.getExternalStorageDirectory().path)
    }

    private fun hasWriteExternalPermission(context: Context): Boolean {
        val perm = Manifest.permission.WRITE_EXTERNAL_STORAGE
        return context.checkCallingOrSelfPermission(perm) == PackageManager.PERMISSION_GRANTED
    }

    fun getLogPath(): String {
        val file = getLogDir()
        // If logDir resolves to a cache path, that path is returned. If it stays null, the fixed
        // "/storage/emulated/0/tieyy/logs" is returned whether or not it exists.
        return if (file == null || FP.isEmptyCharSequence(file.absolutePath)) "/storage/emulated/0/" + appDirName + '/' + logDirName else file.absolutePath
    }


    private fun getLogDir(): File? {
        try {
            // Only a null logDir triggers initLogDir. A non-null dir that was later deleted is
            // returned unchanged.
            if (logDir == null) {
                initLogDir()
            }
        } catch (e: Throwable) {
            MLog.errorWithThrowable(TAG, "getLogDir log dir error", e)
        }
        return logDir
    }

    fun getSdkLogPath(): String {
        val file = getSdkLogDir()
        // The fallback is the same fixed log path with "/sdklog" appended.
        return if (file == null || FP.isEmptyCharSequence(file.absolutePath)) "/storage/emulated/0/" + appDirName + '/' + logDirName + '/' + sdkLogDirName else file.absolutePath
    }

    private fun getSdkLogDir(): File? {
        try {
            if (sdkLogDir == null) {
                initSdkLogDir()
            }
        } catch (e: Throwable) {
            MLog.errorWithThrowable(TAG, "getLogDir log dir error", e)
        }
        return sdkLogDir
    }

    fun initSdkLogDir() {
        try {
            // An existing sdkLogDir is only logged. A non-null one that no longer exists falls to
            // the else branch and is rebuilt.
            if (sdkLogDir != null && sdkLogDir!!.exists()) {
                MLog.info(
                    TAG, "mSdkLogDir dir "
                            + (sdkLogDir!!.absolutePath)
                )
            } else {
                // sdklog sits inside the log dir, so the log dir is resolved first.
                // Without a log dir sdkLogDir stays unset, so getSdkLogPath gives its fallback.
                val currentLogDir = getLogDir() ?: return
                // A File's toString is its path, so this gives <logDir>/sdklog. Like logDir, it is
                // assigned even when mkdirs fails.
                sdkLogDir = File(currentLogDir.toString() + File.separator + sdkLogDirName)
                if (!sdkLogDir!!.exists()) {
                    if (!sdkLogDir!!.mkdirs()) {
                        MLog.error(TAG, "Can't create log dir ")
                    }
                }
                MLog.info(
                    TAG, "create mSdkLogDir dir "
                            + sdkLogDir
                )
            }
        } catch (e: Throwable) {
            MLog.errorWithThrowable(TAG, "Set log dir error", e)
        }
    }

    companion object {
        const val TAG = "BasicConfig"

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls get one instance, but
         * the dir fields themselves have no locking.
         */
        private val instanceLazy = lazy {
            BasicConfig()
        }
        val instance: BasicConfig
            get() = instanceLazy.value
    }

    /**
     * LoggerInitTask passes this fixed string to RuntimeInfo as the package name. It is not read
     * from the context.
     */
    val packageName: String = "com.unionyy"

}
