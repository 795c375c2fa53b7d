/*
 * Shows one lesson unit as a single scrolling page built from fragments, each fed a content key
 * taken from the launching intent's extras. A side drawer lists the unit's section titles, and
 * scrollToSection scrolls the page to a chosen section. A banner ad is shown only when the user is
 * not ad-free and a network is available. onCreate runs in a fixed order: ad banner, drawer,
 * initial scroll, action bar, then one fragment transaction per container. The scroll offset is
 * saved in the instance bundle when the activity is recreated and in static fields on pause.
 * Application audio is stopped on back and released on destroy.
 */
package com.welvodor.englishspeakingsayitright;

import callbacks.PostedScrollRunnable;

import util.AdGate;
import utils.NetworkChecker;

import app.messages.DrawerItemClickListener;
import app.messages.ScrollPositionRestorer;
import app.messages.ScreenMessageHandler;
import app.messages.LanguageHelpFragment2;
import ui.UnitClickListener;
import app.messages.ExerciseFragment2;
import app.messages.TitleFragment;
import app.messages.ReadingFragment;
import app.messages.DrawerItem;
import app.messages.SectionFragment;
import app.messages.DrawerAdapter;
import app.messages.MainContentFragment;
import app.messages.UnitDrawerToggle;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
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

import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;

public class Unit_4 extends AppCompatActivity implements MaxAdViewAdListener {

    /**
     * Raw list of DrawerItem, one per entry of sectionTitles and in the same order, so drawer row
     * i stands for title i.
     */
    public ArrayList drawerItems;
    public ListView drawerList;
    public String[] sectionTitles;
    public ImageView drawerButton;

    public DrawerLayout drawerLayout;
    public UnitDrawerToggle drawerToggle;
    /**
     * Recycled at the end of the drawer setup in onCreate; it must not be read after that.
     */
    public TypedArray itemIcons;
    public MaxAdView adView;
    public ViewGroup adContainer;

    /**
     * Static, so the value outlives this instance and is shared by every Unit_4; each onPause
     * overwrites both fields.
     */
    public static int savedScrollX;
    public static int savedScrollY;
    /**
     * Stays null until onCreate assigns it after the first scrollToSection call; the save, pause
     * and resume callbacks dereference it, so they rely on onCreate having run.
     */
    public ScrollView scrollView = null;

    /**
     * Both are refilled on every scrollToSection call from the "unit_content_title_id" extra, not
     * cached between calls.
     */
    public int contentArrayId = 0;
    public String[] sectionIds = null;

    /**
     * Resolves the array named by the "unit_content_title_id" extra, takes its entry at position
     * as a view id name, and scrolls vertically to that view's top. For example, if entry 2 were
     * "section_2", R.id.section_2 is looked up and the page scrolls to that layout. A position
     * outside the array throws, and a name with no matching id gives identifier 0, so findViewById
     * returns null and item.getTop() throws.
     */
    public void scrollToSection(int position){
        contentArrayId = getApplicationContext().getResources()
                .getIdentifier(getIntent().getStringExtra("unit_content_title_id"), "array", getApplicationContext().getPackageName());
        sectionIds = getApplicationContext().getResources().getStringArray(contentArrayId);

        final int selected_id = getApplicationContext().getResources()
                .getIdentifier(sectionIds[position], "id", getApplicationContext().getPackageName());

        ScrollView sv = findViewById(R.id.scroll_view);
        final LinearLayout item = findViewById(selected_id);
        // Only the vertical offset moves; x is always reset to 0.
        sv.scrollTo(0, item.getTop());
        // Closing the drawer here means any caller that scrolls also hides the list.
        drawerLayout.closeDrawer(drawerList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.unit);

        drawerButton = findViewById(R.id.back);
        drawerButton.setOnClickListener(new UnitClickListener(this, 0));

        new ScreenMessageHandler(this, Looper.getMainLooper(),18);

        adContainer = findViewById(R.id.maxad_container);

        // Exactly one of three outcomes: ad-free hides the container, online builds and loads a
        // banner, offline hides the container.
        if (AdGate.isAdFree(this)) {
            adContainer.setVisibility(View.GONE);
        } else if (NetworkChecker.isNetworkAvailable(this)) {
            String adUnitId = getResources().getString(R.string.applovin_admob_TestAdUnit_4);
            adView = new MaxAdView(adUnitId, this);
            adView.setListener(this);

            // Width fills the container and height comes from the banner dimension, so the banner
            // size is fixed by resources.
            int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);
            adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
            adView.setBackgroundColor(Color.parseColor(getResources().getString(R.string.colorBackgroundAds)));

            adContainer.addView(adView);
            // Loading is asynchronous; the result arrives through the MaxAdViewAdListener methods
            // at the end of this class, with this activity as listener.
            adView.loadAd();
        } else {
            adContainer.setVisibility(View.GONE);
        }

        // Titles come from the array named by "unit_content_title", a different extra from the
        // "unit_content_title_id" array that holds view id names; both arrays must line up entry
        // by entry for drawer row i to reach section i.
        int unit_content_title = getResources()
                .getIdentifier(getIntent().getStringExtra("unit_content_title"), "array", getApplicationContext().getPackageName());
        sectionTitles = getResources().getStringArray(unit_content_title);
        itemIcons = getResources().obtainTypedArray(R.array.drawableArray);

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerList = findViewById(R.id.drawerList);
        drawerItems = new ArrayList();

        for (int i = 0; i < sectionTitles.length; i++) {
            // Icon i pairs with title i; if drawableArray is shorter than the title list,
            // getResourceId returns the -1 default for the extra rows.
            DrawerItem item = new DrawerItem(sectionTitles[i], itemIcons.getResourceId(i, -1));
            drawerItems.add(item);
        }
        itemIcons.recycle();

        DrawerAdapter adapter = new DrawerAdapter(getApplicationContext(), drawerItems);
        drawerList.setAdapter(adapter);
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this,10));

        drawerToggle = new UnitDrawerToggle(this, this, drawerLayout, 10);
        drawerLayout.setDrawerListener(drawerToggle);

        // Only on first creation; when the activity is recreated, onRestoreInstanceState restores
        // the saved offset instead of jumping to section 0.
        if (savedInstanceState == null) {
            scrollToSection(0);
        }

        scrollView = findViewById(R.id.scroll_view);

        // Each extra is read once here; a missing extra yields null, which is passed on unchanged
        // into the fragment bundles.
        final String unit_title = getIntent().getStringExtra("unit_title");

        final String unit_main = getIntent().getStringExtra("unit_main");
        final String unit_section_1 = getIntent().getStringExtra("unit_section_1");
        final String unit_section_2 = getIntent().getStringExtra("unit_section_2");
        final String unit_language_help_2 = getIntent().getStringExtra("unit_language_help_2");
        final String unit_section_3 = getIntent().getStringExtra("unit_section_3");
        final String unit_section_4 = getIntent().getStringExtra("unit_section_4");
        final String unit_section_5 = getIntent().getStringExtra("unit_section_5");
        final String unit_language_help_5 = getIntent().getStringExtra("unit_language_help_5");
        final String unit_section_6 = getIntent().getStringExtra("unit_section_6");
        final String unit_language_help_6 = getIntent().getStringExtra("unit_language_help_6");
        final String unit_section_7 = getIntent().getStringExtra("unit_section_7");
        final String unit_section_8 = getIntent().getStringExtra("unit_section_8");
        final String unit_section_9 = getIntent().getStringExtra("unit_section_9");
        final String unit_language_help_9 = getIntent().getStringExtra("unit_language_help_9");

        final String reading_a = getIntent().getStringExtra("reading_a");
        final String reading_b = getIntent().getStringExtra("reading_b");

        final String exercise = getIntent().getStringExtra("exercise");

        //ActionBar
        try {
            // A custom title view replaces the default title; any failure here, such as a missing
            // action bar, is caught so the rest of onCreate still runs.
            LayoutInflater inflator = (LayoutInflater) this .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflator.inflate(R.layout.title_bar_unit, null);

            ActionBar.LayoutParams lp1 = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            TextView txt_ActionTitle = (TextView) view.findViewById(R.id.txt_ActionTitle);
            txt_ActionTitle.setText(unit_title);
            txt_ActionTitle.setTextColor(Color.BLACK);
            getSupportActionBar().setCustomView(view, lp1);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            // Disabling home-as-up and the built-in title leaves only the custom view visible; the
            // setTitle override below is empty, so the title shows only through txt_ActionTitle.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            ImageView imgv_actionbar_home = (ImageView) view.findViewById(R.id.imgv_actionbar_home);
            imgv_actionbar_home.setOnClickListener(new UnitClickListener(this, 1));

        } catch (Exception ex) {
            ex.getMessage();
        }

        try {
            // Loading errors are printed and do not stop onCreate.
            Typeface.createFromAsset(getAssets(),"A_TYPE.TTF");
            Typeface.createFromAsset(getAssets(),"ZAWGYI-ONE-20051130.TTF");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each container gets its own transaction, committed at once; commits run later on the
        // main thread, so the fragments are attached after onCreate returns. Because replace is
        // used and this runs on every onCreate, a recreated activity swaps any restored fragment
        // for a new one.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment mFrag = new MainContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("unit_main",unit_main);
        mFrag.setArguments(bundle);
        fragmentTransaction.replace(R.id.unit_main, mFrag);
        fragmentTransaction.commit();

        FragmentTransaction fragmentTransaction1 = getFragmentManager().beginTransaction();
        SectionFragment sFrag2 = new SectionFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("unit_section",unit_section_1);
        sFrag2.setArguments(bundle1);
        fragmentTransaction1.replace(R.id.section_1, sFrag2);
        fragmentTransaction1.commit();

        FragmentTransaction fragmentTransaction2 = getFragmentManager().beginTransaction();
        SectionFragment sFrag3 = new SectionFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("unit_section",unit_section_2);
        sFrag3.setArguments(bundle2);
        fragmentTransaction2.replace(R.id.section_2, sFrag3);
        fragmentTransaction2.commit();

        FragmentTransaction fragmentTransaction3 = getFragmentManager().beginTransaction();
        // The language help containers are numbered 1 to 4 but receive the extras ending in _2,
        // _5, _6 and _9, placing each help block after the section it follows.
        LanguageHelpFragment2 lFrag4 = new LanguageHelpFragment2(0);
        Bundle bundle4 = new Bundle();
        bundle4.putString("unit_language_help",unit_language_help_2);
        lFrag4.setArguments(bundle4);
        fragmentTransaction3.replace(R.id.language_help_1, lFrag4);
        fragmentTransaction3.commit();

        FragmentTransaction fragmentTransaction4 = getFragmentManager().beginTransaction();
        SectionFragment sFrag5 = new SectionFragment();
        Bundle bundle5 = new Bundle();
        bundle5.putString("unit_section",unit_section_3);
        sFrag5.setArguments(bundle5);
        fragmentTransaction4.replace(R.id.section_3, sFrag5);
        fragmentTransaction4.commit();

        FragmentTransaction fragmentTransaction5 = getFragmentManager().beginTransaction();
        SectionFragment sFrag6 = new SectionFragment();
        Bundle bundle6 = new Bundle();
        bundle6.putString("unit_section",unit_section_4);
        sFrag6.setArguments(bundle6);
        fragmentTransaction5.replace(R.id.section_4, sFrag6);
        fragmentTransaction5.commit();

        FragmentTransaction fragmentTransaction6 = getFragmentManager().beginTransaction();
        SectionFragment sFrag7 = new SectionFragment();
        Bundle bundle7 = new Bundle();
        bundle7.putString("unit_section",unit_section_5);
        sFrag7.setArguments(bundle7);
        fragmentTransaction6.replace(R.id.section_5, sFrag7);
        fragmentTransaction6.commit();

        FragmentTransaction fragmentTransaction7 = getFragmentManager().beginTransaction();
        LanguageHelpFragment2 lFrag8 = new LanguageHelpFragment2(0);
        Bundle bundle8 = new Bundle();
        bundle8.putString("unit_language_help",unit_language_help_5);
        lFrag8.setArguments(bundle8);
        fragmentTransaction7.replace(R.id.language_help_2, lFrag8);
        fragmentTransaction7.commit();

        FragmentTransaction fragmentTransaction8 = getFragmentManager().beginTransaction();
        SectionFragment sFrag9 = new SectionFragment();
        Bundle bundle9 = new Bundle();
        bundle9.putString("unit_section",unit_section_6);
        sFrag9.setArguments(bundle9);
        fragmentTransaction8.replace(R.id.section_6, sFrag9);
        fragmentTransaction8.commit();

        FragmentTransaction fragmentTransaction9 = getFragmentManager().beginTransaction();
        LanguageHelpFragment2 lFrag10 = new LanguageHelpFragment2(0);
        Bundle bundle10 = new Bundle();
        bundle10.putString("unit_language_help",unit_language_help_6);
        lFrag10.setArguments(bundle10);
        fragmentTransaction9.replace(R.id.language_help_3, lFrag10);
        fragmentTransaction9.commit();

        FragmentTransaction fragmentTransaction10 = getFragmentManager().beginTransaction();
        SectionFragment sFrag11 = new SectionFragment();
        Bundle bundle11 = new Bundle();
        bundle11.putString("unit_section",unit_section_7);
        sFrag11.setArguments(bundle11);
        fragmentTransaction10.replace(R.id.section_7, sFrag11);
        fragmentTransaction10.commit();

        FragmentTransaction fragmentTransaction11 = getFragmentManager().beginTransaction();
        SectionFragment sFrag12 = new SectionFragment();
        Bundle bundle12 = new Bundle();
        bundle12.putString("unit_section",unit_section_8);
        sFrag12.setArguments(bundle12);
        fragmentTransaction11.replace(R.id.section_8, sFrag12);
        fragmentTransaction11.commit();

        FragmentTransaction fragmentTransaction12 = getFragmentManager().beginTransaction();
        // This exercise uses the int constructor, while the final exercise uses the no-argument
        // one.
        ExerciseFragment2 lFrag13 = new ExerciseFragment2(0);
        // Like the title below, this exercise is named by a fixed key, not by an intent extra; the
        // "exercise" extra goes only to the ExerciseFragment2 at the end.
        Bundle bundle12a = new Bundle();
        bundle12a.putString("exercise","unit_4_exercise_1");
        lFrag13.setArguments(bundle12a);
        fragmentTransaction12.replace(R.id.exercise_1, lFrag13);
        fragmentTransaction12.commit();

        FragmentTransaction fragmentTransaction13 = getFragmentManager().beginTransaction();
        TitleFragment tFrg14 = new TitleFragment(0);
        Bundle bundle13 = new Bundle();
        // The title is set from a fixed key rather than from the "unit_title" extra shown in the
        // action bar.
        bundle13.putString("unit_title","unit_4_title_1");
        tFrg14.setArguments(bundle13);
        fragmentTransaction13.replace(R.id.title_1, tFrg14);
        fragmentTransaction13.commit();

        FragmentTransaction fragmentTransaction14 = getFragmentManager().beginTransaction();
        SectionFragment sFrag15 = new SectionFragment();
        Bundle bundle14 = new Bundle();
        bundle14.putString("unit_section",unit_section_9);
        sFrag15.setArguments(bundle14);
        fragmentTransaction14.replace(R.id.section_9, sFrag15);
        fragmentTransaction14.commit();

        FragmentTransaction fragmentTransaction15 = getFragmentManager().beginTransaction();
        LanguageHelpFragment2 lFrag16 = new LanguageHelpFragment2(0);
        Bundle bundle15 = new Bundle();
        bundle15.putString("unit_language_help",unit_language_help_9);
        lFrag16.setArguments(bundle15);
        fragmentTransaction15.replace(R.id.language_help_4, lFrag16);
        fragmentTransaction15.commit();

        FragmentTransaction fragmentTransaction16 = getFragmentManager().beginTransaction();
        ReadingFragment rFrag17 = new ReadingFragment();
        Bundle bundle16 = new Bundle();
        // Both readings use the same "reading" argument key; only the container and the extra
        // differ.
        bundle16.putString("reading",reading_a);
        rFrag17.setArguments(bundle16);
        fragmentTransaction16.replace(R.id.reading_a, rFrag17);
        fragmentTransaction16.commit();

        FragmentTransaction fragmentTransaction17 = getFragmentManager().beginTransaction();
        ReadingFragment rFrag18 = new ReadingFragment();
        Bundle bundle17 = new Bundle();
        bundle17.putString("reading",reading_b);
        rFrag18.setArguments(bundle17);
        fragmentTransaction17.replace(R.id.reading_b, rFrag18);
        fragmentTransaction17.commit();

        FragmentTransaction fragmentTransaction18 = getFragmentManager().beginTransaction();
        ExerciseFragment2 eFrag19 = new ExerciseFragment2();
        Bundle bundle18 = new Bundle();
        bundle18.putString("exercise",exercise);
        eFrag19.setArguments(bundle18);
        fragmentTransaction18.replace(R.id.exercise, eFrag19);
        fragmentTransaction18.commit();

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called after super.onPostCreate and again on configuration change, so the toggle is
        // synced both at startup and after rotation.
        drawerToggle.syncState();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Checks run in order: the four menu ids, then the drawer toggle, then any other item
        // without a submenu, which shows its title as a toast and counts as handled. Only items
        // with a submenu fall through to false.
        int id = item.getItemId();
        if (id == R.id.action_search) {
            // Search is consumed with no further action.
            return true;
        } else if (id == R.id.action_about) {
            Intent intent = new Intent();
            intent.setClass(Unit_4.this, AboutUs.class);
            startActivity(intent);
            return true;
        } else if(id == R.id.bug_report) {
            Intent intent = new Intent();
            intent.setClass(Unit_4.this, InformationForm.class);
            startActivity(intent);
            return true;
        } else if (id == R.id.action_share) {
            // Sends a plain-text share through the system chooser, so the user picks the receiving
            // app.
            Intent myIntent = new Intent();
            myIntent.setAction(Intent.ACTION_SEND);
            myIntent.setType("text/plain");
            String shareBody = "http://publisher.example/ProductsServices/SayItRight.aspx";
            myIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(myIntent, "Share"));
            return true;
        }

        // Activate the navigation(hamburger) icon toggle(open/close) with the drawerToggle
        if (drawerToggle.onOptionsItemSelected(item)) return true;

        // Handle your other action bar items...
        if(!item.hasSubMenu()) {
            Toast.makeText(this, item.getTitle(), Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.syncState();
    }

    /**
     * Intentionally empty, so calls to setTitle change nothing on screen.
     */
    public void setTitle(CharSequence title) {}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as {x, y} under the key that onRestoreInstanceState reads back.
        outState.putIntArray("SCROLL_POSITION",
                new int[]{ scrollView.getScrollX(), scrollView.getScrollY()});
    }

    @Override
    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // getIntArray returns null when the key is absent, and that case skips the restore.
        final int[] position = savedInstanceState.getIntArray("SCROLL_POSITION");
        if(position != null)
            scrollView.post(new ScrollPositionRestorer(this, position, 9));
    }

    @Override
    public void onPause() {
        super.onPause();
        // These static fields keep the offset across pause and resume.
        savedScrollX = scrollView.getScrollX();
        savedScrollY = scrollView.getScrollY();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted so it runs after pending layout, with the activity and 18 as arguments.
        scrollView.post(new PostedScrollRunnable(this, 18));
    }

    @Override
    public void onAdLoaded(MaxAd ad) { adContainer.setVisibility(View.VISIBLE); }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) { }

    @Override
    public void onAdDisplayed(MaxAd ad) { }

    @Override
    public void onAdHidden(MaxAd ad) { }

    @Override
    public void onAdClicked(MaxAd ad) { }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) { }

    @Override
    public void onAdExpanded(MaxAd ad) { }

    @Override
    public void onAdCollapsed(MaxAd ad) { }

    @Override
    public void onBackPressed() {
        // The cast assumes the application class is MyAudio; any exception is swallowed so back
        // navigation still proceeds.
        try {
            ((MyAudio) getApplication()).stopAudio();
        } catch (Exception ignored) { }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // adView is null when the user was ad-free or offline at creation, hence the check before
        // destroying it.
        if (adView != null) adView.destroy();

        // Audio is released before super.onDestroy through the static MyAudio call.
        MyAudio.releaseAudio();
        super.onDestroy();
    }
}
