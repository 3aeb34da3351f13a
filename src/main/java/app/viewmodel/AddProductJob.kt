/*
 * Inserts the given product through the product DAO held by the view model's repository.
 */
package app.viewmodel

import app.model.ProductModel

class AddProductJob (
    private val viewModel: ProductViewModel,
    private val product: ProductModel
) {
    suspend fun execute() {
        viewModel.repository.productDao.insert(product)
    }
}
