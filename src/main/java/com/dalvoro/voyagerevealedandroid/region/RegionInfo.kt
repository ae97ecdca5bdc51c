/*
 * Region that pairs an optional continent, country and province.
 */
package com.dalvoro.voyagerevealedandroid.region

class RegionInfo(
    val continent: ContinentInfo? = null,
    val country: CountryInfo? = null,
    val province: ProvinceInfo? = null
) {
    
    /**
     * Equality compares only continent code, country code2 and province code; a level absent on
     * both sides counts as equal, so two empty RegionInfo values are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is RegionInfo) {
            if (this.continent?.code == other.continent?.code) {
                if (this.country?.code2 == other.country?.code2) {
                    if (this.province?.code == other.province?.code) {
                        return true
                    }
                }
            }
        }
        return false
    }
    
    override fun toString(): String {
        return "RegionInfo(continent=${continent?.name}, country=${country?.name}, province=${province?.name})"
    }
}
