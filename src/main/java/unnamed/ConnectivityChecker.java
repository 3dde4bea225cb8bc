/*
 * Reports whether an active network is available and connected, through one eagerly created shared
 * instance. On each call, getInstance replaces that instance's context with the application
 * context, so getInstance must run before isConnected.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * This class checks the current Connectivity Status
 * */
public final class ConnectivityChecker {

    static Context appContext;
    private static ConnectivityChecker instance = new ConnectivityChecker();
    ConnectivityManager connectivityManager;
    boolean connected = false;

    public static ConnectivityChecker getInstance(Context ctx) {

        appContext = ctx.getApplicationContext();
        return instance;
    }

    public final boolean isConnected()
    {
        try
        {
            connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // All three conditions must hold; no active network gives null and so false.
            connected = networkInfo != null && networkInfo.isAvailable() &&
                    networkInfo.isConnected();
            return connected;
        }
        catch(Exception e)
        {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
            Log.v("connectivity", e.toString());
        }
        // After an exception, returns the value stored by the last successful check, or false if
        // there was none.
        return connected;
    }

}
