/*
 * Holds a mutable integer status that defaults to zero.
 */
package anchor.data

data class AgencyActiveInfo(var status: Int = 0)
