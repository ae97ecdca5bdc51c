package app.settings.screen

/** The apps whose files the third-party data guide explains ("third_app_data_guide?type=<ordinal>"). */
enum class DataSource {
    CLOUD_JIANGUOYUN,
    FOG_MACHINE,
    LIFETIME_FOOTPRINTS,
    LING_GAN,
    UNKNOWN,
}
