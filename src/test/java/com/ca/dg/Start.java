/*
 * Starts the program's launcher screen under Robolectric against a local GameServer and reports
 * what a user would see. The server starts on port 0 so the system picks free ports, and those
 * ports are published as system properties before any activity is built. The launch intent then
 * builds LoginActivity with the orientation from its manifest. The visible texts are printed
 * depth-first and the decor view is drawn into a PNG. The server is stopped in finally.
 */
package com.ca.dg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ca.dg.activity.LoginActivity;
import com.ca.dg.stubserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;

/**
 * The program's start in its host: the stand-in game server on loopback, App, then the launcher
 * activity; prints the texts on screen and writes target/start.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land")
public class Start {
    @Test
    public void start() throws Exception {
        GameServer server = new GameServer();
        server.start(0);
        // The properties are set before any activity exists, so they are in place when the program
        // starts up.
        System.setProperty("dg.server.httpPort", String.valueOf(server.getHttpPort()));
        System.setProperty("dg.server.port", String.valueOf(server.getGamePort()));
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, launch);
            // get() returns the activity before onCreate runs, which leaves room to set the
            // orientation first.
            LoginActivity activity = controller.get();
            // The manifest's orientation (sensorLandscape), applied before the screen is created as a device does.
            activity.setRequestedOrientation(activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).screenOrientation);
            // setup() runs create, start, resume and makes the window visible, so the views are
            // laid out before they are read and drawn.
            controller.setup();
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            printTexts(root);
            // The bitmap is sized from the decor view after layout; a zero width or height would
            // make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                // PNG is lossless, so the quality value 100 has no effect; FileOutputStream does
                // not create the target directory, so it must already exist.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: target/start.png");
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the view tree depth-first and prints each non-empty text indented by two spaces; an
     * invisible or gone view is skipped together with all of its children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts extend TextView, so their labels and typed text are printed as
        // well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
