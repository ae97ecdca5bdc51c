package membership2

import app.attribution.n_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.MutableLiveData
import app.passport.map.StateSetterLambda
import app.purchase.ProductBatch
import model.BackupFile
import model.CloudBackupLoadState
import app.datamanagement.ui.OperationBarView
import app.datamanagement.ui.UnnormalStateView
import app.datamanagement.ui.CloudSingleFileItemView
import app.datamanagement.ui.CloudSingleFileOperationView
import app.membership.view.MembershipPurchaseView
import app.membership.view.MembershipScreenContent
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.CloudBackupFileListViewModel
import model.CoordSystem

// 会员页底部弹窗内容
fun membershipSheetContent(
    productState: MutableState<ProductBatch>,
    showSheet: MutableState<String>
): @Composable ColumnScope.() -> Unit = {
    val productBatch = productState.value
    @Suppress("UNCHECKED_CAST")
    val onShowSheetChange = remember { StateSetterLambda(showSheet as MutableState<Any?>, 5) }
    MembershipScreenContent(productBatch) { onShowSheetChange(it) }
}

/**
 * The batch is captured when the lambda is built, so new product data needs a new item lambda.
 */
fun membershipPurchaseItem(
    productBatch: ProductBatch,
    onShowSheetChange: (String) -> Unit
): @Composable LazyItemScope.() -> Unit = {
    MembershipPurchaseView(productBatch, onShowSheetChange)
}

/**
 * The state is read inside the lambda, so selection changes recompose the top bar without
 * rebuilding the item.
 */
fun backupFileListTopBarItem(
    isAllSelected: State<Boolean>,
    viewModel: CloudBackupFileListViewModel
): @Composable LazyItemScope.() -> Unit = {
    OperationBarView(
        isAllSelected.value,
        { viewModel.upToParent() },
        { viewModel.refreshFileList() }
    )
}

/**
 * The file is captured per row, so the load action always targets this row's file.
 */
fun backupFileItem(
    backupFile: BackupFile,
    viewModel: CloudBackupFileListViewModel
): @Composable LazyItemScope.() -> Unit = {
    CloudSingleFileItemView(backupFile)
    CloudSingleFileOperationView(
        { viewModel.downloadFile(file = backupFile) },
        { viewModel.tryToDelete() }
    )
}

/**
 * The view receives only the list size, but reading backupFiles.value still recomposes it on any
 * list change.
 */
fun backupLoadStateItem(
    loadState: State<CloudBackupLoadState>,
    backupFiles: State<List<BackupFile>>
): @Composable LazyItemScope.() -> Unit = {
    UnnormalStateView(loadState.value, backupFiles.value.size)
}

// 坐标系下拉菜单：每个坐标系一项
fun coordSystemMenuItems(
    selectedCoordSystem: (CoordSystem) -> Unit,
    expanded: MutableState<Boolean>
): @Composable ColumnScope.() -> Unit = {
    for (item in CoordSystem.entries) {
        // onClick is remembered per selectedCoordSystem and item, so recomposition reuses the same
        // lambda for each entry.
        DropdownMenuItem(
            text = {
                Text(text = stringResource(item.labelRes))
            },
            onClick = remember(selectedCoordSystem, item) {
                {
                    // Select first, then collapse, so the menu closes with the new value already
                    // set.
                    selectedCoordSystem(item)
                    expanded.value = false
                }
            }
        )
    }
}
