/*
 * Suspending callable that deletes the held favorite through the view model's favorite DAO.
 */
package app.viewmodel

import app.model.Favorite

class FavoriteDeleteCoroutine constructor(
    private val viewModel: FavoriteViewModel,
    private val favorite: Favorite
) {
    suspend operator fun invoke() {
        viewModel.favoriteRepository.favoriteDao.delete(favorite)
    }
}
