/*
 * Tests the four reader screens, each opened from a freshly set-up menu through MenuSceneTest's
 * helpers. Each check pairs the page label "n/N" with the drawable shown after tapping next or
 * back, including the stops at the first and last pages. The tests also check that section buttons
 * open AllDaroodShareef at fixed pages, that every reader shares the store link and requests a
 * banner, and that resuming a reader drives the menu's interstitial through show and reload.
 */
package com.talriNix.Darood.e.Tanjeena;

import static com.talriNix.Darood.e.Tanjeena.MenuSceneTest.assertShares;
import static com.talriNix.Darood.e.Tanjeena.MenuSceneTest.menu;
import static com.talriNix.Darood.e.Tanjeena.MenuSceneTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The four readers, each opened by its menu button. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    private static Activity reader(int button) throws Exception {
        // Every call builds a new menu, so readers opened this way share no state through one
        // menu.
        return open(menu(), button);
    }

    /** Taps the button, then checks the label and the page image. */
    private static void step(Activity reader, int button, String label, int image) {
        // A button of 0 checks the page a reader opened on, without tapping anything.
        if (button != 0) {
            reader.findViewById(button).performClick();
        }
        assertEquals(label, ((TextView) reader.findViewById(R.id.usethis)).getText().toString());
        // getCreatedFromResId gives the resource the drawable was loaded from, so the page image
        // is compared by resource id.
        assertEquals(image, shadowOf(((ImageView) reader.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());
    }

    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        // getDeclaredField looks only in the exact class passed, not its superclasses, which is
        // why the caller names the class that declares the field.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void daroodETanjeenaStepsThroughFourPagesAndStopsAtBothEnds() throws Exception {
        Activity reader = reader(R.id.imageButton1);
        assertTrue(reader instanceof MainActivity);
        // Back on the first page leaves it at 1/4, which shows the reader stops at the start.
        step(reader, R.id.back, "1/4", R.drawable.tanjeena01);
        step(reader, R.id.nextmove, "2/4", R.drawable.tanjeena02);
        step(reader, R.id.nextmove, "3/4", R.drawable.tanjeena03);
        step(reader, R.id.nextmove, "4/4", R.drawable.tanjeena04);
        // Next on 4/4 stays on 4/4, which shows the reader stops at the end.
        step(reader, R.id.nextmove, "4/4", R.drawable.tanjeena04);
        step(reader, R.id.back, "3/4", R.drawable.tanjeena03);
    }

    @Test
    public void eachSectionButtonOpensAllDaroodShareefAtItsPage() throws Exception {
        int[] buttons = {R.id.imageButtonA, R.id.imageButtonB, R.id.imageButtonC, R.id.imageButtonD,
                R.id.imageButtonE, R.id.imageButtonF, R.id.imageButtonG, R.id.imageButtonH, R.id.imageButtonI,
                R.id.imageButtonJ, R.id.imageButtonK, R.id.imageButtonL, R.id.imageButtonM, R.id.imageButtonN,
                R.id.imageButtonO, R.id.imageButtonP};
        // The pages pair with buttons by index. For example, imageButtonC at index 2 must open on
        // page 7, shown as "7/71" with sliding07.
        int[] pages = {1, 3, 7, 13, 17, 18, 19, 21, 22, 26, 31, 35, 40, 43, 46, 49};
        for (int i = 0; i < buttons.length; i++) {
            Activity reader = reader(buttons[i]);
            assertTrue(reader instanceof AllDaroodShareef);
            step(reader, 0, pages[i] + "/71", reader.getResources().getIdentifier(
                    String.format("sliding%02d", pages[i]), "drawable", reader.getPackageName()));
        }
    }

    @Test
    public void backAnswersTheStartingPageOnlyInSectionAWhicheverWasOpenedBefore() throws Exception {
        MenuScene menu = menu();
        Activity reader = open(menu, R.id.imageButtonA);
        step(reader, R.id.nextmove, "2/71", R.drawable.sliding02);
        // In section A, back from page 2 does not move to page 1; it stays on 2/71 and shows the
        // starting-page toast instead.
        step(reader, R.id.back, "2/71", R.drawable.sliding02);
        assertEquals("Starting Page Please Click on Next", ShadowToast.getTextOfLatestToast());

        // The same menu is used again, so section C is checked after section A has already been
        // opened.
        reader = open(menu, R.id.imageButtonC);
        step(reader, R.id.nextmove, "8/71", R.drawable.sliding08);
        // Section C opened on page 7, so back from 8 returns to 7 as usual.
        step(reader, R.id.back, "7/71", R.drawable.sliding07);
    }

    @Test
    public void kalmasStepsThroughSixPages() throws Exception {
        Activity reader = reader(R.id.imageButtonKalmas);
        assertTrue(reader instanceof Kalmas);
        int[] images = {R.drawable.kk01, R.drawable.kk02, R.drawable.kk03, R.drawable.kk04, R.drawable.kk05, R.drawable.kk06};
        step(reader, 0, "1/6", images[0]);
        for (int page = 2; page <= 6; page++) {
            // images is zero-based, so page p shows images[p - 1].
            step(reader, R.id.nextmove, page + "/6", images[page - 1]);
        }
        step(reader, R.id.back, "5/6", images[4]);
    }

    @Test
    public void ayatUlKursiKeepsItsOnePage() throws Exception {
        Activity reader = reader(R.id.imageButtonAyatUlKursi);
        assertTrue(reader instanceof AyatUlKusi);
        step(reader, 0, "1/1", R.drawable.ayatkursi01);
        step(reader, R.id.nextmove, "1/1", R.drawable.ayatkursi01);
        step(reader, R.id.back, "1/1", R.drawable.ayatkursi01);
    }

    @Test
    public void everyReaderSharesTheStoreLinkAndAsksForABanner() throws Exception {
        for (int button : new int[] {R.id.imageButton1, R.id.imageButtonA, R.id.imageButtonKalmas, R.id.imageButtonAyatUlKursi}) {
            Activity reader = reader(button);
            assertShares(reader, R.id.share);
            // A non-null request means the reader called loadAd on its banner, because the AdView
            // here stores the last request it was given.
            assertNotNull(field(AdView.class, reader.findViewById(R.id.adView), "request"));
        }
    }

    @Test
    public void resumingAReaderShowsTheLoadedInterstitialAndAClosedOneAsksForTheNext() throws Exception {
        MenuScene menu = menu();
        // The menu already ran its main looper during setup, so its interstitial has finished
        // loading.
        InterstitialAd ad = (InterstitialAd) field(MenuScene.class, menu, "interstitial");
        assertTrue(ad.isLoaded());
        menu.findViewById(R.id.imageButtonKalmas).performClick();
        // Resuming Kalmas changes this same object read from the menu, so the reader acts on the
        // menu's interstitial instance.
        Robolectric.buildActivity(Kalmas.class, shadowOf(menu).getNextStartedActivity()).create().start().resume();
        assertFalse(ad.isLoaded());
        assertTrue(ad.isLoading());
        // Running the looper completes the load that was posted, so the ad counts as loaded again.
        shadowOf(menu.getMainLooper()).idle();
        assertTrue(ad.isLoaded());

        // show() clears loaded and posts onAdClosed. Finding it loaded after one idle means the
        // close started a new load that also finished in that idle.
        ad.show();
        shadowOf(menu.getMainLooper()).idle();
        assertTrue(ad.isLoaded());
    }
}
