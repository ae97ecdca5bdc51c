package app.util

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

/**
 * Runs an image-saving action once the app may write images: below API 29 without the write
 * permission the action waits for the permission request and runs only if it is granted; in all
 * other cases it runs at once.
 */
@Composable
fun rememberSaveImageWithPermission(): (() -> Unit) -> Unit {
    val context = LocalContext.current
    val pendingAction = remember { mutableStateOf<() -> Unit>({}) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) pendingAction.value()
    }
    return remember(context, launcher) {
        { action ->
            if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(
                    context, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                pendingAction.value = action
                launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } else {
                action()
            }
        }
    }
}
