/*
 * Gives OrmLite-backed storage for one entity class, RAW, with integer ids. A RuntimeExceptionDao
 * and the class are fixed at construction. Every write and delete, the clear, and the first-row
 * query catch their errors and log them. As a result, callers see failures only as missing effects
 * or as null. Batch saves reuse saveRaw inside a DAO batch task.
 */
package com.zalrobex.sdk.core.repository.sqlite

import com.zalrobex.utils.logger.Logger
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.RuntimeExceptionDao
import com.j256.ormlite.table.TableUtils
import java.sql.SQLException

abstract class OrmLiteBasicDataSource<RAW>(typeParameterClass: Class<RAW>,
                                      private val helper: OrmLiteSqliteOpenHelper) :
    BasicDataSource<RAW> {

    /**
     * Created once in the constructor from the helper. Ids are typed as Int, which deleteBatch
     * relies on.
     */
    val dao: RuntimeExceptionDao<RAW, Int> = helper.getRuntimeExceptionDao(typeParameterClass)

    val typeParameterClass: Class<RAW> = typeParameterClass

    override fun clear() {
        try {
            // Removes all rows but keeps the table. An SQLException is logged, not rethrown.
            TableUtils.clearTable(helper.connectionSource, typeParameterClass)
        } catch (e: SQLException) {
            Logger.Log.error(
                e,
                "Error clearing table %s from %s",
                typeParameterClass.name,
                helper.databaseName
            )
        }
    }

    override fun saveRaw(data: RAW) {
        try {
            // Inserts the row, or updates it if a row with the same id exists.
            dao.createOrUpdate(data)
        } catch (e: RuntimeException) {
            Logger.Log.error(e, "Error trying to save data")

        }
    }

    override fun saveRawBatch(data: List<RAW>){
        try{
            // Every saveRaw catches its own RuntimeException, so one failing item is logged and
            // the rest of the batch still runs.
            dao.callBatchTasks{
                data.forEach{
                    saveRaw(it)
                }
                // The batch task is a Callable and must return a value; the result is unused.
                null
            }
        }catch(e:Exception){
            Logger.Log.error(e, "Error trying to save batch")
        }
    }

    /**
     * Not wrapped in a try, unlike the other reads.
     */
    override val count:Long get() = dao.countOf()


    override val first: RAW? get() {
        return try{
            dao.queryBuilder().queryForFirst()
        }catch(e:SQLException){
            Logger.Log.error(e, "Error trying to get if data is empty")
            null
        }
    }

    override fun isEmpty(): Boolean {
        // If the first-row query fails, first is null and the table is reported as empty.
        return first == null
    }

    override fun delete(data: RAW) {
        try {
            // A null entity is skipped rather than passed to the DAO.
            if (data != null) {
                dao.delete(data)
            }
        } catch (e: Exception) {
            Logger.Log.error(e, "Error trying to delete data")
        }

    }

    override fun deleteBatch(ids: List<Int>){
        try{
            // Removes the rows whose ids are in the list; errors are logged.
            dao.deleteIds(ids)
        }catch(e:Exception){
            Logger.Log.error(e, "Error trying to delete batch")
        }
    }
}
