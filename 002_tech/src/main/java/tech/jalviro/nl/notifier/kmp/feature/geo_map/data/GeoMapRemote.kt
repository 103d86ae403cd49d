package tech.jalviro.nl.notifier.kmp.feature.geo_map.data

/** Remote static data + tile endpoints. */
object GeoMapRemote {

    /* ----- Vector tiles (PMTiles) ----- */
    const val RiversPmTilesUrl = "http://203.0.113.10/pmtiles.php?file=river.pmtiles"
    /**
     * Every tile set goes through the same pmtiles.php script, and only the file query value
     * changes, so adding a layer only needs its file name.
     */
    const val OtherRoadsPmTilesUrl = "http://203.0.113.10/pmtiles.php?file=other_roads.pmtiles"
    const val NationalHighwaysPmtilesUrl = "http://203.0.113.10/pmtiles.php?file=nagaland_NH.pmtiles"
    const val DrainagePmtilesUrl = "http://203.0.113.10/pmtiles.php?file=drainage.pmtiles"
    const val HillPeaksPmtilesUrl = "http://203.0.113.10/pmtiles.php?file=hill_peaks.pmtiles"
    /**
     * The served file is admin_hq2.pmtiles, so the file name does not follow the constant name.
     */
    const val AdminHqPmtilesUrl = "http://203.0.113.10/pmtiles.php?file=admin_hq2.pmtiles"

    /* ----- GeoJSON datasets ----- */
    fun districtUrl(key: String) = "http://203.0.113.10/districts/$key.geojson"
    /** The 17 district keys accepted by [districtUrl]. */
    val DistrictKeys = listOf(
        "CHUMOUKEDIMA", "MOKOKCHUNG", "SHAMATOR", "DIMAPUR", "MON", "TSEMINYU", "KIPHIRE",
        "NIULAND", "TUENSANG", "KOHIMA", "NOKLAK", "WOKHA", "LONGLENG", "PEREN", "ZUNHEBOTO",
        "MELURI", "PHEK"
    )

    /** Crop raster tile template for the given tile set path. */
    fun cropTileUrl(path: String) = "http://203.0.113.10/tiles/$path/{z}/{x}/{y}.png"
}
