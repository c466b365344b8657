package unified.vpn.sdk

/** Handed in by the caller of KeyValueStorage.observeChanges. */
interface ObservableListener
