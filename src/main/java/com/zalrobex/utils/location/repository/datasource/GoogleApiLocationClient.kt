/*
 * Adapts the Google Play services fused location provider to the ApiLocationClient contract.
 * Settings become a LocationRequest, and updates are registered with one shared LocationCallback.
 * That callback forwards availability changes and raw LocationResult objects to the
 * ApiLocationCallback stored in callback. The caller later passes each raw result to wrap, which
 * exposes it through WrappedGoogleLocationResult, while one-shot queries block on the provider's
 * tasks.
 */
package com.zalrobex.utils.location.repository.datasource

import android.content.Context
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.location.domain.model.WeplanLocation
import com.zalrobex.utils.location.domain.model.WeplanLocationCallback
import com.zalrobex.utils.location.domain.model.WeplanLocationResultReadable
import com.zalrobex.utils.location.domain.model.WeplanLocationSettings
import com.zalrobex.utils.location.repository.WrappedLocation
import com.zalrobex.utils.logger.Logger
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks

class GoogleApiLocationClient(context: Context): ApiLocationClient<LocationResult> {

    private val client: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    /**
     * Current forwarding target: a later requestLocationUpdates replaces it, and
     * removeLocationUpdates sets it to null, after which incoming results are dropped.
     */
    internal var callback: ApiLocationCallback<LocationResult>? = null

    @Suppress("ComplexMethod")
    private fun WeplanLocationSettings.toLocationRequest(): LocationRequest {
        // Copies the settings field by field. For example, intervalInMillis 10000 with
        // minIntervalInMillis 5000 targets updates every 10 s but accepts them as often as every 5
        // s, and maxEvents 1 stops after one result.
        return LocationRequest.create().apply {
            priority = toLocationRequestPriority(this@toLocationRequest.priority)
            interval = intervalInMillis
            maxWaitTime = maxIntervalInMillis
            fastestInterval = minIntervalInMillis
            numUpdates = maxEvents
            setExpirationDuration(expirationDurationInMillis)
        }
    }

    private fun toLocationRequestPriority(priority: WeplanLocationSettings.LocationPriority): Int {
        // As an expression this when must cover every LocationPriority, so HighAccuracy, for
        // example, becomes PRIORITY_HIGH_ACCURACY.
        return when (priority) {
            WeplanLocationSettings.LocationPriority.NoPower -> LocationRequest.PRIORITY_NO_POWER
            WeplanLocationSettings.LocationPriority.BalancedPowerAccuracy -> LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            WeplanLocationSettings.LocationPriority.LowPower -> LocationRequest.PRIORITY_LOW_POWER
            WeplanLocationSettings.LocationPriority.HighAccuracy -> LocationRequest.PRIORITY_HIGH_ACCURACY
        }
    }

    override fun getLastLocation(): WeplanLocation? {
        // Tasks.await blocks the calling thread and rethrows a failed task, so callers must be off
        // the main thread; when no location is known the result is null.
        val location = Tasks.await(client.lastLocation)
        return location?.let { WrappedLocation(it, CLIENT) }
    }

    override fun isLocationAvailable(): Boolean {
        // A null availability result counts as unavailable.
        return Tasks.await(client.locationAvailability)?.isLocationAvailable ?: false
    }

    /**
     * A single instance, so removeLocationUpdates can hand the provider the same object that
     * requestLocationUpdates registered.
     */
    private val clientLocationCallback: LocationCallback by lazy {
        object : LocationCallback() {

            override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                callback?.onLocationAvailabilityChange(locationAvailability.isLocationAvailable)
            }

            override fun onLocationResult(locationResult: LocationResult) {
                callback?.onLocationResult(locationResult)
            }
        }
    }

    override fun removeLocationUpdates(locationCallback: ApiLocationCallback<LocationResult>) {
        // Clearing the target first means results still in flight are ignored.
        callback = null
        client.removeLocationUpdates(clientLocationCallback)
    }


    override fun requestLocationUpdates(
        weplanLocationSettings: WeplanLocationSettings,
        locationCallBack: ApiLocationCallback<LocationResult>
    ) {
        Logger.info("Request Location Updates -> ${weplanLocationSettings.toJsonString()}")
        callback = locationCallBack
        client.requestLocationUpdates(
            weplanLocationSettings.toLocationRequest(),
            clientLocationCallback,
            null
        )
    }

    override fun getLastLocation(callback: WeplanLocationCallback){
        // The blocking await runs inside doAsync and only the delivery runs inside uiThread; the
        // callback receives null when no last location exists.
        doAsync {
            val location = Tasks.await(client.lastLocation)
            val wrappedLocation = location?.let { WrappedLocation(it, CLIENT) }
            uiThread {
                callback.onLatestLocationAvailable(wrappedLocation)
            }
        }
    }

    override fun wrap(result: LocationResult, weplanLocationSettings: WeplanLocationSettings): WeplanLocationResultReadable {
        return WrappedGoogleLocationResult(result, weplanLocationSettings)
    }

    override fun getClientTag(): String {
        return CLIENT
    }

    internal class WrappedGoogleLocationResult(
        locationResult: LocationResult,
        override val settings: WeplanLocationSettings
    ): WeplanLocationResultReadable{

        /**
         * Wrapped on first read and cached; a missing lastLocation is logged and exposed as null.
         */
        private val location: WrappedLocation? by lazy {
            locationResult.lastLocation?.let { WrappedLocation(it, CLIENT) } ?: run {
                Logger.info("Null Location, would crash here!")
                null
            }
        }

        private val locations: List<WeplanLocation> by lazy {
            locationResult.locations.map { WrappedLocation(it, CLIENT) }
        }

        override fun getLastLocation(): WeplanLocation? {
            return location
        }

        override fun getLocationList(): List<WeplanLocation> {
            return locations
        }

    }

    companion object {
        /**
         * Tag given to every WrappedLocation this client creates and returned by getClientTag.
         */
        private const val CLIENT = "gms"
    }
}
