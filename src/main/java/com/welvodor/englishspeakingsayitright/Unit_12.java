package com.welvodor.englishspeakingsayitright;

import util.AdGate;
import utils.NetworkChecker;

import tasks.ActivityRunnable;

import callbacks.PostedScrollRunnable;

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
import app.messages.UnitDrawerToggle;
import helpers.FragmentArgs;
import ui.NavigationClickListener;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import java.util.ArrayList;

/**
 * Unit 12, in the shape of Unit_1: an optional banner ad, a drawer listing the unit's section
 * titles, and a scrollable stack of fragments filled from the arrays the intent extras name.
 * Unit_16 is the same screen with its own modes and its own kept scroll position.
 */
public class Unit_12 extends AppCompatActivity implements MaxAdViewAdListener {

    // Shared by every Unit_12 instance: onPause writes it, onResume scrolls back to it.
    public static int savedScrollX;
    public static int savedScrollY;
    public ScrollView scrollView;
    public ScreenMessageHandler handler;
    public DrawerLayout drawerLayout;
    public ListView drawerList;
    public UnitDrawerToggle drawerToggle;
    public ImageView drawerButton;
    public MaxAdView adView;
    public ViewGroup adContainer;

    // The unit's modes in ScreenMessageHandler, ActivityRunnable, DrawerItemClickListener and
    // UnitDrawerToggle, PostedScrollRunnable and ScrollPositionRestorer.
    private final int handlerMode, checkMode, drawerMode, scrollMode, restoreMode;

    public Unit_12() {
        this(11, 13, 3, 11, 2);
    }

    protected Unit_12(int handlerMode, int checkMode, int drawerMode, int scrollMode, int restoreMode) {
        this.handlerMode = handlerMode;
        this.checkMode = checkMode;
        this.drawerMode = drawerMode;
        this.scrollMode = scrollMode;
        this.restoreMode = restoreMode;
    }

    // Kept for the unit's next opening, which onResume scrolls back to.
    protected void keepScrollPosition(int x, int y) {
        savedScrollX = x;
        savedScrollY = y;
    }

    /**
     * Scrolls to the section whose view id name is entry number_section of the array named by the
     * "unit_content_title_id" extra, and closes the drawer.
     */
    public void scrollToSection(int number_section) {
        String[] sectionIds = getResources().getStringArray(getResources().getIdentifier(
                getIntent().getStringExtra("unit_content_title_id"), "array", getPackageName()));
        View section = findViewById(getResources().getIdentifier(sectionIds[number_section], "id", getPackageName()));
        scrollView.scrollTo(0, section.getTop());
        drawerLayout.closeDrawer(drawerList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unit_12);

        // Made before the expiry check starts, which sends to it.
        handler = new ScreenMessageHandler(this, Looper.getMainLooper(), handlerMode);
        new Thread(new ActivityRunnable(this, checkMode)).start();

        drawerButton = findViewById(R.id.button_drawer);
        drawerButton.setOnClickListener(new NavigationClickListener(this, 0));
        scrollView = findViewById(R.id.ScrollView01);

        // A paid user or an offline device gets no banner; otherwise the container shows once the
        // ad has loaded (onAdLoaded).
        adContainer = findViewById(R.id.banner_layout);
        if (AdGate.isAdFree(this) || !NetworkChecker.isNetworkAvailable(this)) {
            adContainer.setVisibility(View.GONE);
        } else {
            adView = new MaxAdView(getString(R.string.appLovinBannerID), this);
            adView.setListener(this);
            adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.banner_height)));
            adView.setBackgroundColor(Color.parseColor(getString(R.string.colorBackgroundAds)));
            adContainer.addView(adView);
            adView.loadAd();
        }

        // The "unit_content_title" extra names the array of drawer rows.
        String[] contentTitles = getResources().getStringArray(getResources().getIdentifier(
                getIntent().getStringExtra("unit_content_title"), "array", getPackageName()));
        ArrayList drawerItems = new ArrayList();
        for (String contentTitle : contentTitles) {
            drawerItems.add(new DrawerItem(contentTitle, R.drawable.usage_bullet));
        }
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerList = findViewById(R.id.left_drawer);
        drawerList.setAdapter(new DrawerAdapter(getApplicationContext(), drawerItems));
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this, drawerMode));
        drawerToggle = new UnitDrawerToggle(this, this, drawerLayout, drawerMode);
        drawerLayout.addDrawerListener(drawerToggle);

        // After recreation the saved scroll position is used instead.
        if (savedInstanceState == null) {
            scrollToSection(0);
        }

        View titleView = getLayoutInflater().inflate(R.layout.title, null);
        ((TextView) titleView.findViewById(R.id.title_textview)).setText(getIntent().getStringExtra("unit_title"));
        titleView.findViewById(R.id.imageview_home).setOnClickListener(new NavigationClickListener(this, 1));
        getSupportActionBar().setCustomView(titleView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // replace, so a fragment the system restored after recreation is swapped, not stacked.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.main_fragment, content(new MainContentFragment(), "unit_main", "unit_main"));
        ft.replace(R.id.message1_fragment, content(new SectionFragment(), "unit_section", "unit_section_1"));
        ft.replace(R.id.language_help_fragment1, content(new LanguageHelpFragment2(), "unit_language_help", "unit_language_help_1"));
        ft.replace(R.id.message2_fragment, content(new SectionFragment(), "unit_section", "unit_section_2"));
        ft.replace(R.id.message3_fragment, content(new SectionFragment(), "unit_section", "unit_section_3"));
        ft.replace(R.id.language_help_fragment2, content(new LanguageHelpFragment2(), "unit_language_help", "unit_language_help_2"));
        ft.replace(R.id.reading_fragment_a, content(new ReadingFragment(), "reading", "reading_a"));
        ft.replace(R.id.reading_fragment_b, content(new ReadingFragment(), "reading", "reading_b"));
        ft.replace(R.id.exercise_fragment2, content(new ExerciseFragment2(), "exercise", "exercise"));
        ft.commit();
    }

    // Gives the fragment the array name that the intent extra holds.
    private Fragment content(Fragment fragment, String argument, String extra) {
        FragmentArgs.setSectionArgument(argument, getIntent().getStringExtra(extra), fragment);
        return fragment;
    }

    @Override
    public void onBackPressed() {
        try {
            ((MyAudio) getApplication()).stopAudio();
        } catch (Exception e) {
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted, so the content is laid out when the saved position is applied.
        scrollView.post(new PostedScrollRunnable(this, scrollMode));
    }

    @Override
    public void onPause() {
        super.onPause();
        keepScrollPosition(scrollView.getScrollX(), scrollView.getScrollY());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntArray("SCROLL_POSITION", new int[] { scrollView.getScrollX(), scrollView.getScrollY() });
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        int[] position = savedInstanceState.getIntArray("SCROLL_POSITION");
        if (position != null) {
            scrollView.post(new ScrollPositionRestorer(this, position, restoreMode));
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) adView.destroy();
        MyAudio.releaseAudio();
        super.onDestroy();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.syncState();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {}

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {}

    @Override
    public void onAdClicked(MaxAd ad) {}

    @Override
    public void onAdDisplayed(MaxAd ad) {}

    @Override
    public void onAdHidden(MaxAd ad) {}

    @Override
    public void onAdExpanded(MaxAd ad) {}

    @Override
    public void onAdCollapsed(MaxAd ad) {}
}
