/*
 * Suspending callable that writes the held Version through the view model's version DAO update.
 */
package app.viewmodel

import app.model.Version

class VersionUpdateCoroutine constructor(
    private val viewModel: VersionViewModel,
    private val version: Version
) {
    suspend operator fun invoke() {
        viewModel.repository.versionDao.update(version)
    }
}
