/*
 * Shows a grid of color theme swatches given as Integer resource ids, using the same row layout as
 * NewThemeAdapter. Glide loads each id, center-cropped, with a placeholder. Each view holder makes
 * its image a square that fits four across the screen. Taps are forwarded with their position to
 * the listener set with SetOnItemClickListener. Without a listener, taps do nothing.
 */
package obvenex.video.phototovideo.lovemoviemaker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import obvenex.video.phototovideo.R;

public class colorThemeAdapter extends RecyclerView.Adapter<colorThemeAdapter.MyViewHolder> {
    OnItemClickListener mItemClickListener;
    /**
     * The caller's own list of drawable resource ids, which the adapter reads by index and by
     * size.
     */
    private ArrayList<Integer> dFrameList;
    private Context mContext;

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public colorThemeAdapter(Context context, ArrayList<Integer> items) {
        mContext = context;
        dFrameList = items;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(
                parent.getContext()).
                inflate(R.layout.list_selectitem_theme,
                        parent, false);


        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int i) {

        final Integer frameitem = dFrameList.get(i);


        // Glide takes the Integer as a resource id. The ic_launcher placeholder stays visible
        // until decoding finishes.
        Glide.with(mContext).load(frameitem)
                .centerCrop()
                .placeholder(R.drawable.ic_launcher)
                .crossFade()
                .into(holder.image_album);


    }

    @Override
    public int getItemCount() {
        return dFrameList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Side length in pixels of the square swatch, set once in the constructor.
         */
        private int mWidth;
        private SimpleDraweeView image_album;

        public MyViewHolder(View itemView) {
            super(itemView);
            image_album = itemView.findViewById(R.id.image_album);

            int widthPixels = itemView.getResources().getDisplayMetrics().widthPixels;
            int padding = itemView.getResources().getDimensionPixelSize(R.dimen.inline_padding);
            // With a screen 720 pixels wide and a padding of 8, this gives (720 - 32) / 4 = 172
            // pixels for each side of the swatch.
            mWidth = (widthPixels - padding * 4) / 4;

            // Sets both height and width on the existing params, so the swatch stays square
            // whatever size the layout declares.
            ViewGroup.LayoutParams params = image_album.getLayoutParams();
            params.height = mWidth;
            params.width = mWidth;
            image_album.setLayoutParams(params);

            itemView.setOnClickListener(this);
            // Tags the row with itself, so code that holds only the view can still get it back
            // through getTag.
            itemView.setTag(itemView);

        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // The position is read when the tap happens, so it reflects any moves since the
                // row was bound.
                mItemClickListener.onItemClick(v, getPosition());
            }
        }
    }
}
