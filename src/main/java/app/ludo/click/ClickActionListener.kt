package app.ludo.click

import android.view.View
import com.lanlatix.alrivio.module.ludo.ludo.LudoModule

class ClickActionListener(private val click: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        // The module's click sound plays first, then the caller's click, on every click.
        LudoModule.instance.playButtonSound()
        click(v)
    }
}
