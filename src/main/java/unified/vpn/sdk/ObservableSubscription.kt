/*
 * Handle that KeyValueStorage.observeChanges returns, with unsubscribe as its single operation.
 */
package unified.vpn.sdk

interface ObservableSubscription {
    fun unsubscribe()
}
