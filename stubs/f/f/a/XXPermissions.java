// Stand-in for XXPermissions (not served): whether a permission is granted.
package f.f.a;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class XXPermissions {

    private XXPermissions() {
    }

    /**
     * This stub checks every permission only through checkSelfPermission, unlike XXPermissions,
     * which checks special permissions by their own settings.
     */
    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
