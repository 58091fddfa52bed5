/*
 * Wraps a location provider whose native result type is T. Callers register an ApiLocationCallback
 * for updates, remove it later, and use wrap with the active settings to turn a raw T into a
 * readable result. getLastLocation comes in a blocking form and a callback form.
 */
package com.zalrobex.utils.location.repository.datasource;

import com.zalrobex.utils.location.domain.model.WeplanLocation;
import com.zalrobex.utils.location.domain.model.WeplanLocationCallback;
import com.zalrobex.utils.location.domain.model.WeplanLocationResultReadable;
import com.zalrobex.utils.location.domain.model.WeplanLocationSettings;

public interface ApiLocationClient<T> {

    String getClientTag();

    boolean isLocationAvailable();

    WeplanLocation getLastLocation();

    void getLastLocation(WeplanLocationCallback weplanLocationCallback);

    void requestLocationUpdates(WeplanLocationSettings weplanLocationSettings, ApiLocationCallback<T> apiLocationCallback);

    void removeLocationUpdates(ApiLocationCallback<T> apiLocationCallback);

    WeplanLocationResultReadable wrap(T locationResult, WeplanLocationSettings weplanLocationSettings);
}
