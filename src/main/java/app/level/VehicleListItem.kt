/*
 * Immutable vehicle entry with level, ids, display strings, a count and a received flag; it has no
 * areItemsTheSame.
 */
package app.level

data class VehicleListItem(
    val level: Int,
    val vehicleId: Long,
    val vehicleImg: String,
    val vehicleDynamicSource: String,
    val vehicleName: String,
    val vehicleDesc: String,
    val vehicleNum: Long,
    val received: Boolean
)
