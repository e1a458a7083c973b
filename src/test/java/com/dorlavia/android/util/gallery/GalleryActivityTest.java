package com.dorlavia.android.util.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Bitmap.compress write real PNG bytes that the activity can decode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest {

    @Test
    public void showsTheImagesOfTheDirectoryAndFinishesCleanly() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File shots = new File(context.getFilesDir(), "shots");
        shots.mkdirs();
        for (String name : new String[] {"a.png", "b.png"}) {
            try (OutputStream out = new FileOutputStream(new File(shots, name))) {
                // Blank 40 by 30 bitmaps saved at full quality; only the fact that the files hold
                // images matters here.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        try (FileWriter notes = new FileWriter(new File(shots, "notes.txt"))) {
            // A file that is not an image, which the grid must leave out.
            notes.write("not an image");
        }

        // The extra names the folder created above under getFilesDir.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                new Intent(context, GalleryActivity.class).putExtra("DIRECTORY_NAME", "shots")).setup().get();
        GridView grid = (GridView) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        // Two of the three files are shown, so the text file was filtered out.
        assertEquals(2, grid.getAdapter().getCount());

        gallery.finish();
        // Finishing clears the grid's adapter, so no images stay attached after the activity ends.
        assertNull(grid.getAdapter());
    }
}
