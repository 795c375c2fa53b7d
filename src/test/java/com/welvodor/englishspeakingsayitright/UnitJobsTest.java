package com.welvodor.englishspeakingsayitright;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import utils.NetworkChecker;

// The unit screen's drawer, toggle, audio and banner, on Unit_1 (and Unit_16 for its missing sound).
@RunWith(RobolectricTestRunner.class)
public class UnitJobsTest {

    private static Unit_1 openUnit1() {
        Unit_1 unit = Robolectric.buildActivity(Unit_1.class, UnitScreensTest.fromMenu(1)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return unit;
    }

    // Nothing draws under Robolectric: run the drawer's slide by hand.
    private static void slide(DrawerLayout drawer) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    @Test
    public void drawerTapScrollsToTheSectionAndClosesTheDrawer() {
        Unit_1 unit = openUnit1();
        unit.homeButton.performClick();
        slide(unit.drawerLayout);
        assertTrue(unit.drawerLayout.isDrawerOpen(unit.drawerList));

        unit.drawerList.performItemClick(null, 3, 3);
        slide(unit.drawerLayout);

        String idName = unit.getResources().getStringArray(R.array.unit_1_content_title_id)[3];
        View section = unit.findViewById(unit.getResources().getIdentifier(idName, "id", unit.getPackageName()));
        ScrollView scroll = unit.findViewById(R.id.ScrollView01);
        int maxScroll = scroll.getChildAt(0).getHeight() - scroll.getHeight();
        assertTrue(section.getTop() > 0);
        assertEquals(Math.min(section.getTop(), maxScroll), scroll.getScrollY());
        assertFalse(unit.drawerLayout.isDrawerOpen(unit.drawerList));
    }

    @Test
    public void toggleSaysContentWhileOpenAndTheUnitTitleWhenClosed() {
        Unit_1 unit = openUnit1();
        // The bar's own title is hidden behind the custom view: show it to read what the toggle sets.
        unit.getSupportActionBar().setDisplayShowTitleEnabled(true);
        unit.homeButton.performClick();
        slide(unit.drawerLayout);
        assertEquals("Content", unit.getSupportActionBar().getTitle());
        assertEquals(View.INVISIBLE, unit.homeButton.getVisibility());

        unit.drawerToggle.toggle();
        slide(unit.drawerLayout);
        assertEquals("Unit 1: Greetings", unit.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, unit.homeButton.getVisibility());
    }

    @Test
    public void playWithASoundThatIsNotShippedSaysSoundMissing() {
        Unit_16 unit = Robolectric.buildActivity(Unit_16.class, UnitScreensTest.fromMenu(16)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup reading = unit.findViewById(R.id.reading_fragment_b);
        LinearLayout playStop = (LinearLayout) ((ViewGroup) ((ViewGroup) reading.getChildAt(0))).getChildAt(0);
        playStop.getChildAt(1).performClick();
        assertEquals("Sound Missing!", ShadowToast.getTextOfLatestToast());
        assertNull(MyAudio.mediaPlayer);
    }

    @Test
    public void bannerShowsForAFreeUserAndHidesForAPaidOne() {
        Unit_1 free = openUnit1();
        assertEquals(View.VISIBLE, free.adContainer.getVisibility());
        assertEquals(free.adView, free.adContainer.getChildAt(0));

        NetworkChecker.setPref(RuntimeEnvironment.getApplication(), "User", "YES");
        Unit_1 paid = openUnit1();
        assertEquals(View.GONE, paid.adContainer.getVisibility());
        assertNull(paid.adView);
    }
}
