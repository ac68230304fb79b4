/*
 * Runs purchases through BillingManager after a full start; the store's catalogue and paid flag
 * decide each outcome, and results reach the game as onPayResult scripts read back from the
 * WebView.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.android.billingclient.api.TestStore;

import eldetia.game.Market.BillingManager;
import eldetia.game.Market.GameEngine;

import gameserver.GameServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private GameServer server;
    private ActivityController<MainActivity> controller;
    private BillingManager billing;

    @Before
    public void startTheGame() throws Exception {
        // The catalogue prices gem_60 and gem_300; the version file also names gem_980, which the
        // store lacks.
        TestStore.reset("gem_60", "$0.99", "gem_300", "$4.99");
        server = Launch.serve(14, "<skus>gem_60,gem_300,gem_980</skus>");
        controller = Launch.startAndRun();
        billing = controller.get().billingManager;
    }

    @After
    public void stopTheServer() {
        server.close();
    }

    /** The purchase that the game was handed last, after checking that it names productId. */
    private static String payResultToken(String productId) throws Exception {
        String script = Launch.lastScript();
        // "onPayResult(" is 12 characters long, so the JSON lies between index 12 and the closing
        // parenthesis.
        assertEquals("onPayResult(", script.substring(0, 12));
        JSONObject result = new JSONObject(script.substring(12, script.length() - 1));
        assertEquals(productId, result.getString("productId"));
        return result.getString("token");
    }

    @Test
    public void aPaidPurchaseReachesTheGameAndIsConsumed() throws Exception {
        TestStore.setPaid();
        billing.pay("gem_300");
        // Consuming with the token the game was handed ends in the success toast.
        billing.consumeFinishedPay("gem_300", payResultToken("gem_300"));
        assertEquals("购买成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pricesComeFromTheCatalogueAndUnpaidOrUnknownPurchasesFail() {
        // Only catalogue products count: gem_980 is absent, so index 2 and that ID both give the
        // failure texts.
        assertEquals(2, billing.getProductCount());
        assertEquals("$0.99", billing.getProductPrice(0));
        assertEquals("$4.99", billing.getProductPriceById("gem_300"));
        assertEquals("获取价格失败", billing.getProductPrice(2));
        assertEquals("商品不存在", billing.getProductPriceById("gem_980"));
        billing.pay("gem_980");
        assertEquals("商品不存在或未加载", ShadowToast.getTextOfLatestToast());
        // Without setPaid, buying a known product ends as a cancellation.
        billing.pay("gem_60");
        assertEquals("已取消购买", ShadowToast.getTextOfLatestToast());
        // An unknown token makes the consume fail with the retry toast.
        billing.consumeFinishedPay("gem_60", "no-such-token");
        assertEquals("商品激活失败，请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnconsumedPurchaseIsHandedAgainOnResumeAfterSignIn() throws Exception {
        TestStore.setPaid();
        billing.pay("gem_60");
        String token = payResultToken("gem_60");
        // A marker script shows whether the resume below sends anything.
        GameEngine.runJS("other()");
        controller.pause().resume();
        // Without Google sign-in, resuming does not hand the unconsumed purchase to the game
        // again.
        assertEquals("other()", Launch.lastScript());
        controller.get().isGoogleLogin = true;
        controller.pause().resume();
        // Once signed in, the resume hands over the same purchase with the same token again.
        assertEquals(token, payResultToken("gem_60"));
    }
}
