/*
 * Launches the app as a launcher would, using the launch intent the package manager derives from
 * the manifest, then prints the texts of its first screen and writes a picture of it. print and
 * writePng are shared with the other screen tests, which call them on their own screens and
 * popups.
 */
package com.draneren.zenravia;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The start: the host's part of launching the app. Starts the launcher activity the manifest names,
 *  prints what its screen shows and writes a PNG of it to target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.draneren.zenravia");
        // Null means no activity in the manifest answers the launcher intent.
        assertNotNull("the manifest names no launcher activity", launch);
        // The class named by the intent is loaded and checked to be an Activity before Robolectric
        // builds and resumes it.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        print(root);
        assertNotNull(root.findViewById(R.id.main_start_option));
        writePng(root, "start");
    }

    /** Prints each view that shows text, in screen order. */
    static void print(View view) {
        // A hidden or gone view ends the walk there, so none of its children are printed either.
        if (view.getVisibility() != View.VISIBLE) return;
        // Text views with empty text are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Draws the view into target/NAME.png. */
    static File writePng(View view, String name) throws Exception {
        // The bitmap takes the view's laid-out size, so the view must already be laid out; a zero
        // width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory; the target folder must already exist, or
        // the stream throws.
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file);
        return file;
    }
}
