/*
 * A named badge dot for sign-in that hides itself by posting a not-visible event when created.
 */
package com.lanlatix.alrivio.operation.signinreward.dot

import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.DotVisibilityEvent
import kotlinx.coroutines.launch

class SignInDot(children: ArrayList<Dot> = ArrayList()) : Dot(children, "SignInDot") {

    init {
        launch { visibilityChangedEvent(DotVisibilityEvent(false)) }
    }
}
