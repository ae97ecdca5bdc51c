package app.datamanagement.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

// The screen content of the cloud backup routes (app/navigation/CloudBackup*Route.kt), in the
// form NavGraphBuilder.composable takes.

object CloudBackupLambdas {
    object Lambda1 {
        val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { CloudBackupScreen() }
    }
}

object CloudBackupAdvancedLambdas {
    object Lambda1 {
        val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { CloudBackupAdvancedSettingsScreen() }
    }
}

object CloudBackupFrequencyLambdas {
    object Lambda1 {
        val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { CloudBackupFrequancySettingsScreen() }
    }
}

object CloudBackupNetworkLambdas {
    object Lambda1 {
        val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { CloudBackupNetworkSettingsScreen() }
    }
}

object ListSlots {
    object Lambda3 {
        val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { CloudBackupFileListScreen() }
    }
}
