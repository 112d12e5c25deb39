/*
 * Holds today's game energy and a countdown timer for the create screen. When the countdown
 * finishes, it posts zero and fetches the energy again. fetchTodayEnergy updates todayEnergy on
 * success and always hands the raw result to the caller.
 */
package com.lanlatix.alrivio.guessgame.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.guessgame.manager.guessGameManager
import com.lanlatix.alrivio.module.guessgame.data.GuessGameToadyEnergyRes
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource

class GuessCreateViewModel : BaseViewModel() {

    // 今日游戏能量
    val todayEnergy: LiveData<GuessGameToadyEnergyRes> = MutableLiveData()

    private var countDownTimer: CountDownTimer? = null
    val remainingTime = MutableLiveData<Long>() // 剩余时间（毫秒）

    fun startTime(time: Long) {
        // Cancels any previous timer so that only one countdown posts values.
        countDownTimer?.cancel()
        // Time is given in seconds; for example, 5 becomes 5000 ms with ticks every 1000 ms.
        countDownTimer = object : CountDownTimer(time * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                remainingTime.postValue(millisUntilFinished) // 每秒更新剩余时间
            }

            override fun onFinish() {
                remainingTime.postValue(0) // 定时器完成后，剩余时间为0
                // The LiveData returned by the fetch is ignored here; todayEnergy receives the
                // update.
                scope.launch {  // 定时器完成，获取最新的能量
                    fetchTodayEnergy()
                }

            }
        }.start()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the timer so that it cannot post values or start a fetch after the ViewModel is
        // cleared.
        countDownTimer?.cancel()
    }




    // 获取今日游戏能量
    fun fetchTodayEnergy(): LiveData<Resource<GuessGameToadyEnergyRes>> {
        // A new LiveData is created for each call, so every caller observes only its own request.
        val result = ResultLiveData<Resource<GuessGameToadyEnergyRes>>()
        scope.launch {
            val res = guessGameManager.getTodayEnergy()
            // A failure leaves todayEnergy at its previous value.
            if (res is Resource.Success) {
                emitDefault(todayEnergy, res.data)
            } else if (res is Resource.Failure) {

            }
            // Success or failure, the result always reaches the caller.
            emitDefault(result, res)
        }
        return result
    }
}
