/*
 * Turns single taps on RecyclerView items into onItemClick calls with the adapter position of the
 * touched child, without consuming any touch, so the list's own scrolling keeps working.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector gestureDetector;
    private OnItemClickListener listener;
    private boolean disallowIntercept = false;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, final OnItemClickListener listener)
    {
        this.listener = listener;

        // Because onSingleTapUp returns true, the detector's onTouchEvent reports true on the up
        // event of a tap, which is the only point where onInterceptTouchEvent reports a click.
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onSingleTapUp(MotionEvent e)
            {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e)
            {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null)
                {
                    //the position is looked up but long presses trigger nothing
                    recyclerView.getChildAdapterPosition(child);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e)
    {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

        // Because of the short-circuit order, the detector only sees events while a child is under
        // the touch and a listener is set.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e))
        {
            listener.onItemClick(recyclerView.getChildAdapterPosition(child));

        }

        // Returning false leaves every event to the RecyclerView, so a tap is reported while the
        // RecyclerView still handles scrolling itself.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e)
    {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept)
    {
        this.disallowIntercept = disallowIntercept;
    }

}
