/*
 * Shows one lesson unit as a single scrolling page whose texts all arrive as string extras on the
 * launching Intent. onCreate builds a side drawer of section titles, an optional banner ad, a
 * custom action-bar title and a fixed set of fragments, each placed into its own container in the
 * unit_1 layout. Picking a drawer entry leads to scrollToSection, which maps a section index
 * through resource arrays named by extras to a LinearLayout and scrolls to it. Scroll position is
 * kept two ways: a static pair written in onPause and replayed in onResume, and an int array in
 * the saved instance state replayed on restore. Audio held by the application object is stopped on
 * back and released on destroy.
 */
package com.welvodor.englishspeakingsayitright;

import util.AdGate;
import utils.NetworkChecker;

import app.messages.DrawerItemClickListener;
import app.messages.LanguageHelpFragment2;
import app.messages.ReadingFragment;
import app.messages.DrawerItem;
import app.messages.SectionFragment;
import app.messages.DrawerAdapter;
import app.messages.ExerciseFragment2;
import app.messages.MainContentFragment;
import ui.NavigationClickListener;
import app.messages.UnitDrawerToggle;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.applovin.mediation.ads.MaxAdView;

import androidx.appcompat.app.ActionBar;

import helpers.FragmentArgs;

import java.util.ArrayList;

/**
 * Acts as its own banner listener, so the MaxAdView created in onCreate reports load results
 * straight to the callbacks below.
 */
public class Unit_1 extends AppCompatActivity implements MaxAdViewAdListener {

    /**
     * Class-wide, not per instance: every Unit_1 writes them in onPause and reads them in
     * onResume, so a new instance starts from the position of whichever Unit_1 paused last, or 0,0
     * if none has.
     */
    public static int savedScrollX;
    public static int savedScrollY;
    /**
     * Null until onCreate assigns it; onResume, onPause and onSaveInstanceState dereference it, so
     * it must be set before those run.
     */
    public ScrollView scrollView = null;
    public DrawerLayout drawerLayout;
    public ListView drawerList;
    public UnitDrawerToggle drawerToggle;
    /**
     * Drawer labels, one per drawer row; its length sets how many DrawerItems are built.
     */
    public String[] contentTitles;
    /**
     * Recycled at the end of the drawer setup in onCreate, so it must not be read after that
     * point.
     */
    public TypedArray icons;
    public ArrayList drawerItems;
    /**
     * Both are refreshed on every scrollToSection call from the array named by the
     * unit_content_title_id extra; sectionIds holds view id names, one per section, indexed by
     * section number.
     */
    public int contentTitleId = 0;
    public String[] sectionIds = null;

    public ImageView drawerButton;
    /**
     * Null when no banner was built (ad-free, offline, or an exception during setup); onDestroy
     * checks for that.
     */
    public MaxAdView adView;
    public ViewGroup adContainer;

    /**
     * Resolves a zero-based section index to its layout and scrolls the page to it. The extra
     * names an array resource; getIdentifier returns 0 if no such array exists, and getStringArray
     * then throws Resources.NotFoundException. For index 2, the third string of that array is
     * looked up as a view id, the LinearLayout with that id is found, and the ScrollView moves
     * vertically to its top edge. An index past the array's end throws
     * ArrayIndexOutOfBoundsException, and a name with no matching view leaves l null.
     */
    public void scrollToSection(int number_section)
    {
        contentTitleId = getApplicationContext().getResources().getIdentifier(getIntent().getStringExtra("unit_content_title_id"), "array",
                getApplicationContext().getPackageName());

        sectionIds = getApplicationContext().getResources().getStringArray(contentTitleId);

        int id = getApplicationContext().getResources().getIdentifier(sectionIds[number_section], "id",
                getApplicationContext().getPackageName());

        ScrollView sv = findViewById(R.id.ScrollView01);
        LinearLayout l = findViewById(id);
        // getTop is measured within the LinearLayout's parent and is 0 before the first layout
        // pass.
        sv.scrollTo(0,l.getTop());

        // Uses drawerLayout, so onCreate must assign it before the first call here.
        drawerLayout.closeDrawer(drawerList);
    }

    public void onBackPressed() {
        // Any failure here, including the application not being a MyAudio, is swallowed so the
        // back navigation below still happens.
        try {
            ((MyAudio)getApplication()).stopAudio();
        }
        catch (Exception e) {

        }
        super.onBackPressed();
    }

    public void onAdLoaded(final MaxAd ad)
    {
        // The container is made visible only once a banner has actually loaded.
        adContainer.setVisibility(View.VISIBLE);
    }

    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        // A failed load only logs; the container keeps whatever visibility it had.
        Log.i("TTTTTT1", error.getMessage());
    }

    public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
    {
        Log.i("TTTTTT2", error.getMessage());
    }

    /**
     * The remaining listener callbacks need no handling here.
     */
    public void onAdClicked(final MaxAd ad) {}

    public void onAdDisplayed(final MaxAd ad) {}

    public void onAdHidden(final MaxAd ad) {}

    public void onAdExpanded(final MaxAd ad) {}

    public void onAdCollapsed(final MaxAd ad) {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.unit_1);

        drawerButton = findViewById(R.id.button_drawer);
        drawerButton.setOnClickListener(new NavigationClickListener(this, 0));

        adContainer = findViewById(R.id.banner_layout);

        try {
            // Three outcomes: ad-free hides the container, offline hides it, otherwise a banner is
            // built. Any exception in the block, such as a colour string Color.parseColor cannot
            // read, is caught and ends setup early, so addView or loadAd may never run and the
            // container keeps its layout visibility.
            if (AdGate.isAdFree(this)) {
                adContainer.setVisibility(View.GONE);
            } else {
                boolean networkCheck = NetworkChecker.isNetworkAvailable(this);

                if (networkCheck) {

                    //SETTING CONTAINER
                    adView = new MaxAdView(getResources().getString(R.string.appLovinBannerID), this);
                    // The listener is attached before loadAd so the first load result reaches
                    // onAdLoaded or onAdLoadFailed.
                    adView.setListener(this);
                    // Fills the width, with height taken from the banner_height dimension
                    // converted to pixels.
                    final int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);
                    adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
                    final int backgroundColor = Color.parseColor(getResources().getString(R.string.colorBackgroundAds));
                    adView.setBackgroundColor(backgroundColor);
                    adContainer.addView(adView);
                    adView.loadAd();
                } else {
                    //SETTING CONTAINER
                    adContainer.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {

        }

        // The extra names an array resource of drawer titles; a missing name gives id 0 and
        // getStringArray throws.
        int titlesId = getResources().getIdentifier(getIntent().getStringExtra("unit_content_title"), "array",
                getApplicationContext().getPackageName());

        contentTitles = getResources().getStringArray(titlesId);

        String[] contentTitlesId =
                getResources().getStringArray(R.array.unit_content_titles_id);

        // Icons are matched to titles by index; getResourceId returns -1 for any index beyond the
        // icon array or without a resource.
        icons = getResources().obtainTypedArray(R.array.content_titles_images);

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerList = findViewById(R.id.left_drawer);

        // Set the adapter for the list view
        drawerItems = new ArrayList();
        for(int i = 0; i < contentTitles.length; i++){
            DrawerItem drawerItem = new DrawerItem(contentTitles[i], icons.getResourceId(i, -1));
            drawerItems.add(drawerItem);
        }

        // Releases the typed array; icons is not read again after this.
        icons.recycle();

        DrawerAdapter adapter = new DrawerAdapter(getApplicationContext(),
                drawerItems);

        drawerList.setAdapter(adapter);

        // Set the list's click listener
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this, 0));

        drawerToggle = new UnitDrawerToggle(this, this, drawerLayout, 0);
        drawerLayout.setDrawerListener(drawerToggle);

        // Only on a fresh start; after recreation the saved scroll position is replayed instead.
        // Must follow the drawerLayout assignment above, since scrollToSection closes the drawer.
        if (savedInstanceState == null) {
            scrollToSection(0);
        }

        // Assigned after scrollToSection, which looks the view up itself and does not use this
        // field.
        scrollView = (ScrollView) findViewById(R.id.ScrollView01);

        // All unit text arrives as string extras; a missing key yields null.
        String unit_title = getIntent().getStringExtra("unit_title");
        String main = getIntent().getStringExtra("unit_main");
        String section_1 = getIntent().getStringExtra("unit_section_1");
        String language_help_1 = getIntent().getStringExtra("unit_language_help_1");
        String section_2 = getIntent().getStringExtra("unit_section_2");
        String language_help_2 = getIntent().getStringExtra("unit_language_help_2");
        // No language-help extras are read for sections 3 and 6, and no language-help fragments
        // are built for them below.
        String section_3 = getIntent().getStringExtra("unit_section_3");
        String section_4 = getIntent().getStringExtra("unit_section_4");
        String language_help_4 = getIntent().getStringExtra("unit_language_help_4");
        String section_5 = getIntent().getStringExtra("unit_section_5");
        String language_help_5 = getIntent().getStringExtra("unit_language_help_5");
        String section_6 = getIntent().getStringExtra("unit_section_6");
        String section_7 = getIntent().getStringExtra("unit_section_7");
        String language_help_7 = getIntent().getStringExtra("unit_language_help_7");
        String section_8 = getIntent().getStringExtra("unit_section_8");
        String language_help_8 = getIntent().getStringExtra("unit_language_help_8");
        String reading_a = getIntent().getStringExtra("reading_a");
        String reading_b = getIntent().getStringExtra("reading_b");
        String exercise = getIntent().getStringExtra("exercise");

        try {
            // Builds a custom action-bar view holding the unit title and a home image; if the
            // theme provides no support action bar, getSupportActionBar returns null, the call
            // throws, and the catch skips the custom title.
            LayoutInflater li= (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View cView = li.inflate(R.layout.title, null);
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            TextView tx = (TextView) cView.findViewById(R.id.title_textview);
            tx.setText(unit_title);
            tx.setTextColor(Color.BLACK);
            getSupportActionBar().setCustomView(cView, params);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            // Hides the up arrow and the built-in title so only the custom view shows.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            // This is the home image inside the custom title view.
            ImageView homeButton = (ImageView) cView.findViewById(R.id.imageview_home);
            homeButton.setOnClickListener(new NavigationClickListener(this, 1));
        }
        catch (Exception e) {
            String error = e.getMessage();
        }

        // Each fragment below gets its own transaction on the same manager; commit is
        // asynchronous, so fragments attach after onCreate returns. On recreation these replace
        // calls swap out any fragment the system restored into the same containers.
        FragmentManager fmMain = getFragmentManager();
        FragmentTransaction ftMain = fmMain.beginTransaction();
        Fragment mainContent = new MainContentFragment();
        Bundle mainArgs = new Bundle();
        mainArgs.putString("unit_main", main);
        mainContent.setArguments(mainArgs);
        ftMain.replace(R.id.main_fragment, mainContent);
        ftMain.commit();

        FragmentManager fmMessage1 = getFragmentManager();
        FragmentTransaction ftMessage1 = fmMessage1.beginTransaction();
        SectionFragment message1 = new SectionFragment();
        // Sections and language helps follow one pattern: a fresh fragment, its text set through
        // FragmentArgs under a shared key, then a replace into the numbered container.
        FragmentArgs.setSectionArgument("unit_section", section_1, message1);
        ftMessage1.replace(R.id.message1_fragment, message1);
        ftMessage1.commit();

        FragmentManager fmLanguageHelpFragment1 = getFragmentManager();
        FragmentTransaction ftLanguageHelpFragment1 = fmLanguageHelpFragment1.beginTransaction();
        LanguageHelpFragment2 languageHelp1 = new LanguageHelpFragment2(0);
        FragmentArgs.setSectionArgument("unit_language_help",
                language_help_1, languageHelp1);
        ftLanguageHelpFragment1.replace(R.id.language_help_fragment1, languageHelp1);
        ftLanguageHelpFragment1.commit();

        FragmentManager fmMessage2 = getFragmentManager();
        FragmentTransaction ftMessage2 = fmMessage2.beginTransaction();
        SectionFragment message2 = new SectionFragment();
        FragmentArgs.setSectionArgument("unit_section", section_2, message2);
        ftMessage2.replace(R.id.message2_fragment, message2);
        ftMessage2.commit();

        FragmentManager fmLanguageHelpFragment2 = getFragmentManager();
        FragmentTransaction ftLanguageHelpFragment2 = fmLanguageHelpFragment2.beginTransaction();
        LanguageHelpFragment2 languageHelp2 = new LanguageHelpFragment2(0);
        FragmentArgs.setSectionArgument("unit_language_help",
                language_help_2, languageHelp2);
        ftLanguageHelpFragment2.replace(R.id.language_help_fragment2, languageHelp2);
        ftLanguageHelpFragment2.commit();

        FragmentManager fmMessage3 = getFragmentManager();
        FragmentTransaction ftMessage3 = fmMessage3.beginTransaction();
        SectionFragment message3 = new SectionFragment();
        FragmentArgs.setSectionArgument("unit_section", section_3, message3);
        ftMessage3.replace(R.id.message3_fragment, message3);
        ftMessage3.commit();

        FragmentManager fmMessage4 = getFragmentManager();
        FragmentTransaction ftMessage4 = fmMessage4.beginTransaction();
        SectionFragment message4 = new SectionFragment();
        FragmentArgs.setSectionArgument("unit_section", section_4, message4);
        ftMessage4.replace(R.id.message4_fragment, message4);
        ftMessage4.commit();

        FragmentManager fmLanguageHelpFragment4 = getFragmentManager();
        FragmentTransaction ftLanguageHelpFragment4 = fmLanguageHelpFragment4.beginTransaction();
        LanguageHelpFragment2 languageHelp4 = new LanguageHelpFragment2(0);
        FragmentArgs.setSectionArgument("unit_language_help",
                language_help_4, languageHelp4);
        ftLanguageHelpFragment4.replace(R.id.language_help_fragment4, languageHelp4);
        ftLanguageHelpFragment4.commit();

        FragmentManager fmMessage5 = getFragmentManager();
        FragmentTransaction ftMessage5 = fmMessage5.beginTransaction();
        SectionFragment message5 = new SectionFragment();
        FragmentArgs.setSectionArgument("unit_section", section_5, message5);
        ftMessage5.replace(R.id.message5_fragment, message5);
        ftMessage5.commit();

        FragmentManager fmLanguageHelpFragment5 = getFragmentManager();
        FragmentTransaction ftLanguageHelpFragment5 = fmLanguageHelpFragment5.beginTransaction();
        LanguageHelpFragment2 languageHelp5 = new LanguageHelpFragment2(0);
        FragmentArgs.setSectionArgument("unit_language_help",
                language_help_5, languageHelp5);
        ftLanguageHelpFragment5.replace(R.id.language_help_fragment5, languageHelp5);
        ftLanguageHelpFragment5.commit();

        FragmentManager fmMessage6 = getFragmentManager();
        FragmentTransaction ftMessage6 = fmMessage6.beginTransaction();
        SectionFragment message6 = new SectionFragment();
        FragmentArgs.setSectionArgument("unit_section", section_6, message6);
        ftMessage6.replace(R.id.message6_fragment, message6);
        ftMessage6.commit();

        FragmentManager fmMessage7 = getFragmentManager();
        FragmentTransaction ftMessage7 = fmMessage7.beginTransaction();
        SectionFragment message7 = new SectionFragment();
        FragmentArgs.setSectionArgument("unit_section", section_7, message7);
        ftMessage7.replace(R.id.message7_fragment, message7);
        ftMessage7.commit();

        FragmentManager fmLanguageHelpFragment7 = getFragmentManager();
        FragmentTransaction ftLanguageHelpFragment7 = fmLanguageHelpFragment7.beginTransaction();
        LanguageHelpFragment2 languageHelp7 = new LanguageHelpFragment2(0);
        FragmentArgs.setSectionArgument("unit_language_help",
                language_help_7, languageHelp7);
        ftLanguageHelpFragment7.replace(R.id.language_help_fragment7, languageHelp7);
        ftLanguageHelpFragment7.commit();

        FragmentManager fmMessage8 = getFragmentManager();
        FragmentTransaction ftMessage8 = fmMessage8.beginTransaction();
        SectionFragment message8 = new SectionFragment();
        FragmentArgs.setSectionArgument("unit_section", section_8, message8);
        ftMessage8.replace(R.id.message8_fragment, message8);
        ftMessage8.commit();

        FragmentManager fmLanguageHelpFragment8 = getFragmentManager();
        FragmentTransaction ftLanguageHelpFragment8 = fmLanguageHelpFragment8.beginTransaction();
        LanguageHelpFragment2 languageHelp8 = new LanguageHelpFragment2(0);
        FragmentArgs.setSectionArgument("unit_language_help",
                language_help_8, languageHelp8);
        ftLanguageHelpFragment8.replace(R.id.language_help_fragment8, languageHelp8);
        ftLanguageHelpFragment8.commit();

        FragmentManager fmReadingA = getFragmentManager();
        FragmentTransaction ftReadingA = fmReadingA.beginTransaction();
        ReadingFragment readingA = new ReadingFragment();
        // Both readings use the same key, reading; they differ only in text and container.
        FragmentArgs.setSectionArgument("reading",
                reading_a, readingA);
        ftReadingA.replace(R.id.reading_fragment_a, readingA);
        ftReadingA.commit();

        FragmentManager fmReadingB = getFragmentManager();
        FragmentTransaction ftReadingB = fmReadingB.beginTransaction();
        ReadingFragment readingB = new ReadingFragment();
        FragmentArgs.setSectionArgument("reading",
                reading_b, readingB);
        ftReadingB.replace(R.id.reading_fragment_b, readingB);
        ftReadingB.commit();

        FragmentManager fmExercise = getFragmentManager();
        FragmentTransaction ftExercise = fmExercise.beginTransaction();
        // Exercise arguments go directly into a Bundle under exercise, like the main content,
        // rather than through FragmentArgs.
        Fragment exercise2 = new ExerciseFragment2();
        Bundle exerciseArgs2 = new Bundle();
        exerciseArgs2.putString("exercise", exercise);
        exercise2.setArguments(exerciseArgs2);
        ftExercise.replace(R.id.exercise_fragment2, exercise2);
        ftExercise.commit();
    }

    public void onResume() {
        super.onResume();
        // Posting defers the scroll until the view is laid out. It restores the class-wide
        // position from the last onPause, and because it is queued after any runnable from
        // onRestoreInstanceState, its position is the one that remains.
        scrollView.post(new PostedScrollRunnable());
    }

    public void onDestroy() {
        // adView exists only when a banner was built.
        if (adView != null) adView.destroy();

        // Called on the MyAudio class rather than through the application object used in
        // onBackPressed.
        MyAudio.releaseAudio();

        super.onDestroy();
    }

    /**
     * Reads the static pair when it runs, not when posted, so a pause in between changes the
     * target.
     */
    private class PostedScrollRunnable implements Runnable {
        @Override public void run() {
            Unit_1.this.scrollView.scrollTo(Unit_1.savedScrollX,
                    Unit_1.savedScrollY);
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as [x, y]; onRestoreInstanceState reads the same key and index order.
        outState.putIntArray("SCROLL_POSITION",
                new int[] { scrollView.getScrollX(), scrollView.getScrollY() });
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        final int[] position = savedInstanceState.getIntArray("SCROLL_POSITION");
        // A bundle saved without the key gives null, and no scroll is posted.
        if(position != null)
            scrollView.post(new Runnable() {
                @Override public void run() {
                    scrollView.scrollTo(position[0], position[1]);
                }
            });
    }

    public void onPause() {
        super.onPause();

        // Written on every pause and shared with any later Unit_1 instance through the static
        // fields.
        savedScrollX = scrollView.getScrollX();
        savedScrollY = scrollView.getScrollY();
    }

    /**
     * Any setTitle call leaves the action bar untouched, so the custom title text set in onCreate
     * stays.
     */
    public void setTitle(CharSequence title) { }

    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onRestoreInstanceState, so syncState sees the drawer as restored.
        drawerToggle.syncState();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.syncState();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The four menu ids are handled first and each consumes the event; the settings item is
        // consumed without doing anything.
        switch(item.getItemId()){
            case R.id.menu_information:{
                Intent myIntent = new Intent();
                myIntent.setClass(this, InformationForm.class);
                startActivity(myIntent);
                return true;
            }
            case R.id.menu_settings:{
                return true;
            }
            case R.id.menu_about_us:{
                Intent myIntent = new Intent();
                myIntent.setClass(this, AboutUs.class);
                startActivity(myIntent);
                return true;
            }
            case R.id.menu_share:{
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // Sends a fixed plain-text link through the system chooser titled Share.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "http://www.company.example/ProductsServices/SayItRight.aspx");
                startActivity(Intent.createChooser(shareIntent, "Share"));
                return true;
            }
            default:
                break;

        }
        // Only ids not matched above reach the drawer toggle.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        // Any other item without a submenu just shows its title in a toast and is consumed; an
        // item with a submenu returns false so the framework can open the submenu.
        if (item.hasSubMenu() == false) {
            Toast.makeText(this, item.getTitle(), Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }
}
