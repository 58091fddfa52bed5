/*
 * Parses the access token, token type, refresh token and expiry millis of a login reply from JSON,
 * and exposes them through AuthToken, converting the expiry to a WeplanDate when asked.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.weplansdk.AuthToken;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class OldLoginResponse implements AuthToken {

    @SerializedName("accessToken")
    @Expose
    private String accessToken;

    @SerializedName("tokenType")
    @Expose
    private String rawType;

    @SerializedName("refreshToken")
    @Expose
    private String rawRefreshToken;

    /**
     * The field is a primitive long, so an absent "expiresAt" key leaves 0 rather than null.
     */
    @SerializedName("expiresAt")
    @Expose
    private long expireTimeInMillis;

    public final String getAccessToken() {
        return this.accessToken;
    }

    @Override
    public WeplanDate getExpireTime() {
        // Creates a new WeplanDate from the stored millis on every call rather than caching one.
        return new WeplanDate(Long.valueOf(this.expireTimeInMillis), null, 2, null);
    }

    public final long getExpireTimeInMillis() {
        return this.expireTimeInMillis;
    }

    public final String getRawRefreshToken() {
        return this.rawRefreshToken;
    }

    public final String getRawType() {
        return this.rawType;
    }

    @Override
    public String getRefreshToken() {
        return this.rawRefreshToken;
    }

    @Override
    public String getToken() {
        return this.accessToken;
    }

    @Override
    public String getType() {
        return this.rawType;
    }

    public static final class SerializationNames {
        public static final String EXPIRE_TIME = "expiresAt";
        public static final SerializationNames INSTANCE = new SerializationNames();
        public static final String REFRESH_TOKEN = "refreshToken";
        public static final String TOKEN = "accessToken";
        public static final String TOKEN_TYPE = "tokenType";

        private SerializationNames() {
        }
    }

    public boolean hasExpired() {
        return AuthToken.DefaultImpls.hasExpired(this);
    }
}
