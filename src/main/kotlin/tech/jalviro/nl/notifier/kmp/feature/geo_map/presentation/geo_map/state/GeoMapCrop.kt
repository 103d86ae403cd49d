/*
 * Lists the crops selectable on the map, each with a path segment and a display label.
 */
package tech.jalviro.nl.notifier.kmp.feature.geo_map.presentation.geo_map.state

/**
 * path never contains spaces while label may, e.g. DragonFruit holds path "DragonFruit" and label
 * "Dragon Fruit".
 */
enum class GeoMapCrop(val path: String, val label: String) {
	Avocado("Avocado", "Avocado"),
	DragonFruit("DragonFruit", "Dragon Fruit"),
	Maize("Maize", "Maize"),
	NagaMircha("NagaMircha", "Naga Mircha"),
	PalmOil("PalmOil", "Palm Oil"),
	Pineapple("Pineapple", "Pineapple"),
	Soyabean("Soyabean", "Soyabean"),
	Sugarcane("Sugarcane", "Sugarcane"),
	Turmeric("Turmeric", "Turmeric"),
	Banana("Banana", "Banana"),
	Coffee("Coffee", "Coffee"),
	Potato("Potato", "Potato"),
	Rajma("Rajma", "Rajma"),
	Rubber("Rubber", "Rubber"),
	Lemon("Lemon", "Lemon"),
	Stevia("Stevia", "Stevia"),
}
