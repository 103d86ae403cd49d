/*
 * Holds one dashboard figure as display text, where a null change means none is given.
 */
package tech.jalviro.nl.notifier.kmp.domain.dashboard.model

data class DashboardStat(
    val label: String,
    val value: String,
    val change: String?,
    val isPositive: Boolean
)
