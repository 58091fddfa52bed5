/*
 * Reads a Java-serialized list of MySSLError from a fixed file in the app's private files
 * directory. Any read attempt deletes the file afterwards. isFileExist lets callers check for
 * saved data before reading it.
 */
package com.gmail.kamdroid3.routerAdmin19216811.sslErrorHandling

import android.content.Context
import java.io.File
import java.io.ObjectInputStream

class SaveSSLErrorStatus(private val context: Context) {
    private val fileName = "kam_ssl_error_status_save.txt"
    private fun clearSavedFile() {
        val file = getSaveFile()
        if (file.exists())file.delete()
    }

    private fun getSaveFile(): File {
        val path = context.filesDir.absolutePath
        return File(path, fileName)
    }

    // Reads the saved list once; the file is deleted afterwards in any case.
    fun getSavedResults(): ArrayList<MySSLError>? {
        var list: ArrayList<MySSLError>? = null
        try {
            context.openFileInput(fileName).use { fileInputStream ->
                val objectInputStream = ObjectInputStream(fileInputStream)
                // At runtime only the ArrayList type is checked, because of generic erasure.
                list = objectInputStream.readObject() as ArrayList<MySSLError>
                objectInputStream.close()
            }
        } catch (e: Exception) {
            // On any failure, including a missing file, this returns null unless readObject had
            // already succeeded.
            return list
        } finally {
            // This runs even after the early return, so an unreadable file is removed too.
            clearSavedFile()
        }
        return list
    }

    fun isFileExist(): Boolean {
        return getSaveFile().exists()
    }
}
