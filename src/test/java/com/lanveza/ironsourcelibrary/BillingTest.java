/*
 * Runs MainActivity's purchase path against the billing stub, where a flow is canceled unless
 * payNextFlow was called first. Each test builds the activity and lists gems_100 at 1,990,000
 * micros in USD, which the success message shows as 1.99.
 */
package com.lanveza.ironsourcelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BillingClient.addCatalogueProduct("gems_100", "100 gems", 1_990_000L, "USD");
    }

    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void paidPurchaseReachesTheGame() {
        BillingClient.payNextFlow();
        activity.buy("gems_100");
        // The stub reports how the flow ended through a post to the main looper, so the looper
        // must be idled before the logs are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The game receives product, currency and price joined by |w|.
        assertTrue(logged("Unity", "IronSourceSdk.OnPurchaseSuccess(gems_100|w|USD|w|1.99)"));
    }

    @Test
    public void unpaidFlowEndsCanceledAndTellsTheGameNothing() {
        activity.buy("gems_100");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(logged("IronSourceSdk", "onPurchasesUpdated - user canceled"));
        // A canceled flow sends nothing to the Unity tag.
        assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
    }

    @Test
    public void unknownProductLaunchesNoFlow() {
        activity.buy("no_such_product");
        shadowOf(Looper.getMainLooper()).idle();

        // An id that is not in the catalogue yields an empty details list, so no flow is launched.
        assertTrue(logged("IronSourceSdk", "productDetails.size()==0"));
        assertFalse(logged("IronSourceSdk", "launchBillingFlow"));
    }

    @Test
    public void historyConsumesAnOwnedPurchase() {
        BillingClient.addOwnedPurchase("gems_100");
        MainActivity.billQueryHistory();

        assertTrue(logged("IronSourceSdk", "onConsumeResponse  product=gems_100"));
        List<Purchase> owned = new ArrayList<>();
        // No looper idle is needed here, because the stub's query and consume calls answer before
        // returning; a fresh client that finds nothing owned shows the purchase was consumed.
        BillingClient.newBuilder(activity).setListener((result, purchases) -> { }).build().queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), (result, purchases) -> owned.addAll(purchases));
        assertEquals(0, owned.size());
    }
}
