package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state

import tech.jalviro.nl.notifier.kmp.domain.office.model.OfficeLocation

/**
 * What the user has tapped on the map. At most one of these at a time.
 */
sealed interface MapSelection {
    /** Tapped a district. */
    data class District(val info: DistrictInfo) : MapSelection

    /** Tapped a village. */
    data class Village(val info: VillageInfo) : MapSelection

    /** Tapped an office. */
    data class Office(val info: OfficeLocation) : MapSelection

    /** Tapped a weather station. */
    data class WeatherStation(val info: WeatherStationInfo) : MapSelection
}
