/*
 * Loads dashboard data as a callable use case by passing each call straight to the injected
 * repository.
 */
package tech.jalviro.nl.notifier.kmp.domain.dashboard.usecase

import tech.jalviro.nl.notifier.kmp.domain.dashboard.model.DashboardData
import tech.jalviro.nl.notifier.kmp.domain.dashboard.repository.DashboardRepository

class GetDashboardDataUseCase(
    private val repository: DashboardRepository
) {
    /**
     * The operator lets callers write useCase(); it suspends until the repository returns.
     */
    suspend operator fun invoke(): DashboardData {
        return repository.getDashboardData()
    }
}
