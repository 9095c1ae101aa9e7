/*
 * Backs a grid with a shared list: count and items are read straight from that list, each item's
 * id is its position, and a reorder moves one element inside the list and then tells the attached
 * view to redraw. Every position may be reordered.
 */
package obvenex.video.phototovideo.lovemoviemaker.customdrag;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Grid adapter over the given list, kept by reference, so a reorder shows in the caller's list too.
 */
public abstract class BaseDynamicGridAdapter extends BaseAdapter implements DynamicGridAdapterInterface {
    private final Context mContext;
    private final List<?> mItems;
    private final int mColumnCount;

    protected BaseDynamicGridAdapter(Context context, List<?> items, int columnCount) {
        mContext = context;
        mItems = items;
        mColumnCount = columnCount;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the slot, not the item, so after a reorder the item moved to a slot takes on
        // that slot's id.
        return position;
    }

    @Override
    public int getColumnCount() {
        return mColumnCount;
    }

    @Override
    public boolean canReorder(int position) {
        return true;
    }

    @Override
    public void reorderItems(int originalPosition, int newPosition) {
        move(mItems, originalPosition, newPosition);
        // Without this call the view would keep showing the old order even though the list has
        // changed.
        notifyDataSetChanged();
    }

    private static <T> void move(List<T> items, int from, int to) {
        // The element is removed first and then inserted, so the target index counts within the
        // shortened list. For example, [A,B,C] moved from 0 to 2 becomes [B,C] and then [B,C,A].
        // Either index outside 0..size-1 throws IndexOutOfBoundsException.
        items.add(to, items.remove(from));
    }
}
