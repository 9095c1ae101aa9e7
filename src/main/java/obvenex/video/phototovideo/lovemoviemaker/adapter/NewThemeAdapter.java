/*
 * Shows a grid of theme images given as Integer values. Glide loads each value as an Android
 * resource id into a square thumbnail. Each view holder sizes its image when it is created, so
 * that four thumbnails and their padding fit across the screen. Taps go to the listener set with
 * SetOnItemClickListener, along with the item's position. No listener means taps are ignored.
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

public class NewThemeAdapter extends RecyclerView.Adapter<NewThemeAdapter.MyViewHolder> {
    OnItemClickListener mItemClickListener;
    /**
     * Resource ids to display, kept as the caller's own list object.
     */
    private ArrayList<Integer> dFrameList;
    private Context mContext;

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public NewThemeAdapter(Context context, ArrayList<Integer> items) {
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


        // Passing an Integer makes Glide treat the value as a resource id, not a Uri or path.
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
        private SimpleDraweeView image_album;
        private int mWidth;

        public MyViewHolder(View itemView) {
            super(itemView);
            image_album = itemView.findViewById(R.id.image_album);

            // The size is worked out once per holder and comes from the full screen width, not the
            // RecyclerView's own width.
            int widthPixels = itemView.getResources().getDisplayMetrics().widthPixels;
            int padding = itemView.getResources().getDimensionPixelSize(R.dimen.inline_padding);
            // Takes off four paddings and splits what is left into four equal columns. For
            // example, 1080 pixels with a padding of 12 gives (1080 - 48) / 4 = 258 pixels a side,
            // and integer division drops any remainder.
            mWidth = (widthPixels - padding * 4) / 4;

            // Changes the params the inflated layout already has, so other layout attributes on
            // the image view are kept.
            ViewGroup.LayoutParams params = image_album.getLayoutParams();
            params.height = mWidth;
            params.width = mWidth;
            image_album.setLayoutParams(params);

            itemView.setOnClickListener(this);
            itemView.setTag(itemView);

        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // A null check lets taps that arrive before a listener is set pass silently.
                mItemClickListener.onItemClick(v, getPosition());
            }
        }
    }
}
