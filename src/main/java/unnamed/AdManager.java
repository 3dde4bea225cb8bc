/*
 * Builds a horizontal container for a smart banner, starts activities with or without an
 * interstitial, records preference flags and shows a rate dialog. createLayout must run before
 * addBannerAd, since the banner is added to the layout field that createLayout makes. launchWithAd
 * starts the target activity first and shows the chosen interstitial only once its load completes,
 * so the ad appears over the new screen. The Rate button of the dialog and saveOneTimeFlag write
 * to the same "MyPref" preferences file.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.revmob.RevMob;
import com.startapp.android.publish.StartAppSDK;

public final class AdManager
{
    /**
     * Set by createLayout; addBannerAd uses its own context argument instead.
     */
    Context context;

    //Layout
    public LinearLayout layout;

    //Ad id's
    String bannerAdUnitId="YOUR_BANNER_AD_UNIT_ID";
    public String adUnitId="YOUR_AD_UNIT_ID";
    String primaryAdUnitId="YOUR_PRIMARY_AD_UNIT_ID";
    String secondaryAdUnitId="YOUR_SECONDARY_AD_UNIT_ID";

    //ads
    AdView bannerAd;
    InterstitialAd primaryAd;
    public AdView adView;
    InterstitialAd secondaryAd;

    //Revmob
    public RevMob revMob;


    /**
     * Stores the context and replaces layout with a fresh full-width, wrap-content horizontal
     * LinearLayout; the caller must attach the returned view to its own hierarchy.
     */
    public final LinearLayout createLayout(Context appcon)
    {
        context=appcon;
        Log.d("TASG","entered layout code");
        layout=new LinearLayout(context);
        LinearLayout.LayoutParams lparams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(lparams);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        return layout;
    }


    /**
     * Needs createLayout called first, because it adds to layout; each call adds another AdView
     * beside any earlier ones in the horizontal row.
     */
    public final void addBannerAd(Context context)
    {
        bannerAd=new AdView(context);
        bannerAd.setAdSize(AdSize.SMART_BANNER);
        bannerAd.setAdUnitId(bannerAdUnitId);
        layout.addView(bannerAd);
        bannerAd.loadAd(new AdRequest.Builder().build());
    }


    /*method to start activity through method call
    * 1-->interstitial ad with the primary unit id, shown once loaded
    * 2-->interstitial ad with the secondary unit id, shown once loaded
    * 3-->no ad
    * 4-->only initializes StartApp, no activity is started
    * */
    public final void launchWithAd(int i, final Activity activity, Class c)
    {

        // Values other than 1 to 4 match no case and do nothing; case 4 is the last case, so it
        // needs no break.
        switch(i)
        {
            case 1:
                activity.startActivity(new Intent(activity,c));
                primaryAd = new InterstitialAd(activity);
                primaryAd.setAdUnitId(primaryAdUnitId);
                primaryAd.loadAd(new AdRequest.Builder().build());
                // The listener is what shows the ad: show runs in onAdLoaded, so a failed load
                // shows nothing and the newly started activity stays on screen.
                primaryAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        primaryAd.show();
                    }
                });
                break;
            case 2:
                activity.startActivity(new Intent(activity,c));
                secondaryAd = new InterstitialAd(activity);
                secondaryAd.setAdUnitId(secondaryAdUnitId);
                secondaryAd.loadAd(new AdRequest.Builder().build());
                secondaryAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        secondaryAd.show();
                    }
                });
                break;
            case 3:
                activity.startActivity(new Intent(activity,c));
                break;
            case 4:
                StartAppSDK.init(activity, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);
        }
    }


    //Store one time data
    public static void saveOneTimeFlag(Activity context,int i) {
        // Uses the private "MyPref" file; the value replaces any earlier "onetime" value.
        SharedPreferences prefs = context.getSharedPreferences(
                "MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("onetime", i);
        // commit writes synchronously, so the flag is saved before this method returns.
        editor.commit();
    }


    //Method to open store listing with app package name
    public static void openStoreListing(Activity context){
        // The application's package name makes the link point at this app's own listing; a package
        // a.b gives a details URL whose id parameter is a.b.
        String packageName = context.getApplicationContext().getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+packageName));
        context.startActivity(intent);
    }

    //Rate dialog over the activity; its buttons are handled by LaterClickListener and RateClickListener
    public final void showRateDialog(Activity activity)
    {
        // The dialog's three children are stacked vertically in the order they are added: message,
        // Later, Rate.
        Dialog dialog = new Dialog(activity);
        LinearLayout dialogLayout = new LinearLayout(activity);
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(activity);
        message.setText("Enjoying the app? Please rate it.");
        Button later = new Button(activity);
        later.setText("Later");
        later.setOnClickListener(new LaterClickListener(this, dialog));
        Button rate = new Button(activity);
        rate.setText("Rate");
        rate.setOnClickListener(new RateClickListener(this, activity, dialog));
        dialogLayout.addView(message);
        dialogLayout.addView(later);
        dialogLayout.addView(rate);
        dialog.setContentView(dialogLayout);
        dialog.show();
    }

}
