/*
 * Holds the badge rule tables and the shared checks that the per-badge objects call. Each badge
 * object shown takes a RegionInfo and returns its badge id when earned, or an empty string
 * otherwise. Route badges go through routeIfComplete and routeCountries, continent badges go
 * through continentBadge and countCountriesInContinent, and explorerIfCountMet counts visits
 * against explorerCountries. The shared checks read UserBadgeManager.state at call time, so a
 * result reflects whatever that state holds at that moment. getRegionOptions reads the same two
 * tables to list a badge's regions for its detail dialog.
 */
package app.badge

import com.dalvoro.voyagerevealedandroid.region.RegionInfo
import com.dalvoro.voyagerevealedandroid.region.RegionInfoProvider
import app.badge2.BadgeState
import app.badge2.UserBadgeManager

internal object BadgeRules {

    val regionAliases = mapOf(
        "greenwich" to "prime_meridian",
        "international_date_line" to "date_line"
    )

    /**
     * Each entry is a function from RegionInfo to String. The objects shown here return their
     * badge id when the condition holds and an empty string when it does not.
     */
    val badgeChecks = listOf(
        JourneyVoyagerBadge,
        JourneySightseerBadge,
        JourneyTravelerBadge,
        BadgeWayfarerCheck,
        JourneyRoamerBadge,
        JourneyExplorerBadge,
        JourneyPathfinderBadge,
        JourneyGlobetrotterBadge,
        JourneySojournerBadge,
        JourneyKingBadge,
        ChinaSingleProvinceBadge,
        ChinaHmtBadge,
        ChinaHjlBadge,
        ChinaSgnBadge,
        ChinaYgcBadge,
        ChinaFiveMountainsBadge,
        ChinaSilkRoadBadge,
        ChinaYellowRiverBadge,
        ChinaYangtzeRiverBadge,
        ChinaCoastlineVoyagerBadge,
        ChinaModernXuxiakeBadge,
        World2Badge,
        BadgeWorld5Check,
        BadgeWorld10Check,
        BadgeWorld20Check,
        BadgeFifaCheck,
        BadgeCrownCheck,
        WorldMacedonianBadge,
        WorldRomanBadge,
        WorldMongolBadge,
        WorldAuroraHunterBadge,
        WorldIslandExplorerBadge,
        WorldRainforestExplorerBadge,
        WorldDesertExplorerBadge,
        WorldVolcanoExplorerBadge,
        WorldSnowcapExplorerBadge,
        WorldSevenWondersBadge,
        ContinentAsiaBadge,
        ContinentEuropeBadge,
        ContinentAfricaBadge,
        ContinentNorthAmericaBadge,
        ContinentSouthAmericaBadge,
        ContinentOceaniaBadge,
        ContinentAsia10Badge,
        ContinentEurope10Badge,
        ContinentAfrica10Badge,
        ContinentNorthAmerica10Badge,
        BadgeSouthAmericaCheck,
        BadgeOceaniaCheck,
        BadgeAsiaCheck,
        ContinentEuropeAllBadge,
        ContinentAfricaAllBadge,
        ContinentNorthAmericaAllBadge,
        ContinentSouthAmericaAllBadge,
        ContinentOceaniaAllBadge,
        ContinentOlympicRingsBadge,
        ContinentLegendaryBadge
    )

    val continentBadgeChecks = listOf(
        EquatorLatitudeBadge,
        CancerLatitudeBadge,
        CapricornLatitudeBadge,
        ArcticCircleBadge,
        AntarcticCircleBadge,
        PrimeMeridianBadge,
        DateLineBadge
    )

    /**
     * Keys are route badge ids. Values are the codes routeIfComplete requires in provinceCounts
     * and getRegionOptions lists as options. A key also present in explorerCountries would get its
     * options from this map only.
     */
    val routeCountries = mapOf(
        "hmt" to listOf("81", "82", "71"),
        "hjl" to listOf("23", "22", "21"),
        "sgn" to listOf("61", "62", "64"),
        "ygc" to listOf("53", "52", "51"),
        "five_mountains" to listOf("37", "61", "43", "14", "41"),
        "silk_road" to listOf("61", "62", "63", "65", "64", "41", "15"),
        "yellow_river" to listOf("63", "51", "62", "64", "15", "61", "14", "41", "37"),
        "yangtze_river" to listOf("63", "51", "54", "53", "50", "42", "43", "36", "34", "32", "31"),
        "coastline_voyager" to listOf(
            "21", "13", "12", "37", "32", "31", "33", "35", "44", "81", "82", "45", "46", "71"
        )
    )

    /**
     * Keys are tag badge ids. Values are the codes explorerIfCountMet counts in countryCounts.
     * Matches are counted per list entry, so a code listed twice would count twice.
     */
    val explorerCountries = mapOf(
        "fifa_champion" to listOf("br", "de", "it", "ar", "uy", "fr", "gb", "es"),
        "the_crown" to listOf(
            "gb", "ag", "au", "bs", "bb", "bz", "ca", "gd", "jm", "nz", "pg", "kn", "lc", "vc", "sb"
        ),
        "macedonian" to listOf(
            "tr", "ir", "iq", "eg", "pk", "af", "in", "lb", "sy", "il", "jo", "ps", "gr", "mk", "bg", "al", "ly", "tn"
        ),
        "roman" to listOf(
            "it", "fr", "es", "gb", "pt", "gr", "tr", "tn", "jo", "lb", "ps",
            "ch", "at", "de", "mc", "ro", "be", "nl", "lu", "ma", "al", "bg", "il",
            "hu", "rs", "hr", "si", "sy", "ua", "ru", "am", "ge", "cy", "mt"
        ),
        "mongol" to listOf(
            "cn", "ru", "ir", "iq", "af", "tm", "uz", "ge", "pl", "hu", "eg", "kr", "jp",
            "lv", "ee", "lt", "by", "cz", "sk", "si", "hr", "md", "rs",
            "mn", "kz", "kg", "tj", "az", "am", "me", "al", "ly", "ua", "fi", "no", "se", "dk", "bg",
            "ro", "sy", "tr"
        ),
        "aurora_hunter" to listOf("is", "no", "se", "fi", "dk", "gb", "ru", "ca", "us", "cl"),
        "island_explorer" to listOf("mv", "id", "ph", "bs", "sc", "mh", "sb", "cu", "fj", "mu"),
        "rainforest_explorer" to listOf("br", "cd", "id", "pe", "mg", "my", "co", "ec", "cr", "pg"),
        "desert_explorer" to listOf("eg", "sa", "ae", "qa", "na", "ly", "dz", "sd", "mr", "ne"),
        "volcano_explorer" to listOf("us", "id", "jp", "it", "cl", "nz", "is", "tz", "et", "ph"),
        "snowcap_explorer" to listOf("cn", "np", "ch", "us", "ca", "ar", "ru", "in", "pk", "tz"),
        "seven_wonders" to listOf("cn", "jo", "br", "pe", "it", "mx", "in")
    )

    /**
     * Returns regionCode when at least minCount of the listed codes appear in countryCounts. For
     * example, with "seven_wonders" and minCount 3, visiting only "cn" and "it" matches 2 and
     * returns an empty string. An unknown regionCode matches 0, so it passes only when minCount is
     * 0 or less.
     */
    fun explorerIfCountMet(minCount: Int, regionCode: String): String {
        val countryCodes = explorerCountries[regionCode].orEmpty()
        // Only the presence of a key counts here; the stored visit count is not read.
        val matchedCount = countryCodes.count { UserBadgeManager.state.countryCounts.containsKey(it) }
        return if (matchedCount >= minCount) regionCode else ""
    }

    /**
     * Every code of the route must be a key in provinceCounts. For an unknown regionCode, orEmpty
     * gives an empty list and all() on an empty list is true, so regionCode is returned.
     */
    fun routeIfComplete(regionCode: String): String {
        val provinceCodes = routeCountries[regionCode].orEmpty()
        return if (provinceCodes.all { UserBadgeManager.state.provinceCounts.containsKey(it) }) {
            regionCode
        } else {
            ""
        }
    }

    /**
     * Returns badge only when the passed region lies on continentCode and enough countries of that
     * continent are visited. For example, ContinentAfrica10Badge with 9 visited African countries
     * gets an empty string, and with 10 it gets "africa_10". A minCount of 0 passes as soon as the
     * continent matches.
     */
    fun continentBadge(info: RegionInfo, continentCode: String, minCount: Int, badge: String): String {
        // A region on another continent, or one with no continent, never earns this badge,
        // whatever the visit counts are.
        if (info.continent?.code != continentCode) return ""
        val continent = RegionInfoProvider.getContinentByCode(continentCode) ?: return ""
        // A negative minimum requires every country of the continent.
        val requiredCount = if (minCount < 0) continent.countryCount else minCount
        // Counting reads state.countries, not countryCounts.
        return if (countCountriesInContinent(UserBadgeManager.state, continentCode) >= requiredCount) {
            badge
        } else {
            ""
        }
    }

    /**
     * The regions behind a badge for its detail dialog: the provinces of a route badge
     * (enabled = false, shown by name) or the countries of a world tag badge (enabled = true,
     * shown by flag); required marks the ones already visited. Other badges have none.
     */
    fun getRegionOptions(badgeId: String): List<RegionOption> {
        val state = UserBadgeManager.state
        // The route table is checked first, and the return inside let leaves the function with the
        // route options.
        routeCountries[badgeId]?.let { codes ->
            return codes.map { RegionOption(it, false, state.provinceCounts.containsKey(it)) }
        }
        // An id found in neither table yields an empty list.
        return explorerCountries[badgeId].orEmpty().map {
            RegionOption(it, true, state.countryCounts.containsKey(it))
        }
    }

    /**
     * Scans every country region on each call and counts those on continentCode whose code2 is a
     * key in s.countries. Each matching region entry adds one, so the result counts entries rather
     * than distinct codes.
     */
    fun countCountriesInContinent(s: BadgeState, continentCode: String): Int {
        var count = 0
        for (regionInfo in RegionInfoProvider.getAllCountryRegions()) {
            if (regionInfo.continent?.code == continentCode &&
                s.countries.containsKey(regionInfo.country?.code2)) {
                count++
            }
        }
        return count
    }
}
