/*
 * Shows one lesson unit as a single scrolling screen built from the launching Intent's string
 * extras. onCreate builds a side drawer from a resource array of section titles, sets a custom
 * action bar title, and fills fixed layout containers with section, language-help, title, reading
 * and exercise fragments, one transaction each. scrollToSection finds a section view by looking up
 * its id name in a second resource array and scrolls the page to it. Scroll position is saved two
 * ways: static fields written in onPause, and an int pair in the instance-state bundle that is
 * posted back after restore. Audio is stopped on back press and released on destroy.
 */
package com.welvodor.englishspeakingsayitright;

import tasks.ActivityRunnable;

import callbacks.PostedScrollRunnable;

import messages.ActivityClickListener;
import app.messages.DrawerItemClickListener;
import app.messages.ReadingFragment;
import app.messages.ScreenMessageHandler;
import app.messages.ScrollPositionRestorer;
import app.messages.LanguageHelpFragment2;
import app.messages.TitleFragment;
import app.messages.DrawerItem;
import app.messages.SectionFragment;
import app.messages.DrawerAdapter;
import app.messages.ExerciseFragment2;
import app.messages.MainContentFragment;
import app.messages.UnitDrawerToggle;

import androidx.appcompat.app.ActionBar;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import java.util.ArrayList;

public class Unit_10 extends AppCompatActivity implements MaxAdViewAdListener {
    public DrawerLayout drawerLayout;
    public ListView drawerList;
    public UnitDrawerToggle drawerToggle;
    /**
     * Holds one DrawerItem per entry of sectionTitles, in the same order. The drawer adapter is
     * built on this list, so a drawer row at index i shows sectionTitles[i].
     */
    public ArrayList<DrawerItem> drawerItems;
    public String[] sectionTitles;
    /**
     * Valid only inside onCreate: it is recycled right after the drawer items are built, so any
     * later read of it would use a recycled TypedArray.
     */
    public TypedArray itemIcons;
    public ImageView drawerButton;
    /**
     * Static, so one pair is shared by every instance of this activity in the process and outlives
     * recreation. onPause writes both fields from scrollView.
     */
    public static int savedScrollX;
    public static int savedScrollY;
    /**
     * Stays null until onCreate assigns it from the layout. onResume, onPause and
     * onSaveInstanceState all dereference it, so it must be set before any of them runs.
     */
    public ScrollView scrollView = null;
    public ScreenMessageHandler handler;

    @SuppressLint("DiscouragedApi")
    public int contentArrayId = 0;

    @SuppressLint("DiscouragedApi")
    public String[] sectionIds = null;

    /**
     * Each call re-resolves the id-name array from the Intent, picks the name at position, turns
     * it into a view id and scrolls the page to that view. Preconditions: position must lie within
     * the array, each name must match the id of a LinearLayout in the current layout, and
     * drawerLayout and drawerList must already be set, since the drawer is closed at the end.
     */
    public final void scrollToSection(int position) {
        @SuppressLint("DiscouragedApi") int contentArray = this.getApplicationContext().getResources().getIdentifier(
                getIntent().getStringExtra("unit_content_title_id"), "array",
                this.getApplicationContext().getPackageName());

        // This extra differs from "unit_content_title" used for the drawer labels: this array
        // holds view id names, the other display titles, and both are indexed by the same
        // position.
        this.contentArrayId = contentArray;

        String[] sectionIds = this.getApplicationContext().getResources().getStringArray(this.contentArrayId);

        this.sectionIds = sectionIds;

        // Example: position 2 takes the third id name. An index at or past the array length throws
        // ArrayIndexOutOfBoundsException.
        String targetSectionId = sectionIds[position];

        // getIdentifier returns 0 when no id has that name; findViewById(0) then yields null and
        // the getTop call below would throw.
        @SuppressLint("DiscouragedApi") int targetSectionResId = this.getApplicationContext().getResources().getIdentifier(targetSectionId,
                "id", this.getApplicationContext().getPackageName());

        ScrollView scrollView = findViewById(R.id.scrollView);

        LinearLayout targetView = findViewById(targetSectionResId);

        // getTop is measured from the view's parent, so a section whose top is 840 px there leads
        // to scrollTo(0, 840).
        int yPosition = targetView.getTop();

        scrollView.scrollTo(0, yPosition);

        // Closing the drawer after scrolling reveals the page at its new position.
        this.drawerLayout.closeDrawer(drawerList);
    }
    @Override
    public final void onBackPressed() {
        // Any exception, including a ClassCastException if the application object is not MyAudio,
        // is swallowed so the back navigation in super always runs.
        try {
            ((MyAudio) this.getApplication()).stopAudio();
        } catch (Exception e) {
            // Failures while stopping audio are ignored
        }

        super.onBackPressed();
    }
    @SuppressLint("DiscouragedApi")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_unit_like_main);

        // Started on every creation, including recreation after a configuration change.
        new Thread(new ActivityRunnable(Unit_10.this, 11)).start();
        drawerButton = findViewById(R.id.unit_reader_back);
        drawerButton.setOnClickListener(new ActivityClickListener(Unit_10.this, 0));

        // Bound to the main looper, so messages sent to it from other threads are handled on the
        // UI thread.
        handler = new ScreenMessageHandler(Unit_10.this, Looper.getMainLooper(), 9);

        // setTitle is overridden below with an empty body, so this call leaves the window title
        // unchanged; the visible title comes from the custom action bar view set further down.
        this.setTitle(getTitle());

        // If the extra is missing or names no array, getIdentifier returns 0 and getStringArray(0)
        // throws, ending onCreate.
        int contentArray = this.getResources().getIdentifier(getIntent().getStringExtra("unit_content_title"),
                "array", this.getApplicationContext().getPackageName());

        sectionTitles = this.getResources().getStringArray(contentArray);
        itemIcons = this.getResources().obtainTypedArray(R.array.drawer_icons);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerList = findViewById(R.id.drawer_list);
        drawerItems = new ArrayList<DrawerItem>();

        for (int i = 0; i < sectionTitles.length; i++) {
            // getResourceId returns -1 when the icon array has no entry at i. Example: twelve
            // titles with ten icons give items 10 and 11 an icon id of -1.
            DrawerItem item = new DrawerItem(sectionTitles[i], itemIcons.getResourceId(i, -1));

            this.drawerItems.add(item);
        }

        // Must come after the loop, since the icons are read only inside it.
        this.itemIcons.recycle();

        DrawerAdapter drawerAdapter = new DrawerAdapter(this.getApplicationContext(), this.drawerItems);

        drawerList.setAdapter(drawerAdapter);
        drawerList.setOnItemClickListener(new DrawerItemClickListener(Unit_10.this, 1));
        // The activity is passed twice, filling two separate constructor parameters.
        drawerToggle = new UnitDrawerToggle(this, this , drawerLayout, 1);

        // Registering the toggle lets it receive the drawer's open and close events; onPostCreate
        // and onConfigurationChanged then call its syncState.
        drawerLayout.setDrawerListener(drawerToggle);

        // On recreation the bundle is non-null, so the jump to the first section is skipped and
        // onRestoreInstanceState handles the position instead.
        if (savedInstanceState == null) {
            this.scrollToSection(0);
        }

        // Assigned only after scrollToSection, which looks up its own local reference instead of
        // this field.
        scrollView = findViewById(R.id.scrollView);

        // getStringExtra returns null for any absent key; the null is passed on unchanged into the
        // fragment arguments below.
        String unitTitle = getIntent().getStringExtra("unit_title");
        String unitMain = getIntent().getStringExtra("unit_main");

        String unitSection1 = getIntent().getStringExtra("unit_section_1");
        String unitLanguageHelp1 = getIntent().getStringExtra("unit_language_help_1");

        String unitSection2 = getIntent().getStringExtra("unit_section_2");
        String unitLanguageHelp2 = getIntent().getStringExtra("unit_language_help_2");

        String unitSection3 = getIntent().getStringExtra("unit_section_3");
        String unitLanguageHelp3 = getIntent().getStringExtra("unit_language_help_3");

        // Sections 4 and 10 read no language-help extra, and no language-help fragment is added
        // for them.
        String unitSection4 = getIntent().getStringExtra("unit_section_4");

        String unitSection5 = getIntent().getStringExtra("unit_section_5");
        String unitLanguageHelp5 = getIntent().getStringExtra("unit_language_help_5");

        String unitSection6 = getIntent().getStringExtra("unit_section_6");
        String unitLanguageHelp6 = getIntent().getStringExtra("unit_language_help_6");

        String unitSection7 = getIntent().getStringExtra("unit_section_7");
        String unitLanguageHelp7 = getIntent().getStringExtra("unit_language_help_7");

        String unitSection8 = getIntent().getStringExtra("unit_section_8");
        String unitLanguageHelp8 = getIntent().getStringExtra("unit_language_help_8");

        String unitSection9 = getIntent().getStringExtra("unit_section_9");
        String unitLanguageHelp9 = getIntent().getStringExtra("unit_language_help_9");

        String unitSection10 = getIntent().getStringExtra("unit_section_10");
        String unitSection11 = getIntent().getStringExtra("unit_section_11");
        String unitLanguageHelp11 = getIntent().getStringExtra("unit_language_help_11");

        String unitReadingA = getIntent().getStringExtra("reading_a");
        String unitReadingB = getIntent().getStringExtra("reading_b");

        String unitExercise = getIntent().getStringExtra("exercise");

        // Guards the whole custom action bar setup, including getSupportActionBar, which returns
        // null when the theme has no action bar.
        try {
            LayoutInflater inflater = (LayoutInflater) Unit_10.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View customView = inflater.inflate(R.layout.custom_action_bar, null);
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

            ((TextView) customView.findViewById(R.id.unit_title)).setText(unitTitle);
            ((TextView) customView.findViewById(R.id.unit_title)).setTextColor(Color.BLACK);

            this.getSupportActionBar().setCustomView(customView, params);
            this.getSupportActionBar().setDisplayShowCustomEnabled(true);
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            this.getSupportActionBar().setDisplayShowTitleEnabled(false);

            ImageView backButton = customView.findViewById(R.id.reader_back);

            backButton.setOnClickListener(new ActivityClickListener(Unit_10.this, 1));
        } catch (Exception e) {
            // The exception is discarded, so a failure here leaves the default action bar but does
            // not stop creation.
            e.getMessage();
        }

        // Uses the framework FragmentManager, so every fragment here must be an
        // android.app.Fragment.
        FragmentManager fragmentManager = this.getFragmentManager();
        // Each fragment gets its own transaction and commit. commit is asynchronous, so the
        // fragments are attached later on the main thread, not by the end of onCreate.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Fragment mainContentFragment = new MainContentFragment();

        Bundle mainContentBundle = new Bundle();
        mainContentBundle.putString("unit_main", unitMain);

        mainContentFragment.setArguments(mainContentBundle);

        // replace runs on every creation, so on recreation any fragment the manager restored into
        // this container is swapped for a fresh one built from the Intent extras.
        fragmentTransaction.replace(R.id.main_content, mainContentFragment);
        fragmentTransaction.commit();

        fragmentTransaction = fragmentManager.beginTransaction();

        Fragment section1Fragment = new SectionFragment();

        Bundle section1Bundle = new Bundle();
        section1Bundle.putString("unit_section", unitSection1);

        section1Fragment.setArguments(section1Bundle);

        fragmentTransaction.replace(R.id.unit_section_1, section1Fragment);
        fragmentTransaction.commit();

        fragmentTransaction = fragmentManager.beginTransaction();

        // Every language-help fragment here is built with the same constructor argument, 0; only
        // its "unit_language_help" text differs.
        Fragment languageHelp1Fragment = new LanguageHelpFragment2(0);

        Bundle languageHelp1Bundle = new Bundle();
        languageHelp1Bundle.putString("unit_language_help", unitLanguageHelp1);

        languageHelp1Fragment.setArguments(languageHelp1Bundle);

        fragmentTransaction.replace(R.id.unit_language_help_1, languageHelp1Fragment);
        fragmentTransaction.commit();

        fragmentTransaction = fragmentManager.beginTransaction();

        Fragment section2Fragment = new SectionFragment();

        Bundle section2Bundle = new Bundle();
        section2Bundle.putString("unit_section", unitSection2);

        section2Fragment.setArguments(section2Bundle);

        fragmentTransaction.replace(R.id.unit_section_2, section2Fragment);
        fragmentTransaction.commit();

        fragmentTransaction = fragmentManager.beginTransaction();

        Fragment languageHelp2Fragment = new LanguageHelpFragment2(0);

        Bundle languageHelp2Bundle = new Bundle();
        languageHelp2Bundle.putString("unit_language_help", unitLanguageHelp2);

        languageHelp2Fragment.setArguments(languageHelp2Bundle);

        fragmentTransaction.replace(R.id.unit_language_help_2, languageHelp2Fragment);
        fragmentTransaction.commit();

        fragmentTransaction = fragmentManager.beginTransaction();

        Fragment section3Fragment = new SectionFragment();

        Bundle section3Bundle = new Bundle();
        section3Bundle.putString("unit_section", unitSection3);

        section3Fragment.setArguments(section3Bundle);

        fragmentTransaction.replace(R.id.unit_section_3, section3Fragment);
        fragmentTransaction.commit();

        fragmentTransaction = fragmentManager.beginTransaction();

        Fragment languageHelp3Fragment = new LanguageHelpFragment2(0);

        Bundle languageHelp3Bundle = new Bundle();
        languageHelp3Bundle.putString("unit_language_help", unitLanguageHelp3);

        languageHelp3Fragment.setArguments(languageHelp3Bundle);

        fragmentTransaction.replace(R.id.unit_language_help_3, languageHelp3Fragment);
        fragmentTransaction.commit();

        fragmentTransaction = fragmentManager.beginTransaction();

        Fragment section4Fragment = new SectionFragment();

        Bundle section4Bundle = new Bundle();
        section4Bundle.putString("unit_section", unitSection4);

        section4Fragment.setArguments(section4Bundle);

        fragmentTransaction.replace(R.id.unit_section_4, section4Fragment);
        fragmentTransaction.commit();

        fragmentTransaction = fragmentManager.beginTransaction();

        Fragment section5Fragment = new SectionFragment();

        Bundle section5Bundle = new Bundle();
        section5Bundle.putString("unit_section", unitSection5);

        section5Fragment.setArguments(section5Bundle);

        fragmentTransaction.replace(R.id.unit_section_5, section5Fragment);
        fragmentTransaction.commit();

        fragmentTransaction = fragmentManager.beginTransaction();

        Fragment languageHelp5Fragment = new LanguageHelpFragment2(0);

        Bundle languageHelp5Bundle = new Bundle();
        languageHelp5Bundle.putString("unit_language_help", unitLanguageHelp5);

        languageHelp5Fragment.setArguments(languageHelp5Bundle);

        fragmentTransaction.replace(R.id.unit_language_help_5, languageHelp5Fragment);
        fragmentTransaction.commit();

        fragmentTransaction = fragmentManager.beginTransaction();

        Fragment section6Fragment = new SectionFragment();

        Bundle section6Bundle = new Bundle();
        section6Bundle.putString("unit_section", unitSection6);

        section6Fragment.setArguments(section6Bundle);

        fragmentTransaction.replace(R.id.unit_section_6, section6Fragment);
        fragmentTransaction.commit();

        fragmentTransaction = fragmentManager.beginTransaction();

        Fragment languageHelp6Fragment = new LanguageHelpFragment2(0);

        Bundle languageHelp6Bundle = new Bundle();
        languageHelp6Bundle.putString("unit_language_help", unitLanguageHelp6);

        languageHelp6Fragment.setArguments(languageHelp6Bundle);

        fragmentTransaction.replace(R.id.unit_language_help_6, languageHelp6Fragment);
        fragmentTransaction.commit();

        fragmentTransaction = fragmentManager.beginTransaction();

        // Placed between sections 6 and 7 in the commit order; unlike the other fragments its
        // argument is a fixed string, not an Intent extra.
        Fragment title1Fragment = new TitleFragment(0);

        Bundle title1Bundle = new Bundle();
        title1Bundle.putString("unit_title", "unit_10_title_1");

        title1Fragment.setArguments(title1Bundle);

        fragmentTransaction.replace(R.id.unit_title_1, title1Fragment);
        fragmentTransaction.commit();

        fragmentTransaction = fragmentManager.beginTransaction();

        Fragment section7Fragment = new SectionFragment();

        Bundle section7Bundle = new Bundle();
        section7Bundle.putString("unit_section", unitSection7);

        section7Fragment.setArguments(section7Bundle);

        fragmentTransaction.replace(R.id.unit_section_7, section7Fragment);
        fragmentTransaction.commit();

        fragmentTransaction = fragmentManager.beginTransaction();

        Fragment languageHelp7Fragment = new LanguageHelpFragment2(0);

        Bundle languageHelp7Bundle = new Bundle();
        languageHelp7Bundle.putString("unit_language_help", unitLanguageHelp7);

        languageHelp7Fragment.setArguments(languageHelp7Bundle);

        fragmentTransaction.replace(R.id.unit_language_help_7, languageHelp7Fragment);
        fragmentTransaction.commit();

        fragmentTransaction = fragmentManager.beginTransaction();

        Fragment section8Fragment = new SectionFragment();

        Bundle section8Bundle = new Bundle();
        section8Bundle.putString("unit_section", unitSection8);

        section8Fragment.setArguments(section8Bundle);

        fragmentTransaction.replace(R.id.unit_section_8, section8Fragment);
        fragmentTransaction.commit();

        fragmentTransaction = fragmentManager.beginTransaction();

        Fragment languageHelp8Fragment = new LanguageHelpFragment2(0);

        Bundle languageHelp8Bundle = new Bundle();
        languageHelp8Bundle.putString("unit_language_help", unitLanguageHelp8);

        languageHelp8Fragment.setArguments(languageHelp8Bundle);

        fragmentTransaction.replace(R.id.unit_language_help_8, languageHelp8Fragment);
        fragmentTransaction.commit();

        fragmentTransaction = fragmentManager.beginTransaction();

        Fragment section9Fragment = new SectionFragment();

        Bundle section9Bundle = new Bundle();
        section9Bundle.putString("unit_section", unitSection9);

        section9Fragment.setArguments(section9Bundle);

        fragmentTransaction.replace(R.id.unit_section_9, section9Fragment);
        fragmentTransaction.commit();

        fragmentTransaction = fragmentManager.beginTransaction();

        Fragment languageHelp9Fragment = new LanguageHelpFragment2(0);

        Bundle languageHelp9Bundle = new Bundle();
        languageHelp9Bundle.putString("unit_language_help", unitLanguageHelp9);

        languageHelp9Fragment.setArguments(languageHelp9Bundle);

        fragmentTransaction.replace(R.id.unit_language_help_9, languageHelp9Fragment);
        fragmentTransaction.commit();

        fragmentTransaction = fragmentManager.beginTransaction();

        Fragment section10Fragment = new SectionFragment();

        Bundle section10Bundle = new Bundle();
        section10Bundle.putString("unit_section", unitSection10);

        section10Fragment.setArguments(section10Bundle);

        fragmentTransaction.replace(R.id.unit_section_10, section10Fragment);
        fragmentTransaction.commit();

        fragmentTransaction = fragmentManager.beginTransaction();

        Fragment section11Fragment = new SectionFragment();

        Bundle section11Bundle = new Bundle();
        section11Bundle.putString("unit_section", unitSection11);

        section11Fragment.setArguments(section11Bundle);

        fragmentTransaction.replace(R.id.unit_section_11, section11Fragment);
        fragmentTransaction.commit();

        fragmentTransaction = fragmentManager.beginTransaction();

        Fragment languageHelp11Fragment = new LanguageHelpFragment2(0);

        Bundle languageHelp11Bundle = new Bundle();
        languageHelp11Bundle.putString("unit_language_help", unitLanguageHelp11);

        languageHelp11Fragment.setArguments(languageHelp11Bundle);

        fragmentTransaction.replace(R.id.unit_language_help_11, languageHelp11Fragment);
        fragmentTransaction.commit();

        fragmentTransaction = fragmentManager.beginTransaction();

        // Both reading fragments use the same "reading" key and differ only in the extra they
        // receive and their container.
        Fragment readingAFragment = new ReadingFragment();

        Bundle readingABundle = new Bundle();
        readingABundle.putString("reading", unitReadingA);

        readingAFragment.setArguments(readingABundle);

        fragmentTransaction.replace(R.id.reading_a, readingAFragment);
        fragmentTransaction.commit();

        fragmentTransaction = fragmentManager.beginTransaction();

        Fragment readingBFragment = new ReadingFragment();

        Bundle readingBBundle = new Bundle();
        readingBBundle.putString("reading", unitReadingB);

        readingBFragment.setArguments(readingBBundle);

        fragmentTransaction.replace(R.id.reading_b, readingBFragment);
        fragmentTransaction.commit();

        fragmentTransaction = fragmentManager.beginTransaction();

        // Committed last, so it is the final fragment queued for attachment.
        Fragment exerciseFragment = new ExerciseFragment2();

        Bundle exerciseBundle = new Bundle();
        exerciseBundle.putString("exercise", unitExercise);

        exerciseFragment.setArguments(exerciseBundle);

        fragmentTransaction.replace(R.id.exercise, exerciseFragment);
        fragmentTransaction.commit();
    }
    @Override
    public final void onResume() {
        super.onResume();
        // Posting defers the runnable until the scroll view's message queue runs it, after any
        // pending layout. A restorer posted from onRestoreInstanceState is queued before this one,
        // since that callback runs before onResume.
        this.scrollView.post(new PostedScrollRunnable(Unit_10.this, 9));
    }
    @Override
    public final void onPause() {
        super.onPause();
        // Written on every pause, so the static pair always holds the latest position of the most
        // recently paused instance.
        Unit_10.savedScrollX = this.scrollView.getScrollX();
        Unit_10.savedScrollY = this.scrollView.getScrollY();
    }
    // Save the scroll position in the onSaveInstanceState callback
    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Saved as a two-element array, x first, which is the order onRestoreInstanceState passes
        // on to the restorer.
        int scrollX = this.scrollView.getScrollX();
        int scrollY = this.scrollView.getScrollY();
        savedInstanceState.putIntArray("SCROLL_POSITION", new int[]{scrollX, scrollY});
    }
    // Restore the scroll position in the onRestoreInstanceState callback
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // getIntArray returns null when the key is absent, and the check below then skips the
        // restore.
        int[] scrollPosition = savedInstanceState.getIntArray("SCROLL_POSITION");
        if (scrollPosition != null) {
            // Posted rather than applied at once so it runs after the view has been laid out
            // again.
            this.scrollView.post(new ScrollPositionRestorer(this, scrollPosition, 0));
        }
    }
    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {

        // Adds nothing to the menu before it is shown; the result is whatever the superclass
        // returns.
        return super.onPrepareOptionsMenu(menu);
    }
    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Consumed with no action, so selecting it neither reaches the drawer toggle nor shows a
        // toast.
        if (id == R.id.top_menu) {
            return true;
        }
        if (id == R.id.about_us) {
            Intent navigate = new Intent();

            navigate.setClass(Unit_10.this, AboutUs.class);
            startActivity(navigate);
            return true;
        }
        if (id == R.id.contact_us) {
            Intent navigate = new Intent();
            navigate.setClass(Unit_10.this, InformationForm.class);
            startActivity(navigate);
            return true;
        }
        if (id == R.id.share_with_friends) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // Sent through a chooser, so the user picks the receiving app each time.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "http://app.example/share");

            Intent shareIntent = Intent.createChooser(sendIntent, "Share");
            startActivity(shareIntent);
            return true;
        }
        // The toggle is asked only after the fixed menu ids, so an item matching one of those ids
        // never reaches it.
        if (this.drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        // Any other item without a submenu is consumed after showing its title in a short toast.
        if (!item.hasSubMenu()) {
            Toast.makeText(this, item.getTitle(), Toast.LENGTH_SHORT).show();
            return true;
        }
        // Reached only for an item with a submenu that nothing above handled, so the system can
        // open that submenu.
        return false;
    }

    /**
     * Every ad-view callback in this class has an empty body, so ad events trigger no action on
     * this screen.
     */
    @Override
    public final void onAdLoaded(MaxAd ad) {

    }

    @Override
    public final void onAdLoadFailed(final String adUnitId, final MaxError error) {

    }

    @Override
    public final void onAdDisplayFailed(final MaxAd ad, final MaxError error) {

    }

    @Override
    public final void onAdClicked(final MaxAd ad) {

    }

    @Override
    public final void onAdExpanded(final MaxAd ad) {

    }

    @Override
    public final void onAdCollapsed(final MaxAd ad) {

    }

    /**
     * Empty override: calls to setTitle, including the one in onCreate, change no title.
     */
    @Override
    public final void setTitle(CharSequence title) {

    }

    @Override
    public final void onAdDisplayed(final MaxAd ad) {

    }

    @Override
    public final void onAdHidden(final MaxAd ad) {

    }
    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Called after state restoration has finished, so the toggle reflects whether the drawer
        // was restored open or closed.
        this.drawerToggle.syncState();
    }
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Repeated here because this activity handles the configuration change itself instead of
        // being recreated, so onPostCreate does not run again.
        drawerToggle.syncState();
    }
    @Override
    public final void onDestroy() {
        // Released before super.onDestroy, through a static call that does not go through the
        // application object.
        MyAudio.releaseAudio();

        super.onDestroy();
    }
}
