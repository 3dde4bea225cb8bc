/*
 * Posts key/value pairs form-encoded to a URL and hands back the response body as text.
 * sendRequest builds the body, writes it on a POST connection, then reads the reply line by line.
 * Any exception on the way is logged and turned into a null result, so callers must check for null
 * rather than catch.
 */
package unnamed;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Class to post form data to a server
 * */
public final class HttpService
{
    private static final String TAG = HttpService.class.getSimpleName();

    //Posts the params form-encoded to url; returns the response body, or null when the request fails
    public static String sendRequest(String url, HashMap<String, String> params)
    {
        try
        {
            // Pairs are joined with '&' in the map's iteration order, each key and value
            // URL-encoded as UTF-8; for example {name: "Two"} gives name=Two, and an empty map
            // sends an empty body.
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet())
            {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }

            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            // Output must be enabled before getOutputStream, or that call throws and the request
            // ends as null.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream())
            {
                out.write(form.toString().getBytes("UTF-8"));
            }

            // Asking for the input stream completes the exchange; HttpURLConnection throws here
            // for failed connections and error status codes, which the catch turns into null.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream())))
            {
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null)
                {
                    // readLine strips line ends, so one newline is put back per line, and a
                    // non-empty body always ends with a newline.
                    sb.append(line).append("\n");
                }
                return sb.toString();
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "Exception: " + e.getMessage());
            return null;
        }
    }

}
