/*
 * Stores the JobScheduler run mode value under the SdkWorkMode key of the SdkParams it is given.
 */
package com.zalrobex.sdk.core.domain.controller.sampling

import com.zalrobex.sdk.core.service.SdkRunMode
import com.zalrobex.weplansdk.SdkParamKey
import com.zalrobex.weplansdk.SdkParams

internal object DefaultParamsSetter : (SdkParams) -> Unit {
    override fun invoke(params: SdkParams) {
        params.set(SdkParamKey.SdkWorkMode, SdkRunMode.JobScheduler.value())
    }
}
