/*
 * Keeps the membership state in static fields and exposes views of it as state flows.
 * purchaseStatus, a MapStyle value, and expiresTime are the source values. persistState writes
 * them to MembershipPreferences. updateStateFlows derives isMembership, isSubscription and the
 * expiry text from them, so it must run again after either changes for the flows to match.
 * isPremium is created here but none of these methods set it.
 */
package membership;

import app.prefs.MapStyle;
import app.prefs.MembershipPreferences;
import com.dalvoro.voyagerevealedandroid.R;
import com.dalvoro.voyagerevealedandroid.manager.AppLogger;
import com.dalvoro.voyagerevealedandroid.manager.ResourceHelper;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import util.ResultKt;

/**
 * 单例：会员状态
 */
public final class MembershipState {

    public static final MembershipState instance;
    private MembershipState() {

    }

    static {
        instance = new MembershipState();
    }

    public static final MutableStateFlow<Boolean> isPremium;
    public static final MutableStateFlow<Boolean> isMembership;
    public static final MutableStateFlow<Boolean> isSubscription;
    public static final MutableStateFlow<String> expireDateDesc;
    public static MapStyle purchaseStatus;
    /**
     * Compared with System.currentTimeMillis, so it is epoch milliseconds; 0 with SUBSCRIPTION
     * means already expired.
     */
    public static long expiresTime;

    static {
        isPremium = StateFlowKt.MutableStateFlow(false);
        isMembership = StateFlowKt.MutableStateFlow(false);
        isSubscription = StateFlowKt.MutableStateFlow(false);
        expireDateDesc = StateFlowKt.MutableStateFlow("");

        purchaseStatus = MapStyle.FREE;
        expiresTime = 0L;
    }

    public static void persistState() {
        // The status is stored by ordinal, so reordering MapStyle's constants changes what saved
        // values mean.
        MembershipPreferences.INSTANCE.setPurchaseStatus(purchaseStatus.ordinal());
        MembershipPreferences.INSTANCE.setExpiresTime(expiresTime);
    }

    public static void updateStateFlows() {
        boolean isMembershipValue;
        switch (purchaseStatus) {
            case FREE:
                isMembershipValue = false;
                break;
            case SUBSCRIPTION:
                // The expiry instant itself still counts: with expiresTime 1000, now 1000 is a
                // member and now 1001 is not.
                isMembershipValue = expiresTime >= System.currentTimeMillis();
                break;
            case LIFETIME:
                isMembershipValue = true;
                break;
            // Reached only if MapStyle gets a constant this switch does not handle.
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        isMembership.setValue(isMembershipValue);
        isSubscription.setValue(purchaseStatus == MapStyle.SUBSCRIPTION);
        String expireDateDescValue;
        // Lifetime gets a fixed label and an active subscription gets its formatted expiry date;
        // free users and expired subscriptions get an empty string.
        if (purchaseStatus == MapStyle.LIFETIME) {
            expireDateDescValue = ResourceHelper.INSTANCE.getString2(R.string.membership_lifetime);
        } else if (isMembershipValue) {
            String formattedTime = ResultKt.formatTime(expiresTime);
            ResourceHelper resourceHelper = ResourceHelper.INSTANCE;
            Object []  args = {formattedTime };
            expireDateDescValue =  resourceHelper.getFormattedString(R.string.membership_expired_in_format, args);
        } else {
            expireDateDescValue = "";
        }
        expireDateDesc.setValue(expireDateDescValue);


        // Reads back the flows just set, so the log shows the published values.
        AppLogger.INSTANCE.logDebug("membership", new StringBuilder()
                .append("update state flows. purchaseStatus: ").append(purchaseStatus).append(", expiresTime: ").append(expiresTime)
                .append(", now: ").append(System.currentTimeMillis()).append(" | isMembership: ").append(isMembership.getValue())
                .append(", isSubscription: ").append(isSubscription.getValue())
                .append(", expireDateDesc: ").

                append(expireDateDesc.getValue())
                .toString());
    }
}
