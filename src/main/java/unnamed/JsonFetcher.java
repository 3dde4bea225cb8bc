package unnamed;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to fetch json data
 * */
public class JsonFetcher
{
    private static final String TAG = JsonFetcher.class.getSimpleName();

    private JSONObject json = null;
    private String response = "";

    //Perform get request over url to fetch json data
    public final JSONObject fetchJson(String url)
    {
        // Network or read errors are only logged, and parsing then goes ahead on the previous
        // response.
        try
        {
            URL targetUrl = new URL(url);
            URLConnection connection = targetUrl.openConnection();

            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line = null;

            while ((line = reader.readLine()) != null)
            {
                // readLine strips line breaks, so a newline is added back after each line.
                sb.append(line).append("\n");
            }

            response = sb.toString();
            reader.close();
        }

        catch (Exception e) {

            Log.e(TAG, "Exception: " + e.getMessage());
            e.printStackTrace();
        }

        try {
            // On the first failure response is "", JSON parsing fails, and json stays null.
            json = new JSONObject(response);
        } catch (JSONException e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }

        // May return the object from an earlier successful call, because json is a field and is
        // never cleared.
        return json;
    }

}
