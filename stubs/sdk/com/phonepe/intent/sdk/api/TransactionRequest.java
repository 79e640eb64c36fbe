// Stand-in for the PhonePe Intent SDK, which no registry serves: only the members this app calls.
package com.phonepe.intent.sdk.api;

/** A debit request built by TransactionRequestBuilder. */
public class TransactionRequest {

    private final String data;
    private final String checksum;
    private final String url;

    TransactionRequest(String data, String checksum, String url) {
        this.data = data;
        this.checksum = checksum;
        this.url = url;
    }
}
