/*
 * Declares a key-value store: reads fall back to a caller-given default, writes are chained on a
 * batch editor ended by apply or commit, and keys can be listed by prefix or observed.
 */
package unified.vpn.sdk

interface KeyValueStorage {
    fun observeChanges(key: String?, listener: ObservableListener): ObservableSubscription
    fun getLong(key: String, defValue: Long): Long
    fun getString(key: String, defValue: String): String
    fun edit(): BatchEditor
    fun keysForPrefix(prefix: String): List<String>

    interface BatchEditor {
        fun remove(key: String): BatchEditor
        fun apply()
        fun commit()
        fun putString(key: String, value: String?): BatchEditor
        fun putLong(key: String, value: Long): BatchEditor
        fun putInt(key: String, value: Long): BatchEditor
    }
}
