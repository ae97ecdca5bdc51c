package app.settings.screen

/** The dashboard tools that have a guide page ("dashboard_guide_settings?type=<ordinal>"). */
enum class DashboardGuideType {
    FOG_STYLE_SETTINGS,
    DRAW_TRACE,
}
