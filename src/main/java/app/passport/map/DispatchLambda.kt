/*
 * Validates a membership redemption code and either starts the redeem request or reports a failure
 * message, all inside the zero-argument callback's kind 16 branch; any other kind returns Unit.
 * The captured objects are cast only when the callback is invoked, so a wrong type fails then, not
 * at construction. The code text comes from target, payload is the redeeming flag, and extra is
 * wrapped into the callback handed to every outcome.
 */
package app.passport.map

import androidx.compose.runtime.MutableState
import app.account.AccountManager
import app.membership.MembershipRedeemer
import app.membership.RedeemCodeCoroutine
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 合并的无参回调：按 `kind` 执行对应动作，`target`、`payload`、`extra` 为捕获的对象。
 */
internal class DispatchLambda(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?,
    private val extra: Any?,
) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        16 -> {
            // The flag is set before any validation, so it is already true on each failure path as
            // well as on the coroutine path.
            val redeemingState = payload as MutableState<Boolean>
            redeemingState.value = true
            val code = (target as Ref.ObjectRef<*>).element as String
            val callback = app.attribution.DispatchLambda(16, extra as () -> Unit, redeemingState)
            AppLogger.log("membership", "redeemRedemptionCode start")
            val parts = code.split("-")
            // Four 4-character segments joined by three hyphens pass both checks (16 + 3 = 19).
            if (code.length == 19 && parts.size == 4) {
                // 每段字符按 4 位一组拼成一个数值；含无效字符的段记为 null
                val groups = (0 until 4).map { index ->
                    val digits = parts[index].map { MembershipRedeemer.codeCharValues[it] ?: -1 }
                    // Any character missing from codeCharValues makes the segment null; otherwise
                    // each digit takes four bits, so digits 1, 2, 3, 4 fold to 0x1234.
                    if (digits.any { it < 0 }) null else digits.fold(0) { acc, digit -> (acc shl 4) + digit }
                }.filterNotNull()
                // filterNotNull drops invalid segments, so fewer than four groups means at least
                // one bad character.
                if (groups.size == 4) {
                    val first = groups[0]
                    val second = groups[1]
                    val third = groups[2]
                    val fourth = groups[3]
                    // 对第 1、4、2 段的低/高字节计算 CRC16，结果须等于第 3 段
                    val bytes = listOf(first, fourth, second).map { listOf(it and 0xff, it shr 8 and 0xff) }.flatten()
                    var crc = 65535
                    for (byte in bytes) {
                        crc = crc xor (byte and 0xff)
                        repeat(8) {
                            // Each byte is xored into the low bits and then shifted up eight
                            // times; when bit 15 is set before a shift, the shifted value is xored
                            // with 0x1258, and the mask keeps 16 bits.
                            crc = (if ((crc and 0x8000) != 0) (crc shl 1) xor 0x1258 else crc shl 1) and 0xffff
                        }
                    }
                    // Both must hold: the second group equals first XOR fourth, and the third
                    // equals the checksum over the first, fourth and second groups.
                    if ((fourth xor first) == second && crc == third) {
                        val userId = AccountManager.instance.userIdFlow().value
                        AppLogger.log("membership", "fetchMembershipStatus start: $userId")
                        if (!userId.isNullOrEmpty()) {
                            // A fresh scope is made on each call and not kept, so nothing here can
                            // cancel the launched request.
                            CoroutineScope(Dispatchers.Main).launch { RedeemCodeCoroutine(code, callback, userId)() }
                        } else {
                            MembershipRedeemer.reportFailure(R.string.membership_redeem_failed_account, callback)
                        }
                    } else {
                        MembershipRedeemer.reportFailure(R.string.membership_redeem_failed_invliad, callback)
                    }
                } else {
                    MembershipRedeemer.reportFailure(R.string.membership_redeem_failed_invliad, callback)
                }
            } else {
                MembershipRedeemer.reportFailure(R.string.membership_redeem_failed_invliad, callback)
            }
            Unit
        }
        // The kinds no code constructs (badge, settings, camera animator, draw/navigation trace and
        // eraser panels, certificate pinning, provider) are kept out of the build in
        // DispatchLambdaUnusedKinds.kt.
        else -> Unit
    }
}
