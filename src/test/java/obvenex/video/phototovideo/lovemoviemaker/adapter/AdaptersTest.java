/*
 * Robolectric tests that put each adapter on a real GridView or RecyclerView in an Activity, using
 * three small PNG files written to the cache as the photos. Image loading is asynchronous, so
 * every check first pumps the main looper through await until the expected state appears. The
 * tests then check cell sizes, reordering in both the grid and the caller's list, and which taps
 * reach the item listener. The photos and taps lists are instance fields, so each test starts with
 * them empty.
 */
package obvenex.video.phototovideo.lovemoviemaker.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import obvenex.video.phototovideo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each adapter set on a real view in an Activity, as a screen of the app does. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private Activity activity;
    private final ArrayList<Uri> photos = new ArrayList<>();
    private final List<Integer> taps = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // SoLoader is switched to test mode before Fresco.initialize, which relies on SoLoader.
        SoLoader.setInTestMode();
        Fresco.initialize(activity);
        for (int i = 0; i < 3; i++) {
            File file = new File(activity.getCacheDir(), i + ".png");
            // All three images have the same 40x30 content, so the tests tell them apart by bitmap
            // identity rather than by pixels.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
            photos.add(Uri.fromFile(file));
        }
    }

    /** The bitmap that Glide loaded into the view, or null while the placeholder shows. */
    private static Bitmap loaded(ImageView view) {
        Drawable drawable = view.getDrawable();
        // During a crossfade, layer 1 of the TransitionDrawable holds the loaded result and layer
        // 0 holds the placeholder.
        if (drawable instanceof TransitionDrawable) drawable = ((TransitionDrawable) drawable).getDrawable(1);
        drawable = drawable.getCurrent();
        return drawable instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) drawable).getBitmap() : null;
    }

    /** Runs the main looper, where Glide posts its results, until done or ten seconds pass. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each of at most 1000 rounds sleeps 10 ms, letting background loads finish, then advances
        // the looper clock 20 ms so that posted results run. That gives about ten seconds of wall
        // time.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // If the condition is still false once the rounds run out, the test fails here.
        assertTrue(done.getAsBoolean());
    }

    private ImageView cell(GridView grid, int position) {
        // The child index equals the adapter position only because every cell is attached at once,
        // as the wait on child count in showGrid ensures.
        return grid.getChildAt(position).findViewById(R.id.image);
    }

    private RecyclerView show(RecyclerView.Adapter<?> adapter) throws InterruptedException {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Waiting until every item has a child view makes the later getChildAt(position) calls
        // valid.
        await(() -> list.getChildCount() == adapter.getItemCount());
        return list;
    }

    private ImageView row(RecyclerView list, int position) throws InterruptedException {
        ImageView image = list.getChildAt(position).findViewById(R.id.image_album);
        await(() -> loaded(image) != null);
        return image;
    }

    // Photo grid and its reordering

    private GridView showGrid(DynamicAdapter adapter) throws InterruptedException {
        GridView grid = new GridView(activity);
        grid.setNumColumns(adapter.getColumnCount());
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        await(() -> grid.getChildCount() == photos.size());
        // Each cell must show its loaded bitmap, not the placeholder, before the tests compare
        // what the cells show.
        for (int i = 0; i < photos.size(); i++) {
            ImageView image = cell(grid, i);
            await(() -> loaded(image) != null);
        }
        return grid;
    }

    @Test
    public void gridShowsEachPhotoInASquareCellAThirdOfTheScreenWide() throws Exception {
        GridView grid = showGrid(new DynamicAdapter(activity, photos, 3));
        // With three columns each cell is a third of the screen width; a 1080 px wide screen would
        // give 360 px square cells.
        int side = activity.getResources().getDisplayMetrics().widthPixels / 3;
        for (int i = 0; i < photos.size(); i++) {
            assertEquals(side, cell(grid, i).getWidth());
            assertEquals(side, cell(grid, i).getHeight());
        }
    }

    @Test
    public void reorderItemsMovesAPhotoInTheGridAndTheCallersList() throws Exception {
        // A copy is taken because the adapter reorders photos itself.
        List<Uri> before = new ArrayList<>(photos);
        DynamicAdapter adapter = new DynamicAdapter(activity, photos, 3);
        GridView grid = showGrid(adapter);
        List<Bitmap> shown = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) shown.add(loaded(cell(grid, i)));

        adapter.reorderItems(0, 2);
        // Moving 0 to 2 turns [u0,u1,u2] into [u1,u2,u0]. Checking photos rather than the adapter
        // proves the adapter shares the caller's list.
        assertEquals(Arrays.asList(before.get(1), before.get(2), before.get(0)), photos);
        // Reference equality shows that the same bitmap objects moved to the new cells. The wait
        // is needed because rebinding and reloading happen after notifyDataSetChanged.
        await(() -> loaded(cell(grid, 0)) == shown.get(1) && loaded(cell(grid, 2)) == shown.get(0));

        // On [u1,u2,u0], removing index 2 leaves [u1,u2], and inserting u0 at 0 restores the
        // original order.
        adapter.reorderItems(2, 0);
        assertEquals(before, photos);
        await(() -> loaded(cell(grid, 0)) == shown.get(0) && loaded(cell(grid, 1)) == shown.get(1));
    }

    // Edit-image strip

    @Test
    public void editStripShowsEachPhotoAndReportsTapsOnceAListenerIsSet() throws Exception {
        NewImageEditAdapter adapter = new NewImageEditAdapter(activity, photos);
        RecyclerView list = show(adapter);
        for (int i = 0; i < photos.size(); i++) row(list, i);

        // This tap happens before any listener is set, so it must not appear in taps; only the
        // later tap at position 2 does.
        list.getChildAt(0).performClick();
        adapter.SetOnItemClickListener((view, position) -> taps.add(position));
        list.getChildAt(2).performClick();
        assertEquals(Arrays.asList(2), taps);
    }

    // Theme pickers

    private void assertSquareCellsAndTapReports(RecyclerView list) throws InterruptedException {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.inline_padding);
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView image = row(list, i);
            // Four cells share the width less four paddings; for example, width 1080 with padding
            // 8 gives (1080-32)/4 = 262 px.
            assertEquals((width - 4 * padding) / 4, image.getWidth());
            assertEquals(image.getWidth(), image.getHeight());
        }
        // Tapping the second row must report position 1 to the listener.
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList(1), taps);
    }

    private static ArrayList<Integer> themes() {
        // Two resource ids serve as the theme items both pickers display.
        return new ArrayList<>(Arrays.asList(R.mipmap.appicon, R.drawable.ic_launcher));
    }

    @Test
    public void themePickerShowsSquareQuarterCellsAndReportsTaps() throws Exception {
        NewThemeAdapter adapter = new NewThemeAdapter(activity, themes());
        adapter.SetOnItemClickListener((view, position) -> taps.add(position));
        assertSquareCellsAndTapReports(show(adapter));
    }

    @Test
    public void colorThemePickerShowsSquareQuarterCellsAndReportsTaps() throws Exception {
        colorThemeAdapter adapter = new colorThemeAdapter(activity, themes());
        adapter.SetOnItemClickListener((view, position) -> taps.add(position));
        assertSquareCellsAndTapReports(show(adapter));
    }
}
