/*
 * Shows one lesson unit as a single scrolling page built from fragments, with a side drawer that
 * jumps to sections and an optional banner ad. onCreate reads resource names and content keys from
 * the launching Intent, builds the drawer rows by pairing a title array with an icon array, and
 * then fills each placeholder container in the layout with a fragment that carries its content
 * key. selectItem maps a drawer position to a section view through a second array named by the
 * Intent, and scrolls there. The scroll position is kept in the saved-instance Bundle for
 * recreation and in static fields written by onPause, and posted runnables apply it after layout.
 */
package com.welvodor.englishspeakingsayitright;

import callbacks.PostedScrollRunnable;

import util.AdGate;
import utils.NetworkChecker;

import messages.ActivityClickListener;
import app.messages.DrawerItem;
import app.messages.DrawerAdapter;
import app.messages.DrawerItemClickListener;
import app.messages.ExerciseFragment2;
import app.messages.LanguageHelpFragment2;
import app.messages.MainContentFragment;
import app.messages.ReadingFragment;
import app.messages.ScreenMessageHandler;
import app.messages.ScrollPositionRestorer;
import app.messages.SectionFragment;
import app.messages.TitleFragment;
import app.messages.UnitDrawerToggle;

import helpers.FragmentArgs;

import android.app.Fragment;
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

import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;

/**
 * Acts as its own banner listener, so MaxAdView reports load results back to this activity's
 * callbacks.
 */
public class Unit_5 extends AppCompatActivity implements MaxAdViewAdListener {
    public ImageView drawerButton;
    /**
     * Resolved again on every selectItem call from the Intent's "unit_content_title_id" extra. It
     * stays 0 until the first call.
     */
    public int sectionArrayId = 0;
    /**
     * Holds view-id names in drawer order, so entry i names the section that drawer row i scrolls
     * to.
     */
    public String[] sectionIds = null;
    /**
     * Drawer row labels, paired by index with iconArray: title i gets icon i.
     */
    public String[] titles;
    /**
     * These are static, so they outlive this instance and are shared by every Unit_5. onPause
     * overwrites them each time the activity pauses.
     */
    public static int scrollX, scrollY;
    /**
     * Recycled at the end of onCreate's drawer setup, so it must not be read after that.
     */
    public TypedArray iconArray;
    /**
     * Unit_5's number in the drawer click listener's and the drawer toggle's switch (the units in
     * class-name order).
     */
    private static final int UNIT_INDEX = 11;
    /**
     * Hidden when the user is ad-free or offline, and made visible by onAdLoaded.
     */
    public ViewGroup adContainer;
    /**
     * Stays null unless an ad was created, which is why onDestroy checks it.
     */
    public MaxAdView adView;
    public DrawerLayout drawerLayout;
    public ListView drawerList;
    public UnitDrawerToggle drawerToggle;
    public ArrayList<DrawerItem> drawerItems;
    /**
     * Assigned only after selectItem(0) has run in onCreate. Saving, restoring, resuming and
     * pausing all dereference it.
     */
    public ScrollView contentScrollView = null;

    @Override
    @SuppressWarnings("deprecation")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_5);

        drawerButton = (ImageView) findViewById(R.id.backPicture);
        // Code 0 tells this listener apart from the header back button, which is registered with
        // 1.
        drawerButton.setOnClickListener(new ActivityClickListener(this, 0));

        new ScreenMessageHandler(this, Looper.getMainLooper(), 19);

        //Ads
        adContainer = (ViewGroup) findViewById(R.id.adContainer);

        // A banner is created only when the user is not ad-free and a network is available. Both
        // else branches hide the container so it leaves no empty strip.
        if (!AdGate.isAdFree(this)) {
            if (NetworkChecker.isNetworkAvailable(this)) {
                String ad_unit1 = getResources().getString(R.string.ad_unit1);

                adView = new MaxAdView(ad_unit1, this);
                adView.setListener(this);

                // Banner height from resources
                int height = this.getResources().getDimensionPixelSize(R.dimen.banner_height);

                // Set the adView layout parameters
                adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
                // Color.parseColor throws IllegalArgumentException if the string resource isn't a
                // recognised color format.
                adView.setBackgroundColor(Color.parseColor(getResources().getString(R.string.dark_main_color)));

                // Add the adView to your activity's view hierarchy
                adContainer.addView(adView);
                // Loading is asynchronous, and the outcome arrives through the listener callbacks
                // at the bottom of this class.
                adView.loadAd();

            } else {
                adContainer.setVisibility(View.GONE);
            }

        } else {
            adContainer.setVisibility(View.GONE);
        }

        // The extra holds an array resource name, which is resolved at runtime. getIdentifier
        // returns 0 when nothing matches, and getStringArray(0) then throws
        // Resources.NotFoundException.
        int titleId = getResources().getIdentifier(getIntent().getStringExtra("unit_content_title"), "array",
                getApplicationContext().getPackageName());

        titles = getResources().getStringArray(titleId);
        iconArray = getResources().obtainTypedArray(R.array.drawer_items_icons);

        drawerLayout = (DrawerLayout) findViewById(R.id.unit5Layout);

        drawerList = (ListView) findViewById(R.id.leftDrawer);
        drawerItems = new ArrayList<>();

        for (int i = 0; i < titles.length; ++i) {
            // getResourceId falls back to -1 when icon entry i is not a resource reference.
            DrawerItem item = new DrawerItem(titles[i], iconArray.getResourceId(i, -1));
            drawerItems.add(item);
        }

        // Recycling returns the TypedArray to the system. It is done only after every icon id has
        // been copied into a DrawerItem.
        iconArray.recycle();

        DrawerAdapter drawerAdapter = new DrawerAdapter(getApplicationContext(), drawerItems);
        drawerList.setAdapter(drawerAdapter);
        // The listener and the toggle both get UNIT_INDEX, so they can tell which unit they belong
        // to.
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this, UNIT_INDEX));

        drawerToggle = new UnitDrawerToggle(this, this, drawerLayout, UNIT_INDEX);

        // setDrawerListener is deprecated, which is why onCreate carries the SuppressWarnings
        // annotation. It replaces any listener already set.
        drawerLayout.setDrawerListener(drawerToggle);

        // Only a fresh start jumps to the first section. After recreation, the saved scroll
        // position is restored instead.
        if (savedInstanceState == null) {
            selectItem(0);
        }

        contentScrollView = (ScrollView) findViewById(R.id.contentScrollView);

        final String unit_title = getIntent().getStringExtra("unit_title");

        final String unit_main = getIntent().getStringExtra("unit_main");

        final String unit_section_1 = getIntent().getStringExtra("unit_section_1");
        final String unit_language_help_1 = getIntent().getStringExtra("unit_language_help_1");

        final String unit_section_2 = getIntent().getStringExtra("unit_section_2");
        final String unit_language_help_2 = getIntent().getStringExtra("unit_language_help_2");

        final String unit_section_3 = getIntent().getStringExtra("unit_section_3");

        final String unit_section_4 = getIntent().getStringExtra("unit_section_4");
        final String unit_language_help_4 = getIntent().getStringExtra("unit_language_help_4");

        final String unit_section_5 = getIntent().getStringExtra("unit_section_5");
        final String unit_section_6 = getIntent().getStringExtra("unit_section_6");
        getIntent().getStringExtra("unit_section_7");
        getIntent().getStringExtra("unit_section_8");

        final String reading_1 = getIntent().getStringExtra("reading_a");
        final String reading_2 = getIntent().getStringExtra("reading_b");

        final String exercise = getIntent().getStringExtra("exercise");

        // Any exception while installing the header, such as a missing support action bar, is
        // caught so that the fragment setup below still runs.
        try {
            LayoutInflater mInflater;
            ActionBar.LayoutParams lp;

            mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the header's layout comes from lp when it is passed to
            // setCustomView.
            View v = mInflater.inflate(R.layout.header, null);

            lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            TextView textView = (TextView) v.findViewById(R.id.navBarTitle);
            textView.setText(unit_title);
            textView.setTextColor(Color.BLACK);

            getSupportActionBar().setCustomView(v, lp);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            ImageView backButton = (ImageView) v.findViewById(R.id.backPicture1);
            backButton.setOnClickListener(new ActivityClickListener(this, 1));

        } catch (Exception ex) {
            ex.getMessage();
        }

        // Each fragment gets its own transaction, and commit only schedules it. Replace removes
        // whatever the framework restored into the same container after recreation, so each
        // container ends up with one fragment.
        android.app.FragmentTransaction ft = getFragmentManager().beginTransaction();

        final Fragment mainFragment = new MainContentFragment();

        Bundle bundle = new Bundle();
        bundle.putString("unit_main", unit_main);
        mainFragment.setArguments(bundle);

        ft.replace(R.id.mainContent, mainFragment);
        ft.commit();

        ft = getFragmentManager().beginTransaction();

        final SectionFragment section1 = new SectionFragment();
        // Section fragments take their content key from the Intent extra that was read above.
        FragmentArgs.setSectionArgument("unit_section", unit_section_1, section1);

        ft.replace(R.id.section_1, section1);
        ft.commit();

        ft = getFragmentManager().beginTransaction();

        final LanguageHelpFragment2 lhf1 = new LanguageHelpFragment2(0);
        FragmentArgs.setSectionArgument("unit_language_help", unit_language_help_1, lhf1);

        ft.replace(R.id.language_help_1, lhf1);
        ft.commit();

        ft = getFragmentManager().beginTransaction();

        final SectionFragment section2 = new SectionFragment();
        FragmentArgs.setSectionArgument("unit_section", unit_section_2, section2);

        ft.replace(R.id.section_2, section2);
        ft.commit();

        ft = getFragmentManager().beginTransaction();

        final LanguageHelpFragment2 lhf2 = new LanguageHelpFragment2(0);
        FragmentArgs.setSectionArgument("unit_language_help", unit_language_help_2, lhf2);

        ft.replace(R.id.language_help_2, lhf2);
        ft.commit();

        ft = getFragmentManager().beginTransaction();

        // Section 3 has no language-help container, so no unit_language_help_3 extra is read.
        final SectionFragment section3 = new SectionFragment();
        FragmentArgs.setSectionArgument("unit_section", unit_section_3, section3);

        ft.replace(R.id.section_3, section3);
        ft.commit();

        ft = getFragmentManager().beginTransaction();

        final SectionFragment section4 = new SectionFragment();
        FragmentArgs.setSectionArgument("unit_section", unit_section_4, section4);

        ft.replace(R.id.section_4, section4);
        ft.commit();

        ft = getFragmentManager().beginTransaction();

        final LanguageHelpFragment2 lhf4 = new LanguageHelpFragment2(0);
        FragmentArgs.setSectionArgument("unit_language_help", unit_language_help_4, lhf4);

        ft.replace(R.id.language_help_4, lhf4);
        ft.commit();

        ft = getFragmentManager().beginTransaction();

        final SectionFragment section5 = new SectionFragment();
        FragmentArgs.setSectionArgument("unit_section", unit_section_5, section5);

        ft.replace(R.id.section_5, section5);
        ft.commit();

        ft = getFragmentManager().beginTransaction();

        final SectionFragment section6 = new SectionFragment();
        FragmentArgs.setSectionArgument("unit_section", unit_section_6, section6);

        ft.replace(R.id.section_6, section6);
        ft.commit();

        ft = getFragmentManager().beginTransaction();

        // The title and sections 7 and 8 use fixed resource-name strings instead of Intent extras,
        // which ties them to this unit.
        final Fragment titleFragmentA = new TitleFragment(0);

        bundle = new Bundle();
        bundle.putString("unit_title", "unit_5_title_1");
        titleFragmentA.setArguments(bundle);

        ft.replace(R.id.title_1, titleFragmentA);
        ft.commit();

        ft = getFragmentManager().beginTransaction();

        final Fragment lhfA = new LanguageHelpFragment2(0);

        bundle = new Bundle();
        bundle.putString("unit_language_help", "unit_5_section_7_uni");
        lhfA.setArguments(bundle);

        // The section 7 and 8 containers hold language-help fragments rather than SectionFragment.
        ft.replace(R.id.section_7, lhfA);
        ft.commit();

        ft = getFragmentManager().beginTransaction();

        final Fragment lhfB = new LanguageHelpFragment2(0);

        bundle = new Bundle();
        bundle.putString("unit_language_help", "unit_5_section_8_uni");
        lhfB.setArguments(bundle);

        ft.replace(R.id.section_8, lhfB);
        ft.commit();

        ft = getFragmentManager().beginTransaction();

        // The two reading containers each get their own Intent extra, reading_a and reading_b.
        final ReadingFragment readingA = new ReadingFragment();
        FragmentArgs.setSectionArgument("reading", reading_1, readingA);

        ft.replace(R.id.reading_1, readingA);
        ft.commit();

        ft = getFragmentManager().beginTransaction();

        final ReadingFragment readingB = new ReadingFragment();
        FragmentArgs.setSectionArgument("reading", reading_2, readingB);

        ft.replace(R.id.reading_2, readingB);
        ft.commit();

        ft = getFragmentManager().beginTransaction();

        final Fragment exerciseFragment = new ExerciseFragment2();

        bundle = new Bundle();
        bundle.putString("exercise", exercise);
        exerciseFragment.setArguments(bundle);

        ft.replace(R.id.exercise, exerciseFragment);
        ft.commit();
    }

    // Scrolls the content to the section picked in the drawer and closes the drawer
    public final void selectItem(int position) {
        // The array name comes from the Intent, e.g. an extra naming an array whose entry 2 is a
        // view-id name makes position 2 scroll to that view.
        sectionArrayId = getApplicationContext().getResources().getIdentifier(getIntent().getStringExtra("unit_content_title_id"), "array",
                getApplicationContext().getPackageName());

        sectionIds = getApplicationContext().getResources().getStringArray(sectionArrayId);

        // An out-of-range position throws ArrayIndexOutOfBoundsException. A name that matches no
        // view in this layout leaves section null, and getTop then throws.
        int id = getApplicationContext().getResources().getIdentifier(sectionIds[position], "id",
                getApplicationContext().getPackageName());
        LinearLayout section = (LinearLayout) findViewById(id);
        // Looked up directly because onCreate calls this method before the contentScrollView field
        // is assigned.
        ScrollView mainContentScrollView = (ScrollView) findViewById(R.id.contentScrollView);
        // getTop is relative to the section's parent, so the scroll lands on the section only when
        // that parent starts at the top of the scrolled content.
        mainContentScrollView.scrollTo(0, section.getTop());
        // Closing the drawer after scrolling reveals the content at its new position.
        drawerLayout.closeDrawer(drawerList);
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

        // Pass any configuration change to the drawer toggle
        drawerToggle.syncState();
    }

    // The title is shown by the custom action bar view
    @Override
    public final void setTitle(CharSequence title) {
    }

    @Override
    public final void onDestroy() {
        // When no banner was created, adView is null and there is nothing to release.
        if (adView != null) adView.destroy();

        MyAudio.releaseAudio();

        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Casting the Application to MyAudio can fail. The empty catch makes sure back navigation
        // still proceeds.
        try {
            ((MyAudio) getApplication()).stopAudio();
        } catch (Exception e) {
        }
        super.onBackPressed();
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        // Save the current scroll position
        super.onSaveInstanceState(savedInstanceState);
        // The array holds {x, y} and is read back under the same key in onRestoreInstanceState.
        savedInstanceState.putIntArray("SCROLL_POSITION", new int[] {contentScrollView.getScrollX(),
                contentScrollView.getScrollY()});
    }

    @Override
    public final void onRestoreInstanceState(final Bundle savedInstanceState) {
        // Always call the superclass so it can restore the view hierarchy
        super.onRestoreInstanceState(savedInstanceState);

        // Restore state members from saved instance
        final int[] scrollPosition = savedInstanceState.getIntArray("SCROLL_POSITION");

        // The array is absent when nothing was saved under that key, and then no scroll is
        // restored.
        if (scrollPosition != null) {
            // Posting defers the restore to the view's message queue, after the pending layout
            // work, when content heights are known.
            contentScrollView.post(new ScrollPositionRestorer(this, scrollPosition, 10));
        }
    }

    @Override
    public final void onResume() {
        // onRestoreInstanceState comes earlier in the lifecycle, so its runnable is queued ahead
        // of the one posted here.
        super.onResume();

        // Set the ScrollView to the previously saved position
        contentScrollView.post(new PostedScrollRunnable(this, 19));

    }

    @Override
    public final void onPause() {
        super.onPause();

        // Save the current ScrollView position
        scrollX = contentScrollView.getScrollX();
        // Recorded on every pause into the shared static fields.
        scrollY = contentScrollView.getScrollY();

    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // These menu ids are matched before the drawer toggle sees the event.
        switch (item.getItemId()) {
            case R.id.scroll_up:
                return true;

            case R.id.about_this_app:
                // Create Intent to launch The AboutUs activity
                Intent mIntent = new Intent();
                mIntent.setClass(this, AboutUs.class);

                // Launch the Activity
                startActivity(mIntent);
                return true;

            case R.id.information_form:
                // Create Intent to launch The InformationForm activity
                mIntent = new Intent();
                mIntent.setClass(this, InformationForm.class);

                // Launch the Activity
                startActivity(mIntent);
                return true;

            // Shares a plain-text message through the system chooser.
            case R.id.send_app:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "http://vendor.example/products/app.aspx");
                startActivity(Intent.createChooser(intent, "Share"));
                return true;
        }

        // Pass the event to the drawer toggle, if it returns true, then it has handled the app icon touch event
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        // Handle your other action bar items...
        if (item.hasSubMenu())
            return false;
        else {
            // Items with a submenu return false so the system opens the submenu. Any other item
            // shows its title in a toast and is reported as handled.
            Toast.makeText(this, item.getTitle(), Toast.LENGTH_SHORT).show();
            return true;
        }
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        // This is the only callback that changes the container. It is shown once a banner has
        // arrived.
        adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    /**
     * The remaining callbacks are required by MaxAdViewAdListener and do nothing here.
     */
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
    public final void onAdExpanded(MaxAd ad) {
    }

    @Override
    public final void onAdCollapsed(MaxAd ad) {
    }

    /**
     * A display failure also leaves the container's visibility unchanged.
     */
    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }
}
