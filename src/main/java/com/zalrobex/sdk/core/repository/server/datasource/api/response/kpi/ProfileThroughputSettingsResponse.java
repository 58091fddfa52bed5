/*
 * Holds throughput-measurement settings read from a server JSON response, split into one shared
 * base block and one optional block per network type (2G, 3G, 4G, 5G, Wi-Fi). Each nested class
 * implements an SDK settings interface by returning its stored fields through the interface
 * getters, so callers never see the JSON key names. Constructors seed fallback values. When Gson
 * fills an instance through the no-arg constructor, any key missing from the JSON keeps its
 * fallback. Choosing a profile for a given network and device is left to the interface's default
 * get logic.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi;

import com.zalrobex.weplansdk.BaseThroughputSettings;
import com.zalrobex.weplansdk.DeviceContext;
import com.zalrobex.weplansdk.NetworkType;
import com.zalrobex.weplansdk.ProfileThroughputSettings;
import com.zalrobex.weplansdk.ThroughputProfileSettings;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ProfileThroughputSettingsResponse implements ProfileThroughputSettings {

    /**
     * Shared block under the JSON key "base". Its only setting says whether byte histograms are
     * saved.
     */
    public static final class BaseThroughput implements BaseThroughputSettings {

        @Expose
        @SerializedName("saveBytesHistogram")
        private final boolean saveBytesHistogram;

        /**
         * Starts from the SDK default, so a response without "saveBytesHistogram" keeps the
         * default behaviour instead of falling to false.
         */
        public BaseThroughput() {
            this.saveBytesHistogram = BaseThroughputSettings.Companion.DEFAULT.saveBytesHistogram();
        }

        public final boolean getSaveBytesHistogram() {
            return this.saveBytesHistogram;
        }

        @Override
        public boolean saveBytesHistogram() {
            return this.saveBytesHistogram;
        }

        @Override
        public String toJsonString() {
            return BaseThroughputSettings.DefaultImpls.toJsonString(this);
        }
    }

    /**
     * Per-network block. The plain getX accessors expose the raw JSON values, and the overridden
     * interface getters return the same fields under the interface's names; for example
     * getMaxSnapshotsPerSession returns maxSnapshots.
     */
    public static final class ProfileThroughput implements ThroughputProfileSettings {

        /**
         * Not final and not set by the constructor, so it is 0 when the JSON omits it. The
         * interface reads it as getMaxInvalidEventsPerSession.
         */
        @Expose
        @SerializedName("emptySnapshotsSessionEndCount")
        private int emptySnapshotsSessionEndCount;

        @Expose
        @SerializedName("thresholdDownload")
        private final long thresholdDownload;

        @Expose
        @SerializedName("thresholdUpload")
        private final long thresholdUpload;

        @Expose
        @SerializedName("maxSnapshots")
        private final int maxSnapshots;

        @Expose
        @SerializedName("minSessionBytesDownload")
        private final long minSessionBytesDownload;

        @Expose
        @SerializedName("minSessionBytesUpload")
        private final long minSessionBytesUpload;

        /**
         * Every limit starts at the largest long or int value. A profile whose JSON leaves out a
         * threshold or byte minimum therefore keeps that limit as high as its type allows.
         */
        public ProfileThroughput() {
            this.thresholdDownload = Long.MAX_VALUE;
            this.thresholdUpload = Long.MAX_VALUE;
            this.maxSnapshots = Integer.MAX_VALUE;
            this.minSessionBytesDownload = Long.MAX_VALUE;
            this.minSessionBytesUpload = Long.MAX_VALUE;
        }

        public final int getEmptySnapshotsSessionEndCount() {
            return this.emptySnapshotsSessionEndCount;
        }

        @Override
        public int getMaxInvalidEventsPerSession() {
            return this.emptySnapshotsSessionEndCount;
        }

        public final int getMaxSnapshots() {
            return this.maxSnapshots;
        }

        @Override
        public int getMaxSnapshotsPerSession() {
            return this.maxSnapshots;
        }

        public final long getMinSessionBytesDownload() {
            return this.minSessionBytesDownload;
        }

        public final long getMinSessionBytesUpload() {
            return this.minSessionBytesUpload;
        }

        /**
         * The interface's upload minimum maps to minSessionBytesUpload, and the download minimum
         * below maps to minSessionBytesDownload.
         */
        @Override
        public long getMinTotaUploadBytes() {
            return this.minSessionBytesUpload;
        }

        @Override
        public long getMinTotaDownloadBytes() {
            return this.minSessionBytesDownload;
        }

        public final long getThresholdDownload() {
            return this.thresholdDownload;
        }

        @Override
        public long getThresholdDownloadBytes() {
            return this.thresholdDownload;
        }

        public final long getThresholdUpload() {
            return this.thresholdUpload;
        }

        @Override
        public long getThresholdUploadBytes() {
            return this.thresholdUpload;
        }

        /**
         * Whether this profile counts as default is decided by the interface's shared
         * implementation, not by comparing fields here.
         */
        @Override
        public boolean isDefaultSetting() {
            return ThroughputProfileSettings.DefaultImpls.isDefaultSetting(this);
        }

        @Override
        public String toJsonString() {
            return ThroughputProfileSettings.DefaultImpls.toJsonString(this);
        }
    }

    /**
     * Created eagerly, so base settings exist even when the JSON has no "base" key.
     */
    @Expose
    @SerializedName("base")
    private final BaseThroughput rawBase = new BaseThroughput();

    /**
     * The profile fields have no initializer and stay null when their key is absent. The matching
     * getProfileX methods then return null.
     */
    @Expose
    @SerializedName("profile2G")
    private ProfileThroughput rawProfile2G;

    @Expose
    @SerializedName("profile3G")
    private ProfileThroughput rawProfile3G;

    @Expose
    @SerializedName("profile4G")
    private ProfileThroughput rawProfile4G;

    @Expose
    @SerializedName("profile5G")
    private ProfileThroughput rawProfile5G;

    @Expose
    @SerializedName("profileWifi")
    private ProfileThroughput rawProfileWifi;


    /**
     * Delegates to the interface's default implementation, which receives this object, the network
     * type and the device context to choose a profile.
     */
    @Override
    public ThroughputProfileSettings get(NetworkType networkType, DeviceContext deviceContext) {
        return ProfileThroughputSettings.DefaultImpls.get(this, networkType, deviceContext);
    }

    @Override
    public BaseThroughputSettings getBaseSettings() {
        // rawBase is non-null after construction, but an explicit JSON "base": null would
        // overwrite it. In that case the SDK default is returned instead.
        BaseThroughputSettings baseThroughputSettings = this.rawBase;
        return baseThroughputSettings == null ? BaseThroughputSettings.Companion.DEFAULT : baseThroughputSettings;
    }

    @Override
    public ThroughputProfileSettings getProfile2G() {
        return this.rawProfile2G;
    }

    @Override
    public ThroughputProfileSettings getProfile3G() {
        return this.rawProfile3G;
    }

    @Override
    public ThroughputProfileSettings getProfile4G() {
        return this.rawProfile4G;
    }

    @Override
    public ThroughputProfileSettings getProfile5G() {
        return this.rawProfile5G;
    }

    @Override
    public ThroughputProfileSettings getProfileWifi() {
        return this.rawProfileWifi;
    }

    public final BaseThroughput getRawBase() {
        return this.rawBase;
    }

    public final ProfileThroughput getRawProfile2G() {
        return this.rawProfile2G;
    }

    public final ProfileThroughput getRawProfile3G() {
        return this.rawProfile3G;
    }

    public final ProfileThroughput getRawProfile4G() {
        return this.rawProfile4G;
    }

    public final ProfileThroughput getRawProfile5G() {
        return this.rawProfile5G;
    }

    public final ProfileThroughput getRawProfileWifi() {
        return this.rawProfileWifi;
    }
}
