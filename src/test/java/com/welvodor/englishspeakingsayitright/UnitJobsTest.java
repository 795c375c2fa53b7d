/*
 * Exercises what a unit screen does beyond showing its content: drawer navigation and the toggle's
 * titles, play and stop through the static player MyAudio.mediaPlayer, keeping the scroll
 * position, and the banner. Every unit is started with the intent the menu itself builds through
 * UnitScreensTest.fromMenu, so its extras match real navigation. Nothing is drawn under
 * Robolectric, so slide() advances the drawer by hand, and the main looper is idled after setup so
 * posted work such as layout and scroll restore has run before anything is asserted.
 * MyAudio.mediaPlayer is shared static state, checked after each action.
 */
package com.welvodor.englishspeakingsayitright;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import utils.NetworkChecker;

// The unit screen's drawer, toggle, audio, scroll position and banner, on Unit_1 (Unit_2 for the
// scroll position, each unit with a banner for its release).
@RunWith(RobolectricTestRunner.class)
public class UnitJobsTest {

    private static Unit_1 openUnit1() {
        // Idling after setup runs the work the unit posted while it was being created, before the
        // caller looks at the screen.
        Unit_1 unit = Robolectric.buildActivity(Unit_1.class, UnitScreensTest.fromMenu(1)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return unit;
    }

    // Nothing draws under Robolectric: run the drawer's slide by hand.
    private static void slide(DrawerLayout drawer) {
        // 100 steps of 20 ms give two seconds of looper time; computeScroll after each step moves
        // the drawer's settle animation on, so it comes to rest fully open or fully closed.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    @Test
    public void drawerTapScrollsToTheSectionAndClosesTheDrawer() {
        Unit_1 unit = openUnit1();
        unit.drawerButton.performClick();
        slide(unit.drawerLayout);
        assertTrue(unit.drawerLayout.isDrawerOpen(unit.drawerList));

        // Position 3 is the fourth entry of the drawer list, and it matches index 3 of
        // unit_1_content_title_id.
        unit.drawerList.performItemClick(null, 3, 3);
        slide(unit.drawerLayout);

        String idName = unit.getResources().getStringArray(R.array.unit_1_content_title_id)[3];
        // The array holds ID names, not IDs, so the section's view is looked up by name through
        // getIdentifier.
        View section = unit.findViewById(unit.getResources().getIdentifier(idName, "id", unit.getPackageName()));
        ScrollView scroll = unit.findViewById(R.id.ScrollView01);
        // A ScrollView cannot scroll past its child's height minus its own; with a section top of
        // 1500 and a maximum of 1200, the expected scrollY is 1200.
        int maxScroll = scroll.getChildAt(0).getHeight() - scroll.getHeight();
        // A section top above zero keeps the scroll check from passing when nothing scrolled at
        // all.
        assertTrue(section.getTop() > 0);
        assertEquals(Math.min(section.getTop(), maxScroll), scroll.getScrollY());
        assertFalse(unit.drawerLayout.isDrawerOpen(unit.drawerList));
    }

    @Test
    public void toggleSaysContentWhileOpenAndTheUnitTitleWhenClosed() {
        Unit_1 unit = openUnit1();
        // The bar's own title is hidden behind the custom view: show it to read what the toggle sets.
        unit.getSupportActionBar().setDisplayShowTitleEnabled(true);
        unit.drawerButton.performClick();
        slide(unit.drawerLayout);
        // While the drawer is open the bar reads "Content" and the drawer button is hidden.
        assertEquals("Content", unit.getSupportActionBar().getTitle());
        assertEquals(View.INVISIBLE, unit.drawerButton.getVisibility());

        // The drawer is closed through the toggle rather than the drawer button, which is hidden
        // while the drawer is open.
        unit.drawerToggle.toggle();
        slide(unit.drawerLayout);
        assertEquals("Unit 1: Greetings", unit.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, unit.drawerButton.getVisibility());
    }

    // The Play and Stop buttons of a reading fragment.
    private static LinearLayout playStop(AppCompatActivity unit, int reading) {
        // The reading fragment's first child holds the button row as its own first child; the
        // tests use child 1 of that row as Play and child 2 as Stop.
        ViewGroup fragment = unit.findViewById(reading);
        return (LinearLayout) ((ViewGroup) fragment.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void playPlaysTheReadingsSoundStopStopsItAndLeavingReleasesIt() {
        // Every media source gets a 2000 ms duration and no preparation delay, so any sound the
        // unit plays is known to the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ActivityController<Unit_1> controller = Robolectric.buildActivity(Unit_1.class, UnitScreensTest.fromMenu(1)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout buttons = playStop(controller.get(), R.id.reading_fragment_a);
        buttons.getChildAt(1).performClick();
        assertTrue(MyAudio.mediaPlayer.isPlaying());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(MyAudio.mediaPlayer).getState());

        buttons.getChildAt(2).performClick();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(MyAudio.mediaPlayer).getState());

        // The reference is kept because leaving the unit sets MyAudio.mediaPlayer to null, and the
        // old player is then checked to have reached END, that is, released.
        MediaPlayer player = MyAudio.mediaPlayer;
        controller.pause().stop().destroy();
        assertNull(MyAudio.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void playWithASoundThatIsNotShippedSaysSoundMissing() {
        // a string array that the framework ships, whose sound entry names no raw resource
        Intent intent = UnitScreensTest.fromMenu(1).putExtra("reading_b", "android:array/emailAddressTypes");
        // The extra for reading_b is replaced before the unit is built, so Play has no sound to
        // find: it shows "Sound Missing!" and no player is created.
        Unit_1 unit = Robolectric.buildActivity(Unit_1.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        playStop(unit, R.id.reading_fragment_b).getChildAt(1).performClick();
        assertEquals("Sound Missing!", ShadowToast.getTextOfLatestToast());
        assertNull(MyAudio.mediaPlayer);
    }

    @Test
    public void scrollPositionIsKeptForTheNextOpeningAndOverRecreation() {
        Intent intent = UnitScreensTest.fromMenu(2);
        ActivityController<Unit_2> controller = Robolectric.buildActivity(Unit_2.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ScrollView scroll = controller.get().scrollView;
        // The content must be more than 200 pixels taller than the view, or scrollTo(0, 200) would
        // be clamped and the checks below would compare the wrong value.
        assertTrue(scroll.getChildAt(0).getHeight() - scroll.getHeight() > 200);
        scroll.scrollTo(0, 200);

        // recreated, as on rotation, it scrolls back to where it was
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(200, controller.get().scrollView.getScrollY());

        // left and opened again, the unit starts where it was left
        controller.pause().stop().destroy();
        // A freshly built activity gets no saved instance state, so the 200 here must come from a
        // store that outlives the activity, not from the recreation bundle.
        Unit_2 again = Robolectric.buildActivity(Unit_2.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(200, again.scrollView.getScrollY());
    }

    @Test
    public void bannerShowsForAFreeUserAndHidesForAPaidOne() {
        Unit_1 free = openUnit1();
        assertEquals(View.VISIBLE, free.adContainer.getVisibility());
        assertEquals(free.adView, free.adContainer.getChildAt(0));

        // The "User" preference set to "YES" applies to the next unit opened: it hides the
        // banner's container and creates no adView.
        NetworkChecker.setPref(RuntimeEnvironment.getApplication(), "User", "YES");
        Unit_1 paid = openUnit1();
        assertEquals(View.GONE, paid.adContainer.getVisibility());
        assertNull(paid.adView);
    }

    @Test
    public void aClosedUnitReleasesItsBanner() throws Exception {
        // Unit classes differ but share the public fields adView and adContainer, which getField
        // finds by name, so the same checks run on each listed unit.
        for (int unit : new int[]{1, 2, 3, 4, 5, 12}) {
            Intent intent = UnitScreensTest.fromMenu(unit);
            ActivityController<? extends AppCompatActivity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(AppCompatActivity.class), intent).setup();
            AppCompatActivity activity = controller.get();
            MaxAdView banner = (MaxAdView) activity.getClass().getField("adView").get(activity);
            View container = (View) activity.getClass().getField("adContainer").get(activity);
            controller.pause().stop().destroy();
            // a released banner no longer calls the closed unit back
            container.setVisibility(View.GONE);
            banner.loadAd();
            assertEquals("Unit_" + unit, View.GONE, container.getVisibility());
        }
    }
}
