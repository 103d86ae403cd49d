/*
 * Declares one lazily built DrawableResource per PNG image and a function that registers them all
 * by name. Each property is an extension on Res.drawable. Its delegate builds the resource the
 * first time it is read, pairing an id of the form "drawable:<name>" with one ResourceItem. That
 * item has no qualifiers and points at MD plus "drawable/<name>.png".
 * _collectCommonMainDrawable0Resources reads every property, which forces each one to be built,
 * and puts it under its bare name. The lazy allDrawableResources map calls it once to fill itself.
 */
package drabetia.feature.geomap.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem

// Base path of this module's packaged resources
  private const val MD: String = "composeResources/drabetia.feature.geomap.generated.resources/"

/**
 * The empty qualifier set gives this entry no locale, theme or density condition, so the single
 * PNG serves every environment. A variant would be a further ResourceItem in this set that carries
 * its own qualifiers.
 */
@delegate:ResourceContentHash(632088823)
internal val Res.drawable.admin_hq: DrawableResource by
    lazy { DrawableResource(
      "drawable:admin_hq",
      setOf(
        ResourceItem(setOf(), "${MD}drawable/admin_hq.png", -1, -1),
      )
    ) }

@delegate:ResourceContentHash(430913459)
internal val Res.drawable.avocado: DrawableResource by
    lazy { DrawableResource(
      "drawable:avocado",
      setOf(
        ResourceItem(setOf(), "${MD}drawable/avocado.png", -1, -1),
      )
    ) }

@delegate:ResourceContentHash(-1283538303)
internal val Res.drawable.banana: DrawableResource by
    lazy { DrawableResource(
      "drawable:banana",
      setOf(
        ResourceItem(setOf(), "${MD}drawable/banana.png", -1, -1),
      )
    ) }

@delegate:ResourceContentHash(-180587959)
internal val Res.drawable.coffee: DrawableResource by
    lazy { DrawableResource(
      "drawable:coffee",
      setOf(
        ResourceItem(setOf(), "${MD}drawable/coffee.png", -1, -1),
      )
    ) }

@delegate:ResourceContentHash(869906307)
internal val Res.drawable.dragon_fruit: DrawableResource by
    lazy { DrawableResource(
      "drawable:dragon_fruit",
      setOf(
        ResourceItem(setOf(), "${MD}drawable/dragon_fruit.png", -1, -1),
      )
    ) }

@delegate:ResourceContentHash(-1252093587)
internal val Res.drawable.lemon: DrawableResource by
    lazy { DrawableResource(
      "drawable:lemon",
      setOf(
        ResourceItem(setOf(), "${MD}drawable/lemon.png", -1, -1),
      )
    ) }

@delegate:ResourceContentHash(1292323841)
internal val Res.drawable.maize: DrawableResource by
    lazy { DrawableResource(
      "drawable:maize",
      setOf(
        ResourceItem(setOf(), "${MD}drawable/maize.png", -1, -1),
      )
    ) }

/**
 * Each entry repeats its name in four places: the property, the "drawable:" id, the file name and
 * the collector key. A rename must change all four, or lookups by name and loading by path fall
 * out of step.
 */
@delegate:ResourceContentHash(1689368075)
internal val Res.drawable.map_marker: DrawableResource by
    lazy { DrawableResource(
      "drawable:map_marker",
      setOf(
        ResourceItem(setOf(), "${MD}drawable/map_marker.png", -1, -1),
      )
    ) }

/**
 * The "_new" suffix is part of the property, id, file name and map key alike, so callers look this
 * image up as "mountain_peak_new".
 */
@delegate:ResourceContentHash(-407936372)
internal val Res.drawable.mountain_peak_new: DrawableResource by
    lazy { DrawableResource(
      "drawable:mountain_peak_new",
      setOf(
        ResourceItem(setOf(), "${MD}drawable/mountain_peak_new.png", -1, -1),
      )
    ) }

@delegate:ResourceContentHash(-1847565266)
internal val Res.drawable.naga_mircha: DrawableResource by
    lazy { DrawableResource(
      "drawable:naga_mircha",
      setOf(
        ResourceItem(setOf(), "${MD}drawable/naga_mircha.png", -1, -1),
      )
    ) }

@delegate:ResourceContentHash(-1450123489)
internal val Res.drawable.office: DrawableResource by
    lazy { DrawableResource(
      "drawable:office",
      setOf(
        ResourceItem(setOf(), "${MD}drawable/office.png", -1, -1),
      )
    ) }

@delegate:ResourceContentHash(-1783126041)
internal val Res.drawable.palm_oil: DrawableResource by
    lazy { DrawableResource(
      "drawable:palm_oil",
      setOf(
        ResourceItem(setOf(), "${MD}drawable/palm_oil.png", -1, -1),
      )
    ) }

@delegate:ResourceContentHash(-1014039509)
internal val Res.drawable.pineapple: DrawableResource by
    lazy { DrawableResource(
      "drawable:pineapple",
      setOf(
        ResourceItem(setOf(), "${MD}drawable/pineapple.png", -1, -1),
      )
    ) }

@delegate:ResourceContentHash(1998321999)
internal val Res.drawable.potato: DrawableResource by
    lazy { DrawableResource(
      "drawable:potato",
      setOf(
        ResourceItem(setOf(), "${MD}drawable/potato.png", -1, -1),
      )
    ) }

@delegate:ResourceContentHash(-1485380866)
internal val Res.drawable.rajma: DrawableResource by
    lazy { DrawableResource(
      "drawable:rajma",
      setOf(
        ResourceItem(setOf(), "${MD}drawable/rajma.png", -1, -1),
      )
    ) }

@delegate:ResourceContentHash(171926780)
internal val Res.drawable.rubber: DrawableResource by
    lazy { DrawableResource(
      "drawable:rubber",
      setOf(
        ResourceItem(setOf(), "${MD}drawable/rubber.png", -1, -1),
      )
    ) }

@delegate:ResourceContentHash(516624165)
internal val Res.drawable.soyabean: DrawableResource by
    lazy { DrawableResource(
      "drawable:soyabean",
      setOf(
        ResourceItem(setOf(), "${MD}drawable/soyabean.png", -1, -1),
      )
    ) }

@delegate:ResourceContentHash(247759955)
internal val Res.drawable.stevia: DrawableResource by
    lazy { DrawableResource(
      "drawable:stevia",
      setOf(
        ResourceItem(setOf(), "${MD}drawable/stevia.png", -1, -1),
      )
    ) }

@delegate:ResourceContentHash(-2028157372)
internal val Res.drawable.sugarcane: DrawableResource by
    lazy { DrawableResource(
      "drawable:sugarcane",
      setOf(
        ResourceItem(setOf(), "${MD}drawable/sugarcane.png", -1, -1),
      )
    ) }

/**
 * "sutability" is spelled the same way in the property, id, file and key. Lookups must use that
 * exact string, and correcting it in one place alone would break the match with the others.
 */
@delegate:ResourceContentHash(-1875018951)
internal val Res.drawable.sutability: DrawableResource by
    lazy { DrawableResource(
      "drawable:sutability",
      setOf(
        ResourceItem(setOf(), "${MD}drawable/sutability.png", -1, -1),
      )
    ) }

@delegate:ResourceContentHash(1610225732)
internal val Res.drawable.turmeric: DrawableResource by
    lazy { DrawableResource(
      "drawable:turmeric",
      setOf(
        ResourceItem(setOf(), "${MD}drawable/turmeric.png", -1, -1),
      )
    ) }

/**
 * This is the last property. Any image added here is left out of allDrawableResources until a
 * matching put is also added to the collector below.
 */
@delegate:ResourceContentHash(-116554376)
internal val Res.drawable.weather_station: DrawableResource by
    lazy { DrawableResource(
      "drawable:weather_station",
      setOf(
        ResourceItem(setOf(), "${MD}drawable/weather_station.png", -1, -1),
      )
    ) }

/**
 * Callers must opt in to InternalResourceApi. The function writes into the map it is given and
 * returns nothing. put replaces an entry with an equal key, so a name listed twice keeps the later
 * resource.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Reading each Res.drawable property here runs its lazy initializer, so after this call all 22
  // DrawableResource objects have been built, not just the ones a screen has used.
  map.put("admin_hq", Res.drawable.admin_hq)
  map.put("avocado", Res.drawable.avocado)
  map.put("banana", Res.drawable.banana)
  map.put("coffee", Res.drawable.coffee)
  map.put("dragon_fruit", Res.drawable.dragon_fruit)
  map.put("lemon", Res.drawable.lemon)
  map.put("maize", Res.drawable.maize)
  map.put("map_marker", Res.drawable.map_marker)
  map.put("mountain_peak_new", Res.drawable.mountain_peak_new)
  map.put("naga_mircha", Res.drawable.naga_mircha)
  map.put("office", Res.drawable.office)
  map.put("palm_oil", Res.drawable.palm_oil)
  map.put("pineapple", Res.drawable.pineapple)
  map.put("potato", Res.drawable.potato)
  map.put("rajma", Res.drawable.rajma)
  map.put("rubber", Res.drawable.rubber)
  map.put("soyabean", Res.drawable.soyabean)
  map.put("stevia", Res.drawable.stevia)
  map.put("sugarcane", Res.drawable.sugarcane)
  map.put("sutability", Res.drawable.sutability)
  map.put("turmeric", Res.drawable.turmeric)
  // Entries go in alphabetical order. The map comes from mutableMapOf, which is a LinkedHashMap,
  // so iterating allDrawableResources gives that same order.
  map.put("weather_station", Res.drawable.weather_station)
}
