/*
 * Wraps a Context to report whether the active network is connected and to show a one-button "No
 * internet" alert.
 */
package com.fenredex.Ice_Scream_4_Rod_s_Factory_tips;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;

public class NetworkChecker {

    private Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A missing active network (null) counts as offline, the same as one that exists but is
        // not connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * The ok button has no listener, so tapping it only dismisses the alert.
     */
    public void showDialog() {
        new AlertDialog.Builder(context)
                .setTitle("No internet")
                .setMessage("There is no internet connection")
                .setPositiveButton("ok", null)
                .show();
    }
}
