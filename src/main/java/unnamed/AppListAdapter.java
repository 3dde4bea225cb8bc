/*
 * Shows each AppInfo as a card with a downloaded icon over its title, sizing everything in pixels
 * from the screen height measured in the constructor. onCreateViewHolder builds a card and fresh
 * layout params into fields, and the ViewHolder constructor reads those fields right away to fill
 * the card, so holders must only be created from there. onBindViewHolder sets the title, tags the
 * views with the item position and starts an ImageLoadTask. That task drops its bitmap if the
 * holder has been bound to another position by the time the download finishes.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Recyclerview Adapter class
 * */
public final class AppListAdapter extends RecyclerView.Adapter
{
    //Adapter's data variables
    private List<AppInfo> apps;
    private LayoutInflater inflater;
    /**
     * Overwritten on each bind, so it holds the item of the most recent bind only.
     */
    AppInfo currentItem;

    Activity activity;
    int screenWidth, screenHeight;
    /**
     * Handoff from onCreateViewHolder to the ViewHolder constructor; the next onCreateViewHolder
     * call replaces it, so it points at the newest card only.
     */
    CardView card;
    RelativeLayout.LayoutParams textParams;
    /**
     * Rebuilt on each onCreateViewHolder call so every holder gets its own params objects, on
     * which the ViewHolder constructor then sets gravity and rules.
     */
    LinearLayout.LayoutParams imageParams, cardParams, progressParams;

    //Creates the card for an item, sized by screen height
    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

        card = new CardView(activity);

        // Buckets by height in pixels: a 1080x1920 screen falls in the third bucket, giving 400 px
        // cards with 12 px margins and a 240 px icon 50 px from the top; above 1920 only the
        // icon's top margin grows, to 60.
        if (screenHeight <= 900) {
            cardParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200);
            cardParams.setMargins(5,5,5,5);
            progressParams = new LinearLayout.LayoutParams(130,130);
            imageParams = new LinearLayout.LayoutParams(130, 130);
            imageParams.setMargins(0,20,0,0);
            textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }else if (screenHeight > 900 && screenHeight <= 1280) {
            cardParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 280);
            cardParams.setMargins(8,8,8,8);
            progressParams = new LinearLayout.LayoutParams(180,180);
            imageParams = new LinearLayout.LayoutParams(180, 180);
            imageParams.setMargins(0,40,0,0);
            textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }else if (screenHeight > 1280 && screenHeight <= 1920) {
            cardParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400);
            cardParams.setMargins(12,12,12,12);
            progressParams = new LinearLayout.LayoutParams(240,240);
            imageParams = new LinearLayout.LayoutParams(240, 240);
            imageParams.setMargins(0,50,0,0);
            textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }else{
            cardParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400);
            cardParams.setMargins(12,12,12,12);
            progressParams = new LinearLayout.LayoutParams(240,240);
            imageParams = new LinearLayout.LayoutParams(240, 240);
            imageParams.setMargins(0,60,0,0);
            textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }
        cardParams.gravity= Gravity.CENTER_VERTICAL;
        card.setCardBackgroundColor(Color.parseColor("#fafafa"));
        card.setClickable(true);
        card.setFocusable(true);

        card.setLayoutParams(cardParams);

        return  new ViewHolder(card);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder h = (ViewHolder)holder;
        currentItem = apps.get(position);
        h.title.setText(currentItem.name);
        h.image.setTag(currentItem.iconUrl);
        h.title.setTag(position);
        h.root.setTag(position);
        // This overwrites the icon url tag set above, so the image's tag ends as the position,
        // which ImageLoadTask reads in its constructor to detect a later rebind.
        h.image.setTag(position);
        // A new download starts on every bind, including rebinds of the same position; nothing is
        // cached, so scrolling back fetches the icon again.
        new ImageLoadTask(h.image, h.progressBar).execute(apps.get(position).iconUrl);
    }


        /**
         * Measures the display once, so all sizing in this adapter uses the height at construction
         * time; the data list is kept by reference, not copied.
         */
        public AppListAdapter(Activity activity, List<AppInfo> data){

            this.activity=activity;
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            screenWidth = point.x;
            screenHeight = point.y;
            this.apps=data;
            inflater=LayoutInflater.from(activity);

        }

        @Override
        public int getItemCount() {
            // A null list shows zero items instead of throwing.
            if(apps==null) {
                return 0;
            } else {
                return apps.size();
            }

        }

        //Nested Viewholder for implementing viewholder pattern
        final class ViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            ImageView image;
            LinearLayout root;
            ProgressBar progressBar;
            /**
             * Builds a vertical root holding an image container with the progress bar and icon,
             * then a text container with the title at its bottom; it relies on card,
             * progressParams, imageParams and textParams having just been set by
             * onCreateViewHolder.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                root = new LinearLayout(activity);
                LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                root.setOrientation(LinearLayout.VERTICAL);
                rootParams.gravity= Gravity.CENTER;
                root.setLayoutParams(rootParams);

                RelativeLayout imageContainer = new RelativeLayout(activity);
                RelativeLayout.LayoutParams imageParent = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                imageParent.addRule(RelativeLayout.RIGHT_OF);
                imageContainer.setGravity(Gravity.CENTER_HORIZONTAL);
                imageContainer.setLayoutParams(imageParent);

                progressBar=new ProgressBar(activity);
                // The bar and the icon sit in a RelativeLayout with no positioning rules between
                // them, so they overlap; the icon is drawn above the bar, so the bar shows until a
                // bitmap is set.
                progressParams.gravity=Gravity.CENTER_HORIZONTAL;
                progressBar.setLayoutParams(progressParams);

                image=new ImageView(activity);
                imageParams.gravity=Gravity.CENTER_HORIZONTAL;
                image.setLayoutParams(imageParams);

                imageContainer.addView(progressBar);
                imageContainer.addView(image);

                RelativeLayout textContainer = new RelativeLayout(activity);
                RelativeLayout.LayoutParams textParent = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textParent.setMargins(0,0,0,9);
                textParent.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                textContainer.setLayoutParams(textParent);

                title=new TextView(activity);
                textParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                title.setGravity(Gravity.CENTER);
                title.setTextColor(Color.parseColor("#717171"));
                title.setTypeface(Typeface.SERIF);
                title.setSingleLine(false);
                title.setMaxLines(2);
                title.setLayoutParams(textParams);
                // Heights above 1920 match no branch and keep the TextView's default text size; a
                // height of 1280, for example, gives 13.5.
                if (screenHeight <= 800) {
                    title.setTextSize(12.5f);
                } else if (screenHeight > 800 && screenHeight <= 1280) {
                    title.setTextSize(13.5f);
                } else if (screenHeight > 1280 && screenHeight <= 1920) {
                    title.setTextSize(15f);
                }

                textContainer.addView(title);

                root.addView(imageContainer);
                root.addView(textContainer);
                // Adds to the card built in onCreateViewHolder, which is the itemView passed to this
                // holder.
                card.addView(root);

            }
        }

        //AsyncTask for loading images async and setting imageview with it
        final class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
            //contains reference to the same imageview
            ImageView imageView;
            ProgressBar progressBar;
            //position the imageview was bound to when this load started
            Object position;
            /**
             * Runs on the thread that calls execute, here the main thread in onBindViewHolder, so
             * the tag is read and the bar shown before any download starts.
             */
            public ImageLoadTask(ImageView imgV, ProgressBar bar){
                imageView=imgV;
                progressBar=bar;
                position=imgV.getTag();
                progressBar.setVisibility(View.VISIBLE);
            }
            @Override
            protected Bitmap doInBackground(String... strings) {
                return downloadBitmap(strings);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // The holder was bound to another item since; that item's own load fills it.
                if (!position.equals(imageView.getTag())) {
                    return;
                }
                // A null bitmap from a failed download also reaches here, so the bar is hidden and
                // the image is left empty.
                progressBar.setVisibility(View.INVISIBLE);
                imageView.setImageBitmap(bitmap);
            }

            /**
             * Only the first argument is used; any failure while opening or reading is logged and
             * gives null, and decodeStream also gives null for data that is not an image.
             */
            private Bitmap downloadBitmap(String... param) {
                String url = param[0];
                Bitmap bitmap=null;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream
                            (in);
                } catch (Exception e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                }
                return bitmap;
            }
        }
    }
