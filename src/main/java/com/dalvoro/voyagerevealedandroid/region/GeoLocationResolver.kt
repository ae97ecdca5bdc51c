/*
 * Maps a latitude and longitude to an encoded region state by testing the point against GeoJSON
 * boundaries read from assets. loadFromDisk waits for RegionInfoProvider, then on an IO coroutine
 * rebuilds the province and country lists, pairing each boundary with the encodeRegion value of
 * its region. requestRegionState returns null until that load finishes. After that it tries the
 * cached last matches, then every province, then every country, all under this object's monitor
 * that the loader also takes.
 */
package com.dalvoro.voyagerevealedandroid.region

import android.content.Context

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon

import app.units.GeoContainment

import com.dalvoro.voyagerevealedandroid.manager.AppLogger

import io.FileUtils

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object GeoLocationResolver {
    
    /**
     * One entry per province asset file: the whole feature collection plus the state of its
     * province.
     */
    private val provinceFeatures = mutableListOf<Pair<FeatureCollection, Int>>()
    private val countryFeatures = mutableListOf<Pair<Feature, Int>>()
    private var chinaRegionState = 0  // 中国的区域状态

    /**
     * Last successful matches, checked before the full scans, so a follow-up point inside the same
     * boundary needs only one containment test.
     */
    private var lastCountry: Pair<Feature, Int>? = null
    private var lastProvince: Pair<Feature, Int>? = null
    
    private val dataLoaded = AtomicBoolean(false)
    private val loadMutex = Mutex()

    /**
     * A Polygon is wrapped into a one-member MultiPolygon so a single containment routine covers
     * both; other or missing geometries never match.
     */
    private fun checkInFeature(lat: Double, lng: Double, feature: Feature): Boolean {
        val geometry = feature.geometry() ?: return false
        // Point.fromLngLat takes longitude first.
        val point = Point.fromLngLat(lng, lat)
        return when (geometry) {
            is Polygon -> {
                GeoContainment.isPointInMultiPolygon(
                    point,
                    MultiPolygon.fromLngLats(listOf(geometry.coordinates()))
                )
            }

            is MultiPolygon -> {
                GeoContainment.isPointInMultiPolygon(point, geometry)
            }
            else -> {
                false
            }
        }
    }

    private suspend fun loadCountries(context: Context) {
        val countryRegions: Iterable<RegionInfo> = RegionInfoProvider.getAllCountryRegions()
        
        // Keyed by country code2 as stored; regions without a country land under an empty key.
        val codeToRegionInfo = countryRegions.associateBy { it.country?.code2 ?: "" }
        
        val text = FileUtils.readAssetText(context, "geojson/countries.geojson")!!
        FeatureCollection.fromJson(text)
            .features()?.forEach { feature ->
                val code2 = feature.getStringProperty("ISO_A2")
                // GeoJSON codes are lowercased with the root locale to match the keys; features
                // whose code has no known region are dropped.
                val regionInfo = codeToRegionInfo[code2.lowercase(java.util.Locale.ROOT)] ?: return@forEach
                val state = RegionInfoProvider.encodeRegion(regionInfo)
                synchronized(this) { countryFeatures.add(feature to state) }
            }
        
        // 预计算中国的区域状态
        chinaRegionState = RegionInfoProvider.encodeRegion(RegionInfoProvider.getChinaRegion())
    }

    private suspend fun loadProvinces(context: Context) {
        val chinaProvinces = RegionInfoProvider.getAllProvinceRegions()
        
        chinaProvinces.forEach { regionInfo ->
            val code = regionInfo.province?.code ?: return@forEach
            // The !! makes a missing asset throw, so the load stops before dataLoaded is set.
            val text = FileUtils.readAssetText(context, "geojson/$code.geojson")!!
            val featureCollection = FeatureCollection.fromJson(text)
            val state = RegionInfoProvider.encodeRegion(regionInfo)
            synchronized(this) { provinceFeatures.add(featureCollection to state) }
        }
    }

    fun loadFromDisk(context: Context) {
        AppLogger.logDebug(
            tag = "tile",
            message = "GeolocationResolver loadFromDisk start"
        )

        // Region lists and encodeRegion depend on RegionInfoProvider, so loading waits for it
        // first.
        // A second load (a new start in the same process) replaces the lists instead of appending.
        dataLoaded.set(false)
        // Clearing dataLoaded before launching makes lookups return null at once rather than use
        // data that is about to be replaced.
        GlobalScope.launch(Dispatchers.IO) {
            // 等待 RegionInfoProvider 初始化完成
            RegionInfoProvider.completableDeferred.await()
            loadMutex.withLock {
                // Clearing under the monitor keeps requestRegionState, which locks the same
                // object, from iterating a list mid-clear.
                synchronized(this@GeoLocationResolver) {
                    dataLoaded.set(false)
                    provinceFeatures.clear()
                    countryFeatures.clear()
                }

                loadProvinces(context)
                loadCountries(context)

                // 标记数据加载完成
                dataLoaded.set(true)

                AppLogger.logDebug(
                    tag = "tile",
                    message = "GeolocationResolver loadFromDisk finish, country count: ${countryFeatures.size}, province count: ${provinceFeatures.size}"
                )
            }
        }
    }

    @Synchronized
    fun requestRegionState(latitude: Double, longitude: Double): Int? {
        // 如果数据未加载完成，直接返回 null
        if (!dataLoaded.get()) {
            return null
        }
        
        lastProvince?.let { (feature, state) ->
            if (checkInFeature(latitude, longitude, feature)) {
                return state
            }
        }

        lastCountry?.let { (feature, state) ->
            if (checkInFeature(latitude, longitude, feature)) {
                return state
            }
        }

        // Provinces are scanned before countries, so a point inside a province file returns the
        // province state, not its country's.
        provinceFeatures.forEach { (featureCollection, state) ->
            featureCollection.features()?.forEach { feature ->
                if (checkInFeature(latitude, longitude, feature)) {
                    lastProvince = feature to state
                    return state
                }
            }
        }

        countryFeatures.forEach { (feature, state) ->
            if (checkInFeature(latitude, longitude, feature)) {
                // Country matches whose state equals chinaRegionState are never cached, so later
                // points there go through the province scan again.
                if (state != chinaRegionState) {
                    // 对于国外地点，记录上一次寻址结果
                    lastCountry = feature to state
                }
                return state
            }
        }

        // Null also means the point lies outside every loaded boundary.
        return null
    }
}
