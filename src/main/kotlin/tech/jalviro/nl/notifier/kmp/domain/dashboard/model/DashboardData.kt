/*
 * Groups the dashboard's stat cards, monthly revenue entries and recent transactions into one
 * immutable value.
 */
package tech.jalviro.nl.notifier.kmp.domain.dashboard.model

data class DashboardData(
    val stats: List<DashboardStat>,
    val monthlyRevenue: List<RevenueItem>,
    val recentTransactions: List<Transaction>
)
