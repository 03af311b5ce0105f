/*
 * Runs under native graphics on a 480x800 dp screen, so drawing the decor view produces real
 * pixels. After launch it pumps the main looper 100 times with 10 ms sleeps, roughly a second, so
 * asynchronous loads can fill the screen before anything is read. printTexts then walks the view
 * tree depth-first, and the server is stopped only after the picture has been written.
 */
package com.welvotor.englishvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import videoapi.VideoApiServer;

/**
 * The start, run by the README's start command and not by the tests: starts the video API stand-in,
 * points Ion at it, launches the manifest's MAIN/LAUNCHER activity, prints the first screen's
 * title and texts, and saves its picture as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        VideoApiServer server = TestSupport.startServer(context);
        // The launch intent comes from the package manager, and its component class is loaded by
        // name and checked to be an Activity subclass.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().visible().get();
        for (int i = 0; i < 100; i++) {
            TestSupport.idle();
            Thread.sleep(10);
        }
        System.out.println("Title: " + screen.getTitle());
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory, and FileOutputStream fails if the target
        // directory does not exist.
        OutputStream out = new FileOutputStream("target/home.png");
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Saved target/home.png");
        server.stop();
    }

    /**
     * Prints only views that are shown and have text, each indented two spaces; buttons count too,
     * since they are TextViews.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
