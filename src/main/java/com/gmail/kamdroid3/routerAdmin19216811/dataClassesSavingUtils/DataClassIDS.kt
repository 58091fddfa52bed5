/*
 * Keeps a list of string IDs in private shared preferences as one delimited string under a single
 * key. Each add or remove reads the whole list, changes it and writes it all back. Subclasses
 * choose the preferences file by passing its name.
 */
package com.gmail.kamdroid3.routerAdmin19216811.dataClassesSavingUtils

import android.content.Context
import android.content.SharedPreferences

abstract class DataClassIDS(context: Context?, prefName: String) {
    /**
     * This is null when no context is given, so every read returns an empty list and every write
     * does nothing.
     */
    private val prefs: SharedPreferences? = context?.getSharedPreferences(prefName, Context.MODE_PRIVATE)

    companion object {
        const val ID_LIST_KEY = "ID_LIST_KEY"
        const val DELIMITER_ID_LIST_ITEMS = ":#"
    }

    private fun saveIdList(list: ArrayList<String>) {
        val sb = StringBuilder()
        list.forEach {
            sb.append(it)
            sb.append(DELIMITER_ID_LIST_ITEMS)
        }
        prefs?.edit()?.putString(ID_LIST_KEY, sb.toString())?.apply()
    }

    fun addNewID(newID: String) {
        val currentList = getIDLIst()
        // Duplicates are skipped, so each ID is stored at most once.
        if (!currentList.contains(newID)) {
            currentList.add(newID)
            saveIdList(currentList)
        }
    }

    fun getIDLIst(): ArrayList<String> {
        // A delimiter follows every ID, so ["a","b"] is saved as "a:#b:#". Splitting that gives a
        // final empty string, which the filter drops.
        return prefs?.getString(ID_LIST_KEY, "")
            ?.split(DELIMITER_ID_LIST_ITEMS)?.filter { it.isNotEmpty() }?.toCollection(ArrayList()) ?: arrayListOf()
    }

    fun removeId(id: String) {
        val currentList = getIDLIst()
        // Only the first match is removed. A missing id still rewrites the unchanged list.
        currentList.remove(id)
        saveIdList(currentList)
    }
}
