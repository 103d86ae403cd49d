package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map

import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.VillageInfo

/** Maps a list index to the content type of the item at that index. */
class ContentTypeLambda(
    private val contentType: (VillageInfo) -> Any?,
    private val items: List<VillageInfo>,
) : (Int) -> Any? {
    /**
     * Index must lie within items; the returned content type may be null.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
