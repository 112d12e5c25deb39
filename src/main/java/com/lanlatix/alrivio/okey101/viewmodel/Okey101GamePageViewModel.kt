/*
 * Ties the shared Okey101 base view model to the game page data type, with no members of its own.
 */
package com.lanlatix.alrivio.okey101.viewmodel

import com.lanlatix.alrivio.okey101.data.Okey101GamePage

class Okey101GamePageViewModel : BaseOkey101ViewModel<Okey101GamePage>() {

}
