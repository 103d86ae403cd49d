/*
 * Draws one tappable search-result row, with the village name above its district, both in the
 * colour Ink. The row fills the width, and a tap anywhere on it calls onClick.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.VillageInfo

/** One village search result: its name and district. */
@Composable
fun VillageResultRow(village: VillageInfo, onClick: () -> Unit) {
    // clickable comes before padding, so the padded margin is part of the tap target too.
    Column(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 8.dp),
    ) {
        Text(text = village.name, color = Ink, style = MaterialTheme.typography.bodyMedium)
        // The district uses the same colour at 60% opacity, so it reads as secondary to the name.
        Text(text = village.district, color = Ink.copy(alpha = 0.6f), style = MaterialTheme.typography.labelSmall)
    }
}
