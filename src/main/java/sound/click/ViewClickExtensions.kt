/*
 * Sets a view's click listener to one that plays the button sound, always in the GameTab scene.
 */
package sound.click

import android.view.View
import com.lanlatix.alrivio.sound.SoundScene

fun View.setSoundClickListener(click: (View) -> Unit) {
    setOnClickListener(SoundClickListener(SoundScene.GameTab, click))
}
