/*
 * Exposes the user's region configuration as observable data that may be null.
 */
package user.profile

import androidx.lifecycle.LiveData
import app.dto.UserRegionConfig

interface ProfileStateSource {
    fun getRegionConfig(): LiveData<UserRegionConfig?>
}
