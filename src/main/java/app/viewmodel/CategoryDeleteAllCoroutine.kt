/*
 * Suspending callable that runs clearAll on the view model's category DAO.
 */
package app.viewmodel

class CategoryDeleteAllCoroutine constructor(
    private val viewModel: CategoryViewModel,
) {
    suspend operator fun invoke() {
        viewModel.categoryRepository.categoryDao.clearAll()
    }
}
