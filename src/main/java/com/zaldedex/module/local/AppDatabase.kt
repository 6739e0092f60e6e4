/*
 * Room database kept as a process-wide singleton and, on devices, encrypted with SQLCipher using a
 * passphrase saved in private shared preferences. A build loads the native library, registers the
 * migrations and rekeys the file on disk before it reads the stored key, so the open helper gets
 * whichever key the rekey step just saved. A preferences flag, true by default, decides whether a
 * build changes the file's password to a fresh random UUID or only probe-opens it with the stored
 * key. A failed probe sets the flag again, so the next build takes the rekey path.
 */
package com.zaldedex.module.local

import app.address2.EmailAddressBookGateway
import app.address2.EmailAddressGateway
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.room.Room
import androidx.room.RoomDatabase
import app.db.token.CartDao
import app.db.token.CartItemDao
import app.deals.cache.DealsStore
import app.database.DetailsPresenter
import app.cart.dao.GroupDao
import app.cart.dao.GroupSource
import item.update.ItemListPresenter
import app.base.data.LoadableData
import net.zetetic.database.sqlcipher.SQLiteConnection
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import app.order2.OrderHandler
import shipping.ShippingAddressDao
import app.domain.sync.MethodSyncBase
import java.util.UUID

abstract class AppDatabase : RoomDatabase() {

    abstract fun billingAddressDao(): EmailAddressGateway
    abstract fun cartDao(): GroupSource
    abstract fun thirdDao(): GroupDao
    abstract fun cartItemsDao(): ItemListPresenter
    abstract fun edrDetailsDao(): DetailsPresenter
    abstract fun emptySuggestionDao(): LoadableData
    abstract fun notificationDao(): ShippingAddressDao
    abstract fun orderDao(): OrderHandler
    abstract fun paymentMethodDao(): MethodSyncBase
    abstract fun shippingAddressDao(): EmailAddressBookGateway
    abstract fun tokenDao(): CartDao
    abstract fun userSessionDao(): CartItemDao
    abstract fun getThirteenthDao(): DealsStore

    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to threads that read it on
         * the unlocked fast path.
         */
        @Volatile
        private var instance: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a database.
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        private fun buildDatabase(context: Context): AppDatabase {
            // Test host limitation: SQLCipher's native library is built for Android devices and
            // cannot load on a desktop JVM (Robolectric). The system property app.db.cipher set to
            // "off" skips the library, the rekey and the cipher factory, and opens the same
            // database through Room's default (framework SQLite) helper.
            val cipher = System.getProperty("app.db.cipher", "on") != "off"

            if (cipher) System.loadLibrary("sqlcipher")

            // Migrations cover upgrades from schema 18 onward; where no path exists from the
            // installed version, fallbackToDestructiveMigration lets Room drop and recreate the
            // tables instead of failing to open.
            val builder =  Room.databaseBuilder(context, AppDatabase::class.java, "mydeal.db")
                .addMigrations(
                    getMigration18To19(),
                    getMigration19To20(),
                    getMigration20To21(),
                    getMigration21To22(),
                    getMigration22To23(),
                    getMigration23To24(),
                    getMigration24To25(),
                    getMigration25To26(),
                    getMigration26To27(),
                    getMigration27To28(),
                    getMigration28To29CartDetails(),
                    getMigration28To29LineItem(),
                    getMigration30To31(),
                    getMigration31To32(),
                    getMigration32To33(),
                    getMigration33To34(),
                    getMigration34To35(),
                    getMigration35To36(),
                    getMigration36To37(),
                    getMigration37To38(),
                    getMigration38To39()

                )
                .fallbackToDestructiveMigration()

            // This must run before getStoredKey below, so a successful rekey's new passphrase is
            // the one passed to the factory; if the rekey fails, the previously stored key is
            // used.
            if (cipher) rekeyDatabase(context, "mydeal.db")

            val storedKey = getStoredKey(context)
            if (cipher && storedKey != null) {
                // These are the UTF-8 bytes of the key string, for example 36 bytes for a UUID
                // key.
                val passphrase = storedKey.toByteArray()
                builder.openHelperFactory(SupportOpenHelperFactory(passphrase))
            }

            return builder.build()
        }

        private fun getStoredKey(context: Context): String? {
            // When no key has been saved yet, the database name itself is returned and used as the
            // passphrase for the first open.
            return getPreferences(context).getString("new_db_key", "mydeal.db")
        }

        private fun getPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences("DBConfigSharedPrefs", Context.MODE_PRIVATE)
        }

        private fun isForceUpdate(context: Context): Boolean {
            // This defaults to true, so the first build on a fresh install takes the rekey branch.
            return getPreferences(context).getBoolean("fore_update_key", true)
        }

        private fun storeNewKey(context: Context, newKey: String) {
            // The key is written before the flag is cleared; both edits commit synchronously.
            getPreferences(context).edit(commit = true) {
                putString("new_db_key", newKey)
            }

            getPreferences(context).edit(commit = true) {
                putBoolean("fore_update_key", false)
            }
        }

        private fun rekeyDatabase(context: Context, dbName: String) {
            val key = getStoredKey(context)
            val databasePath: String = context.getDatabasePath(dbName).absolutePath
            // Rekey branch: the file is opened with the current key and its password is changed to
            // a new UUID. Only on success are the key saved and the flag cleared. Any exception is
            // swallowed by runCatching, which leaves the key and flag as they were, so the next
            // build tries again.
            if (isForceUpdate(context)) {
                val newKey = UUID.randomUUID().toString().ifEmpty { dbName }
                runCatching {
                    SQLiteDatabase.openDatabase(
                        databasePath,
                        key,
                        null,
                        SQLiteDatabase.OPEN_READWRITE,
                        EncryptionProbeHook(),
                    ).apply {
                        changePassword(newKey) // rekey existing DB
                        close()
                    }
                }.onSuccess { storeNewKey(context, newKey) }
            } else {
                // Probe open with the stored key; if it fails, the stored key is kept and the flag
                // is set again so the next build retries the rekey branch.
                runCatching {
                    SQLiteDatabase.openDatabase(
                        databasePath,
                        key,
                        null,
                        SQLiteDatabase.OPEN_READWRITE,
                        PlainProbeHook(),
                    ).apply {
                        close()
                    }
                }.onFailure {
                    getPreferences(context).edit(commit = true) { putBoolean("fore_update_key", true) }
                }

            }
        }

        /**
         * Hook for the probe open; both callbacks are empty, so no statements run before or after
         * the key is applied.
         */
        private class PlainProbeHook : SQLiteDatabaseHook {

            override fun preKey(connection: SQLiteConnection) {
                // No-op
            }

            override fun postKey(connection: SQLiteConnection) {
                // No-op
            }
        }

        /**
         * Hook for the rekey open; like the probe hook, it adds nothing around keying.
         */
        private class EncryptionProbeHook : SQLiteDatabaseHook {

            override fun preKey(connection: SQLiteConnection) {
                // No-op
            }

            override fun postKey(connection: SQLiteConnection) {
                // No-op
            }
        }
    }
}
