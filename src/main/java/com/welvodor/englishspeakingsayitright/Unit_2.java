/*
 * Shows one lesson unit in a single scroll view: a main text, eight sections, language-help panels
 * for sections 1, 4, 6 and 7, two readings and an exercise. Each part is a fragment that receives
 * one string taken from an intent extra. A side drawer lists section titles read from a
 * string-array resource named by another extra, and scrollToSection turns a drawer index into a
 * section layout and scrolls to it. A banner ad is added only when the app is not ad-free and a
 * network is available. The scroll position is kept in static fields across pause and resume, and
 * in the instance state bundle across recreation.
 */
package com.welvodor.englishspeakingsayitright;

import app.messages.BackClickListener2;
import app.messages.DrawerAdapter;
import app.messages.DrawerItem;
import app.messages.DrawerItemClickListener;
import app.messages.ExerciseFragment2;
import app.messages.LanguageHelpFragment2;
import app.messages.MainContentFragment;
import app.messages.ReadingFragment;
import app.messages.ScreenMessageHandler;
import app.messages.ScrollPositionRestorer;
import app.messages.SectionFragment;
import messages.ToolbarBackListener;
import app.messages.UnitDrawerToggle;

import util.AdGate;
import utils.NetworkChecker;

import callbacks.PostedScrollRunnable;

import helpers.FragmentArgs;

import androidx.appcompat.app.ActionBar;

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

import java.util.ArrayList;

public class Unit_2 extends AppCompatActivity implements MaxAdViewAdListener {
    /**
     * Static, so every instance of this activity shares them; onPause writes them and a later
     * instance still sees the last values, which start at 0.
     */
    public static int savedScrollX, savedScrollY;
    public ImageView drawerButton;
    public TypedArray navMenuIcons;
    public DrawerLayout drawerLayout;
    public ListView drawerList;
    public UnitDrawerToggle drawerToggle;
    public ArrayList<DrawerItem> navDrawerItems;
    public ScrollView scrollView = null;
    /**
     * Resource id of the string array named by the "unit_content_title_id" extra, looked up again
     * on each scrollToSection call; it stays 0 until the first call.
     */
    public int contentTitleId = 0;
    /**
     * Drawer titles; their count sets how many drawer items are built, and title i is paired with
     * icon i of the icon array.
     */
    public String[] contentTitles;
    /**
     * Entries are view id names, so entry i names the layout that drawer position i scrolls to.
     */
    public String[] contentIds = null;
    public MaxAdView adView;
    public ViewGroup adContainer;


    @Override
    public void onBackPressed() {
        MyAudio audio;

        try {
            // If the application is not a MyAudio, or stopAudio throws, the exception is
            // ignored so back navigation always goes ahead.
            audio = (MyAudio) getApplication();
            audio.stopAudio();
        } catch (Exception ignored) {
        }

        super.onBackPressed();
    }

    /**
     * Re-resolves the id array on every call, turns entry i into a view id by name and scrolls the
     * main scroll view to that layout's top; for example, with entries {"a","b"} and i = 1, it
     * looks up the view whose id name is "b". The index must be within the array, and drawerLayout
     * must already be set, since the drawer is closed at the end.
     */
    public void scrollToSection(int i) {
        contentTitleId = getApplicationContext().getResources().getIdentifier(getIntent().getStringExtra("unit_content_title_id"), "array", getApplicationContext().getPackageName());
        contentIds = getApplicationContext().getResources().getStringArray(contentTitleId);

        int id = getApplicationContext().getResources().getIdentifier(contentIds[i], "id", getApplicationContext().getPackageName());
        ScrollView mainScrollView = (ScrollView) findViewById(R.id.main_scroll_view);
        LinearLayout sectionLayout = (LinearLayout) findViewById(id);

        // getTop is measured from the section's parent, so this lands on the section only while
        // that parent is the scroll view's content root; x is always reset to 0.
        mainScrollView.scrollTo(0, sectionLayout.getTop());

        drawerLayout.closeDrawer(drawerList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.unit_content);

        new ScreenMessageHandler(this, Looper.getMainLooper(), 16);

        drawerButton = (ImageView) findViewById(R.id.back_button);
        drawerButton.setOnClickListener(new BackClickListener2(this, 3));

        adContainer = findViewById(R.id.ad_container);

// Decide to show or hide ad
        if (AdGate.isAdFree(this)) {
            adContainer.setVisibility(View.GONE);
        } else {
            // On this branch and the ad-free one, adView stays null, which onDestroy checks before
            // destroying it.
            if (!NetworkChecker.isNetworkAvailable(this)) {
                adContainer.setVisibility(View.GONE);
            } else {
// ===== AppLovin MAX Ad Banner =====
                adView = new MaxAdView(getResources().getString(R.string.ad_unit_id_unit_content), this);
                // With this activity as listener, onAdLoaded is what makes the hidden-or-empty
                // container visible.
                adView.setListener(this);

                // Height comes from a dimension resource, already converted to pixels, while the
                // width fills the container.
                int height = getResources().getDimensionPixelSize(R.dimen.banner_ad_size);
                adView.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        height
                ));

                // The colour is parsed from a string resource, and Color.parseColor throws
                // IllegalArgumentException if that string is not a valid colour.
                adView.setBackgroundColor(Color.parseColor(getResources().getString(R.string.main_background)));

                adContainer.addView(adView);
                adView.loadAd();
            }
        }

        // getIdentifier returns 0 when no array has that name, and getStringArray then throws
        // Resources.NotFoundException, so the extra must name an existing array.
        int titlesId = this.getResources().getIdentifier(getIntent().getStringExtra("unit_content_title"), "array", getApplicationContext().getPackageName());
        contentTitles = this.getResources().getStringArray(titlesId);

        // Icons are read by the same index as the titles, and getResourceId(i, -1) gives -1 for
        // any title past the end of the icon array.
        navMenuIcons = getResources().obtainTypedArray(R.array.content_nav_drawer_icons);

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerList = findViewById(R.id.list_slidermenu);

        navDrawerItems = new ArrayList<DrawerItem>();

        // adding each content title and icon to the drawer items
        for (int i = 0; i < contentTitles.length; i++) {
            // add nav drawer item to the array

            DrawerItem item = new DrawerItem(contentTitles[i], navMenuIcons.getResourceId(i, -1));
            navDrawerItems.add(item);
        }

        // Recycle the typed array
        navMenuIcons.recycle();

        // Setting the nav drawer list adapter
        DrawerAdapter adapter = new DrawerAdapter(getApplicationContext(), navDrawerItems);

        // adding the icons and titles to the drawer adapter
        drawerList.setAdapter(adapter);

        // making the list items clickable
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this, 8));

        // the drawer toggle listens to the drawer's events
        drawerToggle = new UnitDrawerToggle(this, this, drawerLayout, 8);
        // The toggle receives drawer open and close events, and syncState later aligns its
        // indicator with the drawer.
        drawerLayout.setDrawerListener(drawerToggle);

        // defaulting to the first section
        if (savedInstanceState == null) {
            // Only runs on a fresh start; on recreation the position comes from
            // onRestoreInstanceState instead. It must come after drawerLayout and drawerList are
            // assigned because scrollToSection closes the drawer.
            scrollToSection(0);
        }

        // onPause, onResume and onSaveInstanceState all use this field, so it has to be set before
        // onCreate returns.
        scrollView = (ScrollView) findViewById(R.id.main_scroll_view);

        // getStringExtra returns null for any extra the caller left out, and those nulls are
        // passed unchanged into the fragment arguments.
        String unitTitle = getIntent().getStringExtra("unit_title");
        String unitMain = getIntent().getStringExtra("unit_main");
        String unitSection1 = getIntent().getStringExtra("unit_section_1");
        String unitLanguageHelp1 = getIntent().getStringExtra("unit_language_help_1");
        String unitSection2 = getIntent().getStringExtra("unit_section_2");
        String unitLanguageHelp2 = getIntent().getStringExtra("unit_language_help_2");
        String unitSection3 = getIntent().getStringExtra("unit_section_3");
        String unitSection4 = getIntent().getStringExtra("unit_section_4");
        String unitLanguageHelp4 = getIntent().getStringExtra("unit_language_help_4");
        String unitSection5 = getIntent().getStringExtra("unit_section_5");
        String unitSection6 = getIntent().getStringExtra("unit_section_6");
        String unitLanguageHelp6 = getIntent().getStringExtra("unit_language_help_6");
        String unitSection7 = getIntent().getStringExtra("unit_section_7");
        String unitLanguageHelp7 = getIntent().getStringExtra("unit_language_help_7");
        String unitSection8 = getIntent().getStringExtra("unit_section_8");
        String unitLanguageHelp8 = getIntent().getStringExtra("unit_language_help_8");
        String readingA = getIntent().getStringExtra("reading_a");
        String readingB = getIntent().getStringExtra("reading_b");
        String exercise = getIntent().getStringExtra("exercise");

        // Any exception while building the custom title, such as getSupportActionBar returning
        // null, is caught, so the fragments below are still added.
        try {
            // Inflate the custom title layout
            final ViewGroup nullParent = null;
            LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent the inflated root gets no layout params of its own; the params
            // built next are supplied in setCustomView instead.
            View customView = mInflater.inflate(R.layout.content_title_view, nullParent);

            final ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

            TextView unitTitleView = (TextView) customView.findViewById(R.id.unit_title);

            unitTitleView.setText(unitTitle);
            unitTitleView.setTextColor(Color.BLACK);

            // Set up the ActionBar
            getSupportActionBar().setCustomView(customView, params);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            // The default title is hidden so only the custom view shows, and the empty setTitle
            // override keeps other calls from changing it.
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            ImageView imgBack = (ImageView) customView.findViewById(R.id.image_back);

            imgBack.setOnClickListener(new ToolbarBackListener(this, 7));

        } catch (Exception e) {
            String sgs = e.getMessage();
        }

        // section 0 -- main content for section 1
        FragmentManager fmgr = getFragmentManager();
        // Each part uses its own transaction that replaces whatever fragment is in its container,
        // so on recreation the restored fragments are swapped for new ones; commit is
        // asynchronous, and the fragments attach after onCreate.
        FragmentTransaction fragTran = fmgr.beginTransaction();
        Fragment fragment = new MainContentFragment();
        // The main content and the exercise build their Bundle directly, while the other parts go
        // through FragmentArgs; in each case the key string is the name under which the fragment
        // gets its text.
        Bundle args = new Bundle();
        args.putString("unit_main", unitMain);
        fragment.setArguments(args);
        fragTran.replace(R.id.main_content_1, fragment);
        fragTran.commit();

        // section 1
        FragmentManager fmgr2 = getFragmentManager();
        FragmentTransaction fragTran2 = fmgr2.beginTransaction();
        SectionFragment fragment2 = new SectionFragment();
        FragmentArgs.setSectionArgument("unit_section", unitSection1, fragment2);
        fragTran2.replace(R.id.section_1, fragment2);
        fragTran2.commit();

        // display language help for section 1
        FragmentManager languageFgmgr1 = getFragmentManager();
        FragmentTransaction languageFragTran1 = languageFgmgr1.beginTransaction();
        LanguageHelpFragment2 languageFragment1 = new LanguageHelpFragment2(0);
        FragmentArgs.setSectionArgument("unit_language_help", unitLanguageHelp1, languageFragment1);
        languageFragTran1.replace(R.id.language_help_1, languageFragment1);
        languageFragTran1.commit();

        // section 2
        FragmentManager fmgr4 = getFragmentManager();
        FragmentTransaction fragTran4 = fmgr4.beginTransaction();
        SectionFragment fragment4 = new SectionFragment();
        FragmentArgs.setSectionArgument("unit_section", unitSection2, fragment4);
        fragTran4.replace(R.id.section_2, fragment4);
        fragTran4.commit();

        // section 3
        FragmentManager fmgr6 = getFragmentManager();
        FragmentTransaction fragTran6 = fmgr6.beginTransaction();
        SectionFragment fragment6 = new SectionFragment();
        FragmentArgs.setSectionArgument("unit_section", unitSection3, fragment6);
        fragTran6.replace(R.id.section_3, fragment6);
        fragTran6.commit();

        // section 4
        FragmentManager fmgr8 = getFragmentManager();
        FragmentTransaction fragTran8 = fmgr8.beginTransaction();
        SectionFragment fragment8 = new SectionFragment();
        FragmentArgs.setSectionArgument("unit_section", unitSection4, fragment8);
        fragTran8.replace(R.id.section_4, fragment8);
        fragTran8.commit();

        // display language help
        FragmentManager languageFgmgr4 = getFragmentManager();
        FragmentTransaction languageFragTran4 = languageFgmgr4.beginTransaction();
        LanguageHelpFragment2 languageFragment4 = new LanguageHelpFragment2(0);
        FragmentArgs.setSectionArgument("unit_language_help", unitLanguageHelp4, languageFragment4);
        languageFragTran4.replace(R.id.language_help_4, languageFragment4);
        languageFragTran4.commit();

        // section 5
        FragmentManager fmgr10 = getFragmentManager();
        FragmentTransaction fragTran10 = fmgr10.beginTransaction();
        SectionFragment fragment10 = new SectionFragment();
        FragmentArgs.setSectionArgument("unit_section", unitSection5, fragment10);
        fragTran10.replace(R.id.section_5, fragment10);
        fragTran10.commit();

        // section 6
        FragmentManager fmgr12 = getFragmentManager();
        FragmentTransaction fragTran12 = fmgr12.beginTransaction();
        SectionFragment fragment12 = new SectionFragment();
        FragmentArgs.setSectionArgument("unit_section", unitSection6, fragment12);
        fragTran12.replace(R.id.section_6, fragment12);
        fragTran12.commit();

        // display language help
        FragmentManager languageFgmgr6 = getFragmentManager();
        FragmentTransaction languageFragTran6 = languageFgmgr6.beginTransaction();
        LanguageHelpFragment2 languageFragment6 = new LanguageHelpFragment2(0);
        FragmentArgs.setSectionArgument("unit_language_help", unitLanguageHelp6, languageFragment6);
        languageFragTran6.replace(R.id.language_help_6, languageFragment6);
        languageFragTran6.commit();

        // section 7
        FragmentManager fmgr14 = getFragmentManager();
        FragmentTransaction fragTran14 = fmgr14.beginTransaction();
        SectionFragment fragment14 = new SectionFragment();
        FragmentArgs.setSectionArgument("unit_section", unitSection7, fragment14);
        fragTran14.replace(R.id.section_7, fragment14);
        fragTran14.commit();

        // display language help
        FragmentManager languageFgmgr7 = getFragmentManager();
        FragmentTransaction languageFragTran7 = languageFgmgr7.beginTransaction();
        LanguageHelpFragment2 languageFragment7 = new LanguageHelpFragment2(0);
        FragmentArgs.setSectionArgument("unit_language_help", unitLanguageHelp7, languageFragment7);
        languageFragTran7.replace(R.id.language_help_7, languageFragment7);
        languageFragTran7.commit();

        // section 8
        FragmentManager fmgr16 = getFragmentManager();
        FragmentTransaction fragTran16 = fmgr16.beginTransaction();
        SectionFragment fragment16 = new SectionFragment();
        FragmentArgs.setSectionArgument("unit_section", unitSection8, fragment16);
        fragTran16.replace(R.id.section_8, fragment16);
        fragTran16.commit();

        // reading A
        FragmentManager fmgr18 = getFragmentManager();
        FragmentTransaction fragTran18 = fmgr18.beginTransaction();
        ReadingFragment fragment18 = new ReadingFragment();
        FragmentArgs.setSectionArgument("reading", readingA, fragment18);
        fragTran18.replace(R.id.reading_a, fragment18);
        fragTran18.commit();

        // reading B
        FragmentManager fmgr20 = getFragmentManager();
        FragmentTransaction fragTran20 = fmgr20.beginTransaction();
        ReadingFragment fragment20 = new ReadingFragment();
        FragmentArgs.setSectionArgument("reading", readingB, fragment20);
        fragTran20.replace(R.id.reading_b, fragment20);
        fragTran20.commit();

        // exercise
        FragmentManager fmgr22 = getFragmentManager();
        FragmentTransaction fragTran22 = fmgr22.beginTransaction();
        Fragment fragment22 = new ExerciseFragment2();
        Bundle args22 = new Bundle();
        args22.putString("exercise", exercise);
        fragment22.setArguments(args22);
        fragTran22.replace(R.id.exercise, fragment22);
        fragTran22.commit();

    }

    /**
     * Left empty, so setTitle calls have no effect here and the visible title comes only from the
     * custom action bar view.
     */
    @Override
    public void setTitle(CharSequence title) {
    }

    // method to set the saved scroll position of main unit content
    @Override
    public void onResume() {
        super.onResume();

        // Posting to the scroll view defers the runnable until the queued layout work has run, so
        // a scroll set then acts on measured content.
        scrollView.post(new PostedScrollRunnable(this, 16));
    }

    // method to save the scroll position of the main unit content
    @Override
    public void onPause() {
        super.onPause();
        // Both offsets go into the static fields because the activity may be destroyed before it
        // resumes.
        savedScrollX = scrollView.getScrollX();
        savedScrollY = scrollView.getScrollY();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Called after onPostCreate so the drawer indicator reflects any drawer state restored
        // during creation.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.syncState();
    }

    /**
     * Called when a particular item from the overflow menu is selected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Information and About open their screens, Share sends a fixed text through a chooser,
        // and Close is consumed without action. Any other item is offered to the drawer toggle
        // first; if the toggle does not handle it, an item with a submenu returns false so the
        // submenu can open, and any other item shows its title as a toast.
        int id = item.getItemId();

        if (id == R.id.information) {
            Intent myIntent = new Intent();

            myIntent.setClass(Unit_2.this, InformationForm.class);

            startActivity(myIntent);
        } else if (id == R.id.about_us) {
            Intent myIntent = new Intent();

            myIntent.setClass(Unit_2.this, AboutUs.class);

            startActivity(myIntent);
        } else if (id == R.id.share) {
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(android.content.Intent.EXTRA_TEXT, "http://publisher.example/ProductsServices/SayItRight.aspx");
            startActivity(Intent.createChooser(intent, "Share"));
        } else if (id == R.id.close) {
            // Consumed with no action, so selecting Close neither finishes the activity nor falls
            // through to the drawer toggle.
            return true;
        } else {
            // let the drawer toggle handle the item first
            if (drawerToggle.onOptionsItemSelected(item)) {
                return true;
            } else {
                if (item.hasSubMenu()) {
                    return false;
                }
                Toast.makeText(this, item.getTitle(), Toast.LENGTH_SHORT).show();
            }
        }

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        int[] scrollPosition = {
                scrollView.getScrollX(),
                scrollView.getScrollY()
        };
        // The key must match the one read in onRestoreInstanceState; the array holds x then y.
        outState.putIntArray("SCROLL_POSITION", scrollPosition);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        final int[] scrollPosition = savedInstanceState.getIntArray("SCROLL_POSITION");
        // The array is null when the bundle has no such key, and in that case no restore is
        // posted.
        if (scrollPosition != null) {
            scrollView.post(new ScrollPositionRestorer(this, scrollPosition, 7));
        }
    }

    @Override
    public void onDestroy() {
        // adView is null when the app is ad-free or was offline in onCreate, so the check skips
        // destroy in those cases.
        if (adView != null) adView.destroy();

        // Released through a static call on MyAudio, unlike onBackPressed, which goes through the
        // application instance.
        MyAudio.releaseAudio();

        super.onDestroy();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // The container becomes visible only after an ad actually loads.
        adContainer.setVisibility(View.VISIBLE);
    }

    /**
     * No change is made to the container here, so after a failed load it keeps the visibility it
     * had before.
     */
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }
}
