/*
 * Loads continent, country and province lists from JSON assets into synchronized lookup maps, then
 * answers lookups and packs a region into an Int and back. loadFromDisk must run first: it fills
 * continents, then countries, which add to each matching continent's countryCount, then provinces.
 * Only after that does it complete completableDeferred, so callers can await it before reading.
 * Every query reads the shared maps, and a duplicate key in an asset keeps its last entry.
 */
package com.dalvoro.voyagerevealedandroid.region

import android.content.Context
import app.util.AppUtils
import com.google.gson.reflect.TypeToken
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import io.FileUtils
import java.util.Collections
import json.JsonCodec
import kotlinx.coroutines.CompletableDeferred

object RegionInfoProvider {

    /** 洲名称对应的数据 */
    private val nameToContinents =
        Collections.synchronizedMap(mutableMapOf<String, ContinentInfo>())

    /** 洲编号对应的数据 */
    private val codeToContinents =
        Collections.synchronizedMap(mutableMapOf<String, ContinentInfo>())

    /** key 为国家编号，value 为国家信息 */
    private val countries = Collections.synchronizedMap(mutableMapOf<String, CountryInfo>())

    /** 编号到省份的映射表 */
    private val codeToProvinces = Collections.synchronizedMap(mutableMapOf<String, ProvinceInfo>())

    /** 省份名称到省份的映射表 */
    private val nameToProvinces = Collections.synchronizedMap(mutableMapOf<String, ProvinceInfo>())

    /**
     * Resets countryCount to zero so the tally built by loadCountries starts from a clean value;
     * the English name key is the one countries refer to.
     */
    private fun loadContinents(context: Context) {
        val continentJson = FileUtils.readAssetText(context, CONTINENT_FILE_NAME)
        val continents: List<ContinentInfo> = JsonCodec.gson.fromJson(
            continentJson,
            object : TypeToken<List<ContinentInfo>>() {}.type
        )
        continents.forEach {
            it.countryCount = 0
            nameToContinents[it.nameEnglish] = it
            codeToContinents[it.code] = it
        }
    }

    /**
     * Must run after loadContinents, because the tally looks continents up by name; a country
     * whose continentName has no continent is still stored but not counted.
     */
    private fun loadCountries(context: Context) {
        val countriesJson = FileUtils.readAssetText(context, COUNTRY_FILE_NAME)
        val countries: List<CountryInfo> = JsonCodec.gson.fromJson(
            countriesJson,
            object : TypeToken<List<CountryInfo>>() {}.type
        )
        countries.forEach {
            this.countries[it.code2] = it
            // 在这里完成洲包含国家数量的累加
            nameToContinents[it.continentName]?.run {
                countryCount += 1
            }
        }
    }

    private fun loadProvinces(context: Context) {
        val provinceJson = FileUtils.readAssetText(context, PROVINCE_FILE_NAME)
        val provinces: List<ProvinceInfo> = JsonCodec.gson.fromJson(
            provinceJson,
            object : TypeToken<List<ProvinceInfo>>() {}.type
        )
        provinces.forEach {
            codeToProvinces[it.code] = it
            nameToProvinces[it.name] = it
        }
    }

    /**
     * 解码[RegionInfo]
     * @param encoded 编码结果
     * @return [RegionInfo]
     */
    fun decodeRegion(encoded: Int): RegionInfo {
        // Reverses encodeRegion: bits 13–17 and 8–12 each hold a letter offset from 'a', bits 4–7
        // the tens digit and bits 0–3 the units digit of the province code, and the masks drop the
        // 0x800000 bit. Example: 0x804D11 gives offsets 2 and 13, so "cn", and digits 1 and 1, so
        // province "11".
        val code1 = 'a' + (encoded shr 13 and 0x1F)
        val code2 = 'a' + (encoded shr 8 and 0x1F)
        val country = countries.get("$code1$code2")
        val continent = nameToContinents[country?.continentName ?: ""]
        val provinceCode = (10 * (encoded shr 4 and 0x0F) + (encoded and 0x0F)).toString()
        val province = codeToProvinces[provinceCode]
        return RegionInfo(continent, country, province)
    }

    /**
     * 编码[RegionInfo]
     * @param region 待编码的 [RegionInfo]
     * @return 编码结果
     */
    fun encodeRegion(region: RegionInfo): Int {
        // A region without a country encodes as 0; otherwise bit 0x800000 is always set, so an
        // encoded country is never 0.
        val country = region.country ?: return 0
        var result = 0x800000
        result = result or ((country.code2[0] - 'a') shl 13)
        result = result or ((country.code2[1] - 'a') shl 8)
        val province = region.province
        // A missing or non-numeric province code encodes as 0. Example: "11" puts 1 in bits 4–7
        // and 1 in bits 0–3, so with country "cn" the result is 0x804D11.
        val provinceCode = AppUtils.unboxOrZero(province?.code?.toIntOrNull())
        result = result or ((provinceCode / 10) shl 4)
        result = result or (provinceCode % 10)
        return result
    }

    /**
     * 获取所有洲
     * @return 所有洲
     */
    fun getAllContinents(): List<ContinentInfo> {
        // Returns a copy in asset order, since mutableMapOf keeps insertion order, with one entry
        // per distinct continent code.
        return codeToContinents.values.toList()
    }

    /**
     * 获取所有国家的区域信息
     * @return 列表
     */
    fun getAllCountryRegions(): List<RegionInfo> {
        val countries = this.countries.values
        // The continent is null for a country whose continentName matches no loaded continent.
        return countries.map {
            RegionInfo(
                continent = nameToContinents[it.continentName],
                country = it
            )
        }
    }

    /**
     * 获取所有行省的区域信息
     * @return 列表
     */
    fun getAllProvinceRegions(): List<RegionInfo> {
        // Every province is paired with the same continent and country, found through
        // ASIA_COUNTRY_NAME and CHINA_COUNTRY_CODE; either is null if the assets lack it.
        val china = nameToContinents[ASIA_COUNTRY_NAME]
        val chinaCountry = countries[CHINA_COUNTRY_CODE]
        val provinces = codeToProvinces.values
        return provinces.map {
            RegionInfo(
                continent = china,
                country = chinaCountry,
                province = it
            )
        }
    }

    /**
     * 获取中国的区域信息
     * @return 中国的区域信息
     */
    fun getChinaRegion(): RegionInfo {
        val china = nameToContinents[ASIA_COUNTRY_NAME]
        val chinaCountry = countries[CHINA_COUNTRY_CODE]
        return RegionInfo(
            continent = china,
            country = chinaCountry
        )
    }

    /** 根据国家编号，获取国家信息 */
    fun getCountry(code2: String): CountryInfo? {
        return countries[code2]
    }

    /** 根据行省编号，获取行省信息 */
    fun getProvince(code: String): ProvinceInfo? {
        return codeToProvinces[code]
    }

    /** 根据大洲编号，获取大洲信息 */
    fun getContinentByCode(code: String): ContinentInfo? {
        return codeToContinents[code]
    }

    /** 当从磁盘中加载完成之后，该信号量会通知 */
    val completableDeferred = CompletableDeferred<Unit>()

    /**
     * 从磁盘中加载数据
     * @param context Android上下文
     */
    fun loadFromDisk(context: Context) {
        loadContinents(context)
        loadCountries(context)
        loadProvinces(context)
        // Reached only after all three loads succeed, so if one throws the deferred never
        // completes; a second call's complete has no effect, since a deferred completes once.
        completableDeferred.complete(Unit)
        AppLogger.logDebug("tile", "RegionInfoProvider loadFromDisk, country count: ${countries.size}")
    }
}
