/*
 * Maps each in-app crystal pack's store product id to the number of crystals it grants, and finds
 * a pack by id.
 */
package com.valdarix.fling.domain.manager

public enum class CrystalProduct(
    public override val playProductId: String,
    public val crystalCount: Int,
) : ProductIdType {
    Crystal40("crystals_40", crystalCount = 40),
    Crystal70("crystals_70", crystalCount = 70),
    Crystal120("crystals_120", crystalCount = 120),
    Crystal210("crystals_210", crystalCount = 210),
    Crystal340("crystals_340", crystalCount = 340),
    Crystal1000("crystals_1000", crystalCount = 1000),
    ;

    /**
     * Every pack reports this same product type string.
     */
    override val playProductType: String = "BillingClient.ProductType.INAPP"

    companion object {
        /**
         * Needs an exact, case-sensitive match on the product id, and returns null when no pack
         * has the given id.
         */
        fun findById(id: String): CrystalProduct? =
            values().find { it.playProductId == id }
    }
}
