/*
 * Listener for the rate dialog's Rate button: it opens the app's store listing, stores RATEME as
 * false in the "MyPref" preferences, then dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

public final class RateClickListener implements View.OnClickListener {
    final AdManager adManager;
    final Activity activity;
    final Dialog dialog;

    public RateClickListener(AdManager adManager, Activity activity, Dialog dialog) {
        this.adManager = adManager;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AdManager.openStoreListing(this.activity);
        SharedPreferences prefs = this.activity.getSharedPreferences(
                "MyPref", this.activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("RATEME", false);
        // commit saves synchronously, so the flag is written before the dialog closes.
        editor.commit();
        dialog.dismiss();
    }
}
