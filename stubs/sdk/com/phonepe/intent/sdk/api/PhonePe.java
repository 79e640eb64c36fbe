// Stand-in for the PhonePe Intent SDK, which no registry serves: only the members this app calls.
package com.phonepe.intent.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Entry point of the SDK. No PhonePe app is installed on this host, so no account is reported
 * as registered and no transaction can be started: the payment stays unpaid.
 */
public class PhonePe {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void isUPIAccountRegistered(ShowPhonePeCallback callback) throws PhonePeInitException {
        if (appContext == null) {
            throw new PhonePeInitException("PhonePe.init has not been called");
        }
        callback.onResponse(false);
    }

    public static Intent getTransactionIntent(TransactionRequest request) throws PhonePeInitException {
        if (appContext == null) {
            throw new PhonePeInitException("PhonePe.init has not been called");
        }
        throw new PhonePeInitException("no PhonePe app is installed to take the transaction");
    }

    /** The calling app's signing certificate as a string, or "" before init or when unknown. */
    public static String getPackageSignature() {
        if (appContext == null) {
            return "";
        }
        try {
            PackageInfo info = appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            return info.signatures[0].toCharsString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
