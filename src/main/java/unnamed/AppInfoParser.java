/*
 * Turns a JSON object whose "information" array holds app entries into a list of AppInfo with
 * name, url and icon url; a null input gives an empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to parse json data
 * */
public final class AppInfoParser
{
    public static List<AppInfo> parseApps(JSONObject json)
    {
        List<AppInfo> apps = new ArrayList<>();

        //Nothing to parse when fetching or reading the json failed
        if (json == null) {
            return apps;
        }

        try {
            // getJSONArray and getString throw on a missing key, which ends the loop early: if the
            // third entry lacks "AppIcon", the returned list keeps only the first two entries.
            JSONArray jsonArray = json.getJSONArray("information");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                AppInfo info = new AppInfo();

                info.name = jsonObject.getString("AppName");
                info.url = jsonObject.getString("AppUrl");
                info.iconUrl = jsonObject.getString("AppIcon");

                //Add to custom List
                apps.add(info);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return apps;
    }

}
