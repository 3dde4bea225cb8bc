/*
 * Listener for the rate dialog's Later button: it closes the dialog and, unlike RateClickListener,
 * writes no preference.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class LaterClickListener implements View.OnClickListener{
    final AdManager adManager;
    final Dialog dialog;

    public LaterClickListener(AdManager adManager, Dialog dialog) {
        this.adManager = adManager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }
}
