/*
 * Checks InMemoryStorage through the KeyValueStorage interface: stored values read back only under
 * their own type, else the default; edits show before apply or commit; prefix listing filters
 * keys.
 */
package unified.vpn.sdk

import kotlin.test.Test
import kotlin.test.assertEquals

class InMemoryStorageTest {
    private val storage: KeyValueStorage = InMemoryStorage()

    @Test
    fun stringsReadBackOrGiveTheDefault() {
        storage.edit().putString("name", "de").putString("gone", null).putLong("port", 443).apply()
        assertEquals("de", storage.getString("name", "x"))
        assertEquals("x", storage.getString("missing", "x"))
        // A key written with null reads as absent, so the default comes back.
        assertEquals("x", storage.getString("gone", "x"))
        // A key holding a Long gives the default to getString, not a converted string.
        assertEquals("x", storage.getString("port", "x"))
    }

    @Test
    fun longsReadBackOrGiveTheDefault() {
        storage.edit().putLong("port", 443).putInt("retries", 3).putString("name", "de").commit()
        assertEquals(443L, storage.getLong("port", -1))
        // putInt takes a Long, so 3 reads back through getLong as 3L.
        assertEquals(3L, storage.getLong("retries", -1))
        assertEquals(-1L, storage.getLong("name", -1))
    }

    @Test
    fun editsAndRemovesAreVisibleBeforeApplyOrCommit() {
        val editor = storage.edit().putString("name", "de")
        assertEquals("de", storage.getString("name", "x"))
        editor.remove("name")
        assertEquals("x", storage.getString("name", "x"))
        // Only checks that subscribing and unsubscribing run without throwing.
        storage.observeChanges("name", object : ObservableListener {}).unsubscribe()
    }

    @Test
    fun keysForPrefixListsOnlyKeysUnderIt() {
        storage.edit().putString("vpn.country", "de").putLong("vpn.port", 443).putString("user.token", "t").apply()
        assertEquals(setOf("vpn.country", "vpn.port"), storage.keysForPrefix("vpn.").toSet())
        assertEquals(emptyList(), storage.keysForPrefix("none."))
    }
}
