/*
 * Builds district details from a string property map, leaving each numeric field null when its
 * value is absent.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state

data class DistrictInfo(
	val key: String,
	val name: String,
	val areaSqKm: Double? = null,
	val population: Int? = null,
	val villageCount: Int? = null,
	val croplandHa: Double? = null,
	val barrenHa: Double? = null,
	val builtUpHa: Double? = null,
	val forestHa: Double? = null,
) {
	companion object {
		/**
		 * Each numeric value is parsed leniently: a missing key or unparseable text such as "n/a"
		 * gives null rather than an exception, so partial records still load.
		 */
		fun fromProperties(key: String, properties: Map<String, String>): DistrictInfo {
			// Fall back to the key when the district name is missing or blank
			val name = properties["District_N"].orEmpty().ifBlank { key }
			return DistrictInfo(
				key = key,
				name = name,
				areaSqKm = properties["Area_SqKm"]?.toDoubleOrNull(),
				population = properties["pop2"]?.toIntOrNull(),
				villageCount = properties["N0_vill"]?.toIntOrNull(),
				croplandHa = properties["cropland"]?.toDoubleOrNull(),
				barrenHa = properties["barren"]?.toDoubleOrNull(),
				builtUpHa = properties["builtup"]?.toDoubleOrNull(),
				forestHa = properties["forest"]?.toDoubleOrNull(),
			)
		}
	}
}
