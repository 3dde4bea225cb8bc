// Stand-in for the ad SDK's banner view, which can't be had here: size, unit id and request are
// taken, nothing is fetched or drawn, and the view takes no height.
package unnamed;

import android.content.Context;
import android.view.View;

public final class ht extends View {
    public ht(Context context) {
        super(context);
    }

    public void a(hs size) {
    }

    public void a(String adUnitId) {
    }

    public void a(hr request) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }
}
