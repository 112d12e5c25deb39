/*
 * Pairs each of the twelve signs with a fixed numeric id from 1 (Aquarius) to 12 (Capricorn),
 * resolves its localized name from string resources, and maps an id back to its sign.
 */
package com.lanlatix.alrivio.profile.data

import app.view.ResourceUtils
import com.lanlatix.alrivio.profile.R

enum class Constellation(val id: Int) {
    Aquarius(1),
    Pisces(2),
    Aries(3),
    Taurus(4),
    Gemini(5),
    Cancer(6),
    Leo(7),
    Virgo(8),
    Libra(9),
    Scorpio(10),
    Sagittarius(11),
    Capricorn(12);

    /**
     * Looks the name up through ResourceUtils on every call, so the text comes from the current
     * resources rather than a stored value.
     */
    fun getDisplayName(): String {
        return when (this) {
            Aquarius -> ResourceUtils.getString(R.string.profile_aquarius)
            Pisces -> ResourceUtils.getString(R.string.profile_pisces)
            Aries -> ResourceUtils.getString(R.string.profile_aries)
            Taurus -> ResourceUtils.getString(R.string.profile_taurus)
            Gemini -> ResourceUtils.getString(R.string.profile_gemini)
            Cancer -> ResourceUtils.getString(R.string.profile_cancer)
            Leo -> ResourceUtils.getString(R.string.profile_leo)
            Virgo -> ResourceUtils.getString(R.string.profile_virgo)
            Libra -> ResourceUtils.getString(R.string.profile_libra)
            Scorpio -> ResourceUtils.getString(R.string.profile_scorpio)
            Sagittarius -> ResourceUtils.getString(R.string.profile_sagittarius)
            Capricorn -> ResourceUtils.getString(R.string.profile_capricorn)
        }
    }
    companion object {
        /**
         * Returns null for a null id or for one outside 1..12; for example 7 gives Leo and 13
         * gives null.
         */
        fun findById(id: Int?): Constellation? {
            return entries.find {
                if(id == null) false else it.id == id
            }
        }
    }
}
