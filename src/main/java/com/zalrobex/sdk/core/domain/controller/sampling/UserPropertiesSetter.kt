/*
 * Stores the JobScheduler run mode value under the SdkWorkMode user property key, which mirrors
 * DefaultParamsSetter for user properties.
 */
package com.zalrobex.sdk.core.domain.controller.sampling

import com.zalrobex.sdk.core.service.SdkRunMode
import com.zalrobex.weplansdk.SdkUserPropertyKey
import com.zalrobex.weplansdk.SdkUserProperties

internal object UserPropertiesSetter : (SdkUserProperties) -> Unit {
    override fun invoke(properties: SdkUserProperties) {
        properties.set(SdkUserPropertyKey.SdkWorkMode, SdkRunMode.JobScheduler.value())
    }
}
