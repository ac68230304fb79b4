/*
 * Runs Google Play one-time purchases for a MainActivity, which it holds only through a weak
 * reference. The constructor reads the SKU list from config, builds the billing client and
 * connects; once connected, it loads ProductDetails, which pay and the price lookups search.
 * Purchases reported by onPurchasesUpdated or found by queryPendingPurchases go through
 * processPurchase to SDK.onPayResult. consumeFinishedPay consumes a purchase by its token and, on
 * success, shows the success toast. Every user-facing message is posted to the activity's UI
 * thread, because billing callbacks may arrive on other threads.
 */
package eldetia.game.Market;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import demo.MainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Google支付管理类，处理应用内商品购买流程
 */
public class BillingManager implements PurchasesUpdatedListener {
    private static final String TAG = "BillingManager";
    /**
     * Filled once, in the constructor, from cfgHelper; it falls back to an empty list when the
     * activity or its config is missing.
     */
    private List<String> PRODUCT_SKUS;//商品id

    // 成员变量
    private final WeakReference<MainActivity> activityRef;
    private final BillingClient billingClient;
    /**
     * Replaced by the list from each successful product query; pay and the price getters only see
     * products loaded this way.
     */
    private List<ProductDetails> productDetails = new ArrayList<>();
    /**
     * True only after a connection is ready; each connect call resets it to false, and destroy
     * resets it as well.
     */
    public boolean isInited = false;
    public BillingManager(MainActivity activity) {
        activityRef = new WeakReference<>(activity);
        // Must run before connect, because connect loads products from PRODUCT_SKUS.
        initSkus();
        // 初始化待处理购买参数
        PendingPurchasesParams pendingParams = PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build();
        // 初始化BillingClient
        billingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases(pendingParams)
                .enableAutoServiceReconnection()  // 启用自动重连
                .build();

        // 初始化连接
        connect();
    }

    private void initSkus() {
        MainActivity activity = activityRef.get();
        if (activity != null && activity.cfgHelper != null) {
            PRODUCT_SKUS = activity.cfgHelper.getSkus();
        } else {
            PRODUCT_SKUS = new ArrayList<>();// 提供空列表兜底
        }
    }
    /**
     * 发起购买请求
     * @param productId 商品SKU ID
     */
    public void pay(String productId) {
        Activity currentActivity = activityRef.get();
        if (currentActivity == null) {
            logError("Activity已销毁，无法购买");
            return;
        }
        if (!billingClient.isReady()) {
            showToast("支付服务未就绪，请稍候");
            return;
        }
        // Searches only the products already loaded, so calling pay before the query callback
        // returns shows the "not found" toast.
        ProductDetails productDetail = findProductById(productId);

        if (productDetail == null) {
            showToast("商品不存在或未加载");
            logError("未找到商品: " + productId);
            return;
        }
        // 构建支付参数
        BillingFlowParams.ProductDetailsParams productParams =
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetail)
                        .build();
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(productParams))
                .build();

        // 发起支付
        BillingResult result = billingClient.launchBillingFlow(currentActivity, flowParams);
        log("购买启动的状态码:"+result.getResponseCode());
        // OK only means the purchase sheet was launched; the actual outcome arrives later in
        // onPurchasesUpdated.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            handleError("购买启动失败: " + result.getDebugMessage());
        }
    }
    // 获取商品
    private ProductDetails findProductById(String productId) {
        // Linear scan that returns the first match; an unknown or null id returns null.
        for (ProductDetails product : productDetails) {
            if (product.getProductId().equals(productId)) {
                return product;
            }
        }
        return null;
    }
    /**获取商品数量
     */
    public int getProductCount() {
        return productDetails.size();
    }

    /**
     * @param index 商品index
     * @return 商品价格
     */
    public String getProductPrice(int index) {
        // Guards the index against the loaded list; with 3 products, index 3 or -1 returns the
        // failure string. Products without one-time offer details return the "missing price" text
        // instead.
        if (index >= 0 && index < productDetails.size()) {
            ProductDetails product = productDetails.get(index);
            ProductDetails.OneTimePurchaseOfferDetails details = product.getOneTimePurchaseOfferDetails();
            if (details != null) {
                return details.getFormattedPrice();// ! 已含货币符号
            }
            return "价格信息缺失";
        }
        return "获取价格失败";
    }

    /**
     * 获取商品价格
     * @param productId 商品ID
     */
    public String getProductPriceById(String productId) {
        ProductDetails product = findProductById(productId);
        if (product != null) {
            ProductDetails.OneTimePurchaseOfferDetails details = product.getOneTimePurchaseOfferDetails();
            if (details != null) {
                return details.getFormattedPrice();
            }
            return "价格信息缺失";
        }
        return "商品不存在";
    }

    /**
     * 销毁资源
     */
    public void destroy() {
        // Ends the connection only if it is ready; then drops the activity, so later toast and pay
        // calls do nothing.
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
        activityRef.clear();
        productDetails.clear();
        isInited = false;
    }

    /**
     * 连接BillingService
     */
    private void connect() {
        isInited = false;
        // When the client is already ready, it skips startConnection and reloads products at once.
        // Pending purchases are queried on this path only when the user is logged in to Google.
        if (billingClient.isReady()) {
            isInited = true;
            loadProducts();
            MainActivity currentActivity = activityRef.get();
            if(currentActivity != null && currentActivity.isGoogleLogin) {
                log("启动时查询待处理订单");
                queryPendingPurchases();
            }
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // The first successful setup loads products but does not query pending purchases;
                // that happens later through onResume.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    log("服务连接成功，开始加载商品");
                    isInited = true;
                    loadProducts();
                } else {
                    handleError("支付服务连接失败: " + billingResult.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                log("服务断开，尝试重连");
                // Calls connect again, which starts a new connection because the client is no
                // longer ready.
                connect(); // 重新连接
            }
        });
    }


    /**
     * 加载商品列表
     */
    private void loadProducts() {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        // Every configured SKU is requested as an INAPP (one-time) product.
        for (String sku : PRODUCT_SKUS) {
            productList.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build());
        }

        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        // Runs asynchronously, so productDetails stays unchanged until this callback fires.
        billingClient.queryProductDetailsAsync(params, (billingResult, queryResult) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && queryResult != null) {
                productDetails = queryResult.getProductDetailsList();
                if (productDetails != null) {
                    log("商品加载完成，共" + productDetails.size() + "个");

                } else {
                    log("商品加载失败");
                }
            } else {
                handleError("商品加载失败，请检查SKU配置");
                // Clears the old product list so pay cannot use products from a previous load
                // after a failed query.
                productDetails.clear();
            }
        });
    }


    /**
     * 购买结果回调
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();

        // An OK result with a null purchase list is not caught here; it falls through to the
        // generic failure branch below.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                processPurchase(purchase);
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A user cancel is shown through the same error toast as a real failure.
            handleError("已取消购买");
        } else {
            handleError("购买失败: " + billingResult.getDebugMessage());
        }
    }

    /**
     * 消耗已完成支付的订单
     */
    public void consumeFinishedPay(String productId,String token){
        // Consuming a one-time purchase lets the product be bought again; only an OK result leads
        // to handlePurchaseSuccess.
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(token)
                .build();
        billingClient.consumeAsync(consumeParams, (billingResult, purchaseToken) -> {
            Log.i("","消耗结果:"+billingResult.getResponseCode());
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                log("购买成功: " + productId);
                // 处理购买商品实现
                handlePurchaseSuccess(productId, token);
            } else {
                handleError("商品激活失败，请重试");
            }
        });
    }

    /**
     * 处理购买的商品
     */
    private void processPurchase(Purchase purchase) {
        // Purchases in any state other than PURCHASED, such as pending, are skipped here and
        // handled by a later query.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            String token = purchase.getPurchaseToken();
            // Only the first product id of the purchase is forwarded.
            String productId = purchase.getProducts().get(0);
            // 1.向服务器验证订单有效性
            verifyOrderOnServer(productId, token);
        }
    }

    /**
     * 处理购买结果
     */
    private void handlePurchaseSuccess(String productId, String token) {
        log("开始处理业务逻辑: " + productId);
        Activity safeActivity = activityRef.get();
        // 显示成功提示，可以在此处给予玩家物品
        if (safeActivity != null) {
            safeActivity.runOnUiThread(() -> Toast.makeText(safeActivity, "购买成功！", Toast.LENGTH_LONG).show());
        }
    }

    /**
     * 向服务端查询订单有效性
     */
    private void verifyOrderOnServer(String productId, String token) {
        // Hands the token and product id to SDK.onPayResult and returns at once; consumption is
        // not started from here.
        SDK.onPayResult(token,productId);
    }

    /**
     * 查询待处理订单接口
     */
    public void queryPendingPurchases() {
        // Returns silently while disconnected, so nothing is queried until a later call finds the
        // client ready.
        if (!billingClient.isReady()) return;
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build();
        billingClient.queryPurchasesAsync(params, (billingResult, purchases) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    // 处理已完成但未发货的订单
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED &&
                            !purchase.isAcknowledged()) {
                        processPurchase(purchase); // 重新触发发货逻辑
                    }
                    else {
                        List<String> products = purchase.getProducts();
                        if(!products.isEmpty()){
                            consumeFinishedPay(products.get(0),purchase.getPurchaseToken());
                        }

                    }
                }
            }
        });
    }

    /**
     * Checks for pending purchases each time the app returns to the foreground, but only for users
     * logged in to Google.
     */
    public void onResume(){
        MainActivity currentActivity = activityRef.get();
        if(currentActivity != null && currentActivity.isGoogleLogin) {
            log("返回前台时查询待处理订单");
            queryPendingPurchases();
        }
    }

    public void onDestroy() {
        destroy();
    }

    /**
     * 统一错误处理
     */
    private void handleError(String errorMsg) {
        // Always logs the message, but shows a toast only while the activity is still alive.
        logError(errorMsg);

        Activity currentActivity = activityRef.get();
        if (currentActivity != null) {
            currentActivity.runOnUiThread(() ->
                    Toast.makeText(currentActivity, errorMsg, Toast.LENGTH_SHORT).show()
            );
        }

    }

    // 工具方法: 写日志
    private void log(String message) {
        Log.d(TAG, message);
    }

    private void logError(String message) {
        Log.e(TAG, message);
    }

    /**
     * Same UI-thread toast as handleError, but without logging.
     */
    private void showToast(String message) {
        Activity currentActivity = activityRef.get();
        if (currentActivity != null) {
            currentActivity.runOnUiThread(() ->
                    Toast.makeText(currentActivity, message, Toast.LENGTH_SHORT).show()
            );
        }
    }
}
