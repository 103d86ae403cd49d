package tech.jalviro.nl.notifier.kmp.data.dashboard.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent sections decode as empty lists.
 */
@Serializable
data class DashboardResponseDto(
    val stats: List<DashboardStatDto> = emptyList(),
    @SerialName("monthly_revenue") val monthlyRevenue: List<RevenueItemDto> = emptyList(),
    @SerialName("recent_transactions") val recentTransactions: List<TransactionDto> = emptyList(),
)

@Serializable
data class DashboardStatDto(
    val label: String = "",
    val value: String = "",
    val change: String? = null,
    @SerialName("is_positive") val isPositive: Boolean = true,
)

@Serializable
data class RevenueItemDto(
    val month: String = "",
    val fraction: Float = 0f,
    @SerialName("display_value") val displayValue: String = "",
)

@Serializable
data class TransactionDto(
    val name: String = "",
    val category: String = "",
    val amount: String = "",
    @SerialName("is_inflow") val isInflow: Boolean = false,
)
