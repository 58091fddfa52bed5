/*
 * Keeps the device's SIM subscriptions as SdkSim rows in the user database. create merges a phone
 * subscription and account extra data into one SimParsed view and stores a new SdkSim built from
 * it. The two update methods change the given SdkSim in memory, then save it with saveRaw. Reads
 * return every stored row, or an empty list if the query fails.
 */
package com.zalrobex.sdk.core.repository.sqlite.user.datasource

import android.content.Context
import com.zalrobex.sdk.core.repository.sqlite.user.UserOrmLiteBasicDataSource
import com.zalrobex.sdk.core.repository.sqlite.user.model.SdkSim
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.AccountExtraData
import com.zalrobex.weplansdk.Coverage
import com.zalrobex.weplansdk.PhoneSimSubscription
import com.zalrobex.weplansdk.SimCoverageInfo
import com.zalrobex.weplansdk.SimDataSource
import com.zalrobex.weplansdk.SimSubscription
import com.zalrobex.weplansdk.SubscriptionCoverageInfo

class SqlSdkSimDataSource(
    context: Context
) : UserOrmLiteBasicDataSource<SdkSim>(context, SdkSim::class.java), SimDataSource<SdkSim> {

    override fun updateSubscriptionCoverage(
        sim: SdkSim,
        subscriptionCoverageInfo: SubscriptionCoverageInfo) {
        Logger.Log.info("Subscription Coverage is being updated")
        // The change is applied to the caller's own object before saving, so the caller sees the
        // updated values as well.
        sim.updateSubscriptionCoverageInfo(subscriptionCoverageInfo)
        saveRaw(sim)
    }

    override fun updateSubscriptionId(sim: SdkSim, subscriptionId: Int) {
        Logger.Log.info("SdkSimSubscription is being updated")
        sim.updateSubscriptionId(subscriptionId)
        saveRaw(sim)
    }

    override fun create(phoneSimSubscription: PhoneSimSubscription, accountExtraData: AccountExtraData) {
        // SdkSim()(...) calls the entity's invoke operator on a new instance to fill it from the
        // parsed view.
        saveRaw(SdkSim()(SimParsed(phoneSimSubscription, accountExtraData)))
    }

    override fun getSimSubscriptionList(): List<SdkSim> {
        return try {
            // Any Exception, not only SQLException, is logged and turned into an empty list, so
            // callers see the same result for a failure and for no stored SIMs.
            dao.queryBuilder().query()
        } catch (e: Exception) {
            Logger.Log.error(e, "Error getting SdkSim list")
            listOf()
        }
    }

    /**
     * Adapter that takes subscription fields from phoneSimSubscription and account fields from
     * accountExtraData. Both coverage values are fixed at COVERAGE_UNKNOWN.
     */
    private class SimParsed(private val phoneSimSubscription: PhoneSimSubscription, private val accountExtraData: AccountExtraData):
        SimSubscription, AccountExtraData, SimCoverageInfo {
        override val carrierName: String get() = phoneSimSubscription.carrierName
        override val cellCoverage: Coverage get() = Coverage.COVERAGE_UNKNOWN
        override val countryIso: String get() = phoneSimSubscription.countryIso
        override val creationDate: WeplanDate get() = accountExtraData.creationDate
        override val displayName: String get() = phoneSimSubscription.displayName
        override val iccId: String get() = phoneSimSubscription.iccId
        override val mcc: Int get() = phoneSimSubscription.mcc
        override val mnc: Int get() = phoneSimSubscription.mnc
        override val networkCoverage: Coverage get() = Coverage.COVERAGE_UNKNOWN
        override val relationLinePlanId: Int get() = accountExtraData.relationLinePlanId
        override val relationWeplanDeviceId: Int get() = accountExtraData.relationWeplanDeviceId
        override val simId: String get() = phoneSimSubscription.simId
        override val subscriptionId: Int get() = phoneSimSubscription.subscriptionId
        override val weplanAccountId: Int get() = accountExtraData.weplanAccountId
        override val isOptIn: Boolean get() = accountExtraData.isOptIn
        override val isValid: Boolean get() = accountExtraData.isValid
        override val isValidOptIn: Boolean get() = accountExtraData.isValidOptIn

    }

}
