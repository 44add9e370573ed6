package com.valdarix.fling.domain.data

/**
 * Outcome of a crystal purchase (episode, image or series section unlock).
 */
sealed class PurchaseStatus {
    class Success : PurchaseStatus()
    class Error : PurchaseStatus()

    /**
     * price is what the unlock costs, missing how many crystals the balance lacks.
     */
    class NotEnoughCrystals(val price: Int, val missing: Int) : PurchaseStatus()
}
