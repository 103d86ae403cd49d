package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state

/** The map utility tools. */
enum class GeoMapTool {
    /**
     * Only one tool can be active at a time, held in Ready.activeTool.
     */
    Suitability,

    AreaMeasurement,

    SavedItems,
}
