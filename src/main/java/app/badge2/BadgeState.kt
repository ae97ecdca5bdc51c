package app.badge2

import com.dalvoro.voyagerevealedandroid.user.UserBadgeInfo

/**
 * The user's totals: revealed area (km²) and level, area and level per continent, country and
 * province code, earned badges by id and the ids not yet seen. Changed on the main thread.
 */
class BadgeState {
    var area = 0.0
    var level = 0
    var continent = LinkedHashMap<String, Pair<Double, Int>>()
    var country = LinkedHashMap<String, Pair<Double, Int>>()
    var province = LinkedHashMap<String, Pair<Double, Int>>()
    var badges = LinkedHashMap<String, UserBadgeInfo>()
    var newBadges: MutableSet<String> = LinkedHashSet()

    // Other names callers use for the same values.
    val visitedArea get() = area
    val totalCount get() = level
    val count get() = level
    val visitedCount get() = level
    val regionVisits get() = continent
    val continents get() = continent
    val countryCounts get() = country
    val countries get() = country
    val countryBadges get() = country
    val provinceCounts get() = province
    val provinces get() = province
    val provinceBadges get() = province
    val userBadges get() = badges
    val badgeMap get() = badges
    val newBadgeIds get() = newBadges
    val badgeCount get() = badges.size

    /** Countries plus Chinese provinces reached. */
    val adminRegionsCount get() = country.size + province.size
}
