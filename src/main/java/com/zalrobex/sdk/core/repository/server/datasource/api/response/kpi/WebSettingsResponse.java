/*
 * Carries web-page test settings from a server response. A shared base block holds the URL list,
 * ban time and timing flag, and one analysis block per network type holds load-wait and max-wait
 * times. Every nested object is created eagerly with SDK defaults, so keys missing from the JSON
 * leave those defaults in place when Gson fills it. The WebSettings getters read the shared values
 * through the base block and return the per-network analysis objects directly.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi;

import com.zalrobex.weplansdk.WebAnalysisSettings;
import com.zalrobex.weplansdk.WebSettings;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class WebSettingsResponse implements WebSettings {

    /**
     * Holds wait times for one network type, in milliseconds as the JSON keys loadWaitMillis and
     * maxWaitMillis state. Defaults come from WebAnalysisSettings.Companion.DEFAULT.
     */
    public static final class AnalysisResponse implements WebAnalysisSettings {

        @Expose
        @SerializedName("loadWaitMillis")
        private final long rawLoadWaitTime;

        @Expose
        @SerializedName("maxWaitMillis")
        private final long rawMaxWaitTime;

        public AnalysisResponse() {
            this.rawLoadWaitTime = WebAnalysisSettings.Companion.DEFAULT.getLoadWaitTimeMillis();
            this.rawMaxWaitTime = WebAnalysisSettings.Companion.DEFAULT.getMaxWaitTimeMillis();
        }

        @Override
        public long getLoadWaitTimeMillis() {
            return this.rawLoadWaitTime;
        }

        @Override
        public long getMaxWaitTimeMillis() {
            return this.rawMaxWaitTime;
        }

        public final long getRawLoadWaitTime() {
            return this.rawLoadWaitTime;
        }

        public final long getRawMaxWaitTime() {
            return this.rawMaxWaitTime;
        }

        @Override
        public String toJsonString() {
            return WebAnalysisSettings.DefaultImpls.toJsonString(this);
        }
    }

    /**
     * Implements no interface. Its values reach callers only through the outer class's getUrlList,
     * getBanTimeInMinutes and saveRawTimingInfo.
     */
    public static final class BaseWebSettingsResponse {

        @Expose
        @SerializedName("urlList")
        private final List<String> rawUrlList;

        /**
         * The JSON key "banTime" is read here as a count of minutes.
         */
        @Expose
        @SerializedName("banTime")
        private final int rawBanTimeInMinutes;

        /**
         * The JSON key "syncTimingInfo" fills the flag that saveRawTimingInfo returns.
         */
        @Expose
        @SerializedName("syncTimingInfo")
        private final boolean rawSaveTiming;

        public BaseWebSettingsResponse() {
            this.rawUrlList = WebSettings.Companion.DEFAULT.getUrlList();
            this.rawBanTimeInMinutes = WebSettings.Companion.DEFAULT.getBanTimeInMinutes();
            this.rawSaveTiming = WebSettings.Companion.DEFAULT.saveRawTimingInfo();
        }

        public final int getRawBanTimeInMinutes() {
            return this.rawBanTimeInMinutes;
        }

        public final boolean getRawSaveTiming() {
            return this.rawSaveTiming;
        }

        public final List<String> getRawUrlList() {
            return this.rawUrlList;
        }
    }

    @Expose
    @SerializedName("base")
    private final BaseWebSettingsResponse base = new BaseWebSettingsResponse();

    /**
     * Profile keys here use a lowercase g ("profile2g"), unlike the throughput profiles'
     * "profile2G".
     */
    @Expose
    @SerializedName("profile2g")
    private final AnalysisResponse raw2gWebAnalysisSettings = new AnalysisResponse();

    @Expose
    @SerializedName("profile3g")
    private final AnalysisResponse raw3gWebAnalysisSettings = new AnalysisResponse();

    @Expose
    @SerializedName("profile4g")
    private final AnalysisResponse raw4gWebAnalysisSettings = new AnalysisResponse();

    @Expose
    @SerializedName("profile5g")
    private final AnalysisResponse raw5gWebAnalysisSettings = new AnalysisResponse();

    @Expose
    @SerializedName("profileWifi")
    private final AnalysisResponse rawWifiWebAnalysisSettings = new AnalysisResponse();

    @Override
    public WebAnalysisSettings get2gWebAnalysisSettings() {
        return this.raw2gWebAnalysisSettings;
    }

    @Override
    public WebAnalysisSettings get3gWebAnalysisSettings() {
        return this.raw3gWebAnalysisSettings;
    }

    @Override
    public WebAnalysisSettings get4gWebAnalysisSettings() {
        return this.raw4gWebAnalysisSettings;
    }

    @Override
    public WebAnalysisSettings get5gWebAnalysisSettings() {
        return this.raw5gWebAnalysisSettings;
    }

    /**
     * The three base-derived getters read through base on each call, so they reflect whatever the
     * JSON placed in that block.
     */
    @Override
    public int getBanTimeInMinutes() {
        return this.base.getRawBanTimeInMinutes();
    }

    public final BaseWebSettingsResponse getBase() {
        return this.base;
    }

    public final AnalysisResponse getRaw2gWebAnalysisSettings() {
        return this.raw2gWebAnalysisSettings;
    }

    public final AnalysisResponse getRaw3gWebAnalysisSettings() {
        return this.raw3gWebAnalysisSettings;
    }

    public final AnalysisResponse getRaw4gWebAnalysisSettings() {
        return this.raw4gWebAnalysisSettings;
    }

    public final AnalysisResponse getRaw5gWebAnalysisSettings() {
        return this.raw5gWebAnalysisSettings;
    }

    public final AnalysisResponse getRawWifiWebAnalysisSettings() {
        return this.rawWifiWebAnalysisSettings;
    }

    @Override
    public List<String> getUrlList() {
        return this.base.getRawUrlList();
    }

    /**
     * Wi-Fi has its own analysis block alongside the 2G to 5G blocks.
     */
    @Override
    public WebAnalysisSettings getWifiWebAnalysisSettings() {
        return this.rawWifiWebAnalysisSettings;
    }

    @Override
    public boolean saveRawTimingInfo() {
        return this.base.getRawSaveTiming();
    }
}
