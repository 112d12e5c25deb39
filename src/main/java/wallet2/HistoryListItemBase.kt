/*
 * Sealed root of the history list entry types; unlike the exchange and recharge bases, it
 * implements no DiffCallback.
 */
package wallet2

sealed class HistoryListItemBase
