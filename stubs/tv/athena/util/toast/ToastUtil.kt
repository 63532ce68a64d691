/*
 * Stand-in for the athena ToastUtil (not served by any registry): a short toast on the app's
 * context.
 */
package tv.athena.util.toast

import android.app.Application
import android.content.Context
import android.widget.Toast
import tv.athena.util.RuntimeInfo

object ToastUtil {
    fun showToast(text: String) {
        val context = RuntimeInfo.sAppContext ?: Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication").invoke(null) as Application
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
