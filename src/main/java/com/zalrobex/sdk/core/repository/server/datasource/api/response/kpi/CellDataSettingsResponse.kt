/*
 * Exposes the cell-data KPI signal thresholds from the login config. Gson fills seven Int lists,
 * one per radio measure, and each is turned into a DbmRangeThresholds through
 * DbmRangeThresholds.from. Lazy delegates defer that conversion to the first getter call after
 * parsing, so it reads the lists Gson has already set rather than their empty defaults.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi

import com.zalrobex.weplansdk.CellDataKpiSettings
import com.zalrobex.weplansdk.DbmRangeThresholds
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class CellDataSettingsResponse: CellDataKpiSettings {
    /**
     * A missing key leaves the list empty, and that empty list is what from receives.
     */
    @SerializedName("nrDbmRanges")
    @Expose
    private val nrDbmRanges: List<Int> = emptyList()

    @SerializedName("lteDbmRanges")
    @Expose
    private val lteDbmRanges: List<Int> = emptyList()

    @SerializedName("wcdmaRscpRanges")
    @Expose
    private val wcdmaRscpRanges: List<Int> = emptyList()

    @SerializedName("wcdmaRssiRanges")
    @Expose
    private val wcdmaRssiRanges: List<Int> = emptyList()

    @SerializedName("gsmDbmRanges")
    @Expose
    private val gsmDbmRanges: List<Int> = emptyList()

    @SerializedName("cdmaDbmRanges")
    @Expose
    private val cdmaDbmRanges: List<Int> = emptyList()

    @SerializedName("wifiRssiRanges")
    @Expose
    private val wifiRssiRanges: List<Int> = emptyList()

    /**
     * Each lazy caches its result: the first call builds the thresholds and later calls return
     * that same instance. Kotlin's default lazy synchronizes that first build across threads.
     */
    private val nrDbmRangesLazy: DbmRangeThresholds by lazy { DbmRangeThresholds.from(nrDbmRanges) }
    private val lteDbmRangesLazy: DbmRangeThresholds by lazy { DbmRangeThresholds.from(lteDbmRanges) }
    private val wcdmaRscpRangesLazy: DbmRangeThresholds by lazy { DbmRangeThresholds.from(wcdmaRscpRanges) }
    private val wcdmaRssiRangesLazy: DbmRangeThresholds by lazy { DbmRangeThresholds.from(wcdmaRssiRanges) }
    private val gsmDbmRangesLazy: DbmRangeThresholds by lazy { DbmRangeThresholds.from(gsmDbmRanges) }
    private val cdmaDbmRangesLazy: DbmRangeThresholds by lazy { DbmRangeThresholds.from(cdmaDbmRanges) }
    private val wifiRssiRangesLazy: DbmRangeThresholds by lazy { DbmRangeThresholds.from(wifiRssiRanges) }

    override fun getCdmaDbmRangeThresholds(): DbmRangeThresholds {
        return cdmaDbmRangesLazy
    }

    override fun getGsmDbmRangeThresholds(): DbmRangeThresholds {
        return gsmDbmRangesLazy
    }

    override fun getLteDbmRangeThresholds(): DbmRangeThresholds {
        return lteDbmRangesLazy
    }

    override fun getNrDbmRangeThresholds(): DbmRangeThresholds {
        return nrDbmRangesLazy
    }

    override fun getWcdmaRscpRangeThresholds(): DbmRangeThresholds {
        return wcdmaRscpRangesLazy
    }

    override fun getWcdmaRssiRangeThresholds(): DbmRangeThresholds {
        return wcdmaRssiRangesLazy
    }

    override fun getWifiRssiRangeThresholds(): DbmRangeThresholds {
        return wifiRssiRangesLazy
    }
}
