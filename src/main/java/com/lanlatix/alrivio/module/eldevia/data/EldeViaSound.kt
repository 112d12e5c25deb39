package com.lanlatix.alrivio.module.eldevia.data

/** The mic grab game's sounds; [soundName] is the file the sound player plays from its sound folder (CHOSEN names). */
enum class EldeViaSound(val soundName: String) {
    BUTTON("mic_grab_button.mp3"),
    EVALUATE_SUCCESS("mic_grab_evaluate_success.mp3"),
    EVALUATE_FAIL("mic_grab_evaluate_fail.mp3"),
}
