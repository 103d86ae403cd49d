/*
 * Carries a village's name, district and coordinates for the map.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state

data class VillageInfo(
    val name: String,
    val district: String,
    val latitude: Double,
    val longitude: Double,
    val latitudeDms: String = "",
    val longitudeDms: String = "",
) {
    val center: GeoPoint
        get() = GeoPoint(latitude, longitude)

    /**
     * Key joins name and coordinates, so same-named villages at different points stay distinct.
     */
    val key: String
        get() = "$name@$latitude,$longitude"
}
