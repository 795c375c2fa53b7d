/*
 * Runs one test for each unit from 1 to 16: it opens the menu, taps that unit's row, checks that
 * the intent names Unit_N, builds the unit from that intent and searches its views for expected
 * texts. fromMenu and shows are package-visible and also serve UnitJobsTest. The texts checked are
 * the unit's title from unit_titles and, for every content array named in the intent's extras, its
 * first line and each part of its last row.
 */
package com.welvodor.englishspeakingsayitright;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

// Each unit opened from the menu shows its title, the first line of every content array the menu
// hands it, and both parts of a reading's or exercise's last row.
@RunWith(ParameterizedRobolectricTestRunner.class)
public class UnitScreensTest {

    /**
     * Each entry is one constructor argument, the unit number, and the name pattern labels the
     * runs Unit_1 through Unit_16.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "Unit_{0}")
    public static List<Object[]> units() {
        List<Object[]> units = new ArrayList<>();
        for (int unit = 1; unit <= 16; unit++) {
            units.add(new Object[]{unit});
        }
        return units;
    }

    private final int unit;

    public UnitScreensTest(int unit) {
        this.unit = unit;
    }

    // The intent the menu starts when the unit's row is tapped.
    static Intent fromMenu(int unit) {
        // A new menu is built on each call, and the row is at position unit - 1 because list
        // positions start at 0; getNextStartedActivity returns the intent the tap started.
        MenuMainActivity menu = Robolectric.buildActivity(MenuMainActivity.class).setup().get();
        ListView list = menu.findViewById(R.id.unit_list);
        list.performItemClick(null, unit - 1, unit - 1);
        return shadowOf(menu).getNextStartedActivity();
    }

    /**
     * Searches the view and its children depth first for a TextView whose text equals the given
     * string exactly, stopping at the first match. Visibility is not checked, so hidden views
     * count too.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void opensFromTheMenuWithItsTitleAndContent() throws Exception {
        Intent intent = fromMenu(unit);
        assertEquals("com.welvodor.englishspeakingsayitright.Unit_" + unit, intent.getComponent().getClassName());
        AppCompatActivity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(AppCompatActivity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        String title = activity.getResources().getStringArray(R.array.unit_titles)[unit - 1];
        // The title is looked for in the action bar's custom view, not in the bar's own title.
        assertTrue(title, shows(activity.getSupportActionBar().getCustomView(), title));
        int arrays = 0;
        for (String key : intent.getExtras().keySet()) {
            // Every extra other than unit_title and the unit_content_title ones names a string
            // array, which is then resolved by name.
            if (key.equals("unit_title") || key.startsWith("unit_content_title")) {
                continue;
            }
            String name = intent.getStringExtra(key);
            String[] lines = activity.getResources().getStringArray(
                    activity.getResources().getIdentifier(name, "array", activity.getPackageName()));
            // Html.fromHtml removes the markup so the comparison is made with the text as the
            // screen shows it.
            assertTrue(name, shows(activity.getWindow().getDecorView(), Html.fromHtml(lines[0]).toString()));
            // a reading's or exercise's "name|value" rows show both parts
            for (String part : lines[lines.length - 1].split("\\|")) {
                // The pipe is escaped because split takes a regular expression; a row "a|b" gives
                // "a" and "b", and a row without a pipe gives itself.
                assertTrue(name, shows(activity.getWindow().getDecorView(), Html.fromHtml(part).toString()));
            }
            arrays++;
        }
        // At least four content arrays must have been checked for the unit to pass.
        assertTrue(arrays >= 4);
    }
}
