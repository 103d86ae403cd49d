/*
 * Pairs a month label with a numeric Float fraction and its separate display text.
 */
package tech.jalviro.nl.notifier.kmp.domain.dashboard.model

data class RevenueItem(
    val month: String,
    val fraction: Float,
    val displayValue: String
)
