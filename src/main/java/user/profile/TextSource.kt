/*
 * Exposes a location text as an observable string for observers to watch.
 */
package user.profile

import androidx.lifecycle.LiveData

interface TextSource {

    fun getLocationTextSource(): LiveData<String>
}
