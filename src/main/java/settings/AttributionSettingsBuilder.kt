package settings

/** The attribution button's settings block receiver; the app sets nothing on it. */
class AttributionSettingsBuilder
