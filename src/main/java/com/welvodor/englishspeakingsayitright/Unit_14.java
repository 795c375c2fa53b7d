/*
 * Shows one lesson unit on a single scrolling screen. onCreate reads resource names and texts from
 * the launching Intent, fills a navigation drawer with titles from a string-array resource, and
 * puts seventeen fragments (main content, eight sections, five language help panels, two readings
 * and one exercise) into their containers, each receiving its text through an argument Bundle.
 * scrollToSection jumps the main ScrollView to a section layout whose id name comes from another
 * string array named by an Intent extra. Scroll offsets are saved in onPause and
 * onSaveInstanceState and reapplied by runnables posted to the ScrollView. Audio held by the
 * application object is stopped on back and released in onDestroy.
 */
package com.welvodor.englishspeakingsayitright;

import tasks.ActivityRunnable;

import callbacks.PostedScrollRunnable;

import app.messages.DrawerItemClickListener;
import app.messages.ScrollPositionRestorer;
import app.messages.ScreenMessageHandler;
import ui.NavigationClickListener;
import app.messages.LanguageHelpFragment2;
import app.messages.ReadingFragment;
import app.messages.DrawerItem;
import app.messages.SectionFragment;
import app.messages.DrawerAdapter;
import app.messages.ExerciseFragment2;
import app.messages.MainContentFragment;
import app.messages.UnitDrawerToggle;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.drawerlayout.widget.DrawerLayout;

public class Unit_14 extends androidx.appcompat.app.AppCompatActivity implements com.applovin.mediation.MaxAdViewAdListener
{

    /**
     * Titles from the string array named by the "unit_content_title" extra; its length sets how
     * many drawer rows are built and how many entries of menu_icons are read.
     */
    public String[] drawerTitles;

    public ScreenMessageHandler handler;
    public android.widget.ImageView drawerArrowImage;
    public androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    public android.widget.ListView drawerList;
    public UnitDrawerToggle drawerToggle;
    /**
     * Raw list of DrawerItem objects, filled once in onCreate and handed to the DrawerAdapter.
     */
    public java.util.ArrayList drawerItems;
    /**
     * Icons from menu_icons; recycled in onCreate right after the drawer loop, so no code may read
     * it afterwards.
     */
    public android.content.res.TypedArray drawerIcons;
    /**
     * Null until onCreate assigns it after the first scrollToSection call; onResume, onPause and
     * the state callbacks all need it set.
     */
    public android.widget.ScrollView scrollView = null;
    /**
     * Static, so the offset written in onPause is shared by every Unit_14 instance and outlives
     * the activity being destroyed and recreated.
     */
    public static int scrollYPosition = 0;
    public static int scrollXPosition = 0;

    /**
     * Both fields are refilled on every scrollToSection call from the "unit_content_title_id"
     * extra.
     */
    public int contentTitleResId = 0;
    public String[] contentSectionIds = null;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main4);
        // Runs ActivityRunnable on a new thread so that its work does not hold up onCreate.
        new Thread(new ActivityRunnable(this,15)).start();
        drawerArrowImage = (android.widget.ImageView)findViewById(R.id.drawerArrow2);
        drawerArrowImage.setOnClickListener(new NavigationClickListener(this,0));
        // Bound to the main looper, so messages it handles run on the UI thread.
        handler = new ScreenMessageHandler(this,android.os.Looper.getMainLooper(),13);
        // setTitle is overridden to do nothing, so this call has no effect; the visible title
        // comes from the custom action bar view set up below.
        setTitle(getTitle());
        android.content.Intent intent = getIntent();
        String unitTitleId = intent.getStringExtra("unit_content_title");
        // getIdentifier returns 0 when no array of that name exists, and getStringArray(0) then
        // throws, so the extra must name an existing array resource.
        int titleResId = getResources().getIdentifier(unitTitleId,"array",getApplicationContext().getPackageName());
        drawerTitles = getResources().getStringArray(titleResId);
        drawerIcons = getResources().obtainTypedArray(R.array.menu_icons);
        drawerLayout = (androidx.drawerlayout.widget.DrawerLayout)findViewById(R.id.drawer_layout);
        drawerList = (android.widget.ListView)findViewById(R.id.list_slidermenu);
        drawerItems = new java.util.ArrayList();
        for(int i=0;i<drawerTitles.length;i++)
        {
            // getResourceId(i,-1) yields -1 when menu_icons is shorter than the title list; with
            // 10 titles and 8 icons, rows 8 and 9 get -1.
            DrawerItem navItem = new DrawerItem(drawerTitles[i],drawerIcons.getResourceId(i,-1));
            drawerItems.add(navItem);
        }
        drawerIcons.recycle();
        DrawerAdapter adapter = new DrawerAdapter(getApplicationContext(),drawerItems);
        drawerList.setAdapter(adapter);
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this,5));
        drawerToggle = new UnitDrawerToggle(this,this,drawerLayout,5);
        drawerLayout.setDrawerListener(drawerToggle);
        // Jumps to section 0 only on first creation; on recreation the position saved in
        // onSaveInstanceState is restored instead. This must follow the drawer setup because
        // scrollToSection closes drawerList inside drawerLayout.
        if(savedInstanceState==null)
        {
            scrollToSection(0);
        }
        scrollView = (android.widget.ScrollView)findViewById(R.id.scrollView_main);
        // getStringExtra returns null for any extra the Intent lacks, and that null is passed
        // unchanged into the fragment's Bundle.
        String unit_title = intent.getStringExtra("unit_title");
        String unit_main = intent.getStringExtra("unit_main");
		String unit_section_1 = intent.getStringExtra("unit_section_1");
        String unit_language_help_1 = intent.getStringExtra("unit_language_help_1");
		String unit_section_2 = intent.getStringExtra("unit_section_2");
		String unit_section_3 = intent.getStringExtra("unit_section_3");
		String unit_language_help_3 = intent.getStringExtra("unit_language_help_3");
		String unit_section_4 = intent.getStringExtra("unit_section_4");
		String unit_language_help_4 = intent.getStringExtra("unit_language_help_4");
		String unit_section_5 = intent.getStringExtra("unit_section_5");
		String unit_language_help_5 = intent.getStringExtra("unit_language_help_5");
		String unit_section_6 = intent.getStringExtra("unit_section_6");
		String unit_language_help_6 = intent.getStringExtra("unit_language_help_6");
		String unit_section_7 = intent.getStringExtra("unit_section_7");
		String unit_section_8 = intent.getStringExtra("unit_section_8");
        String reading_a = intent.getStringExtra("reading_a");
        String reading_b = intent.getStringExtra("reading_b");
        String exercise = intent.getStringExtra("exercise");

        // getSupportActionBar() is null when the theme has no action bar; the resulting exception
        // is caught below and the screen goes on without the custom header.
        try
        {
            android.view.LayoutInflater layoutInflater = (android.view.LayoutInflater)getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
            View layoutView = layoutInflater.inflate(R.layout.top_labels_main,null);
            // MATCH_PARENT in both directions lets the custom header fill the whole action bar.
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            TextView upperLabel = (TextView)layoutView.findViewById(R.id.textViewHeader);
            upperLabel.setText(unit_title);
            upperLabel.setTextColor(Color.BLACK);
            getSupportActionBar().setCustomView(layoutView,layoutParams);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            // The default up arrow and title are hidden so that only the inflated header, with its
            // own back image, shows.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            ImageView backButton = (ImageView)layoutView.findViewById(R.id.drawerArrow);
            backButton.setOnClickListener(new NavigationClickListener(this,1));
        }
        catch(Exception ex)
        {
            // The exception is discarded, so a failure here leaves the default action bar and
            // onCreate continues.
            ex.getMessage();
        }
        // load the bundled font assets
        try
        {
            // A missing asset throws; the exception is only printed, so onCreate still goes on to
            // build the fragments.
            Typeface.createFromAsset(this.getAssets(),"A_TYPE.TTF");
            Typeface.createFromAsset(this.getAssets(),"ZAWGYI-ONE-20051130.TTF");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        MainContentFragment mainContentFragment;
        SectionFragment sectionFragment;
        LanguageHelpFragment2 languageHelpFragment;
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction;
        //1
        fragmentTransaction = fragmentManager.beginTransaction();
        mainContentFragment = new MainContentFragment();
        Bundle args = new Bundle();
        args.putString("unit_main", unit_main);
        mainContentFragment.setArguments(args);
        fragmentTransaction.replace(R.id.fragment_main_content, mainContentFragment);
        fragmentTransaction.commit();
        fragmentManager = getFragmentManager();
        //2
        fragmentTransaction = fragmentManager.beginTransaction();
        sectionFragment = new SectionFragment();
        android.os.Bundle args2 = new android.os.Bundle();
        args2.putString("unit_section", unit_section_1);
        sectionFragment.setArguments(args2);
        fragmentTransaction.replace(R.id.fragment_section1, sectionFragment);
        fragmentTransaction.commit();
        fragmentManager = getFragmentManager();

        //3
        fragmentTransaction = fragmentManager.beginTransaction();
        // Every language help fragment reads its text under the same key "unit_language_help"; the
        // keys do not clash because each fragment gets its own Bundle.
        languageHelpFragment = new LanguageHelpFragment2(0);
        android.os.Bundle args3 = new android.os.Bundle();
        args3.putString("unit_language_help", unit_language_help_1);
        languageHelpFragment.setArguments(args3);
        fragmentTransaction.replace(R.id.fragment_language_help_1, languageHelpFragment);
        fragmentTransaction.commit();
        fragmentManager = getFragmentManager();

        //4
        fragmentTransaction = fragmentManager.beginTransaction();
        // The variable is reused, but each block builds a new instance, so fragments committed
        // earlier are untouched.
        sectionFragment = new SectionFragment();
        android.os.Bundle args4 = new android.os.Bundle();
        args4.putString("unit_section", unit_section_2);
        sectionFragment.setArguments(args4);
        fragmentTransaction.replace(R.id.fragment_section2, sectionFragment);
        fragmentTransaction.commit();
        fragmentManager = getFragmentManager();


        //5
        fragmentTransaction = fragmentManager.beginTransaction();
        sectionFragment = new SectionFragment();
        android.os.Bundle args5 = new android.os.Bundle();
        args5.putString("unit_section", unit_section_3);
        sectionFragment.setArguments(args5);
        fragmentTransaction.replace(R.id.fragment_section3, sectionFragment);
        fragmentTransaction.commit();
        fragmentManager = getFragmentManager();

        //6
        fragmentTransaction = fragmentManager.beginTransaction();
        languageHelpFragment = new LanguageHelpFragment2(0);
        android.os.Bundle args6 = new android.os.Bundle();
        args6.putString("unit_language_help", unit_language_help_3);
        languageHelpFragment.setArguments(args6);
        // Container numbers and extra numbers differ here: fragment_language_help_2 shows
        // unit_language_help_3, and containers 3 to 5 show extras 4 to 6.
        fragmentTransaction.replace(R.id.fragment_language_help_2, languageHelpFragment);
        fragmentTransaction.commit();
        fragmentManager = getFragmentManager();

        //7
        fragmentTransaction = fragmentManager.beginTransaction();
        sectionFragment = new SectionFragment();
        android.os.Bundle args7 = new android.os.Bundle();
        args7.putString("unit_section", unit_section_4);
        sectionFragment.setArguments(args7);
        fragmentTransaction.replace(R.id.fragment_section4, sectionFragment);
        fragmentTransaction.commit();
        fragmentManager = getFragmentManager();

        //8
        fragmentTransaction = fragmentManager.beginTransaction();
        languageHelpFragment = new LanguageHelpFragment2(0);
        android.os.Bundle args8 = new android.os.Bundle();
        args8.putString("unit_language_help", unit_language_help_4);
        languageHelpFragment.setArguments(args8);
        fragmentTransaction.replace(R.id.fragment_language_help_3, languageHelpFragment);
        fragmentTransaction.commit();
        fragmentManager = getFragmentManager();

        //9
        fragmentTransaction = fragmentManager.beginTransaction();
        sectionFragment = new SectionFragment();
        android.os.Bundle args9 = new android.os.Bundle();
        args9.putString("unit_section", unit_section_5);
        sectionFragment.setArguments(args9);
        fragmentTransaction.replace(R.id.fragment_section5, sectionFragment);
        fragmentTransaction.commit();
        fragmentManager = getFragmentManager();

        //10
        fragmentTransaction = fragmentManager.beginTransaction();
        languageHelpFragment = new LanguageHelpFragment2(0);
        android.os.Bundle args10 = new android.os.Bundle();
        args10.putString("unit_language_help", unit_language_help_5);
        languageHelpFragment.setArguments(args10);
        fragmentTransaction.replace(R.id.fragment_language_help_4, languageHelpFragment);
        fragmentTransaction.commit();
        fragmentManager = getFragmentManager();

        //11
        fragmentTransaction = fragmentManager.beginTransaction();
        sectionFragment = new SectionFragment();
        android.os.Bundle args11 = new android.os.Bundle();
        args11.putString("unit_section", unit_section_6);
        sectionFragment.setArguments(args11);
        fragmentTransaction.replace(R.id.fragment_section6, sectionFragment);
        fragmentTransaction.commit();
        fragmentManager = getFragmentManager();

        //12
        fragmentTransaction = fragmentManager.beginTransaction();
        languageHelpFragment = new LanguageHelpFragment2(0);
        android.os.Bundle args12 = new android.os.Bundle();
        args12.putString("unit_language_help", unit_language_help_6);
        languageHelpFragment.setArguments(args12);
        fragmentTransaction.replace(R.id.fragment_language_help_5, languageHelpFragment);
        fragmentTransaction.commit();
        fragmentManager = getFragmentManager();

        //13
        fragmentTransaction = fragmentManager.beginTransaction();
        sectionFragment = new SectionFragment();
        android.os.Bundle args13 = new android.os.Bundle();
        args13.putString("unit_section", unit_section_7);
        sectionFragment.setArguments(args13);
        fragmentTransaction.replace(R.id.fragment_section7, sectionFragment);
        fragmentTransaction.commit();
        fragmentManager = getFragmentManager();

        //14
        fragmentTransaction = fragmentManager.beginTransaction();
        sectionFragment = new SectionFragment();
        android.os.Bundle args14 = new android.os.Bundle();
        args14.putString("unit_section", unit_section_8);
        sectionFragment.setArguments(args14);
        fragmentTransaction.replace(R.id.fragment_section8, sectionFragment);
        fragmentTransaction.commit();

        //15
        fragmentTransaction = fragmentManager.beginTransaction();
        // The two reading panels use the key "reading" and differ only in their container,
        // reading_a or reading_b.
        ReadingFragment readingA = new ReadingFragment();
        android.os.Bundle argsR1 = new android.os.Bundle();
        argsR1.putString("reading", reading_a);
        readingA.setArguments(argsR1);
        fragmentTransaction.replace(R.id.reading_a, readingA);
        fragmentTransaction.commit();

        //16
        fragmentTransaction = fragmentManager.beginTransaction();
        ReadingFragment readingB = new ReadingFragment();
        android.os.Bundle argsR2 = new android.os.Bundle();
        argsR2.putString("reading", reading_b);
        readingB.setArguments(argsR2);
        fragmentTransaction.replace(R.id.reading_b, readingB);
        fragmentTransaction.commit();

        //17
        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Declared as the platform Fragment type; the exercise text arrives under the key
        // "exercise".
        Fragment exerciseFragment = new ExerciseFragment2();
        android.os.Bundle argsEx = new android.os.Bundle();
        argsEx.putString("exercise", exercise);
        exerciseFragment.setArguments(argsEx);
        fragmentTransaction.replace(R.id.fragment_exercise,exerciseFragment);
        fragmentTransaction.commit();
    }

    /**
     * Looks up the section id list each time from the array named by the "unit_content_title_id"
     * extra, then resolves the entry at position as a view id. position must be below the array
     * length, and the name must resolve to a LinearLayout in this layout, or the lookup or cast
     * fails.
     */
    public void scrollToSection(int position)
    {
        contentTitleResId = getApplicationContext().getResources().getIdentifier(getIntent().getStringExtra("unit_content_title_id"), "array", getApplicationContext().getPackageName());
        contentSectionIds = getApplicationContext().getResources().getStringArray(contentTitleResId);
        int sectionId = getApplicationContext().getResources().getIdentifier(contentSectionIds[position],"id",getApplicationContext().getPackageName());
        android.widget.ScrollView mainScrollView = (android.widget.ScrollView)findViewById(R.id.scrollView_main);
        LinearLayout linearlayout = findViewById(sectionId);
        // getTop is measured from the section's parent, so the jump lands on the section only when
        // that parent is the ScrollView's child. In onCreate nothing is laid out yet, getTop
        // returns 0, and the first call scrolls to the top.
        mainScrollView.scrollTo(0,linearlayout.getTop());
        // Closes the drawer after a jump chosen from it; when called from onCreate the drawer is
        // already closed.
        drawerLayout.closeDrawer(drawerList);
    }

    @Override
    public void onBackPressed()
    {
        try
        {
            // Stops playback before leaving the screen. If the application object is not a
            // MyAudio, the cast exception is swallowed and back navigation still proceeds.
            MyAudio audio = (MyAudio)this.getApplication();
            audio.stopAudio();
        }
        catch(Exception ex)
        {}
        super.onBackPressed();
    }

    @Override
    public void onPostCreate(android.os.Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // Called after state restoration so the toggle's indicator matches the drawer's restored
        // open or closed state.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes on to the drawer toggle.
        drawerToggle.refreshIndicator();
    }

    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu)
    {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item)
    {
        // About and information open their activities, share sends plain text, and forum does
        // nothing; these four fall through to return true. Other items go to the drawer toggle
        // first. Any remaining item without a submenu shows its title as a toast, and one with a
        // submenu returns false so the framework opens it.
        int mId = item.getItemId();
        if(mId == R.id.action_forum)
        {
            return true;
        }
        else if(mId == R.id.action_about)
        {
            android.content.Intent myIntent = new android.content.Intent();
            myIntent.setClass(this, AboutUs.class);
            startActivity(myIntent);
        }
        else if(mId == R.id.action_share)
        {
            // Sends a fixed text as text/plain through a chooser titled "Share", so the user picks
            // the target app.
            android.content.Intent appShareIntent = new android.content.Intent();
            appShareIntent.setAction(android.content.Intent.ACTION_SEND);
            appShareIntent.setType("text/plain");
            appShareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "http://publisher.example/ProductsServices/SayItRight.aspx");
            startActivity(android.content.Intent.createChooser(appShareIntent,"Share"));
        }
        else if(mId == R.id.action_information)
        {
            android.content.Intent myIntent = new android.content.Intent();
            myIntent.setClass(this,InformationForm.class);
            startActivity(myIntent);
        }
        else if(drawerToggle.onOptionsItemSelected(item))
        {
            return true;
        }
        else if(!item.hasSubMenu())
        {
            android.widget.Toast.makeText(this,item.getTitle(),android.widget.Toast.LENGTH_SHORT).show();
            return true;
        }
        else
        {
            return false;
        }
        return true;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Posting defers the scroll until the ScrollView processes its queue, after pending
        // layout, so the offsets apply to measured content.
        scrollView.post(new PostedScrollRunnable(this,13));
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Captured while the view still holds its offsets, before the activity can be stopped or
        // destroyed.
        scrollXPosition = scrollView.getScrollX();
        scrollYPosition = scrollView.getScrollY();
    }

    @Override
    public void onSaveInstanceState(android.os.Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
        // Stored as a two-element array, x then y, under "SCROLL_POSITION"; onRestoreInstanceState
        // reads it back with the same key.
        int[] scrollPosition = {scrollView.getScrollX(),scrollView.getScrollY()};
        savedInstanceState.putIntArray("SCROLL_POSITION",scrollPosition);
    }

    @Override
    public void onRestoreInstanceState(android.os.Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // Null when the saved state lacks the key, and then nothing is posted. This callback runs
        // after onCreate, so scrollView is already assigned.
        final int[] scrollPosition = savedInstanceState.getIntArray("SCROLL_POSITION");
        if(scrollPosition!=null)
        {
            // Posted instead of applied directly because the restored content has not been laid
            // out yet when this callback runs.
            scrollView.post(new ScrollPositionRestorer(this,scrollPosition,4));
        }
    }

    @Override
    public void onDestroy()
    {
        // Static release on MyAudio, done before the superclass tears down the activity.
        MyAudio.releaseAudio();
        super.onDestroy();
    }

    @Override
    public void setTitle(CharSequence title) { }

    /**
     * All ad listener callbacks from here down are empty, so ad events cause no change on this
     * screen.
     */
    @Override
    public void onAdLoaded(com.applovin.mediation.MaxAd ad) {}

    @Override
    public void onAdLoadFailed(String adUnitId, com.applovin.mediation.MaxError error) {}

    @Override
    public void onAdClicked(com.applovin.mediation.MaxAd ad) {}

    @Override
    public void onAdExpanded(com.applovin.mediation.MaxAd ad) {}

    @Override
    public void onAdCollapsed(com.applovin.mediation.MaxAd ad) {}

    @Override
    public void onAdDisplayed(com.applovin.mediation.MaxAd ad) {}

    @Override
    public void onAdHidden(com.applovin.mediation.MaxAd ad) {}

    @Override
    public void onAdDisplayFailed(com.applovin.mediation.MaxAd ad, com.applovin.mediation.MaxError error) {}
}
