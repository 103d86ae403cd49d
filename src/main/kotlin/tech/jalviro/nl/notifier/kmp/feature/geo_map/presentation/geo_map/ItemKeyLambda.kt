package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map

import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.VillageInfo

/** Maps a list index to the key of the item at that index. */
class ItemKeyLambda(
    private val key: (VillageInfo) -> Any,
    private val items: List<VillageInfo>,
) : (Int) -> Any {
    /**
     * Index must lie within items, or the list lookup throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
