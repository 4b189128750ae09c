package com.ca.dg.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.ServerSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The walk from the start on a phone of 740 by 360 dp (landscape, as the manifest asks): each screen and dialog that a
 * finger reaches from the login screen is printed view by view and drawn to target/walk/; every control and text on it
 * must have a size, lie on the screen and, for a control, take a tap at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w740dp-h360dp-land")
public class ScreenWalkTest {
    @Rule
    public ServerSession session = new ServerSession();

    private final List<String> faults = new ArrayList<>();

    @Test
    public void everyScreenNearTheStartShowsItsControlsWhereAFingerReachesThem() throws Exception {
        ActivityController<LoginActivity> start = Robolectric.buildActivity(LoginActivity.class);
        start.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        LoginActivity login = start.setup().get();
        LoginActivity screen = login;
        ServerSession.waitFor(() -> ReflectionHelpers.getField(screen, "sessionId") != null);
        look("login", login);
        if (login.findViewById(R.id.login1_login).getVisibility() != View.VISIBLE) {
            ServerSession.tap(login.findViewById(R.id.login_btn)); // the intro pages give way to the form
            look("login-form", login);
        }
        ((EditText) login.findViewById(R.id.user_name)).setText("WALK1");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret");
        ((EditText) login.findViewById(R.id.login_code)).setText(session.server.captchaFor(ReflectionHelpers.getField(login, "sessionId")));
        ServerSession.tap(login.findViewById(R.id.login_btn));
        ServerSession.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        MainActivity lobby = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ServerSession.waitFor(() -> session.received.stream().filter(bean -> bean.getCmd() == 2).count() >= 2);
        look("lobby", lobby);
        assertEquals(String.join("\n", faults), 0, faults.size());
    }

    private void look(String name, Activity activity) throws Exception {
        faults.addAll(look(name, activity.getWindow().getDecorView()));
    }

    /**
     * Prints the window's views with their places, draws it to target/walk/name.png, and returns each control or
     * text that a player can't use: 0 px, off the screen, or (a control) not the view that a tap at its centre reaches.
     */
    static List<String> look(String name, View root) throws Exception {
        ServerSession.waitFor(() -> true);
        List<String> faults = new ArrayList<>();
        int screenWidth = root.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = root.getResources().getDisplayMetrics().heightPixels;
        System.out.println("== " + name + " " + root.getWidth() + "x" + root.getHeight());
        if (root.getWidth() > screenWidth || root.getHeight() > screenHeight) {
            faults.add(name + ": the window is larger than the screen");
        }
        walk(faults, name, root, root, "", false);
        Object info = ReflectionHelpers.getField(root, "mAttachInfo");
        if (info != null) {
            ReflectionHelpers.setField(info, "mDrawingTime", AnimationUtils.currentAnimationTimeMillis());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/walk").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/walk/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return faults;
    }

    private static void walk(List<String> faults, String screen, View root, View view, String indent, boolean scrolled) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + " " + at[0] + "," + at[1] + " "
                + view.getWidth() + "x" + view.getHeight() + (text.length() > 0 ? " \"" + text + "\"" : ""));
        boolean control = takesTouches(view) && view.isEnabled();
        if (control || text.length() > 0) {
            String what = screen + ": " + view.getClass().getSimpleName() + " " + id + (text.length() > 0 ? " \"" + text + "\"" : "");
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(what + " is 0 px");
            } else if (!scrolled && (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > root.getWidth() + 1
                    || at[1] + view.getHeight() > root.getHeight() + 1)) {
                faults.add(what + " is off the screen");
            } else if (control && !scrolled) {
                View taker = taker(root, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
                if (taker != view && !isAncestor(view, taker)) {
                    faults.add(what + " is covered by " + (taker == null ? "nothing" : taker.getClass().getSimpleName() + " "
                            + (taker.getId() > 0 ? view.getResources().getResourceEntryName(taker.getId()) : "")));
                }
            }
        }
        if (view instanceof ViewGroup) {
            boolean scrolls = scrolled || view instanceof AbsListView || view instanceof ScrollView
                    || view instanceof HorizontalScrollView || view.getClass().getName().contains("RecyclerView")
                    || view.getClass().getName().contains("ViewPager");
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                walk(faults, screen, root, ((ViewGroup) view).getChildAt(i), indent + "  ", scrolls);
            }
        }
    }

    /** The view that a finger down at x, y of the window goes to: the topmost child under it that takes touches. */
    private static View taker(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = taker(group.getChildAt(i), x, y);
                if (child != null) {
                    return child;
                }
            }
        }
        return takesTouches(view) ? view : null;
    }

    /** A control: clickable, or one of the program's views that handles its own touches (bet boards, chips). */
    private static boolean takesTouches(View view) {
        if (view.isClickable() || view.isLongClickable()) {
            return true;
        }
        for (Class<?> c = view.getClass(); c.getName().startsWith("com.ca.dg"); c = c.getSuperclass()) {
            try {
                c.getDeclaredMethod("onTouchEvent", android.view.MotionEvent.class);
                return true;
            } catch (NoSuchMethodException e) {
                // look at the superclass
            }
        }
        return false;
    }

    private static boolean isAncestor(View ancestor, View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }
}
