/*
 * Ties the shared Okey101 base view model to the config page data type, with no members of its
 * own.
 */
package com.lanlatix.alrivio.okey101.viewmodel

import com.lanlatix.alrivio.okey101.data.Okey101ConfigPage

class Okey101ConfigPageViewModel : BaseOkey101ViewModel<Okey101ConfigPage>() {
}
