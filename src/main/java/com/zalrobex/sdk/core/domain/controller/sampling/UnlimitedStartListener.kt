/*
 * Start listener for the unlimited job path; it logs the start and records a Start event, ignoring
 * the flag it receives.
 */
package com.zalrobex.sdk.core.domain.controller.sampling

import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.SdkEvents

internal object UnlimitedStartListener : (Boolean) -> Unit {
    override fun invoke(started: Boolean) {
        Logger.info("SdkController started from unlimited job")
        SdkEvents.Recorder.record(SdkEventType.Start)
    }
}
