/*
 * Wraps a StoreGoodsInfo so it can act as a DiffCallback item.
 */
package app.dto

import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import diff.DiffCallback

class StoreGoodsItem(val goodInfo: StoreGoodsInfo) : DiffCallback
