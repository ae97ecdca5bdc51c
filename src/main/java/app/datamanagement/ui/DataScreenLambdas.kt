package app.datamanagement.ui

/*
 * The route content holders of the data screens; each hands on its ScreenLambdas entry.
 */

internal object DataImportLambdas {
    val Lambda1 = ScreenLambdas.dataImport
}

internal object DataExportLambdas {
    val Lambda1 = ScreenLambdas.dataExport
}

internal object DataClearLambdas {
    val Lambda4 = ScreenLambdas.dataClear
}

internal object DataManagementLambdas {
    val Lambda6 = ScreenLambdas.dataManagement
}
