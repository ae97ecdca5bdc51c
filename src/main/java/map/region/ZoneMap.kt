/*
 * Marks where each zone selection lies on the square world map, as a 10-row by 10-column mask per
 * zone. Each cell is one tenth of the map's width and height. The order of the list decides which
 * zone owns cells that several grids share.
 */
package map.region

import zone.ZoneSelection

/**
 * Where each zone lies on the square passport world map, as coarse 10×10 grids ('#' = inside), in
 * the map's layout (see RegionData.computeX/computeY: x starts at about 26°W, y is Web Mercator
 * shifted down by 0.09). The first grid with '#' under a tap wins, so China comes before Asia.
 */
object ZoneMap {
    /**
     * Every grid is 10 strings of 10 characters, and each string is one row. Several grids
     * overlap: CHINA's rows 4–5, columns 3–4 lie wholly inside ASIA's rows 4–5, columns 1–5. If
     * CHINA were listed after ASIA, it could never be picked. The other overlaps are row 4, column
     * 1 (EUROPE), row 5, column 1 (AFRICA) and row 6, column 4 (OCEANIA), and each of these is
     * listed ahead of ASIA. Cells that are '.' in every grid, such as all of row 0, belong to no
     * zone.
     */
    val zoneGrids: List<Pair<List<String>, ZoneSelection>> = listOf(
        listOf(
            "..........",
            "..........",
            "..........",
            "..........",
            "...##.....",
            "...##.....",
            "..........",
            "..........",
            "..........",
            "..........",
        ) to ZoneSelection.CHINA,
        listOf(
            "..........",
            "..........",
            "##........",
            "##........",
            "##........",
            "..........",
            "..........",
            "..........",
            "..........",
            "..........",
        ) to ZoneSelection.EUROPE,
        listOf(
            "..........",
            "..........",
            "..........",
            "..........",
            "..........",
            "##........",
            "##........",
            "..........",
            "..........",
            "..........",
        ) to ZoneSelection.AFRICA,
        listOf(
            "..........",
            "..........",
            "..........",
            "..........",
            "..........",
            "..........",
            "....##....",
            "....##....",
            "..........",
            "..........",
        ) to ZoneSelection.OCEANIA,
        listOf(
            "..........",
            "..........",
            "..####....",
            "..####....",
            ".#####....",
            ".#####....",
            "...##.....",
            "..........",
            "..........",
            "..........",
        ) to ZoneSelection.ASIA,
        listOf(
            "..........",
            "..........",
            "......####",
            "......####",
            "......####",
            "......####",
            "..........",
            "..........",
            "..........",
            "..........",
        ) to ZoneSelection.NORTH_AMERICA,
        listOf(
            "..........",
            "..........",
            "..........",
            "..........",
            "..........",
            "..........",
            "........##",
            "........##",
            "..........",
            "..........",
        ) to ZoneSelection.SOUTH_AMERICA,
    )
}
