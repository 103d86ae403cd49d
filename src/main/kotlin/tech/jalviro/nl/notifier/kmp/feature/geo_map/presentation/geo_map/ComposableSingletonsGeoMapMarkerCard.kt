/*
 * Holds two fixed composable text slots, each built once when the object initializes: a padded
 * hint line and a Retry label.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsGeoMapMarkerCard {
    /**
     * Typography is read from MaterialTheme when this runs, so the hint follows whichever theme
     * surrounds the caller.
     */
    internal val placeMarkerHint: @Composable () -> Unit = {
        Text(
            text = "Tap the map to place a marker",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            color = MapChrome.Content,
            style = MaterialTheme.typography.labelMedium,
        )
    }

    /**
     * Its RowScope receiver means callers can only invoke it where a RowScope is in scope.
     */
    internal val retryLabel: @Composable RowScope.() -> Unit = { Text(text = "Retry", color = MapChrome.Accent) }
}
