package com.lanlatix.frame.router

/** One module's route table: path -> the activity, fragment or dispatcher it opens. */
interface IRouterInit {
    val routes: Map<String, Class<*>>
}
