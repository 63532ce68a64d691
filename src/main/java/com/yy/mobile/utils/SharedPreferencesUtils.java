package com.yy.mobile.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import com.yy.mobile.logs.MLog;

import java.io.File;
import java.util.HashMap;

/**
 * SharedPreferences helper class. use {@link SharedPreferences}
 */
public class SharedPreferencesUtils {

    private static final String DEFAULT_NAME = "default";

    private static SharedPreferences defaultPrefs;
    private static final HashMap<String, SharedPreferences> prefsCache = new HashMap<String, SharedPreferences>();
    private static volatile File prefsDir = null;

    /**
     * Get shared preferences xml file
     * 
     * @param context context used to locate the app data directory
     * @param name of the shared preferences
     * @return xml file object
     */
    private static File prefsFile(Context context, String name) {
        File file;
        if (prefsDir != null) {
            file = new File(prefsDir, name + ".xml");
        } else {
            Context appCtx = context.getApplicationContext();
            ApplicationInfo appInfo = appCtx == null ? context.getApplicationInfo() : appCtx.getApplicationInfo();
            File appDir = new File(appInfo.dataDir);
            MLog.INSTANCE.info("SharedPreferencesUtils", appDir.toString());
            File shareDir = new File(appDir, "/shared_prefs");
            if (!shareDir.exists()) {
                boolean isSuccess = shareDir.mkdir();
                if (isSuccess) {
                    prefsDir = shareDir;
                }
            } else {
                prefsDir = shareDir;
            }
            file = new File(shareDir, name + ".xml");
        }
        return file;
    }

    /**
     * Get default shared preferences, name = "default"
     * 
     * @param context context used to open the preferences
     * @return default shared preferences object
     */
    public static SharedPreferences getDefaultPreferences(Context context) {
        // This is double-checked under the class lock. Only the first caller's context opens the
        // "default" file, and later calls return that same object.
        if (defaultPrefs == null) {
            synchronized (SharedPreferencesUtils.class) {
                if (defaultPrefs == null) {
                    defaultPrefs = getPreferences(context, DEFAULT_NAME, Context.MODE_PRIVATE);
                }
            }
        }
        return defaultPrefs;
    }

    /**
     * @param context context used to open the preferences
     * @param name of the shared preferences
     * @param mode operating mode passed to {@link Context#getSharedPreferences(String, int)}
     * @return the preferences object
     */
    public static SharedPreferences getPreferences(Context context, String name, int mode) {
        // The cache is keyed by name alone, so the mode given on the first call for a name wins.
        // Later calls with another mode or context get the cached object. Access to the map is
        // serialized on the map itself.
        synchronized (prefsCache) {
            SharedPreferences prefsInCache = prefsCache.get(name);
            if (prefsInCache == null) {
                prefsInCache = context.getSharedPreferences(name, mode);
                prefsCache.put(name, prefsInCache);
            }
            return prefsInCache;
        }
    }

}
