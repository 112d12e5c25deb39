package com.lanlatix.alrivio.profile.tags

import com.lanlatix.frame.router.RouterBinder

class UserTagsEditFragment_IBinder : RouterBinder {
  override fun bind(target: Any) {
    // Throws ClassCastException if bound to anything other than a UserTagsEditFragment.
    val instance = target as UserTagsEditFragment
    // A numeric string under "extra_from" wins, otherwise the current value (or 0) is the default
    instance.from = if (instance.arguments != null) instance.arguments!!.getInt("extra_from", instance.arguments?.getString(
          "extra_from"
        )?.toIntOrNull() ?: instance.from ?: 0) else instance.from
  }
}
