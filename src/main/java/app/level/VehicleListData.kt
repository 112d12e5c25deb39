/*
 * Titled list of VehicleListItem; areItemsTheSame matches another instance only when both hold the
 * same number of vehicles.
 */
package app.level

import diff.DiffCallback

data class VehicleListData(
    val vehicles: List<VehicleListItem>,
    val title: String
) : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is VehicleListData && vehicles.size == newItem.vehicles.size
    }
}
