/*
 * Renders one row of a lazy village list by index, drawing a faint divider under it unless its
 * village equals the last element of results. items supplies the row, while results only decides
 * the divider.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp

import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.VillageInfo

/** Renders one village search result, followed by a divider unless it is the last result. */
class VillageItemContent(
    private val items: List<VillageInfo>,
    private val focusManager: FocusManager,
    private val onVillageSelected: (VillageInfo) -> Unit,
    private val results: List<VillageInfo>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val village = items[index]
        VillageResultRow(village = village) {
            // Focus is cleared before the callback runs, so any focused input loses focus before
            // the selection is handled.
            focusManager.clearFocus()
            onVillageSelected(village)
        }
        // Uses equality, so any village equal to the last result gets no divider. An empty results
        // throws NoSuchElementException.
        if (village != results.last()) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 8.dp),
                thickness = 1.dp,
                color = Ink.copy(alpha = 0.08f),
            )
        }
    }
}
