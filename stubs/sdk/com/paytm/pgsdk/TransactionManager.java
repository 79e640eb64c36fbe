// Stand-in for the Paytm All-in-One SDK, which no registry serves: only the members this app calls.
package com.paytm.pgsdk;

import android.app.Activity;
import android.webkit.WebViewClient;

/**
 * Starts a transaction for a PaytmOrder. Neither the Paytm app nor the payment page is reachable
 * from this host, so every transaction ends as not completed: the callback is told the payment
 * page could not be loaded. It never reports a success.
 */
public class TransactionManager {

    private final PaytmOrder order;
    private final PaytmPaymentTransactionCallback callback;
    private String showPaymentUrl;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    public void setShowPaymentUrl(String showPaymentUrl) {
        this.showPaymentUrl = showPaymentUrl;
    }

    public void startTransaction(Activity activity, int requestCode) {
        callback.onErrorLoadingWebPage(WebViewClient.ERROR_HOST_LOOKUP,
                "the payment page cannot be reached from this host", showPaymentUrl);
    }
}
