/*
 * Writes an 8 by 8 PNG to the cache directory, asks ImageHelper.loadImage to show it in an
 * ImageView and waits until the view holds a drawable.
 */
package com.misavia.master.Helper.Image;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageHelperTest {

    @Test
    public void loadImagePutsAFileIntoTheImageView() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView image = new ImageView(context);
        // Lays the view out at the image's own size of 8 by 8 before loading.
        image.layout(0, 0, 8, 8);

        ImageHelper.loadImage(context, file.getPath(), image);
        // The result does not arrive at once, so this polls up to 250 times at 20 ms, about five
        // seconds, idling the main looper each pass so posted work runs.
        for (int i = 0; i < 250 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A width of 8 shows that the decoded file reached the view at its own size.
        assertEquals(8, image.getDrawable().getIntrinsicWidth());
    }
}
