package tech.jalviro.nl.notifier.kmp.feature.geo_map.data

/** Remote static data + tile endpoints. */
object GeoMapRemote {

    /** The geo data server: the setting notifier.geo.url, this address by default. */
    private val BaseUrl: String
        get() = System.getProperty("notifier.geo.url", "http://203.0.113.10").removeSuffix("/")

    /* ----- Vector tiles (PMTiles) ----- */
    val RiversPmTilesUrl get() = "$BaseUrl/pmtiles.php?file=river.pmtiles"
    /**
     * Every tile set goes through the same pmtiles.php script, and only the file query value
     * changes, so adding a layer only needs its file name.
     */
    val OtherRoadsPmTilesUrl get() = "$BaseUrl/pmtiles.php?file=other_roads.pmtiles"
    val NationalHighwaysPmtilesUrl get() = "$BaseUrl/pmtiles.php?file=nagaland_NH.pmtiles"
    val DrainagePmtilesUrl get() = "$BaseUrl/pmtiles.php?file=drainage.pmtiles"
    val HillPeaksPmtilesUrl get() = "$BaseUrl/pmtiles.php?file=hill_peaks.pmtiles"
    /**
     * The served file is admin_hq2.pmtiles, so the file name does not follow the constant name.
     */
    val AdminHqPmtilesUrl get() = "$BaseUrl/pmtiles.php?file=admin_hq2.pmtiles"

    /* ----- GeoJSON datasets ----- */
    fun districtUrl(key: String) = "$BaseUrl/districts/$key.geojson"
    /** The 17 district keys accepted by [districtUrl]. */
    val DistrictKeys = listOf(
        "CHUMOUKEDIMA", "MOKOKCHUNG", "SHAMATOR", "DIMAPUR", "MON", "TSEMINYU", "KIPHIRE",
        "NIULAND", "TUENSANG", "KOHIMA", "NOKLAK", "WOKHA", "LONGLENG", "PEREN", "ZUNHEBOTO",
        "MELURI", "PHEK"
    )

    /** Crop raster tile template for the given tile set path. */
    fun cropTileUrl(path: String) = "$BaseUrl/tiles/$path/{z}/{x}/{y}.png"
}
