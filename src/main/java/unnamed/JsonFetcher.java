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
        // Network or read errors are logged and leave an empty response, which gives null.
        try
        {
            URL targetUrl = new URL(url);
            URLConnection connection = targetUrl.openConnection();

            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream())))
            {
                StringBuilder sb = new StringBuilder();
                String line = null;

                while ((line = reader.readLine()) != null)
                {
                    // readLine strips line breaks, so a newline is added back after each line.
                    sb.append(line).append("\n");
                }

                response = sb.toString();
            }
        }

        catch (Exception e) {

            response = "";
            Log.e(TAG, "Exception: " + e.getMessage());
            e.printStackTrace();
        }

        try {
            // On a failure response is "", JSON parsing fails, and json is null.
            json = new JSONObject(response);
        } catch (JSONException e) {
            json = null;
            Log.e(TAG, "Exception: " + e.getMessage());
        }

        return json;
    }

}
