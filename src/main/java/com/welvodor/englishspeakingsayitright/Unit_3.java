/*
 * Shows one lesson unit as a single scrolling screen, built from Intent extras. onCreate
 * optionally adds a banner ad, builds the navigation drawer from a string array named by an extra,
 * and places a custom action bar title. It then fills fixed layout containers with fragments, each
 * given one extra's text as its argument. Drawer rows and scrollToSection move the ScrollView to a
 * section's layout. The scroll position is saved and restored across pause/resume and
 * instance-state recreation, and audio held by the application object is stopped on back and
 * released on destroy.
 */
package com.welvodor.englishspeakingsayitright;

import utils.NetworkChecker;
import util.AdGate;

import app.messages.DrawerItemClickListener;
import app.messages.ScreenMessageHandler;
import app.messages.LanguageHelpFragment2;
import app.messages.ClickListener;
import app.messages.TitleFragment;
import app.messages.ReadingFragment;
import app.messages.DrawerItem;
import app.messages.SectionFragment;
import app.messages.DrawerAdapter;
import app.messages.ExerciseFragment2;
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

/**
 * The activity is its own banner listener; only onAdLoaded acts, making the ad container visible
 * once a banner arrives.
 */
public class Unit_3 extends AppCompatActivity implements MaxAdViewAdListener {
    /**
     * Stays null when ads are off or there is no network, which is why onDestroy checks it before
     * destroying.
     */
    public MaxAdView adView;
    public ViewGroup adContainer;
    /**
     * Static, so the value is shared by every Unit_3 instance in the process and outlives activity
     * recreation; onPause writes it and onResume reads it back.
     */
    public static int savedScrollX;
    public static int savedScrollY;
    /**
     * Assigned in onCreate after the first scrollToSection call; onPause, onResume and the
     * instance-state methods all read it, so they depend on onCreate having run.
     */
    public ScrollView scrollView = null;
    public ImageView drawerButton;
    /**
     * Filled by scrollToSection from the "unit_content_title_id" extra; it is the resource id of a
     * string array whose entries are view id names.
     */
    public int sectionArrayId = 0;
    public String[] sectionNames = null;

    /**
     * Recycled at the end of the drawer-building loop in onCreate, so it must not be read after
     * that.
     */
    public TypedArray iconArray;
    public String[] sectionTitles;

    public DrawerLayout drawerLayout;
    public ListView drawerList;
    /**
     * Raw list holding one DrawerItem per entry of sectionTitles, in the same order.
     */
    public ArrayList drawerItems;
    public UnitDrawerToggle drawerToggle;

    // Ignored; the action bar shows its own custom title view
    @Override
    public final void setTitle(CharSequence title) {}

    /**
     * Resolves section in two steps: extra name, then array of id names, then entry [section],
     * then a LinearLayout. It scrolls vertically to that layout's top and closes the drawer. With
     * entries {"sec_a","sec_b"} and section 1, the view with id name "sec_b" is found and the
     * ScrollView jumps to its getTop(). An index past the array's end throws
     * ArrayIndexOutOfBoundsException. An id name with no matching view makes getIdentifier return
     * 0, so findViewById gives null and sectionLayout is null.
     */
    public final void scrollToSection(int section) {
        sectionArrayId = getApplicationContext().getResources().getIdentifier(getIntent().getStringExtra("unit_content_title_id"), "array", getApplicationContext().getPackageName());
        sectionNames = getApplicationContext().getResources().getStringArray(sectionArrayId);
        int sectionId = getApplicationContext().getResources().getIdentifier(sectionNames[section], "id", getApplicationContext().getPackageName());
        // Looked up here rather than read from the scrollView field, because onCreate calls this
        // method before that field is assigned.
        final ScrollView unit_content_scrollview = (ScrollView) findViewById(R.id.unit_content_scroll);
        LinearLayout sectionLayout = (LinearLayout) findViewById(sectionId);
        int position = sectionLayout.getTop();
        unit_content_scrollview.scrollTo(0, position);
        // Requires drawerLayout and drawerList to be assigned already, which onCreate does before
        // its first call.
        drawerLayout.closeDrawer(drawerList);
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves both axes as a two-element array; onRestoreInstanceState reads the same key back.
        outState.putIntArray("SCROLL_POSITION", new int[]  { scrollView.getScrollX(), scrollView.getScrollY() } );
    }

    @Override
    public final void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        final int[] position = savedInstanceState.getIntArray("SCROLL_POSITION");
        // The scroll is posted instead of run at once so it executes after the queued layout pass,
        // when the content has its height.
        if(position != null)
            scrollView.post(new Runnable() {
                public void run() { scrollView.scrollTo(position[0], position[1]); }
            });
    }

    @Override
    public final void onPause() {
        super.onPause();
        //我们要持久化这个变量
        savedScrollX = scrollView.getScrollX();
        savedScrollY = scrollView.getScrollY();
    }

    @Override
    public final void onResume() {
        super.onResume();
        //将持久数据恢复
        scrollView.post(new Runnable() {
            public void run() {
                scrollView.scrollTo(savedScrollX,
                        savedScrollY);
            }
        });
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Consumed with no action, so the item does nothing but is not passed on.
        if ( itemId == R.id.menu_show_key ) {
            return true;
        } else if ( itemId == R.id.menu_about_us ) {
            Intent intent = new Intent();
            intent.setClass(Unit_3.this, AboutUs.class);
            startActivity(intent);
            return true;
        } else  if (itemId == R.id.menu_share) {
            // Plain-text share with a fixed link, routed through a chooser so the user picks the
            // target app.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "http://products.example/share");
            startActivity(Intent.createChooser(sendIntent, "Share"));
            return true;
        } else if ( itemId == R.id.menu_information ) {
            Intent intent = new Intent();
            intent.setClass(Unit_3.this, InformationForm.class);
            startActivity(intent);
            return true;
        } else {
            //First check if it is home menu
            if(drawerToggle.onOptionsItemSelected(menuItem)) {
                return true;
            }

            //This case denotes 1st level menu
            if(!menuItem.hasSubMenu()) {
                Toast.makeText(this, menuItem.getTitle(), Toast.LENGTH_SHORT).show();
                return true;
            }
            return false;
        }
    }
    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-syncs the drawer indicator after rotation and other handled configuration changes,
        // since the activity is not recreated then.
        drawerToggle.syncState();
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {adContainer.setVisibility(View.VISIBLE);}

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError maxError) {}

    @Override
    public final void onAdDisplayed(MaxAd ad) {}

    @Override
    public final void onAdHidden(MaxAd ad) {}

    @Override
    public final void onAdClicked(MaxAd ad) {}

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {}

    @Override
    public final void onAdExpanded(MaxAd ad) {}

    @Override
    public final void onAdCollapsed(MaxAd ad) {}

    @Override
    public final void onBackPressed() {
        // The cast and the call share one try block, so any exception from either is swallowed and
        // back navigation always goes ahead.
        try {
            ((MyAudio) getApplication()).stopAudio();
        } catch (Exception ex) {}
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unit_content_main);

        drawerButton = (ImageView) findViewById(R.id.backButton);
        // The number passed to ClickListener and the later listener and toggle constructors is
        // forwarded as given; the shown code does not interpret it.
        drawerButton.setOnClickListener(new ClickListener(this, 0));

        // The handler object is created but not kept in a field here.
        new ScreenMessageHandler(this, Looper.getMainLooper(), 17);

        adContainer = (ViewGroup)findViewById(R.id.adContainer);
        // Ad-free users and offline devices get the container removed from layout (GONE), and no
        // MaxAdView is created at all.
        if(AdGate.isAdFree(this)) adContainer.setVisibility(View.GONE);
        else{
            if(!NetworkChecker.isNetworkAvailable(this))adContainer.setVisibility(View.GONE);
            else {
                // Instantiate an AdView view
                String key = getResources().getString(R.string.KEY_APPLOVIN_BANNER_ID);
                adView = new MaxAdView(key, this );
                adView.setListener(this);

                // Height comes from a dimension resource while width fills the parent, so the
                // banner spans the screen at a fixed height.
                int height = getResources().getDimensionPixelSize( R.dimen.banner_height );

                // Stretch to the width of the screen for banners to be fully functional
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        height );
                adView.setLayoutParams( params );

                // Set background or background color for banners to be fully functional
                adView.setBackgroundColor(Color.parseColor(getResources().getString(R.string.bkg_color)));

                adContainer.addView(adView);

                // Load the ad
                adView.loadAd();
            }
        }

        //unit data
        // The "unit_content_title" extra names a string array resource; each entry becomes one
        // drawer row, in order.
        int unitNameId = getResources().getIdentifier(getIntent().getStringExtra("unit_content_title"), "array",getApplicationContext().getPackageName());
        // Throws Resources.NotFoundException if the extra names no array, since getIdentifier then
        // returns 0.
        sectionTitles = getResources().getStringArray(unitNameId);

        iconArray = getResources().obtainTypedArray(R.array.iconArray);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.drawer_list);
        drawerItems = new ArrayList();


        for(int i=0; i<sectionTitles.length; i++){
            // Icons are matched by index; if iconArray is shorter than sectionTitles,
            // getResourceId returns the default -1 for the extra rows.
            DrawerItem item = new DrawerItem(sectionTitles[i], iconArray.getResourceId(i, -1));
            drawerItems.add(item);
        }

        // to prevent from leaks
        iconArray.recycle();

        // adds items to adapter
        DrawerAdapter adapter = new DrawerAdapter(getApplicationContext(), drawerItems);
        // sets the adapter to the drawer ListView
        drawerList.setAdapter(adapter);


        drawerList.setOnItemClickListener(new DrawerItemClickListener(Unit_3.this, 9));


        // Must be created before onPostCreate and onConfigurationChanged, which call syncState on
        // it without a null check.
        drawerToggle = new UnitDrawerToggle(this, this, drawerLayout, 9);

        // Registering the toggle as drawer listener lets it track open/close state for the
        // indicator.
        drawerLayout.setDrawerListener(drawerToggle);

        // Only a fresh start jumps to the first section; on recreation the saved scroll position
        // is restored instead.
        if (savedInstanceState == null) {
            scrollToSection(0);
        }


        scrollView = (ScrollView) findViewById(R.id.unit_content_scroll);

        final String unit_title = getIntent().getStringExtra("unit_title");
        final String unit_main = getIntent().getStringExtra("unit_main");

        final String unit_section_1 = getIntent().getStringExtra("unit_section_1");
        final String unit_section_2 = getIntent().getStringExtra("unit_section_2");
        final String unit_language_help_2 = getIntent().getStringExtra("unit_language_help_2");
        final String unit_section_3 = getIntent().getStringExtra("unit_section_3");
        final String unit_language_help_3 = getIntent().getStringExtra("unit_language_help_3");
        final String unit_section_4 = getIntent().getStringExtra("unit_section_4");
        final String unit_language_help_4 = getIntent().getStringExtra("unit_language_help_4");
        final String unit_section_5 = getIntent().getStringExtra("unit_section_5");
        final String unit_language_help_5 = getIntent().getStringExtra("unit_language_help_5");

        final String reading_a = getIntent().getStringExtra("reading_a");
        final String reading_b = getIntent().getStringExtra("reading_b");

        final String exercise = getIntent().getStringExtra("exercise");


        //set action bar title
        try {
            // Any exception in this block is caught and ignored, leaving the remaining action bar
            // setup undone and the default bar in place.
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View abView = inflater.inflate(R.layout.my_actionbar, null);

            // Fills the whole action bar so the custom title view replaces the default title,
            // which is hidden on the last of these calls.
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            TextView titleTextView = ((TextView) abView.findViewById(R.id.action_bar_title));

            titleTextView.setText(unit_title);
            titleTextView.setTextColor(Color.BLACK);
            getSupportActionBar().setCustomView(abView, params);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            ImageView menuButton = (ImageView) abView.findViewById(R.id.menuButton);
            // This button is wired with its own ClickListener, separate from the drawer button
            // above.
            menuButton.setOnClickListener(new ClickListener(Unit_3.this, 1));
        } catch(Exception e) {
            e.getMessage();
        }

        try {
            // Both fonts are only loaded here and not applied in this method; a missing asset is
            // caught and logged, so onCreate continues.
            Typeface.createFromAsset(getAssets(), "A_TYPE.TTF");
            Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        FragmentTransaction fragmentTransaction;
        Fragment main;

        // Main Content
        fragmentTransaction = getFragmentManager().beginTransaction();
        main = new MainContentFragment();
        Bundle args = new Bundle();
        args.putString("unit_main", unit_main);
        main.setArguments(args);
        // replace rather than add, so on recreation any fragment the system restored into this
        // container is swapped for a fresh one.
        fragmentTransaction.replace(R.id.unit_3_main, main);
        fragmentTransaction.commit();

        // 1st section content
        fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment first_section_content = new SectionFragment();
        Bundle first_section_x = new Bundle();
        first_section_x.putString("unit_section", unit_section_1);
        first_section_content.setArguments(first_section_x);
        fragmentTransaction.replace(R.id.unit_3_section_1, first_section_content);
        fragmentTransaction.commit();

        // section 1st title
        fragmentTransaction = getFragmentManager().beginTransaction();
        main = new TitleFragment(0);
        Bundle args_title_1 = new Bundle();
        // Titles receive a fixed resource-name string, not an Intent extra, so this screen's
        // headings are tied to unit 3 resources.
        args_title_1.putString("unit_title", "unit_3_title_1");
        main.setArguments(args_title_1);
        fragmentTransaction.replace(R.id.unit_3_section_1_title, main);
        fragmentTransaction.commit();


        // 2nd section content
        fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment second_section_content = new SectionFragment();
        Bundle second_section_x = new Bundle();
        second_section_x.putString("unit_section", unit_section_2);
        second_section_content.setArguments(second_section_x);
        fragmentTransaction.replace(R.id.unit_3_section_2, second_section_content);
        fragmentTransaction.commit();

        // 2nd section language help
        fragmentTransaction = getFragmentManager().beginTransaction();
        // Language help exists only for sections 2 to 5; section 1 has content and title only.
        Fragment second_section_lang_help_content = new LanguageHelpFragment2(0);
        Bundle second_section_lang_help = new Bundle();
        second_section_lang_help.putString("unit_language_help", unit_language_help_2);
        second_section_lang_help_content.setArguments(second_section_lang_help);
        fragmentTransaction.replace(R.id.unit_3_language_help_2, second_section_lang_help_content);
        fragmentTransaction.commit();


        // 3rd section content
        fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment third_section_content = new SectionFragment();
        Bundle third_section_x = new Bundle();
        third_section_x.putString("unit_section", unit_section_3);
        third_section_content.setArguments(third_section_x);
        fragmentTransaction.replace(R.id.unit_3_section_3, third_section_content);
        fragmentTransaction.commit();

        // 3rd section language help
        fragmentTransaction = getFragmentManager().beginTransaction();
        // Committed before the section 2 title below; the separate containers keep the visual
        // order set by the layout.
        Fragment third_section_lang_help_content = new LanguageHelpFragment2(0);
        Bundle third_section_lang_help = new Bundle();
        third_section_lang_help.putString("unit_language_help", unit_language_help_3);
        third_section_lang_help_content.setArguments(third_section_lang_help);
        fragmentTransaction.replace(R.id.unit_3_language_help_3, third_section_lang_help_content);
        fragmentTransaction.commit();

        // section 2nd title
        fragmentTransaction = getFragmentManager().beginTransaction();
        main = new TitleFragment(0);
        Bundle args_title_2 = new Bundle();
        args_title_2.putString("unit_title", "unit_3_title_2");
        main.setArguments(args_title_2);
        fragmentTransaction.replace(R.id.unit_3_section_2_title, main);
        fragmentTransaction.commit();


        // 4th section content
        fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment fourth_section_content = new SectionFragment();
        Bundle fourth_section_x = new Bundle();
        fourth_section_x.putString("unit_section", unit_section_4);
        fourth_section_content.setArguments(fourth_section_x);
        fragmentTransaction.replace(R.id.unit_3_section_4, fourth_section_content);
        fragmentTransaction.commit();

        // 4th section language help
        fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment fourth_section_lang_help_content = new LanguageHelpFragment2(0);
        Bundle fourth_section_lang_help = new Bundle();
        fourth_section_lang_help.putString("unit_language_help", unit_language_help_4);
        fourth_section_lang_help_content.setArguments(fourth_section_lang_help);
        fragmentTransaction.replace(R.id.unit_3_language_help_4, fourth_section_lang_help_content);
        fragmentTransaction.commit();

        // 5th section content
        fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment fifth_section_content = new SectionFragment();
        Bundle fifth_section_x = new Bundle();
        fifth_section_x.putString("unit_section", unit_section_5);
        fifth_section_content.setArguments(fifth_section_x);
        fragmentTransaction.replace(R.id.unit_3_section_5, fifth_section_content);
        fragmentTransaction.commit();

        // 5th section language help
        fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment fifth_section_lang_help_content = new LanguageHelpFragment2(0);
        Bundle fifth_section_lang_help = new Bundle();
        fifth_section_lang_help.putString("unit_language_help", unit_language_help_5);
        fifth_section_lang_help_content.setArguments(fifth_section_lang_help);
        fragmentTransaction.replace(R.id.unit_3_language_help_5, fifth_section_lang_help_content);
        fragmentTransaction.commit();

        // First Reading
        fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment reading_content_first = new ReadingFragment();
        Bundle reading_a_x = new Bundle();
        // Both readings use the same "reading" argument key and differ only in the extra they
        // carry and their container.
        reading_a_x.putString("reading", reading_a);
        reading_content_first.setArguments(reading_a_x);
        fragmentTransaction.replace(R.id.unit_3_reading_a, reading_content_first);
        fragmentTransaction.commit();

        // Second Reading
        fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment reading_content_second = new ReadingFragment();
        Bundle reading_b_x = new Bundle();
        reading_b_x.putString("reading", reading_b);
        reading_content_second.setArguments(reading_b_x);
        fragmentTransaction.replace(R.id.unit_3_reading_b, reading_content_second);
        fragmentTransaction.commit();

        // Exercise
        fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment exercise_content = new ExerciseFragment2();
        Bundle exercise_x = new Bundle();
        // A missing extra puts null under the key, and the fragment then receives null for it.
        exercise_x.putString("exercise", exercise);
        exercise_content.setArguments(exercise_x);
        fragmentTransaction.replace(R.id.unit_3_exercise, exercise_content);
        fragmentTransaction.commit();
    }

    @Override
    public final void onDestroy() {
        // Destroyed only if it was created, that is, when ads were enabled and a network was
        // available in onCreate.
        if (adView != null) adView.destroy();

        // Audio is released on every destroy, including destruction for a configuration change.
        MyAudio.releaseAudio();
        super.onDestroy();
    }
}
