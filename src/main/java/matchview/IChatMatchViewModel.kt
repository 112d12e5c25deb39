package matchview

import androidx.lifecycle.LiveData

/** The chat match's view model as the match screens and the room list use it. */
interface IChatMatchViewModel {
    /** Loads the match config into the config live data. */
    fun getChatMatchConfig()

    /** The matches left today. */
    fun getMatchTimesLiveData(): LiveData<Int>
}
