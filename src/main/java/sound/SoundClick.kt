package sound

import android.view.View
import sound.click.setSoundClickListener as setButtonSoundClickListener

/** The app's button sound click listener (sound.click's), under the other name its callers import. */
fun View.setSoundClickListener(listener: (View) -> Unit) = setButtonSoundClickListener(listener)
