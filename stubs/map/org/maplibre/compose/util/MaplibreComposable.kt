// Stand-in for the map library's marker on its map-layer composables: a plain annotation that the
// program's layer functions carry; nothing checks it.
package org.maplibre.compose.util

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class MaplibreComposable
