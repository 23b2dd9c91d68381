/*
 * The change log an EntityStore keeps through record(): a running sequence number and the most
 * recent changes, each tagged with the number it was recorded under.
 */
package ru.pelvovia.kmp.client.stores

/** One recorded change: [seq] is its number in the store's log, [change] what was recorded. */
data class StoreChange(val seq: Long, val change: Any?)

/** The last sequence number given out and the latest changes, oldest first. */
data class ChangeLog(val seq: Long, val recent: List<StoreChange>)
