/*
 * Displays one lesson unit. onCreate reads text keys from the launching Intent, builds a
 * navigation drawer from a resource array whose name is also an Intent extra, and fills fixed
 * layout holders with main, section, language-help, title, reading and exercise fragments, each in
 * its own transaction. scrollToSection resolves a section view by name through a second
 * Intent-named array, scrolls the single ScrollView to it and closes the drawer. Scroll position
 * is kept two ways: in the saved-state Bundle for recreation, and in static fields written in
 * onPause and read back through a runnable posted in onResume.
 */
package com.welvodor.englishspeakingsayitright;

import tasks.ActivityRunnable;

import callbacks.PostedScrollRunnable;

import app.messages.ButtonClickListener;
import app.messages.DrawerItemClickListener;
import app.messages.ScrollPositionRestorer;
import app.messages.ScreenMessageHandler;
import app.messages.LanguageHelpFragment2;
import app.messages.TitleFragment;
import app.messages.ReadingFragment;
import app.messages.DrawerItem;
import app.messages.SectionFragment;
import app.messages.DrawerAdapter;
import app.messages.ExerciseFragment2;
import app.messages.MainContentFragment;
import app.messages.UnitDrawerToggle;

import helpers.FragmentArgs;
import androidx.appcompat.app.ActionBar;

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

/**
 * Every method declared here is final, so a subclass cannot change this lifecycle handling.
 */
public class Unit_6 extends AppCompatActivity implements MaxAdViewAdListener {

    /**
     * Created with the main looper, so messages sent to it are handled on the UI thread.
     */
    public ScreenMessageHandler handler;
    public String[] sectionTitles;
    /**
     * Read by index in parallel with sectionTitles and recycled at the end of drawer setup, so it
     * must not be read after onCreate.
     */
    public TypedArray itemIcons;
    public DrawerLayout drawerLayout;
    public ListView drawerList;
    public UnitDrawerToggle drawerToggle;
    /**
     * Holds one DrawerItem per section title, in title order, so a drawer position matches the
     * index of the title array.
     */
    public ArrayList drawerItems;
    public ImageView drawerButton;
    /**
     * Static, so the values outlive this activity instance and are shared by every Unit_6
     * instance; onPause overwrites them.
     */
    public static int savedScrollX;
    public static int savedScrollY;
    /**
     * Stays null until onCreate looks it up after the drawer setup; the save, pause, resume and
     * restore callbacks all rely on it being set by then.
     */
    public ScrollView scrollView = null;
    /**
     * Set by each scrollToSection call and kept afterwards, so together with sectionIds it
     * reflects the most recent call.
     */
    public int contentArrayId = 0;
    public String[] sectionIds = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unit_6_main);

        // The runnable runs on a new background thread alongside the rest of onCreate, so nothing
        // it does is ordered against the setup below.
        new Thread(new ActivityRunnable(this, 18)).start();

        drawerButton = (ImageView) findViewById(R.id.backButton);

        // The same listener type is reused for the action-bar settings icon with 1 instead of 0,
        // so the integer is what tells the two clicks apart.
        drawerButton.setOnClickListener(new ButtonClickListener(this, 0));

        handler = new ScreenMessageHandler(this, Looper.getMainLooper(), 20);

        // ====== Section and corresponding fragments images  ======
        int id = getResources().getIdentifier(getIntent().getStringExtra("unit_content_title"), "array", getApplicationContext().getPackageName());

        // getIdentifier returns 0 when no string-array has the name given by the
        // unit_content_title extra, and getStringArray(0) then throws Resources.NotFoundException,
        // so the extra must name an existing array.
        sectionTitles = getResources().getStringArray(id);

        itemIcons = getResources().obtainTypedArray(R.array.unit_content_image);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        drawerList = (ListView) findViewById(R.id.left_drawer);

        drawerItems = new ArrayList();

        DrawerItem item = null;

        for (int i = 0; i < sectionTitles.length; i++) {
            // If the icon array is shorter than the title array, getResourceId returns the default
            // -1 for the missing entries; with 6 titles and 5 icons, the item at index 5 gets -1.
            item = new DrawerItem(sectionTitles[i], itemIcons.getResourceId(i, -1));
            drawerItems.add(item);
        }

        // Recycling returns the typed array to the resources system; it comes after the loop
        // because the loop is its last reader.
        itemIcons.recycle();

        DrawerAdapter adapter = new DrawerAdapter(getApplicationContext(), drawerItems);

        drawerList.setAdapter(adapter);

        // The 12 is passed to both the item-click listener and the drawer toggle.
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this, 12));

        drawerToggle = new UnitDrawerToggle(this, this, drawerLayout, 12);

        drawerLayout.setDrawerListener(drawerToggle);

        // ====== Section and corresponding fragments images  ======

        if (savedInstanceState == null) {
            // Runs only on first creation. On recreation the scroll is restored instead from the
            // Bundle in onRestoreInstanceState.
            scrollToSection(0);
        }

        scrollView = (ScrollView) findViewById(R.id.scrollView);

        String unit_title = getIntent().getStringExtra("unit_title");

        String unit_main = getIntent().getStringExtra("unit_main");

        String[] unit_section = new String[5];

        unit_section[0] = getIntent().getStringExtra("unit_section_1");

        String[] unit_language_help_1 = new String[3];
        unit_language_help_1[0] = getIntent().getStringExtra("unit_language_help_1");
        unit_language_help_1[1] = getIntent().getStringExtra("unit_language_help_1_2");
        unit_language_help_1[2] = getIntent().getStringExtra("unit_language_help_1_3");

        unit_section[1] = getIntent().getStringExtra("unit_section_2");

        String[] unit_language_help_2 = new String[3];
        unit_language_help_2[0] = getIntent().getStringExtra("unit_language_help_2");
        unit_language_help_2[1] = getIntent().getStringExtra("unit_language_help_2_2");
        unit_language_help_2[2] = getIntent().getStringExtra("unit_language_help_2_3");

        unit_section[2] = getIntent().getStringExtra("unit_section_3");

        unit_section[3] = getIntent().getStringExtra("unit_section_4");

        String unit_language_help_4 = getIntent().getStringExtra("unit_language_help_4");

        getIntent().getStringExtra("unit_section_5");

        String unit_language_help_5_1 = getIntent().getStringExtra("unit_language_help_5");

        String reading_a = getIntent().getStringExtra("reading_a");
        String reading_b = getIntent().getStringExtra("reading_b");

        String exercise = getIntent().getStringExtra("exercise");

        // ===== ActionBar =================

        try {
            LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null root ignores the layout parameters of the XML root, which is
            // why explicit parameters are built and passed with setCustomView below.
            View unitView = inflator.inflate(R.layout.action_bar_menu, null);

            // MATCH_PARENT in both directions lets the custom view fill the whole action bar.
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

            TextView title = (TextView) unitView.findViewById(R.id.action_bar_title);
            title.setText(unit_title);
            title.setTextColor(Color.BLACK);

            // getSupportActionBar() returns null when the theme has no action bar. The resulting
            // exception, or any other one in this block, is caught below, so the fragment setup
            // that follows still runs.
            this.getSupportActionBar().setCustomView(unitView, params);
            this.getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            this.getSupportActionBar().setDisplayShowTitleEnabled(false);

            ImageView actionBarSettingsIcon = (ImageView) unitView.findViewById(R.id.action_bar_settings_icon);

            actionBarSettingsIcon.setOnClickListener(new ButtonClickListener(this, 1));
        } catch(Exception exception) {
            exception.getMessage();
        }

        // ===== ActionBar =================

        // ====== Main ======
        FragmentTransaction fragmentTransaction = getFragmentManager()
                .beginTransaction();
        // Each fragment below goes through its own transaction and commit. commit schedules the
        // change on the main thread rather than applying it at once, and replace drops any
        // fragment already in that holder, including one restored by the framework on recreation.
        MainContentFragment mainContentFragment = new MainContentFragment();

        Bundle args = new Bundle();
        args.putString("unit_main", unit_main);
        mainContentFragment.setArguments(args);

        fragmentTransaction.replace(R.id.main_content_fragment_holder, mainContentFragment);
        fragmentTransaction.commit();
        // ====== Main ======

        // ====== Sections ======
        fragmentTransaction = getFragmentManager()
                .beginTransaction();
        SectionFragment sectionFragment = new SectionFragment();
        // Section, language-help and reading fragments get their argument through FragmentArgs.
        // The main, title and exercise fragments build their Bundle inline.
        FragmentArgs.setSectionArgument("unit_section", unit_section[0], sectionFragment);
        fragmentTransaction.replace(R.id.section_fragment_holder_1, sectionFragment);
        fragmentTransaction.commit();
        // ====== Sections ======

        // ====== Language helps ======
        fragmentTransaction = getFragmentManager().beginTransaction();
        // The three section-1 helps take the three unit_language_help_1 extras in order, with
        // suffixes none, _2 and _3, matched to holders with suffixes none, _2 and _3.
        LanguageHelpFragment2 languageHelpFragment_1 = new LanguageHelpFragment2(0);
        FragmentArgs.setSectionArgument("unit_language_help", unit_language_help_1[0], languageHelpFragment_1);
        fragmentTransaction.replace(R.id.section_1_language_help_fragment_holder, languageHelpFragment_1);
        fragmentTransaction.commit();

        fragmentTransaction = getFragmentManager().beginTransaction();
        LanguageHelpFragment2 languageHelpFragment_2 = new LanguageHelpFragment2(0);
        FragmentArgs.setSectionArgument("unit_language_help", unit_language_help_1[1], languageHelpFragment_2);
        fragmentTransaction.replace(R.id.section_1_language_help_fragment_holder_2, languageHelpFragment_2);
        fragmentTransaction.commit();

        fragmentTransaction = getFragmentManager().beginTransaction();
        LanguageHelpFragment2 languageHelpFragment_3 = new LanguageHelpFragment2(0);
        FragmentArgs.setSectionArgument("unit_language_help", unit_language_help_1[2], languageHelpFragment_3);
        fragmentTransaction.replace(R.id.section_1_language_help_fragment_holder_3, languageHelpFragment_3);
        fragmentTransaction.commit();
        // ====== Language helps ======

        // ====== Sections ======
        fragmentTransaction = getFragmentManager().beginTransaction();
        sectionFragment = new SectionFragment();
        FragmentArgs.setSectionArgument("unit_section", unit_section[1], sectionFragment);
        fragmentTransaction.replace(R.id.section_fragment_holder_2, sectionFragment);
        fragmentTransaction.commit();
        // ====== Sections ======

        // ====== Language helps ======
        fragmentTransaction = getFragmentManager().beginTransaction();
        LanguageHelpFragment2 languageHelpFragment2_1 = new LanguageHelpFragment2(0);
        FragmentArgs.setSectionArgument("unit_language_help", unit_language_help_2[0], languageHelpFragment2_1);
        fragmentTransaction.replace(R.id.section_2_language_help_fragment_holder, languageHelpFragment2_1);
        fragmentTransaction.commit();

        fragmentTransaction = getFragmentManager().beginTransaction();
        LanguageHelpFragment2 languageHelpFragment2_2 = new LanguageHelpFragment2(0);
        FragmentArgs.setSectionArgument("unit_language_help", unit_language_help_2[1], languageHelpFragment2_2);
        fragmentTransaction.replace(R.id.section_2_language_help_fragment_holder_2, languageHelpFragment2_2);
        fragmentTransaction.commit();

        fragmentTransaction = getFragmentManager().beginTransaction();
        LanguageHelpFragment2 languageHelpFragment2_3 = new LanguageHelpFragment2(0);
        FragmentArgs.setSectionArgument("unit_language_help", unit_language_help_2[2], languageHelpFragment2_3);
        fragmentTransaction.replace(R.id.section_2_language_help_fragment_holder_3, languageHelpFragment2_3);
        fragmentTransaction.commit();
        // ====== Language helps ======

        // ====== Sections ======
        fragmentTransaction = getFragmentManager().beginTransaction();
        sectionFragment = new SectionFragment();
        FragmentArgs.setSectionArgument("unit_section", unit_section[2], sectionFragment);
        fragmentTransaction.replace(R.id.section_fragment_holder_3, sectionFragment);
        fragmentTransaction.commit();
        // ====== Sections ======

        // ====== Sections ======
        fragmentTransaction = getFragmentManager().beginTransaction();
        sectionFragment = new SectionFragment();
        FragmentArgs.setSectionArgument("unit_section", unit_section[3], sectionFragment);
        fragmentTransaction.replace(R.id.section_fragment_holder_4, sectionFragment);
        fragmentTransaction.commit();
        // ====== Sections ======

        // ====== Language helps ======
        fragmentTransaction = getFragmentManager().beginTransaction();
        LanguageHelpFragment2 languageHelpFragment4_1 = new LanguageHelpFragment2(0);
        FragmentArgs.setSectionArgument("unit_language_help", unit_language_help_4, languageHelpFragment4_1);
        fragmentTransaction.replace(R.id.section_4_language_help_fragment_holder, languageHelpFragment4_1);
        fragmentTransaction.commit();
        // ====== Language helps ======

        // ====== Title fragment ======
        fragmentTransaction = getFragmentManager().beginTransaction();
        TitleFragment title5_Fragment = new TitleFragment(0);

        Bundle args5 = new Bundle();
        // The value is a fixed string, not an Intent extra, so this title does not change with the
        // launching Intent.
        args5.putString("unit_title", "unit_6_title_1");
        title5_Fragment.setArguments(args5);

        fragmentTransaction.replace(R.id.section_5_title_fragment_holder, title5_Fragment);
        fragmentTransaction.commit();
        // ====== Title fragment ======

        // ====== Language helps ======

        fragmentTransaction = getFragmentManager().beginTransaction();
        LanguageHelpFragment2 help_0 = new LanguageHelpFragment2(0);

        Bundle args_0 = new Bundle();
        // Fixed string as well. Only the middle help of section 5 (holder _2) takes its value from
        // the unit_language_help_5 extra.
        args_0.putString("unit_language_help","unit_6_section_5_uni");
        help_0.setArguments(args_0);

        fragmentTransaction.replace(R.id.section_5_language_help_fragment_holder, help_0);
        fragmentTransaction.commit();

        fragmentTransaction = getFragmentManager().beginTransaction();
        LanguageHelpFragment2 languageHelpFragment5_1 = new LanguageHelpFragment2(0);
        FragmentArgs.setSectionArgument("unit_language_help", unit_language_help_5_1, languageHelpFragment5_1);
        fragmentTransaction.replace(R.id.section_5_language_help_fragment_holder_2, languageHelpFragment5_1);
        fragmentTransaction.commit();

        fragmentTransaction = getFragmentManager().beginTransaction();
        LanguageHelpFragment2 languageHelpFragment5_2 = new LanguageHelpFragment2(0);
        FragmentArgs.setSectionArgument("unit_language_help", "unit_6_language_help_5_1_uni", languageHelpFragment5_2);
        fragmentTransaction.replace(R.id.section_5_language_help_fragment_holder_3, languageHelpFragment5_2);
        fragmentTransaction.commit();

        // ====== Language helps ======

        // ====== Reading ======
        fragmentTransaction = getFragmentManager().beginTransaction();
        ReadingFragment readingFragment = new ReadingFragment();

        // The two reading fragments share the key reading and differ only in value (reading_a or
        // reading_b) and holder.
        FragmentArgs.setSectionArgument("reading", reading_a, readingFragment);
        fragmentTransaction.replace(R.id.reading_fragment_1_holder, readingFragment);
        fragmentTransaction.commit();


        fragmentTransaction = getFragmentManager().beginTransaction();
        ReadingFragment readingFragment_2 = new ReadingFragment();

        FragmentArgs.setSectionArgument("reading", reading_b, readingFragment_2);
        fragmentTransaction.replace(R.id.reading_fragment_2_holder, readingFragment_2);
        fragmentTransaction.commit();
        // ====== Reading ======

        // ====== Exercise ======
        fragmentTransaction = getFragmentManager()
                .beginTransaction();
        ExerciseFragment2 exercise_Fragment = new ExerciseFragment2();

        Bundle args6 = new Bundle();
        args6.putString("exercise", exercise);
        exercise_Fragment.setArguments(args6);

        fragmentTransaction.replace(R.id.exercise_content_fragment_holder, exercise_Fragment);
        fragmentTransaction.commit();
        // ====== Exercise ======
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {

        // Delegates unchanged; the menu is prepared exactly as the superclass does it.
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The scroll position is stored as a two-element array, x at index 0 and y at index 1,
        // under SCROLL_POSITION; onRestoreInstanceState reads the same key.
        int[] position = new int[2];
        position[0] = scrollView.getScrollX();
        position[1] = scrollView.getScrollY();

        outState.putIntArray("SCROLL_POSITION", position);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The array is null when nothing was saved under the key, so the restore is skipped in
        // that case.
        int position[] = savedInstanceState.getIntArray("SCROLL_POSITION");

        if( position != null) {
            // post queues the restorer on the UI thread, so it runs after this callback returns
            // instead of scrolling right away.
            scrollView.post(new ScrollPositionRestorer(this, position, 11));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The order matters: the four menu ids are handled first, then the drawer toggle gets a
        // chance, then any other item without a submenu shows a toast with its title and is
        // consumed. Only items with a submenu return false, leaving them to the system.
        int id = item.getItemId();

        if( id == R.id.privacy) {
            // The privacy item is consumed with no other action.
            return true;
        } else if( id == R.id.action_about_us) {
            Intent intent = new Intent();
            intent.setClass(this, AboutUs.class);

            startActivity(intent);

            return true;
        } else if( id == R.id.action_share) {
            // A plain-text ACTION_SEND with a fixed string, wrapped in a chooser titled Share so
            // the user always picks the target app.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "http://vendor.example/ProductsServices/App.aspx");
            startActivity(Intent.createChooser(sendIntent, "Share"));

            return true;
        } else if( id == R.id.suggest_improvements) {
            Intent intent = new Intent();
            intent.setClass(this, InformationForm.class);

            startActivity(intent);

            return true;
        }

        // Reached only for ids other than the four above; a true result means the toggle consumed
        // the event.
        if( drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        if( !item.hasSubMenu()) {
            Toast.makeText(this, item.getTitle(), Toast.LENGTH_SHORT).show();

            return true;
        }

        return false;
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        // onPostCreate runs after onStart and onRestoreInstanceState, so syncState sees the drawer
        // state restored by then.
        super.onPostCreate(savedInstanceState);

        drawerToggle.syncState();
    }

    @Override
    public final void onPause(){
        super.onPause();

        // Written on every pause, so the static fields always hold the position of whichever
        // Unit_6 instance paused last.
        savedScrollX = scrollView.getScrollX();
        savedScrollY = scrollView.getScrollY();
    }

    @Override
    public final void onResume () {
        super.onResume();

        // Posted rather than run directly, so it runs after onResume returns. It receives this
        // activity and the code 20.
        scrollView.post(new PostedScrollRunnable(this, 20));
    }

    @Override
    public final void onDestroy() {
        // The static audio release runs before super.onDestroy, while the activity is still being
        // torn down.
        MyAudio.releaseAudio();

        super.onDestroy();
    }

    // Used just to override any API setTitle direct calls
    @Override
    public final void setTitle(CharSequence title) {

    }

    @Override
    public final void onBackPressed() {
        // getApplication() is cast to MyAudio. Any exception, including a failed cast, is
        // swallowed so that back navigation below still happens.
        try {
            ((MyAudio) this.getApplication()).stopAudio();
        } catch(Exception e) {
        }

        super.onBackPressed();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Runs after the superclass has applied the new configuration.
        drawerToggle.refreshIndicator();
    }

    public final void scrollToSection( int sectionIndex ) {
        // Resolves a string-array by the name in the unit_content_title_id extra. This is a
        // different extra from the one used for the drawer titles.
        contentArrayId = getApplicationContext().getResources().getIdentifier(
                getIntent().getStringExtra("unit_content_title_id"),
                "array",
                getApplicationContext().getPackageName());

        // Each entry in this array is the name of a view id in the layout, so the array must list
        // the section containers in drawer order.
        sectionIds = getApplicationContext().getResources().getStringArray(contentArrayId);

        // Index sectionIndex selects the id name: index 0 names the first section, and the drawer
        // title at the same index refers to it. An index past the end of the array throws
        // ArrayIndexOutOfBoundsException.
        int id = getApplicationContext().getResources().getIdentifier(
                sectionIds[sectionIndex],
                "id",
                getApplicationContext().getPackageName());

        ScrollView sectionScrollView = (ScrollView) findViewById(R.id.scrollView);

        // The named view must exist in the current layout and be a LinearLayout; otherwise the
        // cast fails or getTop below is called on null.
        LinearLayout section = (LinearLayout) findViewById(id);

        // getTop is relative to the view's parent, so the scroll matches the section's place in
        // the content only when the section is a direct child of the scrolled content.
        sectionScrollView.scrollTo(0, section.getTop());

        // The drawer is closed after every scroll, including the first one from onCreate when the
        // drawer is already closed.
        drawerLayout.closeDrawer(drawerList);
    }

    // ===== MaxAdViewAdListener listeners =================

    @Override
    public final void onAdExpanded(MaxAd ad) {

    }

    @Override
    public final void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public final void onAdHidden(MaxAd ad) {

    }

    @Override
    public final void onAdClicked(MaxAd ad) {

    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    // ===== MaxAdViewAdListener listeners =================
}
