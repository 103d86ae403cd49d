/*
 * Supplies the bodies of the name-to-resource maps that Res.kt declares with expect, one map per
 * resource kind. Each map is built lazily on first access by filling a mutable map, for drawables
 * and fonts through the matching collector function. The string, string-array and plural maps are
 * left empty. Because lazy caches its first result, each collector runs at most once per process.
 */
package drabetia.designsystem.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

@OptIn(InternalResourceApi::class)
public actual val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
      // The collector fills this map in place; the same object is then returned under the
      // read-only Map type.
      val map = mutableMapOf<String, DrawableResource>()
      _collectCommonMainDrawable0Resources(map)
      map
    }

@OptIn(InternalResourceApi::class)
public actual val Res.allStringResources: Map<String, StringResource> by lazy {
      // No collector is called here, so a lookup by any name in this map finds nothing.
      val map = mutableMapOf<String, StringResource>()
      map
    }

@OptIn(InternalResourceApi::class)
public actual val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
      val map = mutableMapOf<String, StringArrayResource>()
      map
    }

@OptIn(InternalResourceApi::class)
public actual val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
      val map = mutableMapOf<String, PluralStringResource>()
      map
    }

@OptIn(InternalResourceApi::class)
public actual val Res.allFontResources: Map<String, FontResource> by lazy {
      val map = mutableMapOf<String, FontResource>()
      _collectCommonMainFont0Resources(map)
      map
    }
