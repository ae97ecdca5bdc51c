/*
 * Runs MainActivity under Robolectric and exercises the membership flows: the sheet's texts and
 * terms page, refreshing and fetching status, redeeming a code, the redeem button's enabled state
 * and WeChat login. PaidBackend is started before each test, and its address reaches
 * ServiceProvider through a system property. Tests read PaidBackend.requests to see which
 * endpoints were called, and set paidExpiresTime to shape its answer. Work started on the UI
 * thread finishes elsewhere, so awaitMain alternates idling the main looper with short sleeps
 * until a condition holds. Singletons such as MembershipState, MembershipPreferences and
 * AppInfo.brand outlive each test, which is why setup and teardown reset them.
 */
package app.membership

import account.applyMembershipExpiry
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.WebView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import api.ServiceProvider
import app.membership.view.IapPurchaseAction
import app.membership.view.MembershipAction
import app.nav.MembershipLinkType
import app.prefs.MapStyle
import app.prefs.MembershipPreferences
import app.prefs.UserSettingsPreferences
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.main.activity.MainActivity
import com.dalvoro.voyagerevealedandroid.manager.AppInfo
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import membership.MembershipState
import membership2.ResetDialogFlag
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.PaidBackend
import kotlin.jvm.internal.Ref

/** Membership sheet, refresh, redeem and WeChat login, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1400dp")
class MembershipJobTest {
    // The user has agreed before, so the app opens on its tabs.
    init { UserSettingsPreferences.userAuthorization.value = true }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun signedInFreeUser() {
        // Requests go to the address PaidBackend.start returns. Clearing the log means each test's
        // contains checks see only its own calls.
        System.setProperty(ServiceProvider.BASE_URL_PROPERTY, PaidBackend.start())
        PaidBackend.requests.clear()
        MembershipPreferences.unionId.value = "union-1"
        // This applies an expiry of 0; tests that start from this state expect MapStyle.FREE and
        // no membership.
        applyMembershipExpiry(0L)
    }

    @After
    fun reset() {
        PaidBackend.paidExpiresTime = 0L
        AppInfo.brand = ""
        // Called only for its side effect; the created object is not kept.
        ResetDialogFlag()
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, about 5 s, running queued main-looper work before
     * each check so posted callbacks such as toasts can land. On timeout it returns without error,
     * leaving the caller's assertions to fail.
     */
    private fun awaitMain(done: () -> Boolean) {
        repeat(250) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
        // One last idle runs work posted during the final sleep before the caller asserts.
        ShadowLooper.idleMainLooper()
    }

    /** Settings tab, then its membership entry. */
    private fun showSheet() {
        rule.onNode(hasContentDescription(rule.activity.getString(R.string.settings)) and hasClickAction()).performClick()
        rule.onNodeWithText(rule.activity.getString(R.string.membership_center)).performClick()
    }

    @Test
    fun sheetShowsLimitAsksForWeChatLoginBeforePlansAndOpensTheTerms() {
        MembershipPreferences.unionId.value = ""
        showSheet()
        rule.onNodeWithText("Free users can earn up to 20 badges").assertExists()
        rule.onNodeWithText("Sign in with WeChat").assertExists()
        // Setting the union id while the sheet is open must swap the sign-in prompt for the plans
        // without reopening the sheet.
        rule.runOnIdle { MembershipPreferences.unionId.value = "union-1" }
        rule.onNodeWithText("年度会员").assertExists()
        rule.onNodeWithText("96.00").assertExists()
        rule.onNodeWithText(rule.activity.getString(R.string.membership_terms)).performClick()
        rule.waitForIdle()
        // The terms page may sit in a separate window, so every root view the window manager knows
        // is searched for WebViews.
        val pages = WindowManagerGlobal.getInstance().windowViews.flatMap { webViews(it) }
        assertTrue(pages.any { shadowOf(it).lastLoadedUrl == MembershipLinkType.MEMBERSHIP_TERMS.toUrl() })
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun huaweiSheetTellsIapIsUnavailable() {
        AppInfo.brand = "huawei"
        showSheet()
        rule.onNodeWithText("Purchases are not supported on this device").assertExists()
    }

    @Test
    fun refreshPurchaseAsksTheServerAndStaysFree() {
        // The action is invoked directly, not through the sheet; the test then waits for its
        // success toast.
        rule.runOnUiThread { IapPurchaseAction(rule.activity, 1)() }
        awaitMain { ShadowToast.getTextOfLatestToast() == "Membership refreshed" }
        assertTrue(PaidBackend.requests.contains("GET v2/membership"))
        assertEquals(MapStyle.FREE, MembershipState.purchaseStatus)
        assertFalse(MembershipState.isMembership.value)
    }

    @Test
    fun paidAnswerTurnsSubscriptionAndLiftsTheGate() {
        // 30 days ahead is 30 × 24 × 3600 × 1000 = 2,592,000,000 ms, above the Int maximum. The L
        // on 30 makes the whole product Long.
        val expiry = System.currentTimeMillis() + 30L * 24 * 3600 * 1000
        PaidBackend.paidExpiresTime = expiry
        rule.runOnUiThread { account.fetchMembershipStatus(true) }
        awaitMain { MembershipState.isMembership.value }
        assertEquals(MapStyle.SUBSCRIPTION, MembershipState.purchaseStatus)
        // The expiry must come back exactly as the server sent it.
        assertEquals(expiry, MembershipState.expiresTime)
        // RecordViewModel reveals beyond the free limit only while this is true.
        assertTrue(MembershipState.isMembership.value)
    }

    @Test
    fun redeemCodeIsSentAndRefused() {
        // DispatchLambda takes the code as a Ref.ObjectRef, the holder Kotlin uses for a captured
        // mutable local.
        val code = Ref.ObjectRef<String>().apply { element = validCode(0x1234, 0x0F0F) }
        val redeeming = mutableStateOf(false)
        rule.runOnUiThread { app.passport.map.DispatchLambda(16, code, redeeming, {})() }
        awaitMain { ShadowToast.getTextOfLatestToast() == "This code has already been used" }
        assertTrue(PaidBackend.requests.contains("GET v2/redemption"))
        // The redeeming flag must be cleared again once the refusal arrives.
        assertFalse(redeeming.value)
        assertEquals(MapStyle.FREE, MembershipState.purchaseStatus)
    }

    @Test
    fun clearingTheRedeemCodeDisablesRedeem() {
        showSheet()
        rule.onNodeWithText(rule.activity.getString(R.string.membership_redeem_membership)).performClick()
        // The generated code passes the app's check, so the button is enabled here because of
        // valid input.
        rule.onNode(hasSetTextAction()).performTextInput(validCode(0x1234, 0x0F0F))
        val redeem = rule.onNode(hasText(rule.activity.getString(R.string.membership_redeem)) and hasClickAction())
        redeem.assertIsEnabled()
        rule.onNodeWithContentDescription(rule.activity.getString(R.string.clear)).performClick()
        redeem.assertIsNotEnabled()
    }

    @Test
    fun weChatLoginWithoutWeChatReportsIt() {
        rule.runOnUiThread {
            // Robolectric's package manager has no WeChat installed, so login must fail. The toast
            // is read straight after runOnUiThread, which means it is shown synchronously.
            WeChatAuth.api = WXAPIFactory.createWXAPI(rule.activity, "YOUR_WECHAT_APP_ID", true)
            MembershipAction.WECHAT_LOGIN()
        }
        assertEquals("WeChat sign-in failed", ShadowToast.getTextOfLatestToast())
    }

    /** A code that passes the app's own check: group 2 = 1 xor 4, group 3 = CRC of groups 1, 4, 2. */
    private fun validCode(first: Int, fourth: Int): String {
        // Group 2 is group 1 xor group 4; for example, 0x1234 xor 0x0F0F = 0x1D3B.
        val second = first xor fourth
        var crc = 65535
        // Each 16-bit group is fed low byte first, in the order first, fourth, second. The crc
        // starts at 65535, and each byte gets eight shift steps masked to 16 bits.
        for (byte in listOf(first, fourth, second).flatMap { listOf(it and 0xff, it shr 8 and 0xff) }) {
            crc = crc xor byte
            repeat(8) { crc = (if (crc and 0x8000 != 0) (crc shl 1) xor 0x1258 else crc shl 1) and 0xffff }
        }
        // Output order is first, second, crc, fourth. Each value becomes four letters, one per
        // nibble from the top, mapping 0..15 to A..P, so 0x1234 gives BCDE.
        return listOf(first, second, crc, fourth)
            .joinToString("-") { v -> (3 downTo 0).map { 'A' + (v shr (it * 4) and 0xf) }.joinToString("") }
    }
}
