/*
 * Holds one page of purchase results with the offset it starts at; by default the offset is zero
 * and the list is empty.
 */
package app.purchase

class ProductBatch{
    val offset: Int
    val products: List<PurchaseResult>

    constructor(offset: Int = 0, products: List<PurchaseResult> = emptyList()) {
        this.offset = offset
        this.products = products
    }


}
