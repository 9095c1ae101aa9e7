/*
 * Defines what a drag-reorder grid needs from its adapter: the column count, permission to move an
 * item, and the reordering itself.
 */
package obvenex.video.phototovideo.lovemoviemaker.customdrag;

public interface DynamicGridAdapterInterface {
    int getColumnCount();
    boolean canReorder(int position);
    void reorderItems(int originalPosition, int newPosition);

}
