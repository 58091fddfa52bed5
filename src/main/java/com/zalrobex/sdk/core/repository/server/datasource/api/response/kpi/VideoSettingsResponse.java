/*
 * Carries video-test settings from a server response: media URI lists per network type, allowed
 * network operators, battery states, a delay and two flags. The constructor copies every value
 * from VideoSettings.Companion.DEFAULT, so keys missing from the JSON keep those defaults when
 * Gson fills the object. Battery states are stored as integers for the JSON form and turned back
 * into BatteryStatus values on each read. The list getters return fresh filtered copies rather
 * than the stored lists, while the getRawX accessors expose the stored values unchanged.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi;

import com.zalrobex.weplansdk.BatteryStatus;
import com.zalrobex.weplansdk.VideoSettings;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class VideoSettingsResponse implements VideoSettings {

    @Expose
    @SerializedName("autoTestPeriodically")
    private final boolean rawAutoTestPeriodically;

    /**
     * Holds integer codes rather than BatteryStatus objects, matching the JSON form. Codes are
     * made with getValue on the way in and decoded with BatteryStatus.Companion.fromValue on the
     * way out.
     */
    @Expose
    @SerializedName("batteryStatusList")
    private final List<Integer> rawBatteryStatusList;

    @Expose
    @SerializedName("delayTimeMinutes")
    private final int rawDelayTimeMinutes;

    @Expose
    @SerializedName("finishOnBufferLoad")
    private final boolean rawFinishOnBufferLoad;

    @Expose
    @SerializedName("mediaUriList2G")
    private final List<String> rawMediaUriList2G;

    @Expose
    @SerializedName("mediaUriList3G")
    private final List<String> rawMediaUriList3G;

    @Expose
    @SerializedName("mediaUriList4G")
    private final List<String> rawMediaUriList4G;

    @Expose
    @SerializedName("mediaUriList5G")
    private final List<String> rawMediaUriList5G;

    @Expose
    @SerializedName("mediaUriListWifi")
    private final List<String> rawMediaUriListWifi;

    @Expose
    @SerializedName("networkOperatorList")
    private final List<String> rawNetworkOperatorList;

    public VideoSettingsResponse() {
        VideoSettings.Companion companion = VideoSettings.Companion.DEFAULT;
        this.rawMediaUriList2G = companion.getMediaUriList2G();
        this.rawMediaUriList3G = companion.getMediaUriList3G();
        this.rawMediaUriList4G = companion.getMediaUriList4G();
        this.rawMediaUriList5G = companion.getMediaUriList5G();
        this.rawMediaUriListWifi = companion.getMediaUriListWifi();
        this.rawNetworkOperatorList = companion.getNetworkOperatorList();
        Iterable batteryStatusList = companion.getBatteryStatusList();
        // collectionSizeOrDefault sizes the list to the source collection, or to 10 when the
        // source is not a Collection. It only affects initial capacity.
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(batteryStatusList, 10));
        // Maps each default status to its integer code in the same order; for example, a default
        // list of two statuses becomes a two-element integer list.
        for (BatteryStatus batteryStatus : (Iterable<BatteryStatus>) batteryStatusList) {
            arrayList.add(batteryStatus.getValue());
        }
        this.rawBatteryStatusList = arrayList;
        this.rawDelayTimeMinutes = VideoSettings.Companion.DEFAULT.getDelayTimeMinutes();
        this.rawFinishOnBufferLoad = VideoSettings.Companion.DEFAULT.finishOnBufferLoad();
        this.rawAutoTestPeriodically = VideoSettings.Companion.DEFAULT.autoTestPeriodically();
    }

    @Override
    public boolean autoTestPeriodically() {
        return this.rawAutoTestPeriodically;
    }

    @Override
    public boolean finishOnBufferLoad() {
        return this.rawFinishOnBufferLoad;
    }

    /**
     * Builds a new list on every call, decoding each stored code with fromValue and keeping the
     * stored order.
     */
    @Override
    public List<BatteryStatus> getBatteryStatusList() {
        Iterable<Integer> iterable = this.rawBatteryStatusList;
        ArrayList result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Number rawStatus : iterable) {
            result.add(BatteryStatus.Companion.fromValue(rawStatus.intValue()));
        }
        return result;
    }

    /**
     * Merging the per-network lists is left to the interface's shared implementation.
     */
    public List<String> getCombinedUriList() {
        return VideoSettings.DefaultImpls.getCombinedUriList(this);
    }

    @Override
    public int getDelayTimeMinutes() {
        return this.rawDelayTimeMinutes;
    }

    /**
     * Returns a new list with empty strings removed; for example ["a", "", "b"] gives ["a", "b"].
     * The stored raw list is not changed. The other URI getters below filter the same way.
     */
    @Override
    public List<String> getMediaUriList2G() {
        Iterable<String> iterable = this.rawMediaUriList2G;
        ArrayList result = new ArrayList();
        for (String it : iterable) {
            if (it.length() > 0) {
                result.add(it);
            }
        }
        return result;
    }

    @Override
    public List<String> getMediaUriList3G() {
        Iterable<String> iterable = this.rawMediaUriList3G;
        ArrayList result = new ArrayList();
        for (String it : iterable) {
            if (it.length() > 0) {
                result.add(it);
            }
        }
        return result;
    }

    @Override
    public List<String> getMediaUriList4G() {
        Iterable<String> iterable = this.rawMediaUriList4G;
        ArrayList result = new ArrayList();
        for (String it : iterable) {
            if (it.length() > 0) {
                result.add(it);
            }
        }
        return result;
    }

    @Override
    public List<String> getMediaUriList5G() {
        Iterable<String> iterable = this.rawMediaUriList5G;
        ArrayList result = new ArrayList();
        for (String it : iterable) {
            if (it.length() > 0) {
                result.add(it);
            }
        }
        return result;
    }

    @Override
    public List<String> getMediaUriListWifi() {
        Iterable<String> iterable = this.rawMediaUriListWifi;
        ArrayList result = new ArrayList();
        for (String it : iterable) {
            if (it.length() > 0) {
                result.add(it);
            }
        }
        return result;
    }

    /**
     * Empty operator entries are dropped in the same way as in the URI getters.
     */
    @Override
    public List<String> getNetworkOperatorList() {
        Iterable<String> iterable = this.rawNetworkOperatorList;
        ArrayList result = new ArrayList();
        for (String it : iterable) {
            if (it.length() > 0) {
                result.add(it);
            }
        }
        return result;
    }

    public final boolean getRawAutoTestPeriodically() {
        return this.rawAutoTestPeriodically;
    }

    /**
     * Returns the stored integer codes, not decoded statuses.
     */
    public final List<Integer> getRawBatteryStatusList() {
        return this.rawBatteryStatusList;
    }

    public final int getRawDelayTimeMinutes() {
        return this.rawDelayTimeMinutes;
    }

    public final boolean getRawFinishOnBufferLoad() {
        return this.rawFinishOnBufferLoad;
    }

    /**
     * Returns the list as stored, including any empty strings that getMediaUriList2G filters out.
     */
    public final List<String> getRawMediaUriList2G() {
        return this.rawMediaUriList2G;
    }

    public final List<String> getRawMediaUriList3G() {
        return this.rawMediaUriList3G;
    }

    public final List<String> getRawMediaUriList4G() {
        return this.rawMediaUriList4G;
    }

    public final List<String> getRawMediaUriList5G() {
        return this.rawMediaUriList5G;
    }

    public final List<String> getRawMediaUriListWifi() {
        return this.rawMediaUriListWifi;
    }

    public final List<String> getRawNetworkOperatorList() {
        return this.rawNetworkOperatorList;
    }

    /**
     * Serialization is done by the interface's shared implementation.
     */
    @Override
    public String toJsonString() {
        return VideoSettings.DefaultImpls.toJsonString(this);
    }
}
