/*
 * Relays network changes to a single static listener. onReceive reads the current state through
 * ConnectivityManager and forwards it when a listener is set. The public static isConnected gives
 * the same answer on demand through the application context held by Sharedata.
 */
package belroria.com.skillingyou.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import belroria.com.skillingyou.sharedata.Sharedata;

/**
 * Receives connectivity changes and passes the new state to the one listener in
 * connectivityReceiverListener (set by the screens or by Sharedata.setConnectivityListener).
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * There is only one static slot, so setting a new listener replaces the previous one. Nothing
     * here clears it.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    public ConnectivityReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isConnected = isConnected(context);
        // Broadcasts that arrive with no listener registered are dropped silently.
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected);
        }
    }

    /**
     * Current state, read through the application context.
     */
    public static boolean isConnected() {
        // This relies on Sharedata.getInstance() already holding an application context when it is
        // called.
        return isConnected(Sharedata.getInstance().getApplicationContext());
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null with no active network, and this line returns false in
        // that case. A network that is still connecting counts as connected.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
