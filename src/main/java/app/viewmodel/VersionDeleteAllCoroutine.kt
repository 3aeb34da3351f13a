/*
 * Suspending callable that runs deleteAll on the view model's version DAO.
 */
package app.viewmodel

class VersionDeleteAllCoroutine constructor(
    private val viewModel: VersionViewModel,
) {
    suspend operator fun invoke() {
        viewModel.repository.versionDao.deleteAll()
    }
}
