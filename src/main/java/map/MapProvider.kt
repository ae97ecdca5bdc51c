package map

/** The map SDK that draws a [MapMode]; createMapState builds one controller class per provider. */
enum class MapProvider {
    MAPBOX,
    TENCENT,
    BAIDU,
    HUAWEI,
}
