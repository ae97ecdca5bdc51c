package com.dalvoro.voyagerevealedandroid.region

/** Asset with the continent list (ContinentInfo). */
const val CONTINENT_FILE_NAME = "region/continents.json"

/** Asset with the country list (CountryInfo). */
const val COUNTRY_FILE_NAME = "region/countries.json"

/** Asset with China's province list (ProvinceInfo). */
const val PROVINCE_FILE_NAME = "region/provinces.json"

/** English name of the continent China belongs to (ContinentInfo.nameEnglish). */
const val ASIA_COUNTRY_NAME = "Asia"

/** China's code2 (CountryInfo.code2, lowercase). */
const val CHINA_COUNTRY_CODE = "cn"
