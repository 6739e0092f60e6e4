package moengage.storage

import com.moengage.core.internal.storage.database.DbAdapter
import com.moengage.core.internal.repository.local.KeyValueStore
import com.moengage.core.internal.storage.preference.Preference

/**
 * A plain object that holds data to be passed to various classes related to storage operations.
 *
 * @property preference Preference storage.
 * @property dbAdapter A database adapter through which MoEngage interacts with databases.
 * @property keyValueStore A means of storing key-value data within MoEngage.
 */
class StorageComponents(
    internal val preference: Preference,
    internal val dbAdapter: DbAdapter,
    internal val keyValueStore: KeyValueStore
)
