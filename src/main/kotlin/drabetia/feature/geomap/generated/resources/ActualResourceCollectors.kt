/*
 * Builds maps from bare name to resource, one map per resource kind, as the actual bodies of the
 * Res extension properties. Each public property reads a private Lazy delegate, so its map is
 * built on first read and the same instance is returned after that. Only the drawable map gets
 * entries, through _collectCommonMainDrawable0Resources. Nothing is added to the string, string
 * array, plural and font maps, so they stay empty.
 */
package drabetia.feature.geomap.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

@OptIn(InternalResourceApi::class)
@Suppress(
    "UNCHECKED_CAST",
    "VAR_TYPE_MISMATCH_IN_EXPRESSION_FROM_EXPECT_TYPEALIAS",
)
/**
 * Kotlin's default lazy mode is synchronized, so concurrent first readers share one map. The
 * mutable map leaves only through the read-only Map type.
 */
private val allDrawableResourcesDelegate: Lazy<Map<String, DrawableResource>> = lazy {
  val result = mutableMapOf<String, DrawableResource>()
  // Keys come from the collector and are bare names such as "avocado", not the "drawable:avocado"
  // id held inside each DrawableResource.
  _collectCommonMainDrawable0Resources(result)
  result
}

internal actual val  `Res`.allDrawableResources: Map<String, DrawableResource>
  get() = allDrawableResourcesDelegate.value

@Suppress(
    "UNCHECKED_CAST",
    "VAR_TYPE_MISMATCH_IN_EXPRESSION_FROM_EXPECT_TYPEALIAS",
)
private val allStringResourcesDelegate: Lazy<Map<String, StringResource>> = lazy {
  val result = mutableMapOf<String, StringResource>()
  result
}

internal actual val  `Res`.allStringResources: Map<String, StringResource>
  get() = allStringResourcesDelegate.value

@Suppress(
    "UNCHECKED_CAST",
    "VAR_TYPE_MISMATCH_IN_EXPRESSION_FROM_EXPECT_TYPEALIAS",
)
private val allStringArrayResourcesDelegate: Lazy<Map<String, StringArrayResource>> = lazy {
  val result = mutableMapOf<String, StringArrayResource>()
  result
}

internal actual val  `Res`.allStringArrayResources: Map<String, StringArrayResource>
  get() = allStringArrayResourcesDelegate.value

@Suppress(
    "UNCHECKED_CAST",
    "VAR_TYPE_MISMATCH_IN_EXPRESSION_FROM_EXPECT_TYPEALIAS",
)
private val allPluralStringResourcesDelegate: Lazy<Map<String, PluralStringResource>> = lazy {
  val result = mutableMapOf<String, PluralStringResource>()
  result
}

internal actual val  `Res`.allPluralStringResources: Map<String, PluralStringResource>
  get() = allPluralStringResourcesDelegate.value

@Suppress(
    "UNCHECKED_CAST",
    "VAR_TYPE_MISMATCH_IN_EXPRESSION_FROM_EXPECT_TYPEALIAS",
)
private val allFontResourcesDelegate: Lazy<Map<String, FontResource>> = lazy {
  val result = mutableMapOf<String, FontResource>()
  result
}

internal actual val  `Res`.allFontResources: Map<String, FontResource>
  get() = allFontResourcesDelegate.value
