/*
 * Holds the wheel layouts as lazily built WheelConfig instances, and getConfig returns the
 * minutes-based one.
 */
package com.valdarix.fling.feature.wheel

object WheelConfigManager {

    /**
     * lazy delays construction until the chance lists below are set; an eager initializer would
     * read them before they are assigned. List positions are wedge indexes, so the script
     * 5,1,5,2,5,1,0 pays Minutes(10), Minutes(20), Minutes(10), Minutes(5), Minutes(10),
     * Minutes(20) and Minutes(50) over days 0 to 6.
     */
    private val freeWheelConfig: WheelConfig by lazy {

        WheelConfig(
            freeBonuses = listOf(
                BonusType.Minutes(50),
                BonusType.Minutes(20),
                BonusType.Minutes(5),
                BonusType.FreeSpin(),
                BonusType.Minutes(15),
                BonusType.Minutes(10),
                BonusType.Empty(),
                BonusType.Minutes(3)
            ),
            paidBonuses = listOf(
                BonusType.Minutes(100),
                BonusType.Minutes(40),
                BonusType.Minutes(10),
                BonusType.FreeSpin(),
                BonusType.Minutes(30),
                BonusType.Minutes(20),
                BonusType.Empty(),
                BonusType.Minutes(6)
            ),
            freeBonusChances = defaultFreeBonusChances,
            paidBonusChances = defaultPaidBonusChances,
            scriptedFreeBonuses = listOf(5, 1, 5, 2, 5, 1, 0),
            wheelWedgeCount = defaultWedgeCount
        )

    }

    private const val defaultWedgeCount = 8
    /**
     * Each weight list has eight entries that sum to 100 and follow wedge order; the Empty wedge
     * at index 6 has weight 0.
     */
    private val defaultFreeBonusChances =
        listOf(1.6, 4.0, 18.4, 20.0, 16.0, 28.0, 0.0, 12.0)
    private val defaultPaidBonusChances =
        listOf(1.6, 2.4, 40.0, 20.0, 4.0, 16.0, 0.0, 16.0)

    private val flingWheelConfig: WheelConfig by lazy {

        val crystalFreeBonuses = listOf(
            BonusType.Crystalls(1),
            BonusType.Crystalls(5),
            BonusType.Crystalls(10),
            BonusType.FreeSpin(),
            BonusType.Crystalls(5),
            BonusType.Crystalls(15),
            BonusType.Empty(),
            BonusType.Discount()
        )

        val crystalPaidBonuses = listOf(
            BonusType.Crystalls(5),
            BonusType.Crystalls(15),
            BonusType.Crystalls(35),
            BonusType.FreeSpin(),
            BonusType.Crystalls(15),
            BonusType.Crystalls(35),
            BonusType.Empty(),
            BonusType.Discount()
        )

        val freeBonusChances =
            listOf(1.6, 10.0, 10.0, 20.0, 12.0, 10.0, 12.0, 24.4)

        val paidBonusChances =
            listOf(1.6, 10.0, 10.0, 20.0, 6.0, 10.0, 12.0, 30.4)

        WheelConfig(
            freeBonuses = crystalFreeBonuses,
            paidBonuses = crystalPaidBonuses,
            freeBonusChances = freeBonusChances,
            paidBonusChances = paidBonusChances,
            scriptedFreeBonuses = listOf(5, 1, 5, 2, 5, 1, 0),
            wheelWedgeCount = defaultWedgeCount
        )

    }

    /**
     * The lazy delegate builds the config on the first call, and every caller then gets that same
     * instance.
     */
    fun getConfig(): WheelConfig {
        return freeWheelConfig
    }
}
