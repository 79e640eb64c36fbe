// Stand-in for the PhonePe Intent SDK, which no registry serves: only the members this app calls.
package com.phonepe.intent.sdk.api;

/** Answer to PhonePe.isUPIAccountRegistered. */
public interface ShowPhonePeCallback {
    void onResponse(boolean show);
}
