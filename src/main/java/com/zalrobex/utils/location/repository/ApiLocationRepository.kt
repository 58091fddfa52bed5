/*
 * Wraps a platform location client of result type T behind WeplanLocationRepository and checks
 * location permission before requests and reads. The first registered listener starts updates, and
 * losing the last one stops them; one shared callback sends each result to all listeners. Settings
 * are loaded lazily and cached. When settings change, they are persisted and, if anyone is
 * listening, applied by restarting updates.
 */
package com.zalrobex.utils.location.repository

import android.annotation.SuppressLint

import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.location.domain.WeplanLocationRepository
import com.zalrobex.utils.location.domain.model.WeplanLocation
import com.zalrobex.utils.location.domain.model.WeplanLocationCallback
import com.zalrobex.utils.location.domain.model.WeplanLocationResultListener
import com.zalrobex.utils.location.domain.model.WeplanLocationSettings
import com.zalrobex.utils.location.repository.datasource.ApiLocationCallback
import com.zalrobex.utils.location.repository.datasource.ApiLocationClient
import com.zalrobex.utils.location.repository.datasource.ClientPermissionChecker
import com.zalrobex.utils.location.repository.datasource.LocationSettingsDataSource
import com.zalrobex.utils.logger.Logger

/**
 * Permission checks are delegated to permissionChecker, so hasLocationPermission below comes from
 * that object.
 */
class ApiLocationRepository<T>(
    permissionChecker: ClientPermissionChecker,
    private val client: ApiLocationClient<T>,
    private val locationSettingsDataSource: LocationSettingsDataSource<WeplanLocationSettings>) : WeplanLocationRepository, ClientPermissionChecker by permissionChecker {

    private var cachedSettings: WeplanLocationSettings? = null

    private val listeners by lazy { ArrayList<WeplanLocationResultListener>() }
    /**
     * The lazy delegate yields a single callback instance, so removeLocationUpdates receives the
     * same object that requestLocationUpdates registered.
     */
    private val locationCallback: ApiLocationCallback<T> by lazy {
        object : ApiLocationCallback<T> {
            override fun onLocationAvailabilityChange(isAvailable: Boolean) {
                listeners.forEach {
                    it.onLocationAvailabilityChange(isAvailable)
                }
            }

            override fun onLocationResult(locationResult: T) {
                // The raw result is wrapped once with the current settings, and the same location
                // is passed to every listener.
                val weplanLocation = client.wrap(locationResult, getCurrentSettings())

                listeners.forEach {
                    it.onLocationResult(weplanLocation)
                }
            }
        }
    }

    override fun getClientTag(): String = client.getClientTag()

    @Synchronized
    override fun getCurrentSettings(): WeplanLocationSettings {
        // The first call loads from the data source and caches the result; later calls return the
        // cache until updateSettings replaces it.
        return cachedSettings ?: locationSettingsDataSource.get().apply {
            cachedSettings = this
        }
    }

    override fun isLocationAvailable(): Boolean = if (hasLocationPermission()) {
        client.isLocationAvailable()
    } else false

    override fun removeListener(listener: WeplanLocationResultListener) {
        listeners.remove(listener)

        // If no more listeners, notify client to stop updates.
        if (listeners.isEmpty()) {
            // This also runs when the listener was not registered, as long as the list is empty
            // afterwards.
            client.removeLocationUpdates(locationCallback)
        }
    }

    override fun transferTo(locationRepository: WeplanLocationRepository) {
        // Listeners are handed over before clearing, and the target applies its own rules, such as
        // its permission check, to each one.
        listeners.forEach { listener ->
            locationRepository.addLocationListener(listener)
        }

        listeners.clear()
        client.removeLocationUpdates(locationCallback)
    }

    @SuppressLint("MissingPermission")
    override fun updateSettings(settings: WeplanLocationSettings) {
        // Persisted and then cached, so getCurrentSettings in the deferred request below returns
        // the new values.
        locationSettingsDataSource.update(settings)
        cachedSettings = settings

        // Updates restart only while permission is held and someone is listening; otherwise the
        // new settings apply at the next first registration.
        if (hasLocationPermission() && listeners.isNotEmpty()) {
            client.removeLocationUpdates(locationCallback)
            Logger.tag("ProfiledLocation").info("Requesting Location updates (settings)")
            Logger.tag("ProfiledLocation").info("Setting $settings")
            doAsync {
                uiThread {
                    client.requestLocationUpdates(getCurrentSettings(), locationCallback)
                }
            }
        }
        Logger.info("Updating LocationSettings to: ${settings.toJsonString()}")
    }

    @SuppressLint("MissingPermission")
    override fun addLocationListener(listener: WeplanLocationResultListener) {
        // Without permission, the listener is dropped silently and no updates are requested.
        if (hasLocationPermission()) {
            listeners.add(listener)

            // If first listener is added, request location updates.
            if (listeners.size == 1) {
                doAsync {
                    val settings = getCurrentSettings()
                    Logger.tag("ProfiledLocation").info("Requesting Location updates (first)")
                    uiThread {
                        client.requestLocationUpdates(settings, locationCallback)
                    }
                }
            }
        }
    }

    override fun getLastLocation(): WeplanLocation? = if (hasLocationPermission()) {
        client.getLastLocation()
    } else null

    override fun getLastLocation(callback: WeplanLocationCallback) {
        if (hasLocationPermission()) {
            client.getLastLocation(callback)
        } else {
            // Without permission, the callback still gets an answer right away: null.
            callback.onLatestLocationAvailable(null)
        }
    }

}
