package permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import data.WeplanStore
import settings.WeplanMode

/** The data sharing needs the location permission */
class PermissionChecker(private val context: Context) {

    fun isGranted(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED

    /** the permission is there: the chosen mode is put in force */
    fun updateGranted(mode: WeplanMode) = WeplanStore(context).setMode(mode)
}
