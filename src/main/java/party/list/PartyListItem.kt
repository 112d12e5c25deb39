package party.list

import diff.DiffCallback

/**
 * 派对列表数据
 *
 */
sealed class PartyListItem : DiffCallback
