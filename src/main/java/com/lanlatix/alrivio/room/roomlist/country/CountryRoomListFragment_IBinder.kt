/*
 * Copies the "extra_country_code" argument into a CountryRoomListFragment's countryCode, keeping
 * the current value when the arguments or that key are missing.
 */
package com.lanlatix.alrivio.room.roomlist.country

import com.lanlatix.frame.router.RouterBinder

public class CountryRoomListFragment_IBinder : RouterBinder {
  override fun bind(target: Any) {
    val targetReference = target as CountryRoomListFragment
    val extra = targetReference.arguments
    targetReference.countryCode = extra?.getString("extra_country_code") ?: targetReference.countryCode
  }
}
