/*
 * Serializable singleton used as the type-safe route to the geo-map screen.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.navigation

import kotlinx.serialization.Serializable

@Serializable
data object GeoMapDestination
