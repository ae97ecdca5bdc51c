/*
 * Lists two purchasable plans, yearly and lifetime, each with an index, a label and a price
 * string.
 */
package membership;

import java.util.List;

import app.purchase.PurchaseResult;

/**
 * 会员计划
 */
public abstract class MembershipPlans {

    public static final List<PurchaseResult> plans = kotlin.collections.CollectionsKt.listOf(new PurchaseResult[]{
            new PurchaseResult(0, "年度会员", "24.00", null),
            new PurchaseResult(1, "终身会员", "96.00", null)
    });
}
