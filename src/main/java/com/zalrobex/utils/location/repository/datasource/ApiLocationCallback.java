/*
 * Receives a location provider's availability changes and its raw results of type T.
 */
package com.zalrobex.utils.location.repository.datasource;

public interface ApiLocationCallback<T> {
    void onLocationAvailabilityChange(boolean available);

    void onLocationResult(T locationResult);
}
