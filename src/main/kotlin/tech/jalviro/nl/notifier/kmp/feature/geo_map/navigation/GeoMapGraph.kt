/*
 * Serializable singleton naming the nested navigation graph that holds the geo-map screen.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.navigation

import kotlinx.serialization.Serializable

@Serializable
data object GeoMapGraph
