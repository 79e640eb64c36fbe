// Stand-in for the PhonePe Intent SDK, which no registry serves: only the members this app calls.
package com.phonepe.intent.sdk.api;

/** Thrown when the SDK cannot serve a request: not initialised, or no PhonePe app on this host. */
public class PhonePeInitException extends Exception {

    public PhonePeInitException(String message) {
        super(message);
    }
}
