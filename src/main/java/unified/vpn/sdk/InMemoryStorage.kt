/*
 * Keeps key-value pairs in a process-local HashMap. Reads come straight from the map, and the
 * editor from edit() writes into it directly, so each put or remove is visible at once without
 * apply or commit.
 */
package unified.vpn.sdk

import java.util.HashMap
import java.util.LinkedList

class InMemoryStorage : KeyValueStorage {
    /**
     * Holds values of any type. A typed getter returns its default when the stored value has
     * another type, such as a Long read with getString.
     */
    private val objects = HashMap<String, Any?>()

    override fun observeChanges(key: String?, listener: ObservableListener): ObservableSubscription {
        // Changes are not observed; the returned subscription does nothing
        return object : ObservableSubscription {
            override fun unsubscribe() {
            }
        }
    }

    override fun getLong(key: String, defValue: Long): Long {
        val value = objects.get(key)
        // A missing key and a stored null both fail this check and yield defValue.
        if (value is Long) {
            return value
        }
        return defValue
    }
    override fun getString(key: String, defValue: String): String {
        val value = objects.get(key)
        if (value is String) {
            return value
        } else {
            return defValue
        }
    }
    override fun edit(): KeyValueStorage.BatchEditor {
        return InMemoryEditor(this)
    }

    inner class InMemoryEditor(private val inMemoryStorage: InMemoryStorage) : KeyValueStorage.BatchEditor {
        override fun remove(key: String): KeyValueStorage.BatchEditor {
            objects.remove(key)
            return this
        }

        override fun apply() {
        }

        override fun commit() {
        }

        override fun putString(key: String, value: String?): KeyValueStorage.BatchEditor {
            objects.put(key, value)
            return this
        }

        override fun putLong(key: String, value: Long): KeyValueStorage.BatchEditor {
            objects.put(key, value)
            return this
        }

        /**
         * Stores the value as a Long, so getLong can read it.
         */
        override fun putInt(key: String, value: Long): KeyValueStorage.BatchEditor {
            objects.put(key, value)
            return this
        }
    }

    override fun keysForPrefix(prefix: String): List<String> {
        // Copies matching keys into a new list in the map's iteration order. An empty prefix
        // matches every key.
        return objects.keys.filterTo(LinkedList<String>()) { it.startsWith(prefix) }
    }

}
