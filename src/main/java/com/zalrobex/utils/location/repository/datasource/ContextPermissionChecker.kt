/*
 * Answers whether the app holds fine or coarse location permission, checked through the
 * application context for this process's pid and uid.
 */
package com.zalrobex.utils.location.repository.datasource

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

class ContextPermissionChecker(private val context: Context) : ClientPermissionChecker {

    /**
     * The getters re-check on every access, so a granted or revoked permission shows up at the
     * next call.
     */
    private val hasFusedLocation: Boolean get() = context.applicationContext.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)

    private val hasNetworkLocation: Boolean get() = context.applicationContext.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

    private fun Context.isPermissionGranted(permissionName: String) =
        this.checkPermission(
            permissionName,
            android.os.Process.myPid(),
            android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED

    override fun hasLocationPermission(): Boolean = hasNetworkLocation || hasFusedLocation
}
