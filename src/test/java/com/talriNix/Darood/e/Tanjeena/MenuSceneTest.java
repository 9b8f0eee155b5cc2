/*
 * Robolectric tests of MenuScene, the launcher screen. They cover its window flags, the overlay
 * that swallows touches until the screen is resumed, the share, rate, more-apps and privacy
 * buttons that hand intents to choosers, the back-key exit dialog, and isOnline. The static
 * helpers menu, open, chooser and assertShares are imported by ReaderTest. open builds the started
 * screen through Start.build, so the screen comes up the same way the scripted Start run brings it
 * up.
 */
package com.talriNix.Darood.e.Tanjeena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The menu. Yes on the exit dialog calls System.exit, which would end this run: the start's run shows it. */
@RunWith(RobolectricTestRunner.class)
public class MenuSceneTest {

    static MenuScene menu() {
        // setup() takes the menu through create to visible, and Robolectric runs the main looper
        // after each step. Work the menu posted, such as the InterstitialAd load here, has
        // therefore finished when this returns, and ReaderTest relies on that.
        return Robolectric.buildActivity(MenuScene.class).setup().get();
    }

    /** Clicks the button and builds the screen it started from the started intent. */
    static Activity open(Activity from, int button) throws Exception {
        // performClick calls the listener directly, not through a touch. getNextStartedActivity
        // then removes the intent the click started, and Start.build needs that intent to name a
        // component, so a click that starts nothing or only a chooser fails here.
        from.findViewById(button).performClick();
        return Start.build(shadowOf(from).getNextStartedActivity()).get();
    }

    /** The inner intent of the chooser that the button hands on, after checking the chooser's title. */
    static Intent chooser(Activity from, int button, String title) {
        from.findViewById(button).performClick();
        // Each call consumes one started intent, so repeated calls on the same menu check the
        // buttons in the order they were clicked.
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The chooser wraps the real intent in EXTRA_INTENT, and that wrapped intent is what the
        // caller checks.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static void assertShares(Activity from, int button) {
        Intent send = chooser(from, button, "Share via");
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Only the tail of the shared text is fixed by this check, namely the store link after the
        // blank line.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "recommend you this application\n\n https://play.google.com/store/apps/details?id=com.talriNix.Darood.e.Tanjeena"));
    }

    @Test
    public void launcherOpensTheMenuWhoseOverlayTakesTouchesUntilTheAdLoads() {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, so this proves the app opens
        // on MenuScene.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MenuScene.class.getName(), launch.getComponent().getClassName());
        // Only create() has run, so the menu is not yet started or resumed when the overlay is
        // checked.
        ActivityController<MenuScene> controller = Robolectric.buildActivity(MenuScene.class, launch).create();
        MenuScene menu = controller.get();
        assertTrue(menu.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((menu.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        View overlay = menu.findViewById(R.id.backgroundtop);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        long now = SystemClock.uptimeMillis();
        // A true result means the overlay (or something in it) consumed the down event, so taps
        // cannot reach the buttons beneath.
        assertTrue(overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));

        // These lifecycle steps also run the main looper, so the InterstitialAd's posted load
        // completes before the overlay is checked again.
        controller.start().resume().visible();
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        // Start.tap sends a real down and up through the window root, so it only reaches the
        // button once nothing visible covers it.
        Start.tap(menu.findViewById(R.id.imageButton1));
        // The click itself is posted by the view on touch-up, so the looper must run before the
        // started intent exists.
        shadowOf(menu.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareHandsOnTheStoreLink() {
        assertShares(menu(), R.id.btnShare);
    }

    @Test
    public void rateMoreAppsAndPrivacyOpenTheirPagesThroughAChooser() {
        MenuScene menu = menu();
        assertEquals("https://play.google.com/store/apps/details?id=com.talriNix.Darood.e.Tanjeena",
                chooser(menu, R.id.btnRateUs, "Launch Playstore").getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio",
                chooser(menu, R.id.btnMoreApps, "Launch Playstore").getDataString());
        Intent privacy = chooser(menu, R.id.btnPrivacyPolicy, "Launch Playstore");
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://sample-studio.example/privacy-policy.html", privacy.getDataString());
    }

    @Test
    public void backAsksBeforeExitingAndNoKeepsTheMenu() {
        MenuScene menu = menu();
        menu.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to Exit?", shadowOf(dialog).getMessage().toString());
        // Not cancelable means back or an outside touch cannot dismiss it, so only the two buttons
        // close it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(menu.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void isOnlineTellsAConnectedNetworkFromNone() {
        MenuScene menu = menu();
        ConnectivityManager connectivity = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A Wi-Fi network with subtype 0, marked available and connected.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(menu.isOnline());
        // Robolectric clears its shadow state between tests, so null here means the online check
        // showed no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With no active network, isOnline must answer false and raise the "No Internet connection
        // !" dialog checked below.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(menu.isOnline());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet connection !", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(menu.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
