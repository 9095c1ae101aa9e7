/*
 * Supplies the cells of a reorderable photo grid, showing each Uri as a square thumbnail one third
 * of the screen width wide. The item list and column count go to BaseDynamicGridAdapter, and
 * getView reads items back through getItem.
 */
package obvenex.video.phototovideo.lovemoviemaker.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import obvenex.video.phototovideo.R;
import obvenex.video.phototovideo.lovemoviemaker.customdrag.BaseDynamicGridAdapter;

public class DynamicAdapter extends BaseDynamicGridAdapter {
    /**
     * Holds the same list object the caller passed in, not a copy.
     */
    ArrayList<Uri> ditems = new ArrayList<>();
    Context ctx;
    /**
     * Screen width in pixels, recorded when the first cell is inflated and used for every cell
     * after that.
     */
    private int width;

    public DynamicAdapter(Context context, ArrayList<Uri> items, int columnCount) {
        super(context, items, columnCount);
        ditems = items;
        ctx = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        if (convertView == null) {
            // This must run before the PhotoViewHolder is built, because the holder sizes its
            // image from width.
            width = ctx.getResources().getDisplayMetrics().widthPixels;

            convertView = View.inflate(getContext(), R.layout.item_grid, null);
            holder = new PhotoViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }

        // On a 1080-pixel-wide screen, images are decoded at 360 by 360 and center-cropped to fill
        // the cell. The app icon shows until the load finishes.
        Glide.with(ctx).load(getItem(position).toString())
                .override(width / 3, width / 3)
                .centerCrop()
                .placeholder(R.mipmap.appicon)
                .crossFade().into(holder.image);

        return convertView;
    }

    private class PhotoViewHolder {
        private ImageView image;

        private PhotoViewHolder(View item) {
            image = item.findViewById(R.id.image);
            // Forces the image to a square one third of the screen wide, so three cells fill a
            // row.
            image.setLayoutParams(new RelativeLayout.LayoutParams(width / 3, width / 3));
        }
    }
}
