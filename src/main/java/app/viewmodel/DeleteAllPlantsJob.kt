/*
 * Deletes every plant row through the plant view model's repository DAO.
 */
package app.viewmodel

class DeleteAllPlantsJob (
    private val viewModel: PlantViewModel
) {
    suspend fun execute() {
        viewModel.repository.plantDao.deleteAll()
    }
}
