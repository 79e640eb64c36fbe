// Stand-in for the Paytm All-in-One SDK, which no registry serves: only the members this app calls.
package com.paytm.pgsdk;

import android.os.Bundle;

/** How a TransactionManager reports the outcome of a transaction. */
public interface PaytmPaymentTransactionCallback {

    void onTransactionResponse(Bundle inResponse);

    void networkNotAvailable();

    void onErrorProceed(String error);

    void clientAuthenticationFailed(String error);

    void someUIErrorOccurred(String error);

    void onErrorLoadingWebPage(int errorCode, String description, String failingUrl);

    void onBackPressedCancelTransaction();

    void onTransactionCancel(String error, Bundle inResponse);
}
