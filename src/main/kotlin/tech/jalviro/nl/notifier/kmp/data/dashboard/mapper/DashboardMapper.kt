package tech.jalviro.nl.notifier.kmp.data.dashboard.mapper

import tech.jalviro.nl.notifier.kmp.data.dashboard.remote.dto.DashboardResponseDto
import tech.jalviro.nl.notifier.kmp.domain.dashboard.model.DashboardData
import tech.jalviro.nl.notifier.kmp.domain.dashboard.model.DashboardStat
import tech.jalviro.nl.notifier.kmp.domain.dashboard.model.RevenueItem
import tech.jalviro.nl.notifier.kmp.domain.dashboard.model.Transaction

object DashboardMapper {
    fun toDomain(dto: DashboardResponseDto): DashboardData =
        DashboardData(
            stats = dto.stats.map { DashboardStat(it.label, it.value, it.change, it.isPositive) },
            monthlyRevenue = dto.monthlyRevenue.map { RevenueItem(it.month, it.fraction, it.displayValue) },
            recentTransactions = dto.recentTransactions.map {
                Transaction(it.name, it.category, it.amount, it.isInflow)
            },
        )
}
