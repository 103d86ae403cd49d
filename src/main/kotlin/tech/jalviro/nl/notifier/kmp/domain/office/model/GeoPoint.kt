/*
 * Holds one map position as a latitude and longitude pair of doubles, compared by value.
 */
package tech.jalviro.nl.notifier.kmp.domain.office.model

data class GeoPoint(
    val latitude: Double,
    val longitude: Double,
)
