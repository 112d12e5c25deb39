/*
 * A click listener that plays the button sound for its scene, then runs the wrapped click handler.
 */
package sound.click

import android.view.View
import com.lanlatix.alrivio.module.sound.data.Sound
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager

internal class SoundClickListener(
    private val soundScene: SoundScene,
    private val click: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        soundManager().playSound(soundScene, Sound.BUTTON)
        // The handler receives the clicked view.
        click.invoke(v)
    }
}
