/*
 * Builds a vertical panel with a header and a three-column grid of promoted apps, or an empty
 * colored panel when there is no network. The public configuration fields must be set before
 * createView, since it parses backgroundColor and decodes iconBase64 at once and the tasks read
 * jsonUrl and clickUrl later. DataLoadTask fetches and parses the feed off the main thread into
 * apps, then installs an AppListAdapter. A tap on a grid item opens that app's url and sends its
 * name to clickUrl through ClickTracker.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Class that returns A View to be added to ViewGroup or Activity
 * The Actual view contains A Recyclerview populated with data fetched
 * from A json formatted webfile
 * */
public final class AppPromoView
{

    //Configuration Data Variables
    public String jsonUrl;
    /**
     * Base64 text of the header icon image, decoded with the DEFAULT flags in createView.
     */
    public String iconBase64;
    public String clickUrl;
    /**
     * Color string in a form Color.parseColor accepts, such as "#2196F3"; an unparseable value
     * throws in createView.
     */
    public String backgroundColor;
    /**
     * Overwritten by createView; the click handler and DataLoadTask read it.
     */
    public Activity activity;

    //Screen Dimension Variables
    int screenWidth, screenHeight;

    //The Recyclerview and it's backing data
    RecyclerView recyclerView;
    /**
     * Null until DataLoadTask runs; AppInfoParser then gives a list, which is empty when the fetch
     * or the parse fails.
     */
    List<AppInfo> apps;

    //Container Layout and View
    LinearLayout rootLayout;

    //Layout params of Title, Icon Image, header and container
    LinearLayout.LayoutParams titleParams, iconParams, headerParams,containerParams;

    //Name of the app whose url was clicked and for which api is being called
    String clickedAppName;

    //The method to create view
    public final LinearLayout createView(Activity activity) {

        //Initializing the Activity Refernce
        this.activity = activity;

        //Getting current device screen dimensions
        Display display = this.activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;
        screenHeight = point.y;

        //Checking for Network Availability
        if(ConnectivityChecker.getInstance(activity).isConnected()) {
            rootLayout = new LinearLayout(activity);
            LinearLayout recyclerHeader = new LinearLayout(activity);
            ImageView icon = new ImageView(activity);
            TextView title = new TextView(activity);
            titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Height in pixels picks the header size: 1920 falls in the third branch, so header
            // and icon are 96 px; above 1920 they are 114 px. Text size is 20 in every branch.
            if (screenHeight <= 900) {
                iconParams = new LinearLayout.LayoutParams(48, 48);
                title.setTextSize(20);
                headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 48);
                containerParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

            } else if (screenHeight > 900 && screenHeight <= 1280) {
                iconParams = new LinearLayout.LayoutParams(72,72);
                title.setTextSize(20);
                headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 72);
                containerParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            } else if (screenHeight > 1280 && screenHeight <= 1920) {
                iconParams = new LinearLayout.LayoutParams(96, 96);
                title.setTextSize(20);
                headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 96);
                containerParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                iconParams = new LinearLayout.LayoutParams(114, 114);
                title.setTextSize(20);
                headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 114);
                containerParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            rootLayout.setBackgroundColor(Color.parseColor(backgroundColor));
            rootLayout.setLayoutParams(containerParams);
            rootLayout.setOrientation(LinearLayout.VERTICAL);

            recyclerHeader.setBackgroundColor(Color.parseColor(backgroundColor));
            recyclerHeader.setOrientation(LinearLayout.HORIZONTAL);
            recyclerHeader.setLayoutParams(headerParams);
            icon.setLayoutParams(iconParams);

            // Base64.decode throws on malformed input, and decodeByteArray returns null for bytes
            // that are not an image, which leaves the icon blank.
            byte[] imageBytes= Base64.decode(iconBase64,Base64.DEFAULT);
            icon.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0 ,imageBytes.length));

            title.setText("Ads By Sample Studio");
            title.setGravity(Gravity.CENTER);
            title.setTextColor(Color.parseColor("#FDFDFD"));
            title.setTypeface(Typeface.SERIF);
            title.setSingleLine(true);
            title.setLayoutParams(titleParams);
            // The icon comes first in the row, and the title, with width MATCH_PARENT, takes the
            // remaining width.
            recyclerHeader.addView(icon);
            recyclerHeader.addView(title);


            //Initialize Recyclerview View
            recyclerView = new RecyclerView(activity);
            recyclerView.setClickable(true);
            recyclerView.setFocusable(true);
            recyclerView.setLongClickable(true);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity,3,GridLayoutManager.VERTICAL,false);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Children are only found under a touch once the adapter is set, so before the feed
            // loads no tap reaches this handler and apps is not read while it is null.
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(activity, recyclerView, new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    AppInfo app = apps.get(position);
                    // Handed to ClickTracker with the url, so it sends this tap's name.
                    clickedAppName=app.name;
                    // The url is opened before tracking starts, and the tracker receives clickUrl
                    // and the name as its two parameters, in that order.
                    AppPromoView.this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.url)));
                    new ClickTracker().execute(clickUrl, clickedAppName);
                }

            }));



            rootLayout.addView(recyclerHeader);
            rootLayout.addView(recyclerView);
            // Fills the grid from jsonUrl once the feed is loaded.
            new DataLoadTask().execute();
        }else{
            // Offline branch: repeats the sizing only to get containerParams; no header or grid is
            // added, so the panel is empty apart from its background color.
            rootLayout = new LinearLayout(activity);
            LinearLayout recyclerHeader = new LinearLayout(activity);
            ImageView icon = new ImageView(activity);
            TextView title = new TextView(activity);
            titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (screenHeight <= 900) {
                iconParams = new LinearLayout.LayoutParams(48, 48);
                title.setTextSize(20);
                headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 48);
                containerParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

            } else if (screenHeight > 900 && screenHeight <= 1280) {
                iconParams = new LinearLayout.LayoutParams(72,72);
                title.setTextSize(20);
                headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 72);
                containerParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            } else if (screenHeight > 1280 && screenHeight <= 1920) {
                iconParams = new LinearLayout.LayoutParams(96, 96);
                title.setTextSize(20);
                headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 96);
                containerParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                iconParams = new LinearLayout.LayoutParams(114, 114);
                title.setTextSize(20);
                headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 114);
                containerParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            rootLayout.setBackgroundColor(Color.parseColor(backgroundColor));
            rootLayout.setLayoutParams(containerParams);
            rootLayout.setOrientation(LinearLayout.VERTICAL);
        }
        return rootLayout;

    }

    //Class for AsyncTask that loads data first
    public final class DataLoadTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params)
        {
            // Runs on a background thread; the fetch returns null on any network or parse failure,
            // which the parser turns into an empty list.
            JSONObject json = new JsonFetcher().fetchJson(jsonUrl);
            apps = AppInfoParser.parseApps(json);
            return null;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Object o) {
            // Runs on the main thread after doInBackground, so the adapter sees the list assigned
            // there; an empty list shows an empty grid.
            recyclerView.setAdapter(new AppListAdapter(activity,apps));
        }
    }

    //AsyncTask that makes Request to server with clicked app name
    final class ClickTracker extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            // params[0] is the tracking url and params[1] the app name, as passed by the click
            // handler; the name is sent as a single "name" parameter.
            HashMap<String, String> parameter=new HashMap<>();
            parameter.put("name",(String)params[1]);
            // The result of HttpService.sendRequest becomes the task result, which onPostExecute
            // ignores.
            return HttpService.sendRequest((String)params[0],parameter);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
        }
    }

}
