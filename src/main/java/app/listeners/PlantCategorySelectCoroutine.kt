package app.listeners

import com.zenmevex.homegardeningapp.activities.PlantEditActivity

/**
 * Looks up the PLANT category of the selected option
 */
class PlantCategorySelectCoroutine(private val activity: PlantEditActivity, private val option:String) {

    /**
     * Caches the category ID, or 0 if there is no such category
     */
    suspend fun invokeSuspend()
    {
        val category = activity.categoryViewModel.categoryRepository.categoryDao.findByName(option)
        // Ids below 1 count as missing, so 0 always means there is no valid category for this
        // option.
        activity.selectedCategoryId = if (category != null && category.id >= 1) {
            category.id
        } else {
            0
        }

    }

}
