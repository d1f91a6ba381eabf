/*
 * Requests permissions without a launcher registered in advance. It registers a one-off launcher
 * on the activity's result registry under a key made unique by a process-wide counter. It
 * unregisters that launcher as soon as the answer arrives.
 */
package app.picker.util.permission

import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

object PermissionUtils {

    interface PermissionCallback {
        fun onPermissionDenied() {}

        fun onPermissionOpen()
    }

    private val requestCount = AtomicInteger()

    // runs the callback at once when every permission is held, else asks for them first
    @JvmStatic
    fun requestPermissions(activity: ComponentActivity, reason: String, callback: PermissionCallback, vararg permissions: String) {
        // all() on an empty vararg is true, so calling with no permissions runs onPermissionOpen
        // at once.
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            callback.onPermissionOpen()
            return
        }
        // Declared before it is assigned so the result lambda can reach it and unregister it. The
        // lambda runs only after register has returned.
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // This register overload takes no lifecycle owner. It can be called at any time and stays
        // registered until unregister. The counter gives keys such as permission#0, then
        // permission#1.
        launcher = activity.activityResultRegistry.register("permission#" + requestCount.getAndIncrement(),
            ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            // isNotEmpty is needed because all() on an empty result map is true, which would treat
            // an empty answer as granted.
            if (result.isNotEmpty() && result.values.all { it }) {
                callback.onPermissionOpen()
            } else {
                // An empty reason skips the toast. onPermissionDenied does nothing unless the
                // caller overrides it.
                if (reason.isNotEmpty()) Toast.makeText(activity, reason, Toast.LENGTH_SHORT).show()
                callback.onPermissionDenied()
            }
        }
        launcher.launch(arrayOf(*permissions))
    }
}
