package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that only closes the dialog and stores nothing.
 */
public final class AppAdManager$3 implements View.OnClickListener{
    final AppAdManager appAdManager;
    final Dialog dialog;

    public AppAdManager$3(AppAdManager appAdManager, Dialog dialog) {
        this.appAdManager = appAdManager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }
}
