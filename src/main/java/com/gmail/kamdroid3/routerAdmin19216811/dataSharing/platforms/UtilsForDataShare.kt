package com.gmail.kamdroid3.routerAdmin19216811.dataSharing.platforms

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.gmail.kamdroid3.routerAdmin19216811.constants.DataSharingConstants

object UtilsForDataShare {

    /** the shared data needs the location: ask for it once the user accepts sharing */
    fun requestLocationPermission(activity: Activity) {
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (permissions.any { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }) {
            ActivityCompat.requestPermissions(activity, permissions, DataSharingConstants.MY_LOCATION_REQUEST_CODE)
        }
    }
}
