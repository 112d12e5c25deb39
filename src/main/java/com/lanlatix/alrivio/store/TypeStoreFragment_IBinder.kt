package com.lanlatix.alrivio.store

import com.lanlatix.frame.router.RouterBinder

class TypeStoreFragment_IBinder : RouterBinder {

	override fun bind(target: Any) {
		// Throws ClassCastException for any other target.
		val host = target as TypeStoreFragment
		// An argument given as a numeric string serves as the default when no int argument is set
            host.type = host.arguments?.getInt("extra_type", host.arguments?.getString("extra_type")?.toIntOrNull() ?: host.type) ?: host.type

            // An index that is neither set nor parseable keeps the current tabIndex.
            host.tabIndex = host.arguments?.getInt("extra_index", host.arguments?.getString("extra_index")?.toIntOrNull() ?: host.tabIndex) ?: host.tabIndex
	}

}
