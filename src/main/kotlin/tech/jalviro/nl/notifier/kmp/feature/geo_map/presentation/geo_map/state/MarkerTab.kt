/*
 * Lists the tabs a floating marker card can show.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state

/**
 * Weather is the default tab in MarkerState.
 */
enum class MarkerTab { Weather, Suitability }
