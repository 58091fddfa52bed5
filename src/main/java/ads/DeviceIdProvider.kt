package ads

import android.content.Context
import android.provider.Settings
import java.security.MessageDigest

/** The id AdMob knows this device by: the MD5 of its Android id, in upper case */
object DeviceIdProvider {

    fun getDeviceId(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        return MessageDigest.getInstance("MD5").digest(androidId.toByteArray())
            .joinToString("") { "%02X".format(it) }
    }
}
