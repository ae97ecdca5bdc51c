/*
 * Builds the data for the user region page from the badge state: screen positions of every
 * province and country, the earned country codes, and earned-versus-total counts per group, each
 * sent out through LiveData with postValue. The constructor registers updateRegionInfos as a
 * UserBadgeManager listener and runs it once, so the LiveData holds values from creation.
 * onCleared removes the listener by the stored callbackId. Positions are grouped by index in
 * RegionData.countryCodes, with provinces in slot 0.
 */
package com.dalvoro.voyagerevealedandroid.user

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalvoro.voyagerevealedandroid.manager.AppInfo
import com.dalvoro.voyagerevealedandroid.region.RegionInfoProvider
import app.badge.BadgeRules.countCountriesInContinent
import app.badge2.UserBadgeManager
import map.region.RegionData
import map.region.RegionPos
import tilemath.latLngToTile

/**
 * 用户区域信息页面使用的viewmodel
 */
class UserRegionInfoViewModel: ViewModel() {

    val regionPosesListLiveData: MutableLiveData<Array<List<RegionPos>>> by lazy { MutableLiveData() }

    val countryCodeListLiveData: MutableLiveData<List<String>> by lazy { MutableLiveData() }

    /**
     * Pairs of [earned, total]: provinces first, all countries second, then one pair per continent
     * from position 2 of RegionData.countryCodes.
     */
    val regionRevealedCountsLiveData: MutableLiveData<List<IntArray>> by lazy {
        MutableLiveData()
    }

    /** 监听回调ID */
    var callbackId = -1

    init {
        // 让它自动记得，不要忘记去移除，当离开这个 viewmodel 的时候
        val removedBlock: () -> Unit = { updateRegionInfos() }
        // Stored under the version before it is bumped, so callbackId ends up equal to this key
        // and onCleared removes exactly this entry.
        UserBadgeManager.listeners[UserBadgeManager.version] = removedBlock
        removedBlock()
        callbackId = UserBadgeManager.version++
    }

    /**
     * 更新区域信息
     */
    fun updateRegionInfos() {
        val badgeInfo = UserBadgeManager.state
        val scale = AppInfo.scale
        // Tile rows at zoom 12 for latitude 90 and -90, passed to computeY with each capital's
        // tile row.
        val yLow = latLngToTile(90.0, -180.0, 12)[1]
        val yHigh = latLngToTile(-90.0, 180.0, 12)[1]
        // 所有的大洲
        val continentCodes = RegionData.countryCodes
        val continentCount = continentCodes.size
        val regionPosesArr = Array<List<RegionPos>>(continentCount) { emptyList() }
        // 所有中国行省徽章
        val provinceRegions = RegionInfoProvider.getAllProvinceRegions()
        val provinceRegionPoses = provinceRegions.map { region ->
            val province = region.province
            // A province without capital coordinates falls back to (0, 0), and one without a
            // countryTable entry to RegionData.scratch, so it still gets a position.
            val provinceCapitalLat = province?.capitalLat ?: 0.0
            val provinceCapitalLng = province?.capitalLng ?: 0.0
            val provinceTile =
                latLngToTile(provinceCapitalLat, provinceCapitalLng, 12)
            val provinceCode = province?.code ?: ""
            val xyRatio = RegionData.countryTable[provinceCode] ?: RegionData.scratch
            // Provinces always use scales[0], the scale of the slot they are stored in.
            val xStart =
                RegionData.computeX(scale, provinceTile[0], xyRatio[0], RegionData.scales[0])
            val yStart = RegionData.computeY(
                yLow, yHigh, scale, provinceTile[1], xyRatio[1], RegionData.scales[0]
            )
            val codeInBadge = badgeInfo.provinceBadges.containsKey(province?.code ?: "")
            RegionPos(xStart.toInt(), yStart.toInt(), region, codeInBadge)
        }
        regionPosesArr[0] = provinceRegionPoses
        // 所有国家
        val allCountries = RegionInfoProvider.getAllCountryRegions()
        allCountries.forEach { region ->
            val continent = region.continent
            val continentCode = continent?.code ?: ""
            // Every country's continent code must occur in RegionData.countryCodes; otherwise
            // indexOf gives -1 and the array access below throws.
            val continentIndex = continentCodes.indexOf(continentCode)
            val country = region.country
            val countryCapitalLat = country?.capitalLat ?: 0.0
            val countryCapitalLng = country?.capitalLng ?: 0.0
            val countryTile = latLngToTile(countryCapitalLat, countryCapitalLng, 12)
            val xyRatio = RegionData.countryTable[country?.code2 ?: ""] ?: RegionData.scratch
            val xStart = RegionData
                .computeX(scale, countryTile[0], xyRatio[0], RegionData.scales[continentIndex])
            val yStart = RegionData
                .computeY(
                    yLow,
                    yHigh,
                    scale,
                    countryTile[1],
                    xyRatio[1],
                    RegionData.scales[continentIndex]
                )
            val codeInBadge = badgeInfo.countryBadges.containsKey(country?.code2 ?: "")
            // plus builds a new list for each country, so each slot keeps the order of
            // getAllCountryRegions.
            regionPosesArr[continentIndex] = regionPosesArr[continentIndex]
                .plus(arrayOf(RegionPos(xStart.toInt(), yStart.toInt(), region, codeInBadge)))
        }
        // 遍历完国家之后，统计数量
        // 行省的数量分别存放在投放 post ArrayList 中第 0 位
        val countryRatio = IntArray(2)
        val provinceRatio = IntArray(2)
        // 更新点亮区域集合
        regionPosesListLiveData.postValue(regionPosesArr)
        // 更新国家编码集合
        countryCodeListLiveData.postValue(badgeInfo.countryBadges.keys.toList())
        val completeCounts = mutableListOf<IntArray>()
        provinceRatio[0] = badgeInfo.provinceBadges.size
        provinceRatio[1] = 34
        completeCounts.add(provinceRatio)
        countryRatio[0] = badgeInfo.countryBadges.size
        // The country total counts every loaded country, whatever its continent.
        countryRatio[1] = RegionInfoProvider.getAllCountryRegions().size
        completeCounts.add(countryRatio)
        // 从第 2 位开始为各大洲
        (RegionData.countryCodes.size).also { count ->
            for(index in 2 until count) {
                val code = RegionData.countryCodes[index]
                val pointed = countCountriesInContinent(badgeInfo, code)
                // countryCount was tallied in RegionInfoProvider.loadCountries; an unknown code
                // gives a total of 0.
                val total = RegionInfoProvider.getContinentByCode(code)?.countryCount ?: 0
                completeCounts.add(intArrayOf(pointed, total))
            }
        }
        // 更新大洲数量
        regionRevealedCountsLiveData.postValue(completeCounts)
    }

    override fun onCleared() {
        super.onCleared()
        // The registered closure calls updateRegionInfos and so holds this ViewModel; removing it
        // keeps the manager from calling a cleared instance.
        UserBadgeManager.listeners.remove(callbackId)
    }
}
