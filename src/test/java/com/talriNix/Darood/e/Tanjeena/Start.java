/*
 * Runs the whole app under Robolectric as a scripted session, starting from the manifest's
 * launcher activity and keeping the open activities on a stack. For each step in the taps
 * property, it sends a tap or the back key to the top window (a showing dialog, else the top
 * activity) and runs the main looper. follow() then opens activities the app started for itself,
 * records intents handed to other apps, and pops finished screens, and report() prints one line.
 * The looper must run before follow, because a click is posted on touch-up. At the end, the top
 * screen and any dialog are drawn to a PNG. tap and build are static and reused by the tests.
 */
package com.talriNix.Darood.e.Tanjeena;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as Android would, with Robolectric as the host, and drives it by the steps in
 * the system property taps: a view id name is a tap at that view's centre, sent through the
 * window on top; key:back is the back key. Prints one line a step and writes target/screen.png.
 * Not a test: its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * The top (peek) is the screen on display; the menu sits at the bottom.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * Descriptions of intents handed to other apps since the last report; report prints them and
     * then empties this.
     */
    private final StringBuilder handedOn = new StringBuilder();
    /**
     * ShadowToast keeps returning the latest toast, so this reference lets each toast be printed
     * only once.
     */
    private Toast lastToast;

    @Test
    public void run() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launch);
        report("start");
        // For example, -Dtaps="imageButton1 nextmove key:back". An unset property gives one empty
        // string, which the check below skips.
        for (String step : System.getProperty("taps", "").trim().split("\\s+")) {
            if (step.isEmpty()) {
                continue;
            }
            View top = topWindow();
            if (step.equals("key:back")) {
                // Activities and dialogs act on back only at the key-up that follows a tracked
                // down, so both events are sent.
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else {
                tap(find(top, step));
            }
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            report(step);
        }
        screenshot();
    }

    /** A touch down and up at the view's centre, through its window, once it is scrolled into view. */
    static void tap(View view) {
        // Passing true asks any scrolling parent to jump at once, so the location read next is the
        // scrolled one.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For example, a 200×100 view at (40, 300) in its window is tapped at (140, 350).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The events go to the root in window coordinates, so whatever view is topmost at that
        // point gets them, just as with a finger.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, far below the platform's long-press timeout, so it
        // counts as a click.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static View find(View window, String name) {
        Resources res = window.getResources();
        // getIdentifier gives 0 for an unknown name, which triggers the lookup among the
        // platform's own ids, such as dialog buttons.
        int id = res.getIdentifier(name, "id", window.getContext().getPackageName());
        View view = window.findViewById(id != 0 ? id : res.getIdentifier(name, "id", "android"));
        if (view == null) {
            throw new IllegalArgumentException("no view " + name + " on the window on top");
        }
        return view;
    }

    /** Creates and shows the activity that the intent names, as Android would. */
    static ActivityController<? extends Activity> build(Intent intent) throws ClassNotFoundException {
        // The intent must name its component; an implicit intent fails here. A class that is not
        // an Activity fails in asSubclass.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private void open(Intent intent) throws ClassNotFoundException {
        screens.push(build(intent));
    }

    /** Opens what the app started for itself, notes what it handed to other apps, closes what finished. */
    private void follow() throws ClassNotFoundException {
        Intent started;
        // getNextStartedActivity removes each intent, so this loop drains everything the top
        // screen started since the last step.
        while ((started = shadowOf(screens.peek().get()).getNextStartedActivity()) != null) {
            ComponentName target = started.getComponent();
            // Only intents naming this app's package open screens here. Choosers and other apps'
            // intents have no matching component and are only described.
            if (target != null && target.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                // The covered screen is paused and stopped, as Android does when a new activity
                // comes on top.
                screens.peek().pause().stop();
                open(started);
            } else {
                Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
                handedOn.append(" | handed on: ").append(describe(started));
                if (inner != null) {
                    // For a chooser, this adds its title and the wrapped intent.
                    handedOn.append(" \"").append(started.getCharSequenceExtra(Intent.EXTRA_TITLE)).append("\" around ").append(describe(inner));
                }
            }
        }
        // The menu never finishes (back asks before it exits), so a screen stays below a finished one.
        while (screens.peek().get().isFinishing()) {
            // The loop repeats because the screen revealed below may itself have finished.
            screens.pop().pause().stop().destroy();
            // restart() brings the revealed screen back through restart and start before it
            // resumes.
            screens.peek().restart().resume();
        }
    }

    private static String describe(Intent intent) {
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        return intent.getAction() + (intent.getType() != null ? " " + intent.getType() : "")
                + (intent.getData() != null ? " " + intent.getData() : "")
                + (text != null ? " text=\"" + text.replace("\n", "\\n") + "\"" : "");
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog is still returned after it is dismissed, so only a showing one counts.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View topWindow() {
        // A showing dialog has its own window above the activity, so steps go to that window.
        return dialog() != null ? dialog().getWindow().getDecorView() : screens.peek().get().getWindow().getDecorView();
    }

    private void report(String step) {
        // For example, "nextmove -> MainActivity | 2/4".
        StringBuilder line = new StringBuilder(step).append(" -> ").append(screens.peek().get().getClass().getSimpleName());
        labels(screens.peek().get().getWindow().getDecorView(), line);
        // This compares references, so a new toast with the same text is still reported.
        if (ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            line.append(" | toast: ").append(ShadowToast.getTextOfLatestToast());
        }
        if (dialog() != null) {
            // android.R.id.message is where an AlertDialog shows its message.
            line.append(" | dialog: ").append(((TextView) dialog().findViewById(android.R.id.message)).getText());
        }
        System.out.println(line.append(handedOn));
        handedOn.setLength(0);
    }

    /** The text of the shown TextViews that have an id, such as the page label; button words have none. */
    private static void labels(View view, StringBuilder line) {
        // isShown also requires every ancestor to be visible, so text inside a hidden parent is
        // skipped.
        if (view instanceof TextView && view.isShown() && view.getId() != View.NO_ID) {
            line.append(" | ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                labels(((ViewGroup) view).getChildAt(i), line);
            }
        }
    }

    private void screenshot() throws Exception {
        View screen = screens.peek().get().getWindow().getDecorView();
        // createBitmap rejects a width or height of 0, so the decor view must already be laid out.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        screen.draw(canvas);
        if (dialog() != null) {
            View window = dialog().getWindow().getDecorView();
            // The dialog is drawn over a dimmed screen and centred, because its window is separate
            // from the activity's decor view drawn above.
            canvas.drawColor(0x99000000);
            canvas.translate((shot.getWidth() - window.getWidth()) / 2f, (shot.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // The path is relative to the working directory, and opening fails if target does not
        // exist there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }
}
