package com.lanlatix.alrivio.zalvovo

import android.app.Activity
import com.google.android.material.snackbar.Snackbar

/** Shows [content] in a long snackbar at the bottom of this activity's content. */
fun Activity.showSnackbar(content: String) {
    Snackbar.make(findViewById(android.R.id.content), content, Snackbar.LENGTH_LONG).show()
}
