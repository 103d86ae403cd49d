package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map

/** Kinds of detail a map marker can stand for. */
enum class DetailKind { Village, WeatherStation, Office, District }
