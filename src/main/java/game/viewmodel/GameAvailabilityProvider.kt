/*
 * Exposes, per game type, an observable Resource telling whether that game is available.
 */
package game.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.game.data.GameType
import com.lanlatix.frame.base.Resource

interface GameAvailabilityProvider {
    fun observeGameAvailability(gameType: GameType): LiveData<Resource<Boolean>>
}
