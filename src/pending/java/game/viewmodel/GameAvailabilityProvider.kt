package game.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.game.data.GameType
import resource.Resource

interface GameAvailabilityProvider {
    /**
     * Each game type has its own observable Boolean wrapped in Resource.
     */
    fun observeGameAvailability(gameType: GameType): LiveData<Resource<Boolean>>
}
