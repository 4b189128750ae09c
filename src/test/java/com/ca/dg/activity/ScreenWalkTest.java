package com.ca.dg.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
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
import com.ca.dg.adapter.GameTableAdapter;
import com.ca.http.util.UIHelper;
import com.game.dg.app.AppState;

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
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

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
        session.server.squeezeSeconds = 2; // rounds come round quickly at the squeeze tables too
        ActivityController<LoginActivity> start = Robolectric.buildActivity(LoginActivity.class);
        start.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        LoginActivity login = start.setup().get();
        ServerSession.waitFor(() -> ReflectionHelpers.getField(login, "sessionId") != null);
        look("login", login);
        if (login.findViewById(R.id.login1_login).getVisibility() != View.VISIBLE) {
            tap(login.findViewById(R.id.login_btn)); // the intro pages give way to the form
            look("login-form", login);
        }
        ((EditText) login.findViewById(R.id.user_name)).setText("WALK1");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret");
        ((EditText) login.findViewById(R.id.login_code)).setText(session.server.captchaFor(ReflectionHelpers.getField(login, "sessionId")));
        tap(login.findViewById(R.id.login_btn));
        ServerSession.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity lobby = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ServerSession.waitFor(() -> session.received.stream().filter(bean -> bean.getCmd() == 2).count() >= 2);
        look("lobby", lobby);
        int[][] halls = {{R.id.main_asia_rl, 2}, {R.id.main_xg_rl, 5}, {R.id.main_xc_rl, 3}, {R.id.main_live_8, 8}, {R.id.main_live_rl, 0}};
        for (int[] hall : halls) {
            openHall(lobby, hall);
            look("hall-" + lobby.getResources().getResourceEntryName(hall[0]), lobby);
        }
        int[] dialogs = {R.id.main_task_rl, R.id.main_report_rl, R.id.main_exit_rl, R.id.bobing_img, R.id.main_userinfo_imgv};
        for (int control : dialogs) {
            lookAtDialog(lobby.findViewById(control));
        }
        DrawerLayout drawer = lobby.findViewById(R.id.drawer);
        openMenu(lobby, drawer);
        faults.addAll(look("menu", drawer.getChildAt(1))); // the lobby lies under it
        lookAtDialog(lobby.findViewById(R.id.main_menu_language));
        openMenu(lobby, drawer);
        lookAtDialog(lobby.findViewById(R.id.main_menu_bind_account));
        ServerSession.tapAt(drawer, drawer.getWidth() - 10, drawer.getHeight() / 2f); // a tap beside the menu closes it
        slide(lobby, () -> !drawer.isDrawerVisible(Gravity.START));
        for (int[] hall : new int[][]{{R.id.main_flag_rl, 1}, {R.id.main_live_8, 8}}) { // every kind of table screen, opened from its item
            openHall(lobby, hall);
            RecyclerView grid = lobby.findViewById(R.id.recyclerView);
            Set<String> seen = new HashSet<>();
            for (int position = 0; position < grid.getAdapter().getItemCount(); position++) {
                int at = position;
                grid.scrollToPosition(at);
                ServerSession.waitFor(() -> grid.findViewHolderForAdapterPosition(at) != null);
                tap(((ViewGroup) grid.findViewHolderForAdapterPosition(at).itemView).getChildAt(0));
                Intent next = shadowOf(lobby).getNextStartedActivity();
                if (next == null) {
                    faults.add("hall " + hall[1] + ": the table at " + at + " took no tap");
                }
                if (next == null || !seen.add(next.getComponent().getClassName())) {
                    continue;
                }
                int tableId = AppState.getMaxBet();
                Activity table = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().windowFocusChanged(true).get(); // the window takes focus as on a device
                session.awaitBetting(tableId); // the controls that a player uses while bets are open
                look("table-" + table.getClass().getSimpleName(), table);
                if (seen.size() == 1) {
                    lookAtDialog(table.findViewById(R.id.set)); // the settings, which only a table opens
                }
                table.finish();
            }
        }
        assertEquals(String.join("\n", faults), 0, faults.size());
    }

    /** A finger's tap, a second after the one before (the program takes one tap a second). */
    private static void tap(View view) {
        ReflectionHelpers.setStaticField(UIHelper.class, "lastTime1", 0L);
        ReflectionHelpers.setStaticField(UIHelper.class, "lastTime2", 0L);
        ServerSession.tap(view);
    }

    /** A hall's tab, tapped; waits for the hall's tables (lobby type hall[1], 0 for the anchors' hall). */
    private void openHall(MainActivity lobby, int[] hall) {
        tap(lobby.findViewById(hall[0]));
        GameTableAdapter tables = (GameTableAdapter) ((RecyclerView) lobby.findViewById(R.id.recyclerView)).getAdapter();
        ServerSession.waitFor(() -> hall[1] == 0 || !tables.getItems().isEmpty() && tables.getItems().stream().allMatch(id -> id / 10000 == hall[1]));
    }

    private static void openMenu(MainActivity lobby, DrawerLayout drawer) {
        tap(lobby.findViewById(R.id.main_portrait));
        slide(lobby, () -> drawer.isDrawerOpen(Gravity.START));
    }

    /** Draws frames until the drawer has slid (it moves as frames are drawn). */
    private static void slide(MainActivity lobby, BooleanSupplier done) {
        Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        ServerSession.waitFor(() -> {
            lobby.getWindow().getDecorView().draw(frame);
            return done.getAsBoolean();
        });
        lobby.getWindow().getDecorView().draw(frame); // the frame after the slide clears the drawer's shade
    }

    /** The dialog that a tap on the control opens, looked at and closed. */
    private void lookAtDialog(View control) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        String name = "dialog-" + control.getResources().getResourceEntryName(control.getId());
        tap(control);
        try {
            ServerSession.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        } catch (AssertionError timedOut) {
            faults.add(name + ": the tap opened nothing");
            return;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        faults.addAll(look(name, dialog.getWindow().getDecorView()));
        dialog.dismiss();
    }

    private void look(String name, Activity activity) throws Exception {
        faults.addAll(look(name, activity.getWindow().getDecorView()));
    }

    /**
     * Prints the window's views with their places, draws it to target/walk/name.png, and returns each control or
     * text that a player can't use: 0 px, off the screen, or (a control) not the view that a tap at its centre reaches.
     */
    private static List<String> look(String name, View root) throws Exception {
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
                float[] centre = {view.getWidth() / 2f, view.getHeight() / 2f};
                for (View v = view; v != root; v = (View) v.getParent()) { // its centre in the window
                    v.getMatrix().mapPoints(centre);
                    centre[0] += v.getLeft() - ((View) v.getParent()).getScrollX();
                    centre[1] += v.getTop() - ((View) v.getParent()).getScrollY();
                }
                View taker = taker(root, centre[0], centre[1]);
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

    /** The view that a finger down at x, y (in the view's own place) goes to: the topmost child under it that takes touches. */
    private static View taker(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE || x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float[] point = {x + group.getScrollX() - child.getLeft(), y + group.getScrollY() - child.getTop()};
                Matrix inverse = new Matrix();
                child.getMatrix().invert(inverse); // a moved, scaled or turned child, as the window's dispatch takes it
                inverse.mapPoints(point);
                View taker = taker(child, point[0], point[1]);
                if (taker != null) {
                    return taker;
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
