package app.pk2

import androidx.lifecycle.LiveData

/**
 * The single (one to one) PKs of a room as the room widgets see them, handed out by
 * PKModule.getPkController: [getSinglePkById] asks for the PK of the room owner's uid; the pk ids
 * of PKs that end ([getSinglePkSubtitle]) and that are cancelled ([getSinglePkStatusText]) come back.
 */
interface SinglePkSource {
    fun getSinglePkById(uid: Long)
    fun getSinglePkSubtitle(): LiveData<String>
    fun getSinglePkStatusText(): LiveData<String>
}
