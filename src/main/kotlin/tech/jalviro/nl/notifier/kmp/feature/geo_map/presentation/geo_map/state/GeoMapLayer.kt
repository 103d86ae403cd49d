/*
 * Enumerates map overlay layers with a string id, a display label and an initial visibility flag.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state

/**
 * Only Villages and Rivers start visible; every other layer has defaultVisible false.
 */
enum class GeoMapLayer(val id: String, val label: String, val defaultVisible: Boolean) {
	Villages("villages", "Villages", true),
	Rivers("rivers", "Rivers", true),
	WeatherStations("weather_stations", "Weather Stations", false),
	OtherRoads("other_roads", "Other Roads", false),
	NationalHighways("national_highways", "National Highways", false),
	Drainage("drainage", "Drainage", false),
	HillPeaks("hill_peaks", "Hill Peaks", false),
	AdminHeadquarters("admin_hq", "Administrative Headquarters", false),
	Offices("offices", "Offices", false),
}
