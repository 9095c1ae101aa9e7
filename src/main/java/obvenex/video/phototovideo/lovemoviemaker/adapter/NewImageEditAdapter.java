/*
 * Shows a list of image Uris as RecyclerView rows, loading each one with Glide, center-cropped,
 * with a placeholder and a cross-fade. The Uri list is kept by reference, so getItemCount follows
 * the caller's list. A tap on a row goes through the view holder to the listener set with
 * SetOnItemClickListener, along with the row's position. Until a listener is set, taps are
 * ignored.
 */
package obvenex.video.phototovideo.lovemoviemaker.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import obvenex.video.phototovideo.R;

public class NewImageEditAdapter extends RecyclerView.Adapter<NewImageEditAdapter.MyViewHolder> {
    OnItemClickListener mItemClickListener;
    private ArrayList<Uri> dFrameList;
    private Context mContext;

    /**
     * The listener can be set or replaced at any time, and null turns click forwarding off. Each
     * holder reads the field when it is tapped.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public NewImageEditAdapter(Context context, ArrayList<Uri> image_uris) {
        mContext = context;
        dFrameList = image_uris;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false so that the row gets the parent's layout
        // params. RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(
                parent.getContext()).
                inflate(R.layout.list_selectitem_editimage,
                        parent, false);


        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int i) {

        // Throws if i is outside the list, so the list must not shrink without the adapter being
        // notified.
        final Uri frameitem = dFrameList.get(i);

        System.out.println("EditIMage.................." + frameitem.toString());

        Glide.with(mContext).load(frameitem.toString())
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

        public MyViewHolder(View itemView) {
            super(itemView);
            image_album = itemView.findViewById(R.id.image_album);
            itemView.setOnClickListener(this);
            // Tags the row with itself, so getTag on the row returns the row view.
            itemView.setTag(itemView);

        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // Passes the holder's position at the moment of the tap, not the position it had
                // when it was bound.
                mItemClickListener.onItemClick(v, getPosition());
            }
        }
    }
}
