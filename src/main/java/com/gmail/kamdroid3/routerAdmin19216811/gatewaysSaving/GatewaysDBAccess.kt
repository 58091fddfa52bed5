/*
 * Wraps the Room gateways DAO obtained from DBProvider to read, save and remove gateways. Reads
 * run in async blocks on Dispatchers.IO, and the lists are returned sorted by timeStamp
 * descending, newest first. saveFavoriteGateway clears isDefault on every stored gateway and then
 * saves them together with the new one. The new gateway is therefore the only one whose default
 * flag can still be true.
 */
package com.gmail.kamdroid3.routerAdmin19216811.gatewaysSaving

import android.content.Context
import com.gmail.kamdroid3.routerAdmin19216811.database.DBProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class GatewaysDBAccess(private val context: Context) {

    /**
     * @return : all the saved gateways in DB, newest first.
     */
    suspend fun getAllSavedGateways(): List<GateWay> {
        val list = CoroutineScope(Dispatchers.IO).async {
            DBProvider.getInstance(context).gatewaysDao.getAll()
        }.await()

        return list.sortedByDescending { it.timeStamp }
    }

    suspend fun saveFavoriteGateway(gateway: GateWay){
        val dao= DBProvider.getInstance(context).gatewaysDao
        val list= dao.getAll()
        list.apply {
            forEach {
                it.isDefault = false
            }
            add(gateway)
            dao.save(*this.toTypedArray())
        }
    }

    suspend fun removeItem(item: GateWay) {
        val dao = DBProvider.getInstance(context).gatewaysDao
        dao.removeItem(item)
    }

    suspend fun getUpdatedList(item: GateWay): List<GateWay> {
        // The item is saved with isDefault cleared, so it stops being the favorite before the list
        // is read again.
        item.isDefault = false
        val dao = DBProvider.getInstance(context).gatewaysDao
        dao.save(item)
        val list = CoroutineScope(Dispatchers.IO).async {
            dao.getAll()
        }.await()

        return list.sortedByDescending { it.timeStamp }
    }

    suspend fun getFavoriteGateway(): GateWay? =
            CoroutineScope(Dispatchers.IO).async {
                DBProvider.getInstance(context).gatewaysDao.getFavoriteGateway()
            }.await()
}
