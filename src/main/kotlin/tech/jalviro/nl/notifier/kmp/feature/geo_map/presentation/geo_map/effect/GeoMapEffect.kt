/*
 * Map screen effects; the only kind shows a snackbar with message text.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.effect

sealed interface GeoMapEffect {
	data class ShowSnackbar(val message: String) : GeoMapEffect
}
