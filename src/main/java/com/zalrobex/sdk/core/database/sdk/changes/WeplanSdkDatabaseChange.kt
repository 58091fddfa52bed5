/*
 * Holds the schema migrations for the SDK's SQLite database, with one nested change class per
 * schema version. The companion factory turns a version number into a change object, and the work
 * only happens when its migrate method is called. Table names are read from ORMLite table metadata
 * of the entity classes rather than typed by hand, except in the raw account query and in the
 * small table-name-only classes used for drops. Column additions go through ColumnChange, which
 * checks for the column before issuing ALTER TABLE, so running the same change again adds nothing.
 * Table creations use create-if-not-exists. The normalizing changes rebuild whole tables through
 * NormalizeTableMigration.
 */
package com.zalrobex.sdk.core.database.sdk.changes

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.AccessTokenEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.AccountInfoEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.AppCellTrafficEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.AppUsageEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.BatteryStatusEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.CellDataEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.CellIdentityEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.GlobalThroughputEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.IndoorEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.LocationCellEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.LocationGroupEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.NetworkDevicesEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.PhoneCallEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.PingEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.ScanWifiSnapshotEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.SdkPreferenceEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.SpeedTestEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.SyncableEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.VideoEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.WebEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.WifiProviderEntity
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.AccountRepository
import com.zalrobex.weplansdk.CallStatus
import com.zalrobex.weplansdk.CallType
import com.zalrobex.weplansdk.CellDataSettingsRepository
import com.zalrobex.weplansdk.Coverage
import com.zalrobex.weplansdk.DatabaseChange
import com.zalrobex.weplansdk.DuplexMode
import com.zalrobex.weplansdk.EventData
import com.zalrobex.weplansdk.EventTrigger
import com.zalrobex.weplansdk.GlobalThroughputTableMigration
import com.zalrobex.weplansdk.IndoorTableMigration
import com.zalrobex.weplansdk.LocationCellTableMigration
import com.zalrobex.weplansdk.MobilityStatus
import com.zalrobex.weplansdk.NetworkDevicesTableMigration
import com.zalrobex.weplansdk.NrState
import com.zalrobex.weplansdk.PingTableMigration
import com.zalrobex.weplansdk.RoamingStatus
import com.zalrobex.weplansdk.ScanWifiTableMigration
import com.zalrobex.weplansdk.SyncableSnapshot
import com.zalrobex.weplansdk.TestOrigin
import com.j256.ormlite.dao.BaseDaoImpl
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.DaoManager
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.DatabaseTable
import com.j256.ormlite.table.TableInfo
import com.j256.ormlite.table.TableUtils
import java.sql.SQLException

/**
 * Base of every change in this file. The constructor is private, so only classes nested here can
 * extend it. It keeps the ORMLite connection source that createTable, the DAO helpers and
 * table-name lookups all use.
 */
internal abstract class WeplanSdkDatabaseChange private constructor(
    private val connectionSource: ConnectionSource
) : DatabaseChange {

    companion object {
        // Maps a database version to the change that brings the database to it
        fun create(
            context: Context,
            connectionSource: ConnectionSource,
            database: SQLiteDatabase,
            version: Int
        ): WeplanSdkDatabaseChange {
            // Each branch only builds a change object, and nothing touches the database until
            // migrate is called on it. Versions with no schema work map to NoOpChange, and so does
            // any number not listed here. For example, 1 or 77 fall into the else branch, so an
            // unknown version never throws at this point.
            return when (version) {
                2 -> CreateBatteryStatusTable(connectionSource)
                3 -> NoOpChange(connectionSource)
                4 -> CreatePreferenceTable(connectionSource)
                5 -> NoOpChange(connectionSource)
                6 -> AccountOptInChange(
                    connectionSource,
                    database
                )
                7 -> CreateCellIdentityTable(connectionSource)
                // This change needs the Android context as well as the connection and the raw
                // database, because it hands the stored account to AccountRepository before
                // dropping the tables.
                8 -> AccountInfoMigrationChange(
                    context,
                    connectionSource,
                    database
                )
                9 -> ProviderIpRangeChange(
                    connectionSource,
                    database
                )
                10 -> CreatePingTable(connectionSource)
                11 -> FirstTimestampChange(
                    connectionSource,
                    database
                )
                12 -> ProviderRangeChange(
                    connectionSource,
                    database
                )
                13 -> CreateScanWifiSnapshotTable(connectionSource)
                14 -> CreateLocationGroupTable(connectionSource)
                // Version 15 repeats the LocationGroup creation of version 14. Because createTable
                // uses create-if-not-exists, it only has an effect when that table is missing at
                // this point.
                15 -> RecreateLocationGroupTable(connectionSource)
                16 -> CreateGlobalThroughputTable(connectionSource)
                17 -> BatteryStatusColumnsChange(
                    connectionSource,
                    database
                )
                18 -> CreatePhoneCallTable(connectionSource)
                19 -> ScanWifiChange(
                    connectionSource,
                    database
                )
                20 -> NoOpChange(connectionSource)
                21 -> NoOpChange(connectionSource)
                22 -> LocationGroupMobilityChange(
                    connectionSource,
                    database
                )
                23 -> GlobalThroughputColumnsChange(
                    connectionSource,
                    database
                )
                24 -> PhoneCallMobilityChange(
                    connectionSource,
                    database
                )
                25 -> PingStateChange(
                    connectionSource,
                    database
                )
                26 -> NoOpChange(connectionSource)
                27 -> CreateIndoorTable(connectionSource)
                28 -> NoOpChange(connectionSource)
                29 -> CreateNetworkDevicesTable(connectionSource)
                30 -> DataRoamingChange(
                    connectionSource,
                    database
                )
                31 -> WifiDataChange(
                    connectionSource,
                    database
                )
                32 -> IndoorDataSimChange(
                    connectionSource,
                    database
                )
                33 -> DataSimConnectionChange(
                    connectionSource,
                    database
                )
                34 -> SdkVersionChange(
                    connectionSource,
                    database
                )
                35 -> CallStatusChange(
                    connectionSource,
                    database
                )
                36 -> CreateLocationCellTable(connectionSource)
                37 -> SecondaryCellsChange(
                    connectionSource,
                    database
                )
                38 -> LocationCellConnectionChange(
                    connectionSource,
                    database
                )
                39 -> NeighbouringCellsChange(
                    connectionSource,
                    database
                )
                40 -> RemoveCallDeprecatedClasses(connectionSource)
                41 -> ServiceStateChange(
                    connectionSource,
                    database
                )
                42 -> DataConnectivityChange(
                    connectionSource,
                    database
                )
                43 -> DeviceChange(
                    connectionSource,
                    database
                )
                44 -> CoverageChange(
                    connectionSource,
                    database
                )
                45 -> NrStateChange(
                    connectionSource,
                    database
                )
                46 -> PingIndoorServiceStateChange(
                    connectionSource,
                    database
                )
                47 -> SecondaryCellTypeChange(
                    connectionSource,
                    database
                )
                // The same ServiceStateChange is returned for version 41 and version 48. On the
                // second run hasColumn already finds service_state, so addField issues no ALTER
                // and the step does nothing.
                48 -> ServiceStateChange(
                    connectionSource,
                    database
                )
                49 -> IndoorDeviceChange(
                    connectionSource,
                    database
                )
                50 -> CreateVideoTable(connectionSource)
                // The context is only used to initialise WeplanDateUtils before the four table
                // rebuilds run.
                51 -> NormalizeTablesChange(
                    context,
                    connectionSource,
                    database
                )
                52 -> SubscriptionIdChange(
                    connectionSource,
                    database
                )
                53 -> CarrierAggregationChange(
                    connectionSource,
                    database
                )
                54 -> CellTimestampChange(
                    connectionSource,
                    database
                )
                55 -> ProcessInfoChange(
                    connectionSource,
                    database
                )
                56 -> NormalizeWifiTablesChange(
                    context,
                    connectionSource,
                    database
                )
                // This change takes only the connection source, because dropping tables goes
                // through ORMLite TableUtils and needs no raw SQL.
                57 -> DeleteScreenMobilityAppThroughputActiveSnapshotAndLogInfoTables(
                    connectionSource
                )
                58 -> AppForegroundChange(
                    connectionSource,
                    database
                )
                59 -> IdleStateChange(
                    connectionSource,
                    database
                )
                60 -> PrivateIpChange(
                    connectionSource,
                    database
                )
                61 -> WifiKeyChange(
                    connectionSource,
                    database
                )
                62 -> CellDbmRangeChange(
                    connectionSource,
                    database
                )
                63 -> CreateWebTable(connectionSource)
                64 -> SecondaryCellListChange(
                    connectionSource,
                    database
                )
                65 -> PhoneCallTypeChange(
                    connectionSource,
                    database
                )
                66 -> CallTypeNoneChange(
                    connectionSource,
                    database
                )
                67 -> CreateSpeedTestTable(connectionSource)
                68 -> BytesHistogramChange(
                    connectionSource, database
                )
                69 -> Duration5gChange(
                    connectionSource, database
                )
                70 -> OriginChange(
                    connectionSource, database
                )
                71 -> HostTestIdChange(
                    connectionSource,
                    database
                )
                72 -> WifiProviderAsnChange(
                    connectionSource,
                    database
                )
                73 -> TriggerChange(
                    connectionSource,
                    database
                )
                74 -> CellFallbackChange(
                    connectionSource,
                    database
                )
                75 -> DataSubscriptionChange(
                    connectionSource,
                    database
                )
                76 -> DataSubscriptionCellChange(
                    connectionSource,
                    database
                )
                else -> NoOpChange(connectionSource)
            }
        }
    }

    /**
     * createTableIfNotExists leaves an existing table and its rows as they are. A SQLException is
     * logged and swallowed, so migrate still returns normally and the caller gets no signal that
     * the table is absent. Later ALTERs on that table would then fail inside addField.
     */
    fun <T> createTable(clazz: Class<T>) {
        try {
            Logger.tag("DATABASE").info("Creating table ${clazz.getTableName()}")
            TableUtils.createTableIfNotExists(connectionSource, clazz)
            Logger.tag("DATABASE").info("Created table ${clazz.getTableName()}")
        } catch (e: SQLException) {
            Logger.tag("DATABASE").error(e, "Can't create table ${clazz.getTableName()}")
        }
    }

    /**
     * Reads the table's column names without fetching rows. LIMIT 0 yields an empty cursor that
     * still carries the column list, and getColumnIndex returns -1 for an absent name. Any
     * exception, such as a missing table, ends in false, so callers treat a missing table the same
     * as a missing column.
     */
    fun <T> SQLiteDatabase.hasColumn(clazz: Class<T>, columnName: String): Boolean {
        var cursor: Cursor? = null
        try {
            cursor = this.rawQuery("SELECT * FROM `${clazz.getTableName()}` LIMIT 0", null)
            return cursor!=null && cursor.getColumnIndex(columnName) != -1
        } catch (e: Exception) {
            //Something went wrong, let's assume the column doesn't exists
        } finally {
            // The finally block closes the cursor on every path, including the return from inside
            // the try.
            cursor?.close()
        }
        return false
    }

    /**
     * Casts the DAO built by createDao to BaseDaoImpl, because executeRawNoArgs and callBatchTasks
     * are used on that type. The cast assumes DaoManager hands back a BaseDaoImpl for the entity
     * class.
     */
    fun <T> daoImpl(clazz: Class<T>): BaseDaoImpl<T, Any> = createDao<Dao<T, Any>, T, Any>(clazz) as BaseDaoImpl<T, Any>

    /**
     * The result is cast without a check to whatever DAO type the caller names. A wrong choice
     * only shows up when the DAO is used.
     */
    fun <DAO : Dao<T, ID>, T, ID> createDao(clazz: Class<T>): DAO {
        return DaoManager.createDao<Dao<T, *>, T>(connectionSource, clazz) as DAO
    }

    /**
     * TableInfo reads the table name and the annotated fields from the entity class through a DAO.
     * A new one is built on every call, including each getTableName lookup.
     */
    fun <T> getTableInfo(clazz: Class<T>): TableInfo<T, Any> {
        return TableInfo(connectionSource, daoImpl(clazz), clazz)
    }

    /**
     * Every ALTER statement, create log line and rename in this file gets its table name here. As
     * a result, the names always follow the entity's ORMLite annotations.
     */
    fun <T> Class<T>.getTableName(): String = getTableInfo(this).tableName

    class NoOpChange(connectionSource: ConnectionSource) : WeplanSdkDatabaseChange(
        connectionSource
    ) {
        override fun migrate() {
            //Empty, no changes needed here
        }
    }

    /**
     * Special Change for Location Group Table.
     */
    class RecreateLocationGroupTable(connectionSource: ConnectionSource) :
        WeplanSdkDatabaseChange(connectionSource) {
        /**
         * The log text says the table is recreated, but createTable only creates it when it is
         * absent. An existing LocationGroup table and its rows therefore stay untouched.
         */
        override fun migrate() {
            Logger.tag("DATABASE").info("Recreating table LocationGroupEntity. Should skip in updates")
            createTable(LocationGroupEntity::class.java)
        }
    }

    /**
     * Later column changes on the battery status table, at versions 17, 33, 34 and 52, assume this
     * table already exists. If it is missing, their ALTERs fail.
     */
    class CreateBatteryStatusTable(connectionSource: ConnectionSource) :
        WeplanSdkDatabaseChange(
            connectionSource
        ) {
        override fun migrate() {
            Logger.tag("DATABASE").info("Creating table BatteryStatus")
            createTable(BatteryStatusEntity::class.java)
        }
    }

    class CreatePreferenceTable(connectionSource: ConnectionSource) :
        WeplanSdkDatabaseChange(
            connectionSource
        ) {
        override fun migrate() {
            Logger.tag("DATABASE").info("Creating table Preference")
            createTable(SdkPreferenceEntity::class.java)
        }
    }

    /**
     * The default of 1 fills opt_in for every existing account row. AccountInfoMigrationChange at
     * version 8 later reads this column back.
     */
    class AccountOptInChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {
        override fun migrate() {
            addIntegerField(AccountInfoEntity::class.java, "opt_in", 1)
        }
    }

    class CreateCellIdentityTable(connectionSource: ConnectionSource) :
        WeplanSdkDatabaseChange(
            connectionSource
        ) {
        override fun migrate() {
            Logger.tag("DATABASE").info("Creating table CellIdentity")
            createTable(CellIdentityEntity::class.java)
        }
    }

    /**
     * Copies the single stored account into AccountRepository, then drops the account and
     * access-token tables. Besides passing the connection source to the base class, it keeps the
     * same object in its own private property for the drops.
     */
    class AccountInfoMigrationChange(
        private val context: Context,
        private val connectionSource: ConnectionSource,
        private val database: SQLiteDatabase
    ) : WeplanSdkDatabaseChange(connectionSource) {

        override fun migrate() {

            // This is null when the table is empty, when a read fails, or when no cursor is
            // returned. In each of those cases nothing is handed to the repository.
            val currentAccount = readAccountInfo(database)

            // Only an account with both a username and a password is copied. A row with either
            // missing is skipped and is then lost when the table is dropped below.
            if (currentAccount != null && currentAccount.username != null &&
                currentAccount.password != null
            ) {
                AccountRepository.Updater(context).update(
                    currentAccount.username ?: "",
                    currentAccount.password ?: "",
                    currentAccount.creationDate,
                    currentAccount.weplanAccountId,
                    currentAccount.relationWeplanDeviceId,
                    currentAccount.relationLinePlanId,
                    currentAccount.isOptIn
                )
            }

            // The drops run whether or not an account was copied. The third argument tells ORMLite
            // to ignore errors, so a missing table does not abort the change.
            TableUtils.dropTable(connectionSource, AccountInfoEntity::class.java, true)
            TableUtils.dropTable(connectionSource, AccessTokenEntity::class.java, true)
        }

        private fun readAccountInfo(database: SQLiteDatabase): AccountInfoEntity? {
            var cursor: Cursor? = null
            try {
                // The table name is written out here instead of coming from AccountInfoEntity.
                // Only the first row returned is read.
                cursor = database.rawQuery("SELECT * FROM `account_info` LIMIT 1", null)

                if (cursor != null) {
                    // The result of moveToFirst is not checked. On an empty table the getString
                    // call below throws, the catch logs it, and the method returns null.
                    cursor.moveToFirst()
                    val username = cursor.getString(cursor.getColumnIndex("username"))
                    val password = cursor.getString(cursor.getColumnIndex("password"))
                    val weplanAccount = cursor.getInt(cursor.getColumnIndex("id_weplan_account"))
                    val relationWeplanDevice =
                        cursor.getInt(cursor.getColumnIndex("id_relation_weplan_device"))
                    val relationLinePlan =
                        cursor.getInt(cursor.getColumnIndex("id_relation_line_plan"))
                    // Only a stored 1 counts as opted in. A 0, or NULL (for which getInt yields
                    // 0), gives false. Rows that existed at version 6 got 1 from that column's
                    // default, so they read as true.
                    val isOptIn = cursor.getInt(cursor.getColumnIndex("opt_in")) == 1
                    // The same timestamp feeds both the WeplanDate passed to invoke and the
                    // relation data passed to updateExtra.
                    val creationTimestamp = cursor.getLong(cursor.getColumnIndex("creation_timestamp"))
                    // The entity is built in memory only. Nothing is written back to account_info,
                    // which is dropped right after the copy.
                    return AccountInfoEntity().apply {
                        invoke(username, password, WeplanDate(creationTimestamp))
                        updateExtra(
                            AccountRelationChange(
                                creationTimestamp,
                                weplanAccount,
                                relationLinePlan,
                                relationWeplanDevice,
                                isOptIn
                            )
                        )
                    }
                } else {
                    // With no cursor, the method logs this and falls through to return null.
                    Logger.info("No cursor available")
                }
            } catch (e: Exception) {
                Logger.error(e, "Error trying to get current Account info from sdk database")
            } finally {
                cursor?.close()
            }
            return null
        }
    }

    /**
     * Base class for changes that add columns. It keeps the raw SQLiteDatabase for the hasColumn
     * check, while the ALTER itself is sent through an ORMLite DAO on the connection source.
     */
    abstract class ColumnChange(
        connectionSource: ConnectionSource,
        private val database: SQLiteDatabase
    ) :
        WeplanSdkDatabaseChange(
            connectionSource
        ) {
        /**
         * The integer default is rendered with toString. For example, 0 becomes DEFAULT 0. A null
         * default adds no DEFAULT clause, so SQLite gives existing rows NULL in the new column.
         */
        protected fun <T> addIntegerField(clazz: Class<T>, name: String, default: Int? = null) {
            addField(clazz, name, "INTEGER", default?.toString())
        }

        /**
         * A text default is wrapped in single quotes exactly as given. For example, [] becomes
         * DEFAULT '[]'. A null default adds no clause.
         */
        protected fun <T> addTextField(clazz: Class<T>, name: String, default: String? = null) {
            addField(clazz, name, "TEXT", default?.let { "'$it'" })
        }

        /**
         * Without a default this returns an empty string, so the statement ends with the type and
         * a trailing space, which SQLite accepts.
         */
        private fun defaultValue(default: String?): String = if (default != null) {
            "DEFAULT $default"
        } else ""

        /**
         * The ALTER runs only when hasColumn reports the column absent, so repeating a change adds
         * nothing twice. SQLite fills existing rows with the DEFAULT value, or with NULL when
         * there is none. If the table itself is missing, hasColumn returns false and the ALTER
         * throws. That exception is not caught here and propagates out of migrate.
         */
        private fun <T> addField(clazz: Class<T>, name: String, type: String, default: String?) {
            if (!database.hasColumn(clazz, name)) {
                Logger.tag("DATABASE")
                    .info("Adding field '$name' of type $type to table ${clazz.getTableName()} with default value of $default")
                // For example, FirstTimestampChange produces ALTER TABLE followed by the cell-data
                // table name, then ADD COLUMN first_timestamp INTEGER DEFAULT 0.
                daoImpl(clazz).executeRawNoArgs("ALTER TABLE ${clazz.getTableName()} ADD COLUMN $name $type ${defaultValue(default)}")
            }
        }
    }

    /**
     * Adds wifi_bssid to the wifi provider table and provider_ip_range to the cell data, app usage
     * and app cell traffic tables. All four are text columns with no default, so existing rows
     * hold NULL.
     */
    class ProviderIpRangeChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {
        private fun addWifiBssid() = addTextField(WifiProviderEntity::class.java, "wifi_bssid")

        private fun addCellDataIpRange() = addTextField(CellDataEntity::class.java, "provider_ip_range")

        private fun addAppUsageIpRange() = addTextField(AppUsageEntity::class.java, "provider_ip_range")

        private fun addAppCellTrafficIpRange() =
            addTextField(AppCellTrafficEntity::class.java, "provider_ip_range")

        override fun migrate() {
            addWifiBssid()
            addCellDataIpRange()
            addAppUsageIpRange()
            addAppCellTrafficIpRange()
        }
    }

    class CreatePingTable(connectionSource: ConnectionSource) :
        WeplanSdkDatabaseChange(
            connectionSource
        ) {
        override fun migrate() {
            Logger.tag("DATABASE").info("Creating table Ping")
            createTable(PingEntity::class.java)
        }
    }

    /**
     * Both columns default to 0, so existing cell data rows read 0 rather than NULL for
     * first_timestamp and reconnection.
     */
    class FirstTimestampChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {
        private fun addFirstTimestamp() = addIntegerField(CellDataEntity::class.java, "first_timestamp", 0)

        private fun addReconnection() = addIntegerField(CellDataEntity::class.java, "reconnection", 0)

        override fun migrate() {
            addFirstTimestamp()
            addReconnection()
        }
    }

    /**
     * Keeps its own reference to the connection source, because clearing the wifi provider table
     * goes through TableUtils rather than the column helpers.
     */
    class ProviderRangeChange(
        private val connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {
        override fun migrate() {
            clearWifiProviderTable()
            addCellDataProviderRange()
            addAppUsageProviderRange()
            addAppCellTrafficProviderRange()

        }

        /**
         * Adds the two range columns to the wifi provider table and then deletes every row in it.
         * The cell data and app tables below keep their rows and get NULL in the new range
         * columns.
         */
        private fun clearWifiProviderTable() {
            addTextField(WifiProviderEntity::class.java, "range_start")
            addTextField(WifiProviderEntity::class.java, "range_end")
            // clearTable removes all rows but keeps the table and its new columns.
            TableUtils.clearTable(connectionSource, WifiProviderEntity::class.java)
        }

        private fun addCellDataProviderRange() {
            addTextField(CellDataEntity::class.java, "provider_range_start")
            addTextField(CellDataEntity::class.java, "provider_range_end")
        }

        private fun addAppUsageProviderRange() {
            addTextField(AppUsageEntity::class.java, "provider_range_start")
            addTextField(AppUsageEntity::class.java, "provider_range_end")
        }

        private fun addAppCellTrafficProviderRange() {
            addTextField(AppCellTrafficEntity::class.java, "provider_range_start")
            addTextField(AppCellTrafficEntity::class.java, "provider_range_end")
        }
    }

    class CreateScanWifiSnapshotTable(connectionSource: ConnectionSource) :
        WeplanSdkDatabaseChange(
            connectionSource
        ) {
        override fun migrate() {
            Logger.tag("DATABASE").info("Creating table ScanWifiSnapshotEntity")
            createTable(ScanWifiSnapshotEntity::class.java)
        }
    }

    class CreateLocationGroupTable(connectionSource: ConnectionSource) :
        WeplanSdkDatabaseChange(
            connectionSource
        ) {
        override fun migrate() {
            Logger.tag("DATABASE").info("Creating table LocationGroupEntity")
            createTable(LocationGroupEntity::class.java)
        }
    }

    class CreateGlobalThroughputTable(connectionSource: ConnectionSource) :
        WeplanSdkDatabaseChange(
            connectionSource
        ) {
        override fun migrate() {
            Logger.tag("DATABASE").info("Creating table GlobalThroughputEntity")
            createTable(GlobalThroughputEntity::class.java)
        }
    }

    /**
     * Adds five text columns to battery status: four cell charging-state columns and date. None
     * has a default, so existing rows hold NULL in each.
     */
    class BatteryStatusColumnsChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {
        private fun addCellStatusFields() {
            addTextField(BatteryStatusEntity::class.java, "cell_charging")
            addTextField(BatteryStatusEntity::class.java, "cell_full")
            addTextField(BatteryStatusEntity::class.java, "cell_discharging")
            addTextField(BatteryStatusEntity::class.java, "cell_not_charging")
        }

        private fun addDateField() {
            addTextField(BatteryStatusEntity::class.java, "date")
        }

        override fun migrate() {
            addCellStatusFields()
            addDateField()
        }
    }

    class CreatePhoneCallTable(connectionSource: ConnectionSource) :
        WeplanSdkDatabaseChange(
            connectionSource
        ) {
        override fun migrate() {
            Logger.tag("DATABASE").info("Creating table PhoneCallEntity")
            createTable(PhoneCallEntity::class.java)
        }
    }

    /**
     * Existing scan snapshots get total_wifi 0 and a mobility text taken from
     * MobilityStatus.UNKNOWN. The two additions are independent, so their order does not matter.
     */
    class ScanWifiChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {
        private fun addTotalWifi() {
            addIntegerField(ScanWifiSnapshotEntity::class.java, "total_wifi", 0)
        }

        private fun addMobility() {
            // The enum's value is used as a text default, so addTextField quotes it into the
            // DEFAULT clause.
            addTextField(
                ScanWifiSnapshotEntity::class.java,
                "mobility",
                MobilityStatus.UNKNOWN.value
            )
        }

        override fun migrate() {
            addMobility()
            addTotalWifi()
        }
    }

    /**
     * Unlike the scan-wifi mobility column, this one has no default, so existing location groups
     * read NULL mobility.
     */
    class LocationGroupMobilityChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {
        private fun addMobility() {
            Logger.tag("DATABASE").info("Updating table LocationGroupEntity")
            addTextField(LocationGroupEntity::class.java, "mobility")
        }

        override fun migrate() {
            addMobility()
        }
    }

    /**
     * Adds three text columns to global throughput, each logged on its own. None has a default.
     */
    class GlobalThroughputColumnsChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {
        private fun addSesionStats() {
            Logger.tag("DATABASE").info("Updating table ${GlobalThroughputEntity::class.java.simpleName}")
            addTextField(GlobalThroughputEntity::class.java, "sesion_stats")
        }

        private fun addMobility() {
            Logger.tag("DATABASE").info("Updating table ${GlobalThroughputEntity::class.java.simpleName}")
            addTextField(GlobalThroughputEntity::class.java, "mobility")
        }

        private fun addForegroundPackageName() {
            Logger.tag("DATABASE").info("Updating table ${GlobalThroughputEntity::class.java.simpleName}")
            addTextField(GlobalThroughputEntity::class.java, "foreground_package_name")
        }

        override fun migrate() {
            addSesionStats()
            addMobility()
            addForegroundPackageName()
        }
    }

    /**
     * offhook_time is an integer and the two mobility columns are text. All three are NULL for
     * calls stored before this version.
     */
    class PhoneCallMobilityChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {
        private fun addData() {
            addIntegerField(PhoneCallEntity::class.java, "offhook_time")
            addTextField(PhoneCallEntity::class.java, "mobility_start")
            addTextField(PhoneCallEntity::class.java, "mobility_end")
        }

        override fun migrate() {
            addData()
        }
    }

    /**
     * Adds two integer state columns and one text mobility column to ping. All are NULL for
     * existing rows.
     */
    class PingStateChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(
        connectionSource,
        database
    ) {
        private fun addScreenStateField() = addIntegerField(PingEntity::class.java, "screen_state")
        private fun addCallStateField() = addIntegerField(PingEntity::class.java, "call_state")
        private fun addMobilityStateField() = addTextField(PingEntity::class.java, "mobility_status")

        override fun migrate() {
            addScreenStateField()
            addCallStateField()
            addMobilityStateField()
        }
    }

    class CreateIndoorTable(connectionSource: ConnectionSource) :
        WeplanSdkDatabaseChange(
            connectionSource
        ) {
        override fun migrate() {
            Logger.tag("DATABASE").info("Creating table IndoorStatEntity")
            createTable(IndoorEntity::class.java)
        }
    }

    class CreateNetworkDevicesTable(connectionSource: ConnectionSource) :
        WeplanSdkDatabaseChange(
            connectionSource
        ) {
        override fun migrate() {
            Logger.tag("DATABASE").info("Creating table NetworkDevicesStatEntity")
            createTable(NetworkDevicesEntity::class.java)
        }
    }

    /**
     * Existing cell data rows get the integer value of RoamingStatus.Unknown rather than NULL.
     */
    class DataRoamingChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {
        private fun addDataRoaming() {
            addIntegerField(CellDataEntity::class.java, "data_roaming", RoamingStatus.Unknown.value)
        }

        override fun migrate() {
            addDataRoaming()
        }
    }

    class WifiDataChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {
        private fun addWifiData() {
            addTextField(CellDataEntity::class.java, "wifi_data")
        }

        override fun migrate() {
            addWifiData()
        }
    }

    class IndoorDataSimChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {
        private fun addDataSimConnectionStatus() {
            addTextField(IndoorEntity::class.java, "data_sim_connection_status")
        }

        override fun migrate() {
            addDataSimConnectionStatus()
        }
    }

    /**
     * Adds a SIM connection-status text column to ten tables. The phone call table gets
     * voice_sim_connection_status, while the other nine get data_sim_connection_status. Every
     * listed table must already exist, otherwise addField's ALTER throws.
     */
    class DataSimConnectionChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {

        private fun addDataSimConnectionStatus() {
            addTextField(AppCellTrafficEntity::class.java, "data_sim_connection_status")
            addTextField(AppUsageEntity::class.java, "data_sim_connection_status")
            addTextField(BatteryStatusEntity::class.java, "data_sim_connection_status")
            addTextField(GlobalThroughputEntity::class.java, "data_sim_connection_status")
            addTextField(LocationGroupEntity::class.java, "data_sim_connection_status")
            addTextField(NetworkDevicesEntity::class.java, "data_sim_connection_status")
            addTextField(PhoneCallEntity::class.java, "voice_sim_connection_status")
            addTextField(PingEntity::class.java, "data_sim_connection_status")
            addTextField(ScanWifiSnapshotEntity::class.java, "data_sim_connection_status")
            addTextField(CellDataEntity::class.java, "data_sim_connection_status")
        }

        override fun migrate() {
            addDataSimConnectionStatus()
        }
    }

    /**
     * Adds an integer sdk_version and a text sdk_version_name to eleven tables. Every existing row
     * in every one of them gets the same two literal defaults written here.
     */
    class SdkVersionChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {
        override fun migrate() {
            addIntegerField(AppCellTrafficEntity::class.java, "sdk_version", 348)
            addTextField(AppCellTrafficEntity::class.java, "sdk_version_name", "3.5.10")
            addIntegerField(AppUsageEntity::class.java, "sdk_version", 348)
            addTextField(AppUsageEntity::class.java, "sdk_version_name", "3.5.10")
            addIntegerField(BatteryStatusEntity::class.java, "sdk_version", 348)
            addTextField(BatteryStatusEntity::class.java, "sdk_version_name", "3.5.10")
            addIntegerField(CellDataEntity::class.java, "sdk_version", 348)
            addTextField(CellDataEntity::class.java, "sdk_version_name", "3.5.10")
            addIntegerField(GlobalThroughputEntity::class.java, "sdk_version", 348)
            addTextField(GlobalThroughputEntity::class.java, "sdk_version_name", "3.5.10")
            addIntegerField(IndoorEntity::class.java, "sdk_version", 348)
            addTextField(IndoorEntity::class.java, "sdk_version_name", "3.5.10")
            addIntegerField(LocationGroupEntity::class.java, "sdk_version", 348)
            addTextField(LocationGroupEntity::class.java, "sdk_version_name", "3.5.10")
            addIntegerField(NetworkDevicesEntity::class.java, "sdk_version", 348)
            addTextField(NetworkDevicesEntity::class.java, "sdk_version_name", "3.5.10")
            addIntegerField(PhoneCallEntity::class.java, "sdk_version", 348)
            addTextField(PhoneCallEntity::class.java, "sdk_version_name", "3.5.10")
            addIntegerField(PingEntity::class.java, "sdk_version", 348)
            addTextField(PingEntity::class.java, "sdk_version_name", "3.5.10")
            addIntegerField(ScanWifiSnapshotEntity::class.java, "sdk_version", 348)
            addTextField(ScanWifiSnapshotEntity::class.java, "sdk_version_name", "3.5.10")
        }
    }

    /**
     * Existing cell data rows get the integer value of CallStatus.Unknown as call_status.
     */
    class CallStatusChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {

        private fun addCallStatusField() {
            addIntegerField(CellDataEntity::class.java, "call_status", CallStatus.Unknown.value)
        }

        override fun migrate() {
            addCallStatusField()
        }
    }

    /**
     * This table is the target of the column changes at versions 37, 38, 42, 43, 52, 55 and later.
     */
    class CreateLocationCellTable(connectionSource: ConnectionSource) :
        WeplanSdkDatabaseChange(
        connectionSource
    ) {
        override fun migrate() {
            createTable(LocationCellEntity::class.java)
        }
    }

    /**
     * Existing location-cell rows get the text [] as secondary_cells rather than NULL.
     */
    class SecondaryCellsChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(
        connectionSource, database
    ) {

        private fun addCellSecondaryField() {
            addTextField(LocationCellEntity::class.java, "secondary_cells", "[]")
        }

        override fun migrate() {
            addCellSecondaryField()
        }
    }

    /**
     * connection is an integer and wifi is text, and neither has a default.
     */
    class LocationCellConnectionChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {

        private fun addCellConnectionField() {
            addIntegerField(LocationCellEntity::class.java, "connection")
        }

        private fun addWifiField() {
            addTextField(LocationCellEntity::class.java, "wifi")
        }

        override fun migrate() {
            addCellConnectionField()
            addWifiField()
        }
    }

    /**
     * Existing indoor rows get [] as neighbouring_cells rather than NULL.
     */
    class NeighbouringCellsChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {

        private fun addCellNeighbouringCellsField() {
            addTextField(IndoorEntity::class.java, "neighbouring_cells", "[]")
        }

        override fun migrate() {
            addCellNeighbouringCellsField()
        }
    }

    /**
     * Drops the table named call. It keeps its own reference to the connection source for
     * TableUtils.
     */
    class RemoveCallDeprecatedClasses(private val connectionSource: ConnectionSource) : WeplanSdkDatabaseChange(connectionSource) {

        /**
         * This class exists only to give ORMLite the table name. Extending BaseEntity supplies an
         * annotated id field, which ORMLite needs before it can build table metadata for the
         * class.
         */
        @DatabaseTable(tableName = "call")
        private class CallEntity : BaseEntity()

        override fun migrate() {
            /**
             * The third argument makes ORMLite ignore errors, so a database without a call table
             * passes this step.
             */
            TableUtils.dropTable(connectionSource, CallEntity::class.java, true)
        }

    }

    /**
     * Adds a text device column to location cell, global throughput, ping and phone call. Indoor
     * gets the same column later, at version 49.
     */
    class DeviceChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {

        private fun addDeviceField() {
            addTextField(LocationCellEntity::class.java, "device")
            addTextField(GlobalThroughputEntity::class.java, "device")
            addTextField(PingEntity::class.java, "device")
            addTextField(PhoneCallEntity::class.java, "device")
        }

        override fun migrate() {
            addDeviceField()
        }
    }

    /**
     * Adds data_connectivity to three tables. Indoor receives it separately at version 49.
     */
    class DataConnectivityChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {

        private fun addDataConnectivityField() {
            addTextField(LocationCellEntity::class.java, "data_connectivity")
            addTextField(GlobalThroughputEntity::class.java, "data_connectivity")
            addTextField(PingEntity::class.java, "data_connectivity")
        }

        override fun migrate() {
            addDataConnectivityField()
        }
    }

    /**
     * All four columns share one default, the integer value of Coverage.COVERAGE_UNKNOWN. Phone
     * calls get a start and an end column; the other tables get one.
     */
    class CoverageChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {

        private fun addCoverageField() {
            val fieldValue = Coverage.COVERAGE_UNKNOWN.value
            addIntegerField(GlobalThroughputEntity::class.java, "coverage", fieldValue)
            addIntegerField(IndoorEntity::class.java, "coverage", fieldValue)
            addIntegerField(PhoneCallEntity::class.java, "coverage_start", fieldValue)
            addIntegerField(PhoneCallEntity::class.java, "coverage_end", fieldValue)
        }

        override fun migrate() {
            addCoverageField()
        }
    }

    /**
     * Existing cell data rows get the integer value of NrState.None as nr_state.
     */
    class NrStateChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {

        private fun addNrStatus() {
            addIntegerField(CellDataEntity::class.java, "nr_state", NrState.None.value)
        }

        override fun migrate() {
            addNrStatus()
        }
    }

    /**
     * Adds service_state to ping and indoor. Global throughput gets the same column from
     * ServiceStateChange.
     */
    class PingIndoorServiceStateChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {

        private fun addIndoorServiceStatus() {
            addTextField(IndoorEntity::class.java, "service_state")
        }

        private fun addPingServiceStatus() {
            addTextField(PingEntity::class.java, "service_state")
        }

        override fun migrate() {
            addPingServiceStatus()
            addIndoorServiceStatus()
        }
    }

    /**
     * secondary_cell_type is an integer and secondary_cell_signal_strength is text. Both are NULL
     * for existing cell data rows.
     */
    class SecondaryCellTypeChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {

        private fun addSecondaryCellType() {
            addIntegerField(CellDataEntity::class.java, "secondary_cell_type")
            addTextField(CellDataEntity::class.java, "secondary_cell_signal_strength")
        }

        override fun migrate() {
            addSecondaryCellType()
        }
    }

    /**
     * Touches only global throughput. The factory uses this class for two versions, and the second
     * run adds nothing.
     */
    class ServiceStateChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {

        private fun addServiceStatus() {
            addTextField(GlobalThroughputEntity::class.java, "service_state")
        }

        override fun migrate() {
            addServiceStatus()
        }
    }

    /**
     * Gives indoor the data_connectivity and device columns that the changes at versions 42 and 43
     * added to other tables.
     */
    class IndoorDeviceChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {

        private fun addDeviceStatus() {
            addTextField(IndoorEntity::class.java, "data_connectivity")
            addTextField(IndoorEntity::class.java, "device")
        }

        override fun migrate() {
            addDeviceStatus()
        }
    }

    class CreateVideoTable(connectionSource: ConnectionSource) :
        WeplanSdkDatabaseChange(
        connectionSource
    ) {
        override fun migrate() {
            createTable(VideoEntity::class.java)
        }
    }

    /**
     * Extends ColumnChange but uses none of its column helpers. The connection and database are
     * passed on to the table rebuilds.
     */
    class NormalizeTablesChange(
        private val context: Context,
        private val connectionSource: ConnectionSource,
        private val database: SQLiteDatabase
    ) : ColumnChange(
        connectionSource,
        database
    ) {

        /**
         * A fresh list of four rebuilds is built on each call, all sharing the same connection and
         * database. They run in list order: location cell, ping, global throughput, then indoor.
         */
        private fun createNormalizers(
            connectionSource: ConnectionSource,
            database: SQLiteDatabase
        ): List<NormalizeTableMigration<*, *, *>> = listOf(
            LocationCellTableMigration(
                connectionSource,
                database
            ),
            PingTableMigration(
                connectionSource,
                database
            ),
            GlobalThroughputTableMigration(
                connectionSource,
                database
            ),
            IndoorTableMigration(
                connectionSource,
                database
            )
        )

        /**
         * WeplanDateUtils is initialised before any rebuild runs. Each rebuild has its own try, so
         * a failure in one is logged with its entity class and the remaining tables are still
         * processed.
         */
        override fun migrate() {
            WeplanDateUtils.init(context)
            createNormalizers(connectionSource, database).forEach {
                try {
                    it.migrate()
                } catch (e: Exception) {
                    Logger.error(e, "Error normalizing ${it.entityClass}")
                }
            }
        }

    }

    /**
     * Adds a text subscription column with no default to thirteen tables. Existing rows get NULL.
     */
    class SubscriptionIdChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {

        private fun addSubscriptionId() {
            addTextField(GlobalThroughputEntity::class.java, "subscription_id")
            addTextField(LocationCellEntity::class.java, "subscription_id")
            addTextField(PhoneCallEntity::class.java, "subscription_id")
            addTextField(PingEntity::class.java, "subscription_id")
            addTextField(VideoEntity::class.java, "subscription_id")
            addTextField(AppCellTrafficEntity::class.java, "subscription_id")
            addTextField(AppUsageEntity::class.java, "subscription_id")
            addTextField(BatteryStatusEntity::class.java, "subscription_id")
            addTextField(CellDataEntity::class.java, "subscription_id")
            addTextField(IndoorEntity::class.java, "subscription_id")
            addTextField(LocationGroupEntity::class.java, "subscription_id")
            addTextField(NetworkDevicesEntity::class.java, "subscription_id")
            // Only the scan-wifi table gets the camel-case column name subscriptionId; the other
            // twelve tables use subscription_id.
            addTextField(ScanWifiSnapshotEntity::class.java, "subscriptionId")
        }

        override fun migrate() {
            addSubscriptionId()
        }
    }

    class PrivateIpChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {

        private fun addPrivateIp() {
            addTextField(WifiProviderEntity::class.java, "private_ip")
        }

        override fun migrate() {
            addPrivateIp()
        }
    }

    /**
     * carrier_aggregation has no default. Existing rows read channel as -1 and duplex_mode as the
     * integer value of DuplexMode.Unknown.
     */
    class CarrierAggregationChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {

        private fun addCarrierAggregationField() {
            addIntegerField(CellDataEntity::class.java, "carrier_aggregation")
            addIntegerField(CellDataEntity::class.java, "channel", -1)
            addIntegerField(CellDataEntity::class.java, "duplex_mode", DuplexMode.Unknown.value)
        }

        override fun migrate() {
            addCarrierAggregationField()
        }
    }

    /**
     * There is no default, so cell data stored before this version has a NULL cell_timestamp.
     */
    class CellTimestampChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {

        private fun addCellTimestampField() {
            addIntegerField(CellDataEntity::class.java, "cell_timestamp")
        }

        override fun migrate() {
            addCellTimestampField()
        }
    }

    /**
     * Adds a text process_info column to global throughput, location cell, ping and video. None
     * has a default.
     */
    class ProcessInfoChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {

        private fun addProcessInfoField() {
            addTextField(GlobalThroughputEntity::class.java, "process_info")
            addTextField(LocationCellEntity::class.java, "process_info")
            addTextField(PingEntity::class.java, "process_info")
            addTextField(VideoEntity::class.java, "process_info")
        }

        override fun migrate() {
            addProcessInfoField()
        }
    }

    /**
     * Follows the same pattern as NormalizeTablesChange, but for the wifi scan and network devices
     * tables.
     */
    class NormalizeWifiTablesChange(
        private val context: Context,
        private val connectionSource: ConnectionSource,
        private val database: SQLiteDatabase
    ) : ColumnChange(
        connectionSource,
        database
    ) {

        /**
         * Builds two rebuilds sharing the connection and database. The scan-wifi table is
         * processed first, then network devices.
         */
        private fun createNormalizers(
            connectionSource: ConnectionSource,
            database: SQLiteDatabase
        ): List<NormalizeTableMigration<*, *, *>> = listOf(
            ScanWifiTableMigration(
                connectionSource,
                database
            ),
            NetworkDevicesTableMigration(connectionSource, database)
        )

        override fun migrate() {
            WeplanDateUtils.init(context)
            createNormalizers(connectionSource, database).forEach {
                try {
                    it.migrate()
                } catch (e: Exception) {
                    Logger.error(e, "Error normalizing ${it.entityClass}")
                }
            }
        }
    }

    /**
     * Drops five tables that have no entity class elsewhere in this file. Each one is named
     * through a small local class built on BaseEntity.
     */
    class DeleteScreenMobilityAppThroughputActiveSnapshotAndLogInfoTables(
        private val connectionSource: ConnectionSource
    ) : WeplanSdkDatabaseChange(connectionSource) {

        @DatabaseTable(tableName = "screen_usage")
        private class ScreenUsageEntity : BaseEntity()

        @DatabaseTable(tableName = "mobility")
        private class MobilitySnapshotEntity : BaseEntity()

        @DatabaseTable(tableName = "app_throughput")
        private class AppThroughputEntity : BaseEntity()

        @DatabaseTable(tableName = "active_snapshot")
        private class ActiveSnapshotEntity : BaseEntity()

        @DatabaseTable(tableName = "log_info")
        private class SdkLogInfoEntity : BaseEntity()

        /**
         * Each drop sits in its own try and also passes ignoreErrors, so a failure on one table
         * never stops the others from being dropped.
         */
        override fun migrate() {
            try {
                TableUtils.dropTable(connectionSource, ScreenUsageEntity::class.java, true)
            } catch (e: Exception) {
            }
            try {
                TableUtils.dropTable(
                    connectionSource,
                    MobilitySnapshotEntity::class.java,
                    true
                )
            } catch (e: Exception) {
            }
            try {
                TableUtils.dropTable(
                    connectionSource,
                    AppThroughputEntity::class.java,
                    true
                )
            } catch (e: Exception) {
            }
            try {
                TableUtils.dropTable(
                    connectionSource,
                    ActiveSnapshotEntity::class.java,
                    true
                )
            } catch (e: Exception) {
            }
            try {
                TableUtils.dropTable(connectionSource, SdkLogInfoEntity::class.java, true)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Both integers have no default, so existing cell data rows hold NULL.
     */
    class AppForegroundChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {

        private fun addAppForegroundDurationField() {
            addIntegerField(CellDataEntity::class.java, "app_foreground_duration")
            addIntegerField(CellDataEntity::class.java, "app_launches")
        }

        override fun migrate() {
            addAppForegroundDurationField()
        }
    }

    /**
     * Both idle-state counters default to 0 for existing cell data rows.
     */
    class IdleStateChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {

        private fun addIdleStateFields() {
            addIntegerField(CellDataEntity::class.java, "idle_state_light", 0)
            addIntegerField(CellDataEntity::class.java, "idle_state_deep", 0)
        }

        override fun migrate() {
            addIdleStateFields()
        }
    }

    /**
     * wifi_key is text with no default. The four wifi counters are integers defaulting to 0.
     */
    class WifiKeyChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {

        private fun addWifiKeyFields() {
            addTextField(CellDataEntity::class.java, "wifi_key")
            addIntegerField(CellDataEntity::class.java, "wifi_tx_bad", 0)
            addIntegerField(CellDataEntity::class.java, "wifi_tx_retries", 0)
            addIntegerField(CellDataEntity::class.java, "wifi_tx_success", 0)
            addIntegerField(CellDataEntity::class.java, "wifi_rx_success", 0)
        }

        override fun migrate() {
            addWifiKeyFields()
        }
    }

    /**
     * The two cell dBm range defaults come from CellDataSettingsRepository at the moment the
     * migration runs. The four wifi integer columns have no default.
     */
    class CellDbmRangeChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {

        private fun addCellValues() {
            // with makes the repository the receiver. getDefault() is read once for each of the
            // two columns.
            with(CellDataSettingsRepository) {
                addIntegerField(
                    CellDataEntity::class.java,
                    "cell_dbm_range_start",
                    this.getDefault().cellDbmRangeStart
                )
                addIntegerField(
                    CellDataEntity::class.java,
                    "cell_dbm_range_end",
                    this.getDefault().cellDbmRangeEnd
                )
            }
            addIntegerField(CellDataEntity::class.java, "wifi_rssi_range_start")
            addIntegerField(CellDataEntity::class.java, "wifi_rssi_range_end")
            addIntegerField(CellDataEntity::class.java, "wifi_rssi")
            addIntegerField(CellDataEntity::class.java, "wifi_frequency")
        }

        override fun migrate() {
            addCellValues()
        }
    }

    /**
     * The web table is created at version 63. Column changes from version 64 onward then add to
     * it.
     */
    class CreateWebTable(connectionSource: ConnectionSource) :
        WeplanSdkDatabaseChange(
        connectionSource
    ) {
        override fun migrate() {
            createTable(WebEntity::class.java)
        }
    }

    /**
     * Cell data gets a text list plus an integer flag with no default. Six other tables get a text
     * secondary_cell_list. This needs the web table from version 63 to exist, or its ALTER throws.
     */
    class SecondaryCellListChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {

        private fun addCellDataFields() {
            addTextField(CellDataEntity::class.java, "secondary_cell_data_list")
            addIntegerField(CellDataEntity::class.java, "has_secondary_cell_data_list")
        }

        private fun addGlobalThroughputFields() {
            addTextField(GlobalThroughputEntity::class.java, "secondary_cell_list")
        }

        private fun addIndoorFields() {
            addTextField(IndoorEntity::class.java, "secondary_cell_list")
        }

        private fun addLocationCellFields() {
            addTextField(LocationCellEntity::class.java, "secondary_cell_list")
        }

        private fun addPingFields() {
            addTextField(PingEntity::class.java, "secondary_cell_list")
        }

        private fun addVideoFields() {
            addTextField(VideoEntity::class.java, "secondary_cell_list")
        }

        private fun addWebFields() {
            addTextField(WebEntity::class.java, "secondary_cell_list")
        }

        override fun migrate() {
            addCellDataFields()
            addGlobalThroughputFields()
            addIndoorFields()
            addLocationCellFields()
            addPingFields()
            addVideoFields()
            addWebFields()
        }
    }

    /**
     * Every phone call stored before this version is given the integer value of CallType.Call.
     */
    class PhoneCallTypeChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {
        private fun addCallTypeField() {
            addIntegerField(PhoneCallEntity::class.java, "call_type", CallType.Call.value)
        }

        override fun migrate() {
            addCallTypeField()
        }
    }

    /**
     * Cell data gets the value of CallType.None as its call_type default. This differs from the
     * default the phone call table received one version earlier.
     */
    class CallTypeNoneChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {
        private fun addCallTypeField() {
            addIntegerField(CellDataEntity::class.java, "call_type", CallType.None.value)
        }

        override fun migrate() {
            addCallTypeField()
        }
    }

    /**
     * The speed test table is created at version 67. The changes at versions 71, 73, 74 and 75 add
     * columns to it.
     */
    class CreateSpeedTestTable(connectionSource: ConnectionSource) :
        WeplanSdkDatabaseChange(
        connectionSource
    ) {
        override fun migrate() {
            createTable(SpeedTestEntity::class.java)
        }
    }

    /**
     * Existing global throughput rows get [] as bytes_histogram rather than NULL.
     */
    class BytesHistogramChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {

        private fun addGlobalThroughputFields() {
            addTextField(GlobalThroughputEntity::class.java, "bytes_histogram", "[]")
        }

        override fun migrate() {
            addGlobalThroughputFields()
        }
    }

    /**
     * The two integer columns default to 0. wifi_start and wifi_end are text with no default.
     */
    class Duration5gChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {

        private fun addPhoneCallFields() {
            addIntegerField(PhoneCallEntity::class.java, "duration_5g", 0)
            addIntegerField(PhoneCallEntity::class.java, "average_dbm_nr", 0)
            addTextField(PhoneCallEntity::class.java, "wifi_start")
            addTextField(PhoneCallEntity::class.java, "wifi_end")
        }

        override fun migrate() {
            addPhoneCallFields()
        }
    }

    /**
     * Covers both the web and the video tables. Each gets an integer origin defaulting to the
     * value of TestOrigin.Unknown.
     */
    class OriginChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {

        private fun addWebFields() {
            addIntegerField(WebEntity::class.java, "origin", TestOrigin.Unknown.value)
            addIntegerField(VideoEntity::class.java, "origin", TestOrigin.Unknown.value)
        }

        override fun migrate() {
            addWebFields()
        }
    }

    /**
     * Adds a text hostTestId column, with a quoted literal default, to the speed test, web and
     * video tables.
     */
    class HostTestIdChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {

        private fun addFields() {
            addTextField(SpeedTestEntity::class.java, "hostTestId", "")
            addTextField(WebEntity::class.java, "hostTestId", "")
            addTextField(VideoEntity::class.java, "hostTestId", "")
        }

        override fun migrate() {
            addFields()
        }
    }

    /**
     * The column is named wifiProviderAsn on cell data and asn on the wifi provider table. Both
     * are text with the same literal default.
     */
    class WifiProviderAsnChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {

        private fun addFields() {
            addTextField(CellDataEntity::class.java, "wifiProviderAsn", "")
            addTextField(WifiProviderEntity::class.java, "asn", "")
        }

        override fun migrate() {
            addFields()
        }
    }


    /**
     * The value of EventTrigger.Unknown becomes the quoted text default of trigger on seven
     * tables.
     */
    class TriggerChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {

        private fun addFields() {
            val value = EventTrigger.Unknown.value
            addTextField(GlobalThroughputEntity::class.java, "trigger", value)
            addTextField(IndoorEntity::class.java, "trigger", value)
            addTextField(LocationCellEntity::class.java, "trigger", value)
            addTextField(PingEntity::class.java, "trigger", value)
            addTextField(SpeedTestEntity::class.java, "trigger", value)
            addTextField(VideoEntity::class.java, "trigger", value)
            addTextField(WebEntity::class.java, "trigger", value)
        }

        override fun migrate() {
            addFields()
        }
    }

    /**
     * Adds a text cell_fallback column with no default to the same seven tables as TriggerChange.
     */
    class CellFallbackChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {

        private fun addFields() {
            addTextField(GlobalThroughputEntity::class.java, "cell_fallback")
            addTextField(IndoorEntity::class.java, "cell_fallback")
            addTextField(LocationCellEntity::class.java, "cell_fallback")
            addTextField(PingEntity::class.java, "cell_fallback")
            addTextField(SpeedTestEntity::class.java, "cell_fallback")
            addTextField(VideoEntity::class.java, "cell_fallback")
            addTextField(WebEntity::class.java, "cell_fallback")
        }

        override fun migrate() {
            addFields()
        }
    }

    /**
     * Existing rows in all seven tables get data_subscription 1. Cell data receives the same
     * column and default separately, at version 76.
     */
    class DataSubscriptionChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {

        private fun addFields() {
            val value = 1
            addIntegerField(GlobalThroughputEntity::class.java, "data_subscription", value)
            addIntegerField(IndoorEntity::class.java, "data_subscription", value)
            addIntegerField(LocationCellEntity::class.java, "data_subscription", value)
            addIntegerField(PingEntity::class.java, "data_subscription", value)
            addIntegerField(SpeedTestEntity::class.java, "data_subscription", value)
            addIntegerField(VideoEntity::class.java, "data_subscription", value)
            addIntegerField(WebEntity::class.java, "data_subscription", value)
        }

        override fun migrate() {
            addFields()
        }
    }

    class DataSubscriptionCellChange(
        connectionSource: ConnectionSource,
        database: SQLiteDatabase
    ) : ColumnChange(connectionSource, database) {

        private fun addFields() {
            addIntegerField(CellDataEntity::class.java, "data_subscription", 1)
        }

        override fun migrate() {
            addFields()
        }
    }

    /**
     * Renames the entity table to "<table>_old", recreates it and copies every old row
     * into a new entity before dropping the old table.
     */
    abstract class NormalizeTableMigration<MODEL : EventData, SYNC : SyncableSnapshot, ENTITY : SyncableEntity<MODEL>>(
        connectionSource: ConnectionSource,
        private val database: SQLiteDatabase,
        private val createEntityInstance: () -> ENTITY
    ) : WeplanSdkDatabaseChange(connectionSource) {

        /**
         * The factory is called once at construction only to learn the runtime entity class, and
         * that instance is discarded. The outer normalizing changes also read this value when they
         * log a failed table.
         */
        val entityClass: Class<ENTITY> = createEntityInstance.invoke().javaClass

        private fun <T> oldTableName(clazz: Class<T>): String = "${clazz.getTableName()}_old"

        /**
         * Declared final, so subclasses cannot change the rename-copy-drop flow. They only supply
         * the entity factory and fromCursor.
         */
        final override fun migrate() {
            migrateTable(database)
        }

        private fun migrateTable(database: SQLiteDatabase) {
            val tableName = entityClass.getTableName()
            val oldTableName = oldTableName(entityClass)
            try {
                // A failed rename is logged and the method carries on. In that case the original
                // table still exists, so createTable does nothing, getOldData finds no old table
                // and returns an empty list, and the DROP below fails and is logged. The table is
                // then left as it was.
                database.execSQL("ALTER TABLE $tableName RENAME TO $oldTableName")
            } catch (e: Exception) {
                Logger.tag("DATABASE").error(e, "Error renaming Table $tableName to $oldTableName")
            }

            Logger.tag("DATABASE").info("Create new $tableName")
            // The new table is built from the current entity annotations, so its columns match the
            // entity exactly. Columns that only the old table had disappear when it is dropped.
            createTable(entityClass)
            val dao = daoImpl(entityClass)
            // All inserts and the final DROP of the old table run inside this one callBatchTasks
            // call on the entity's DAO.
            dao.callBatchTasks<Unit> {
                // All old rows are loaded into a list before the first insert is made.
                getOldData().forEach { sync ->

                    try {
                        // A new entity is created for each old row. It is filled in a fixed order:
                        // SDK info, then common info with the same object used as the event model,
                        // then the subclass's custom data.
                        createEntityInstance().also { entity ->
                            entity.apply {
                                setSdkInfo(sync.sdkVersion, sync.sdkVersionName)
                                setCommonInfo(sync.subscriptionId, sync as MODEL)
                                setCustomData(sync)
                            }
                            dao.createOrUpdate(entity)
                        }
                    } catch (e: Exception) {
                        // A failing row is logged and skipped, and it is not retried. Because the
                        // old table is dropped below, that row does not survive the migration.
                        Logger.tag("DATABASE").error(e, "Error inserting element in $tableName")
                    }
                }

                try {
                    // The drop runs after the loop regardless of how many inserts failed.
                    database.execSQL("DROP TABLE $oldTableName")
                } catch (e: Exception) {
                    Logger.tag("DATABASE").error(e, "Error dropping $oldTableName")
                }
            }
        }

        /**
         * Returns every row of the old table that fromCursor could map. By default it reads the
         * renamed copy of the entity's table.
         */
        private fun getOldData(tableName: String = oldTableName(entityClass)): List<SYNC> {
            val result = ArrayList<SYNC>()
            var cursor: Cursor? = null
            try {
                cursor = database.rawQuery("SELECT * FROM `$tableName`", null)
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // The loop handles the current row, then stops when the cursor is on the
                        // last row or cannot advance. With three rows, fromCursor runs three
                        // times. With none, moveToFirst fails and the list stays empty.
                        while (true) {
                            val data = fromCursor(cursor)
                            // A null from fromCursor drops that row from the copy without stopping
                            // the read.
                            if (data != null) {
                                result.add(data)
                            }
                            if (cursor.isLast || !cursor.moveToNext()) {
                                break
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Rows gathered before an exception are kept and returned. If the old table is
                // missing, the query throws and the result is an empty list.
                Logger.tag("DATABASE").error(e, "Error getting old LocationCell data")
            } finally {
                cursor?.close()
            }

            return result
        }

        /**
         * Subclasses map the cursor's current row to a snapshot, or return null to skip it. The
         * loop above moves the cursor, so this method should read only the current position.
         */
        abstract fun fromCursor(cursor: Cursor): SYNC?

    }

    /**
     * Gives the table-name-only classes used for drops an annotated field, so ORMLite can build
     * table metadata for them.
     */
    abstract class BaseEntity {
        /**
         * The id is generated by the database. allowGeneratedIdInsert also lets a row be inserted
         * with an id already set.
         */
        @DatabaseField(allowGeneratedIdInsert = true, columnName = "_id", generatedId = true)
        private var id: Int = 0
    }

}
