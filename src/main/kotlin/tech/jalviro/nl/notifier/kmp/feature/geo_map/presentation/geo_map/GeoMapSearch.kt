/*
 * Shows the village search field and, beneath it, a lazily built list of matches, both driven
 * entirely by GeoMapState. The field is controlled: each keystroke sends SearchQueryChanged, and
 * the field shows only what state.searchQuery returns, so typed text appears once the handler has
 * stored it. The results list exists only while searchResults is non-empty, is capped at 320 dp in
 * height, and builds its rows through a remembered VillageItemContent that is given the focus
 * manager and a callback sending VillageSearched.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.event.GeoMapEvent
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.GeoMapState
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.searchQuery
import tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state.searchResults

/** The village search field and, under it, its matches; picking one sends VillageSearched. */
@Composable
internal fun GeoMapSearch(state: GeoMapState, onEvent: (GeoMapEvent) -> Unit) {
    // The focus manager is read here in composition and handed to VillageItemContent, because a
    // CompositionLocal cannot be read from a non-composable context.
    val focusManager = LocalFocusManager.current
    val results = state.searchResults
    Column(modifier = Modifier.width(300.dp)) {
        TextField(
            value = state.searchQuery,
            onValueChange = { onEvent(GeoMapEvent.SearchQueryChanged(it)) },
            placeholder = { Text("Search villages") },
            singleLine = true,
            shape = SearchShape,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = MapChrome.Background,
                unfocusedContainerColor = MapChrome.Background,
                focusedTextColor = MapChrome.Content,
                unfocusedTextColor = MapChrome.Content,
                focusedPlaceholderColor = MapChrome.Muted,
                unfocusedPlaceholderColor = MapChrome.Muted,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                cursorColor = MapChrome.Accent,
            ),
        )
        if (results.isNotEmpty()) {
            // The remembered row builder is rebuilt whenever results, focusManager or onEvent
            // changes identity, so rows never reference a stale list or callback.
            val itemContent = remember(results, focusManager, onEvent) {
                VillageItemContent(results, focusManager, { onEvent(GeoMapEvent.VillageSearched(it)) }, results)
            }
            LazyColumn(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .heightIn(max = 320.dp)
                    .clip(SearchShape)
                    .background(Color.White),
            ) {
                // Each row's key comes from its result's key property. LazyColumn throws on
                // duplicate keys, so keys must be unique within one results list.
                items(
                    count = results.size,
                    key = ItemKeyLambda({ it.key }, results),
                    contentType = ContentTypeLambda(NullContentType, results),
                ) { index -> itemContent(this, index) }
            }
        }
    }
}

/**
 * Shared by the text field and the results list so their corners match.
 */
private val SearchShape = RoundedCornerShape(12.dp)
