/*
 * Declares eight font resources on Res.font, four weights each of Geist and GeistMono, each a
 * lazily built FontResource pointing at one .ttf file. The collector copies all eight into a map
 * supplied by the caller, which is how allFontResources gets its entries. Reading a property
 * inside the collector forces its lazy delegate to build the resource. Property names use
 * underscores where file names use hyphens, so Geist_Bold maps to font/Geist-Bold.ttf.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package drabetia.designsystem.generated.resources

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem

/**
 * A private const is visible only inside its own file, so each resource file repeats this prefix;
 * it must stay equal to the one in Res so that ids and readBytes resolve to the same files.
 */
private const val MD: String = "composeResources/drabetia.designsystem.generated.resources/"

@delegate:ResourceContentHash(-715196778)
internal val Res.font.GeistMono_Bold: FontResource by 
      lazy { 
      FontResource(
  "font:GeistMono_Bold", setOf(
    ResourceItem(setOf(), "${MD}font/GeistMono-Bold.ttf", -1, -1),
    )
)
      }

@delegate:ResourceContentHash(-1143554826)
internal val Res.font.GeistMono_Medium: FontResource by 
      lazy { 
      FontResource(
  "font:GeistMono_Medium", setOf(
    ResourceItem(setOf(), "${MD}font/GeistMono-Medium.ttf", -1, -1),
    )
)
      }

@delegate:ResourceContentHash(-530395338)
internal val Res.font.GeistMono_Regular: FontResource by 
      lazy { 
      FontResource(
  "font:GeistMono_Regular", setOf(
    ResourceItem(setOf(), "${MD}font/GeistMono-Regular.ttf", -1, -1),
    )
)
      }

@delegate:ResourceContentHash(-282904536)
internal val Res.font.GeistMono_SemiBold: FontResource by 
      lazy { 
      FontResource(
  "font:GeistMono_SemiBold", setOf(
    ResourceItem(setOf(), "${MD}font/GeistMono-SemiBold.ttf", -1, -1),
    )
)
      }

@delegate:ResourceContentHash(-1114135328)
internal val Res.font.Geist_Bold: FontResource by 
      lazy { 
      FontResource(
  "font:Geist_Bold", setOf(
    ResourceItem(setOf(), "${MD}font/Geist-Bold.ttf", -1, -1),
    )
)
      }

@delegate:ResourceContentHash(-1832741625)
internal val Res.font.Geist_Medium: FontResource by 
      lazy { 
      FontResource(
  "font:Geist_Medium", setOf(
    ResourceItem(setOf(), "${MD}font/Geist-Medium.ttf", -1, -1),
    )
)
      }

@delegate:ResourceContentHash(2063822952)
internal val Res.font.Geist_Regular: FontResource by 
      lazy { 
      FontResource(
  "font:Geist_Regular", setOf(
    ResourceItem(setOf(), "${MD}font/Geist-Regular.ttf", -1, -1),
    )
)
      }

@delegate:ResourceContentHash(-1276869323)
internal val Res.font.Geist_SemiBold: FontResource by 
      lazy { 
      FontResource(
  "font:Geist_SemiBold", setOf(
    ResourceItem(setOf(), "${MD}font/Geist-SemiBold.ttf", -1, -1),
    )
)
      }

/**
 * Writes into the given map without clearing it; put replaces any entry already stored under the
 * same key. With a map from mutableMapOf, iteration follows the insertion order listed here.
 */
@org.jetbrains.compose.resources.InternalResourceApi
internal fun _collectCommonMainFont0Resources(map: MutableMap<String, FontResource>) {
  map.put("GeistMono_Bold", Res.font.GeistMono_Bold)
  map.put("GeistMono_Medium", Res.font.GeistMono_Medium)
  map.put("GeistMono_Regular", Res.font.GeistMono_Regular)
  map.put("GeistMono_SemiBold", Res.font.GeistMono_SemiBold)
  map.put("Geist_Bold", Res.font.Geist_Bold)
  map.put("Geist_Medium", Res.font.Geist_Medium)
  map.put("Geist_Regular", Res.font.Geist_Regular)
  map.put("Geist_SemiBold", Res.font.Geist_SemiBold)
}
