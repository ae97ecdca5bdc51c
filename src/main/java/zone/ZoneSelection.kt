package zone

/**
 * The part of the passport map on show: China, the whole world, or one continent. The order
 * follows map.region.RegionData (countryCodes, scales, offsets): ordinal i is entry i there.
 */
enum class ZoneSelection {
    CHINA,
    WORLD,
    ASIA,
    EUROPE,
    AFRICA,
    NORTH_AMERICA,
    SOUTH_AMERICA,
    OCEANIA;

    companion object {
        /** The zones by ordinal, e.g. the index of a continent code in RegionData.countryCodes. */
        val byIndex: List<ZoneSelection> = entries
    }
}
