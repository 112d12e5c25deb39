package com.lanlatix.frame.game

import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel

/**
 * View model of a page that hosts the native game: its host lifecycle, input and system
 * callbacks go to the one [gameEngine].
 */
abstract class BaseGameViewModel : BaseViewModel(), GameLifecycle by gameEngine
