package com.gmail.kamdroid3.routerAdmin19216811.database

import android.database.sqlite.SQLiteDatabase
import com.gmail.kamdroid3.routerAdmin19216811.AppTest
import com.gmail.kamdroid3.routerAdmin19216811.gatewaysSaving.GateWay
import com.gmail.kamdroid3.routerAdmin19216811.gatewaysSaving.GatewaysDBAccess
import com.gmail.kamdroid3.routerAdmin19216811.speedTestTools.STResultsDBAccess
import com.gmail.kamdroid3.routerAdmin19216811.speedTestTools.SpeedTestSavePoint
import com.gmail.kamdroid3.routerAdmin19216811.sslErrorHandling.MySSLError
import com.gmail.kamdroid3.routerAdmin19216811.sslErrorHandling.SSLDBAccess
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class DatabaseTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Only the url and the decision vary, and the other fields match the row the migration test
     * writes.
     */
    private fun sslError(url: String, isAgree: Boolean) =
        MySSLError(0, isAgree, url, 3, 1000L, "ca", null, null, null, "router", null, null, null)

    @Test
    fun versionOneDatabaseMigratesToNineKeepingItsRow() {
        // The file the database access opens is written by hand first, in its version-1 shape.
        val file = app.getDatabasePath("database.db").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            // The url is the primary key, so one decision is kept per address.
            execSQL("CREATE TABLE IF NOT EXISTS `MySSLError` (`id` INTEGER NOT NULL, `isAgree` INTEGER NOT NULL, `url` TEXT NOT NULL, `errorCode` INTEGER, `timeStamp` INTEGER NOT NULL, `cnameBy` TEXT, `dNameBy` TEXT, `oNameBy` TEXT, `uNameBy` TEXT, `cNameTo` TEXT, `dNameTo` TEXT, `oNameTo` TEXT, `uNameTo` TEXT, PRIMARY KEY(`url`))")
            execSQL("INSERT INTO MySSLError VALUES (0, 1, 'https://127.0.0.1/', 3, 1000, 'ca', NULL, NULL, NULL, 'router', NULL, NULL, NULL)")
            // Stamped version 1, so opening it must run every migration up to 9.
            version = 1
            close()
        }

        // The first access opens, and so migrates, the database, and the old row must come back
        // unchanged.
        assertEquals(listOf(sslError("https://127.0.0.1/", true)), runBlocking { SSLDBAccess(app).getSavedList() })
        val db = DBProvider.getInstance(app).openHelper.readableDatabase
        assertEquals(9, db.version)
        // sqlite_master also lists bookkeeping tables, so only the expected names are compared.
        val tables = db.query("SELECT name FROM sqlite_master WHERE type = 'table'").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet()
        }
        val expected = setOf("MySSLError", "GateWay", "SpeedTestSavePoint", "LogEntity", "BSSIDVendor",
            "MyWiFiScanResult", "SingleSpeedTestValues", "SavedCredentials")
        assertEquals(expected, tables.intersect(expected))
    }

    @Test
    fun savingAFavouriteGatewayClearsThePreviousOne() = runBlocking {
        val access = GatewaysDBAccess(app)
        access.saveFavoriteGateway(GateWay("http://127.0.0.1/", 1L))
        access.saveFavoriteGateway(GateWay("http://127.0.0.2/", 2L))

        assertEquals("http://127.0.0.2/", access.getFavoriteGateway()?.url)
        // The first gateway stays saved but loses its default flag, and the new one, with the
        // later stamp, comes first.
        assertEquals(listOf(GateWay("http://127.0.0.2/", 2L, true), GateWay("http://127.0.0.1/", 1L, false)),
            access.getAllSavedGateways())
    }

    @Test
    fun speedTestResultsComeNewestFirstAndCanBeRemoved() = runBlocking {
        val access = STResultsDBAccess(app)
        access.addResults(SpeedTestSavePoint(10, "10 s", "1 Mbps", "5 Mbps", "home", 1L))
        access.addResults(SpeedTestSavePoint(20, "20 s", "2 Mbps", "6 Mbps", "home", 2L))

        val saved = access.getSavedResults()
        // Newest time stamp first.
        assertEquals(listOf(2L, 1L), saved.map { it.timeStamp })
        // removeItem is given the row as it was read back.
        access.removeItem(saved.first())
        assertEquals(listOf(1L), access.getSavedResults().map { it.timeStamp })
    }

    @Test
    fun anSslDecisionIsFoundByItsUrl() = runBlocking {
        val dao = DBProvider.getInstance(app).sslErrorDao
        dao.saveError(sslError("https://127.0.0.1/", true))
        dao.saveError(sslError("https://127.0.0.2/", false))

        val access = SSLDBAccess(app)
        assertEquals(false, access.getErrorByUrl("https://127.0.0.2/")?.isAgree)
        assertEquals(true, access.getErrorByUrl("https://127.0.0.1/")?.isAgree)
        // An address never saved gives null.
        assertNull(access.getErrorByUrl("https://127.0.0.3/"))
    }
}
