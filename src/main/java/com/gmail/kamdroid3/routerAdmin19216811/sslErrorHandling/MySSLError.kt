/*
 * A Room entity that stores one certificate error per URL, because url is the primary key. It also
 * holds an isAgree flag, an error code, a timestamp and two sets of name fields. Derived text for
 * the date and the error is built on each read.
 */
package com.gmail.kamdroid3.routerAdmin19216811.sslErrorHandling

import android.net.http.SslError.SSL_DATE_INVALID
import android.net.http.SslError.SSL_EXPIRED
import android.net.http.SslError.SSL_IDMISMATCH
import android.net.http.SslError.SSL_INVALID
import android.net.http.SslError.SSL_NOTYETVALID
import android.net.http.SslError.SSL_UNTRUSTED
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Stores data for SSL Error
 *
 */
@Entity
data class MySSLError (val id: Int = 0,
                       val isAgree: Boolean,
                       @PrimaryKey val url: String,
                       val errorCode: Int?,
                       val timeStamp: Long,
                       val cnameBy: String?,
                       val dNameBy: String?,
                       val oNameBy: String?,
                       val uNameBy: String?,
                       val cNameTo: String?,
                       val dNameTo: String?,
                       val oNameTo: String?,
                       val uNameTo: String?) : Serializable {

    /**
     * Reads timeStamp as epoch milliseconds in the default locale and time zone, and builds a new
     * formatter on every access.
     */
    val date: String
     get() = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(timeStamp)

    /**
     * Maps the platform SslError codes to their constant names; null or any other code falls back
     * to a generic message.
     */
    val errorText: String
        get() = when(errorCode){
            SSL_UNTRUSTED -> "SSL_UNTRUSTED"
            SSL_IDMISMATCH -> "SSL_IDMISMATCH"
            SSL_DATE_INVALID -> "SSL_DATE_INVALID"
            SSL_EXPIRED -> "SSL_EXPIRED"
            SSL_NOTYETVALID -> "SSL_NOTYETVALID"
            SSL_INVALID -> "SSL_INVALID"
            else -> "SSL Certificate error"
        }

    companion object{
    /**
     * Pins the serialization version so that Java does not derive one from the class shape.
     */
    private const val serialVersionUID = 6529685098267757690L
    }

}
