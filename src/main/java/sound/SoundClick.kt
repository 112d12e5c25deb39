package sound

import android.view.SoundEffectConstants
import android.view.View

/** A click listener that plays the click sound before it runs [listener]. */
fun View.setSoundClickListener(listener: (View) -> Unit) {
    setOnClickListener { view ->
        view.playSoundEffect(SoundEffectConstants.CLICK)
        listener(view)
    }
}
