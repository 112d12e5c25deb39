/*
 * Copies the "extra_store_good_info" parcelable from the dialog's arguments into goodInfo. If that
 * entry is absent, goodInfo becomes null.
 */
package com.lanlatix.alrivio.store.dialog

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo

class SendStoreGoodDialog_IBinder : RouterBinder {
  override fun bind(target: Any) {
    val host = target as SendStoreGoodDialog
    host.goodInfo = run {
          // When there is no bundle, the value already in goodInfo is kept.
          val arguments = host.arguments ?: return@run host.goodInfo
          val value = arguments.getParcelable<StoreGoodsInfo>("extra_store_good_info")
          value as? StoreGoodsInfo
        }
  }

}
