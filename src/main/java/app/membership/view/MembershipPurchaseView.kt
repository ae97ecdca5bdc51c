/*
 * Renders the membership purchase screen in Jetpack Compose. MembershipPurchaseView reads the
 * membership flows and the stored unionId, then shows exactly one of four states: a purchased
 * card, a query failure tip, a WeChat login button, or the product picker. The picker state holds
 * the selected plan index, the terms checkbox and an openTermsClick flag. These live in remembered
 * state in MembershipPurchaseView and are passed down: PurchaseView writes the selection through a
 * callback, and PurchaseClickAction receives the state holders themselves, so it reads their
 * values at click time.
 */
package app.membership.view

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.http2.source.TabClickAction
import app.purchase.ProductBatch
import app.purchase.PurchaseResult
import app.ui.compose.TermsAgreeView
import app.utils.noRippleClickable
import app.utils.rippleClickable
import app.widget.button.WechatButton
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.manager.AppInfo
import membership.MembershipState
import app.prefs.MembershipPreferences
import ui.theme.ColorPalette
import app.extensions.findActivity
import ui.theme.packedColor

/**
 * Wraps TermsAgreeView around the terms checkbox state. The row content comes from
 * TermsAgreeRowContent, which gets isHuawei and a click handler that forwards to TermsClickAction.
 */
@Composable
fun AgreementView(
    isHuawei: Boolean,
    selectedTerms: MutableState<Boolean>,
    openTermsClick: Boolean,
    onShowWebview: (String) -> Unit
) {
    TermsAgreeView(selectedTerms, openTermsClick, true) {
        // Each click builds a new TermsClickAction and invokes it at once. The argument from the
        // row is only tested for null: null maps to 0 and anything else maps to 1.
        TermsAgreeRowContent({ TermsClickAction(onShowWebview, if (it == null) 0 else 1)() }, isHuawei)
    }
}

/**
 * Chooses what to show from queryInfo and the membership state. The composables further down are
 * reached only through the last branch.
 */
@Composable
fun MembershipPurchaseView(queryInfo: ProductBatch, onShowWebview: (String) -> Unit) {
    // The activity is taken from the composition context and passed to IapPurchaseAction and
    // PurchaseClickAction.
    val activity = LocalContext.current.findActivity() as Activity
    // collectAsState recomposes on every emission, so when isMembership turns true the screen
    // switches to PurchasedView without any other trigger.
    val isVip by MembershipState.isMembership.collectAsState()
    val isSubscription by MembershipState.isSubscription.collectAsState()
    val expireTime by MembershipState.expireDateDesc.collectAsState()
    // The initial value is "", so until the LiveData emits, a non-Huawei device treats the user as
    // not logged in and shows the login button.
    val unionId by MembershipPreferences.instance.unionId2.observeAsState("")
    // Starts at 0, so the first product is preselected. The value survives recomposition but
    // resets if this composable leaves the composition.
    val selectedPosition = remember { mutableIntStateOf(0) }
    val selectedTerms = remember { mutableStateOf(false) }
    val openTermsClick = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // offset is used as a string resource id, where 0 means the query succeeded.
        val errorTipResId = queryInfo.offset

        // Branch order matters: membership wins over a query error, and an error wins over showing
        // products.
        when {
            isVip -> {// 已购买
                PurchasedView(
                    expireTime,
                    isSubscription && AppInfo.isHuaweiDevice(),
                    IapPurchaseAction(activity, 0)
                )
            }

            errorTipResId != 0 -> { // 查询失败
                QueryFailedTipView(stringResource(errorTipResId))
            }
            else -> {   // 查询成功
                // Huawei devices skip the login requirement. On other devices, the early return
                // ends the Column content so nothing below is drawn.
                if (unionId.isNullOrEmpty() && !AppInfo.isHuaweiDevice()) {
                    WechatLoginView()
                    return@Column
                }
                val products = queryInfo.products

                // If the product list is empty and there is no error, this branch draws nothing.
                if (products.isNotEmpty()) {
                    PurchaseView(
                            products,
                            remember { { position: Int -> selectedPosition.intValue = position } },
                            selectedPosition.intValue
                        )
                    Spacer(Modifier.height(6.dp))

                    // 华为设备且未选中最后一项
                    val isHuawei =
                        AppInfo.isHuaweiDevice() && selectedPosition.intValue != products.size - 1
                    AgreementView(
                        isHuawei,
                        selectedTerms,
                        openTermsClick.value,
                        onShowWebview
                    )

                    PurchaseButton(PurchaseClickAction(selectedTerms, queryInfo, selectedPosition, activity, openTermsClick))

                    RedemptionView()
                    SwitchWechatAccountView()
                }
            }
        }
    }
}

/**
 * Draws a fixed 100dp square plan card. When selected, it uses the primary border and the full
 * gradient start. Otherwise it uses the unselected border and a dim start. Both gradients end at
 * gradientEnd.
 */
@Composable
fun PlanItemView(purchaseData: PurchaseResult, isSelected: Boolean, onClick: () -> Unit) {
    val container = RoundedCornerShape(14.dp)
    val boder = if (isSelected) MembershipColors.primary else MembershipColors.borderUnselected
    val gradientColors = if (isSelected) {
        listOf(
            MembershipColors.gradientStart,
            MembershipColors.gradientEnd
        )
    } else {
        listOf(
            MembershipColors.gradientStartDim,
            MembershipColors.gradientEnd
        )
    }

    // Border and background are drawn with the shape before clip. The later clip bounds the ripple
    // from rippleClickable to the rounded corners.
    Column(
        modifier = Modifier
            .border(1.dp, boder, container)
            .background(
                brush = Brush.verticalGradient(colors = gradientColors),
                shape = container
            )
            .clip(container)
            .width(100.dp)
            .height(100.dp)
            .rippleClickable(onClick = { onClick() }),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // purchaseData is shown as a small label, with signature as a larger headline beneath it.
        Text(
            purchaseData.purchaseData,
            style = MaterialTheme.typography.labelMedium,
            color = MembershipColors.primary
        )

        Text(
            purchaseData.signature,
            modifier = Modifier.padding(top = 4.dp),
            style = MaterialTheme.typography.headlineSmall,
            color = MembershipColors.primary
        )
    }
}

/**
 * Every button color is transparent so that the gradient painted by the modifier shows through.
 * clip comes before background so the gradient gets 24dp rounded corners.
 */
@Composable
fun PurchaseButton(onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .clip(RoundedCornerShape(24.dp))
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        MembershipColors.primary,
                        MembershipColors.buttonGradientEnd
                    )
                )
            )
            .width(270.dp)
            .height(48.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = Color.Transparent
        ),
        content = { with(PurchaseButtonLabel) { invoke() } }
    )
}

/**
 * Lays the products out in one centered row with a 14dp gap only between items. For example, 3
 * products produce 2 spacers.
 */
@Composable
fun PurchaseView(
    products: List<PurchaseResult>,
    onPurchaseIndexChange: (Int) -> Unit,
    selectedPosition: Int
) {
    Row(
        modifier = Modifier.padding(top = 24.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        products.forEachIndexed { index, purchaseData ->
            // 在当前项之前添加间距（除了第一个项）
            if (index != 0) {
                Spacer(Modifier.width(14.dp))
            }

            val isSelected = index == selectedPosition
            // The action is rebuilt only when the index or the callback changes. It is created
            // with the index, the constant 3 and the selection callback.
            val onClick = remember(onPurchaseIndexChange, index) {
                TabClickAction(index, 3, onPurchaseIndexChange)
            }
            PlanItemView(purchaseData, isSelected, onClick)
        }
    }
}

/**
 * Shows a fixed 200dp by 80dp card with the purchased title and the expiry description, optionally
 * followed by a manage link.
 */
@Composable
fun PurchasedView(expireDesc: String, isHuaweiSubscription: Boolean, onManageClick: IapPurchaseAction) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height(28.dp))
        val container = RoundedCornerShape(14.dp)
        Column(
            modifier = Modifier
                .border(1.dp, MembershipColors.primary, container)
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            MembershipColors.gradientStart,
                            MembershipColors.gradientEnd
                        )
                    ),
                    shape = container
                )
                .clip(container)
                .width(200.dp)
                .height(80.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                stringResource(R.string.membership_purchased),
                style = MaterialTheme.typography.titleMedium,
                color = MembershipColors.primary
            )

            Text(
                expireDesc,
                modifier = Modifier.padding(top = 6.dp),
                style = MaterialTheme.typography.labelLarge,
                color = MembershipColors.purchasedTextColor
            )
        }

        // The manage text appears only when the flag is set, and tapping it invokes the
        // IapPurchaseAction passed in.
        if (isHuaweiSubscription) {
            Text(
                stringResource(R.string.membership_manage_subscription),
                modifier = Modifier
                    .padding(top = 10.dp)
                    .noRippleClickable(onClick = { onManageClick() }),
                style = MaterialTheme.typography.labelSmall,
                color = MembershipColors.purchasedTextColor
            )
        }
    }
}

/**
 * Shows the failure text in a start-aligned row with 24dp of top padding.
 */
@Composable
fun QueryFailedTipView(tipText: String) {
    Row(
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            tipText,
            modifier = Modifier.padding(top = 24.dp),
            style = MaterialTheme.typography.titleMedium, color = ColorPalette.swatch73.packedColor
        )
    }
}

/**
 * Shows two text links separated by a short vertical divider. The first opens the redeem dialog
 * through a local flag, and the second invokes IapPurchaseAction with the activity and 1.
 */
@Composable
fun RedemptionView() {
    val activity = LocalContext.current.findActivity() as Activity
    val showRedeemDialog = remember { mutableStateOf(false) }

    Row(
        modifier = Modifier.padding(top = 14.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            stringResource(R.string.membership_redeem_membership),
            modifier = Modifier
                .noRippleClickable(onClick = SetFlagAction(true, showRedeemDialog)),
            style = MaterialTheme.typography.bodySmall,
            color = MembershipColors.subtitleText
        )

        VerticalDivider(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .height(10.dp),
            color = MembershipColors.subtitleText
        )

        Text(
            stringResource(R.string.refresh_purchase),
            modifier = Modifier
                .noRippleClickable(onClick = IapPurchaseAction(activity, 1)),
            style = MaterialTheme.typography.bodySmall,
            color = MembershipColors.subtitleText
        )
    }
    // The dialog sits outside the Row, and its visibility follows the flag. Dismissing it resets
    // the flag to false through SetFlagAction.
    RedemptionDialogView(visible = showRedeemDialog.value, SetFlagAction(false, showRedeemDialog))
}

/**
 * Shown only on non-Huawei devices that have a non-empty stored unionId, which matches the path
 * that reaches it from MembershipPurchaseView. Tapping it runs CLEAR_WECHAT_STATE.
 */
@Composable
fun SwitchWechatAccountView() {
    if (!AppInfo.isHuaweiDevice() && !MembershipPreferences.instance.unionId2.value.isNullOrEmpty()) {
        Text(
            stringResource(R.string.wechat_switch_account),
            modifier = Modifier
                .padding(top = 8.dp)
                .noRippleClickable(
                    onClick = MembershipAction.CLEAR_WECHAT_STATE
                ),
            style = MaterialTheme.typography.bodySmall,
            color = MembershipColors.subtitleText
        )
    }
}

/**
 * Shows WechatButton with the localized login text and 24dp of top padding. No click handler is
 * passed from here.
 */
@Composable
fun WechatLoginView() {
    val text = stringResource(R.string.wechat_login)
    WechatButton(
        modifier = Modifier
            .padding(top = 24.dp),
        text = text,
    )
}
