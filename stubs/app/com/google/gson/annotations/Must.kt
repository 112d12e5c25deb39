// Stand-in: an annotation of the app's extended Gson, which no registry serves (the served Gson has
// no such annotation). Marks a JSON field that the server must send.
package com.google.gson.annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Must
