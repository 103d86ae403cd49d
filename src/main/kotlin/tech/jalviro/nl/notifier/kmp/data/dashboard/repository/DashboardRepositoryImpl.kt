package tech.jalviro.nl.notifier.kmp.data.dashboard.repository

import tech.jalviro.nl.notifier.kmp.data.dashboard.mapper.DashboardMapper
import tech.jalviro.nl.notifier.kmp.data.dashboard.remote.DashboardApi
import tech.jalviro.nl.notifier.kmp.domain.dashboard.model.DashboardData
import tech.jalviro.nl.notifier.kmp.domain.dashboard.repository.DashboardRepository

class DashboardRepositoryImpl(
    private val api: DashboardApi,
) : DashboardRepository {

    /** API errors are not caught here and reach the caller. */
    override suspend fun getDashboardData(): DashboardData = DashboardMapper.toDomain(api.dashboard())
}
