package app.datamanagement.ui

/*
 * The route content holders of the cloud backup screens (app/navigation/CloudBackup*Route.kt);
 * each hands on its ScreenLambdas entry.
 */

internal object CloudBackupLambdas {
    val Lambda1 = ScreenLambdas.cloudBackupScreen
}

internal object CloudBackupAdvancedLambdas {
    val Lambda1 = ScreenLambdas.cloudBackupAdvancedSettings
}

internal object CloudBackupFrequencyLambdas {
    val Lambda1 = ScreenLambdas.cloudBackupFrequencySettings
}

internal object CloudBackupNetworkLambdas {
    val Lambda1 = ScreenLambdas.cloudBackupNetworkSettings
}

internal object ListSlots {
    val Lambda3 = ScreenLambdas.cloudBackupFileList
}
