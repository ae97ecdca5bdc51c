package com.dalvoro.voyagerevealedandroid.manager

/**
 * Parameters the crash reporter asks for when it reports; the app adds none beyond the SDK's
 * defaults.
 */
class CrashDynamicParams
