/*
 * Exercises the asset loader and the load builder under Robolectric, using real images from the
 * app's assets. Asset loads are asserted right after the call. Builder loads answer later on the
 * main looper, so those tests poll it with idleUntil first. Each image and the placeholder has its
 * own width, so the shown width tells which one arrived.
 */
package com.norlaro.cfxfzbpjpf.dimen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.norlaro.cfxfzbpjpf.CfxfzbpjpfApp;
import com.norlaro.cfxfzbpjpf.DrawableIds;
import com.norlaro.cfxfzbpjpf.StringIds;
import com.norlaro.cfxfzbpjpf.ViewTagIds;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Assets: photo.jpg is 4x2, photo.png 3x3, icon.png 5x5; the placeholder drawable is 16x16.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final ImageView view = new ImageView(CfxfzbpjpfApp.instance);

    /** Glide answers on the main looper: runs it at least once, then until done holds. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 250 rounds with a 20 ms sleep come to about five seconds. When time runs out it returns
        // without failing, so the assertion after it decides.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
    }

    private static int shownWidth(ImageView view) {
        // Gives -1 for an empty view. A drawable that is not a BitmapDrawable would throw
        // ClassCastException here.
        return view.getDrawable() == null ? -1 : ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    /** The error drawable is another instance of the placeholder: it shows once the load failed. */
    private void idleUntilFailed() throws InterruptedException {
        // Compared by identity, because the error drawable is a fresh instance of the same image.
        Drawable started = view.getDrawable();
        idleUntil(() -> view.getDrawable() != started);
    }

    private void assertFallbackShown(String assetName) throws InterruptedException {
        String failedText = CfxfzbpjpfApp.instance.getString(StringIds.LOAD_FAILED_FORMAT, assetName);
        assertEquals(failedText, view.getTag(ViewTagIds.TAG_PENDING_URL));
        idleUntilFailed();
        assertEquals(16, shownWidth(view));
    }

    private String assetFile(String assetName) throws Exception {
        File file = folder.newFile(assetName);
        try (InputStream in = CfxfzbpjpfApp.instance.getAssets().open(assetName)) {
            // newFile has already made an empty file at this path, so without REPLACE_EXISTING the
            // copy would throw FileAlreadyExistsException.
            Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        return file.getPath();
    }

    @Test
    public void loadAssetShowsTheJpgThenThePngThenThePlaceholder() throws Exception {
        AssetImageLoader.loadAsset(view, "photo");
        // There is no idling, so the bitmap is shown before loadAsset returns. Width 4 means
        // photo.jpg was chosen over the 3-wide photo.png.
        assertEquals(4, shownWidth(view));
        AssetImageLoader.loadAsset(view, "icon");
        assertEquals(5, shownWidth(view));
        AssetImageLoader.loadAsset(view, "missing");
        assertFallbackShown("missing");
    }

    @Test
    public void loadAssetScaledShowsTheAskedSizeAndFallsBackWhenScalingFails() throws Exception {
        // The 5x5 icon comes back as 8x6, so the aspect ratio is not kept.
        AssetImageLoader.loadAssetScaled(view, "icon", 8, 6);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(8, shown.getWidth());
        assertEquals(6, shown.getHeight());
        // A zero width makes the scaling throw, and the load is expected to show the fallback
        // instead.
        AssetImageLoader.loadAssetScaled(view, "photo", 0, 6);
        assertFallbackShown("photo");
    }

    @Test
    public void builderLoadsATrimmedPathOnceAndRecordsIt() throws Exception {
        String path = assetFile("photo.png");
        GlideImageLoader.GlideLoadBuilder builder = new GlideImageLoader.GlideLoadBuilder()
                .context(CfxfzbpjpfApp.instance).model(" " + path).into(view);
        builder.load();
        idleUntil(() -> view.getDrawable() != null);
        assertEquals(3, shownWidth(view));
        // The model was given with a leading space, but the recorded path has none.
        assertEquals(path, view.getTag(ViewTagIds.TAG_LOADED_URL));

        view.setImageDrawable(null);
        // The same builder and model a second time is expected to do nothing, so the cleared view
        // stays empty.
        builder.load();
        // This is never true, so it idles the full five seconds and gives any unwanted result
        // every chance to arrive.
        idleUntil(() -> false);
        assertNull(view.getDrawable());
    }

    @Test
    public void builderRetriesAModelThatFailed() throws Exception {
        File file = new File(folder.getRoot(), "photo.png");
        GlideImageLoader.GlideLoadBuilder builder = new GlideImageLoader.GlideLoadBuilder()
                .context(CfxfzbpjpfApp.instance).model(file.getPath()).placeholder(DrawableIds.PLACEHOLDER).into(view);
        builder.load();
        // The file does not exist yet, so this load ends on the error drawable.
        idleUntilFailed();
        assetFile("photo.png");
        // Once the file exists, loading the same model again is expected to retry rather than be
        // skipped.
        builder.load();
        idleUntil(() -> shownWidth(view) == 3);
        assertEquals(3, shownWidth(view));
    }

    @Test
    public void builderDoesNotShowAResultForAnEarlierModel() throws Exception {
        String earlier = assetFile("icon.png");
        String later = assetFile("photo.png");
        GlideImageLoader.GlideLoadBuilder showLater = new GlideImageLoader.GlideLoadBuilder()
                .context(CfxfzbpjpfApp.instance).model(later).into(view);
        showLater.load();
        idleUntil(() -> view.getDrawable() != null);
        // The view is given the earlier model, then the later one again.
        new GlideImageLoader.GlideLoadBuilder().context(CfxfzbpjpfApp.instance).model(earlier).into(view).load();
        showLater.load();
        // A second view waits for the earlier model too: once it shows it, the first view's
        // request for that model has answered as well.
        ImageView other = new ImageView(CfxfzbpjpfApp.instance);
        new GlideImageLoader.GlideLoadBuilder().context(CfxfzbpjpfApp.instance).model(earlier).into(other).load();
        idleUntil(() -> other.getDrawable() != null);
        assertEquals(5, shownWidth(other));
        // The view keeps the 3-wide png and the later model's tag, so the late answer with the
        // 5-wide icon was not shown.
        assertEquals(3, shownWidth(view));
        assertEquals(later, view.getTag(ViewTagIds.TAG_LOADED_URL));
    }
}
