/*
 * Shows one lesson unit as a single scrolling page with a side drawer for jumping between its
 * sections. onCreate resolves the drawer titles and the section anchors from array resources whose
 * names arrive as intent extras. It then fills each container in the layout with a fragment that
 * receives one intent string through its arguments bundle. scrollToSection maps a drawer row index
 * to a section view and scrolls to that view's top. The scroll position is kept in two places:
 * static fields written in onPause, and the saved-state bundle used on recreation. Menu actions
 * open sharing, information or about screens, while the ad listener callbacks do nothing.
 */
package com.welvodor.englishspeakingsayitright;

import tasks.ActivityRunnable;

import callbacks.PostedScrollRunnable;

import app.messages.DrawerItemClickListener;
import app.messages.ScrollPositionRestorer;
import app.messages.ScreenMessageHandler;
import app.messages.ButtonClickListener;
import app.messages.LanguageHelpFragment2;
import app.messages.ExerciseFragment2;
import app.messages.TitleFragment;
import app.messages.ReadingFragment;
import app.messages.DrawerItem;
import app.messages.SectionFragment;
import app.messages.DrawerAdapter;
import app.messages.MainContentFragment;
import app.messages.UnitDrawerToggle;

import androidx.appcompat.app.ActionBar;

import android.app.Activity;
import android.app.FragmentTransaction;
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

public class Unit_13 extends AppCompatActivity implements MaxAdViewAdListener
{
    /**
     * Raw list holding one DrawerItem per drawer row, in the same order as sectionTitles; the
     * DrawerAdapter is built on this list.
     */
    public ArrayList drawerItems;
    public ImageView drawerButton;
    public String[] sectionTitles;
    public TypedArray itemIcons;
    public DrawerLayout drawerLayout;
    public ListView drawerList;
    public UnitDrawerToggle drawerToggle;
    public ScrollView scrollView = null;
    /**
     * Static, so the value written by onPause is shared by every instance of this activity and
     * outlives it.
     */
    public static int savedScrollX = 0;
    public static int savedScrollY = 0;
    /**
     * Built on the main looper, so any message it handles runs on the UI thread.
     */
    public ScreenMessageHandler handler = null;

    /**
     * Both this field and sectionIds are set only by scrollToSection; sectionIds stays null until
     * that method first runs.
     */
    public int contentArrayId = 0;
    public String[] sectionIds = null;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unit_contents);

        // Started on its own thread and never joined, so it runs at the same time as the rest of
        // onCreate.
        Thread thread = new Thread(new ActivityRunnable(this, 14));
        thread.start();

        drawerButton = (ImageView) findViewById(R.id.backButton);
        drawerButton.setOnClickListener(new ButtonClickListener(this, 0));
        handler = new ScreenMessageHandler(this, Looper.getMainLooper(), 12);

        // Drawer section titles
        int titlesId = this.getResources().getIdentifier( getIntent().getStringExtra("unit_content_title"), "array", getApplicationContext().getPackageName());

        sectionTitles =  this.getResources().getStringArray(titlesId);

        // icons
        itemIcons = this.getResources().obtainTypedArray(R.array.topic_icons);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.left_drawer);

        drawerItems = new ArrayList<DrawerItem>();

        // One drawer row per title; row i takes icon i from topic_icons, or -1 when that entry is
        // not a resource reference.
        for (int i = 0; i < sectionTitles.length; i++)
	  {
            DrawerItem item = new DrawerItem(sectionTitles[i], itemIcons.getResourceId(i, -1));
            drawerItems.add(item);
	  }

        // Safe only after the loop, because every icon has already been copied out as an int id;
        // the TypedArray must not be read after recycle.
        itemIcons.recycle();

        DrawerAdapter adapter = new DrawerAdapter(getApplicationContext(), drawerItems);

        drawerList.setAdapter(adapter);

        drawerList.setOnItemClickListener(new DrawerItemClickListener(this, 4));

        // Needs drawerLayout to be assigned first, and it is registered as the drawer's listener
        // on the next line.
        drawerToggle = new UnitDrawerToggle(this, this, drawerLayout, 4);

        drawerLayout.setDrawerListener(drawerToggle);

        // Jumps to the first section only on a fresh start; on recreation, onRestoreInstanceState
        // queues the saved offset instead. This call must stay below the drawerLayout and
        // drawerList assignments, because scrollToSection closes the drawer.
        if (savedInstanceState == null)
	  {
            scrollToSection(0);
	  }

        scrollView = (ScrollView) findViewById(R.id.content_scroll_view);

        // getStringExtra returns null for any extra the caller did not send, and that null is
        // passed on unchanged to the matching fragment.
        String unit_title = getIntent().getStringExtra("unit_title");

        String unit_main = getIntent().getStringExtra("unit_main");

        String unit_section_1 = getIntent().getStringExtra("unit_section_1");
        String unit_language_help_1 = getIntent().getStringExtra("unit_language_help_1");
        String unit_section_2 = getIntent().getStringExtra("unit_section_2");
        String unit_section_3 = getIntent().getStringExtra("unit_section_3");
        String unit_language_help_3 = getIntent().getStringExtra("unit_language_help_3");
        String unit_section_4 = getIntent().getStringExtra("unit_section_4");
        String unit_language_help_4 = getIntent().getStringExtra("unit_language_help_4");
        String unit_section_5 = getIntent().getStringExtra("unit_section_5");
        String unit_section_6 = getIntent().getStringExtra("unit_section_6");
        String unit_section_7 = getIntent().getStringExtra("unit_section_7");
        String unit_section_8 = getIntent().getStringExtra("unit_section_8");
        String unit_section_9 = getIntent().getStringExtra("unit_section_9");
        String unit_section_10 = getIntent().getStringExtra("unit_section_10");
        String unit_language_help_10 = getIntent().getStringExtra("unit_language_help_10");
        String unit_section_11 = getIntent().getStringExtra("unit_section_11");
        String unit_section_12 = getIntent().getStringExtra("unit_section_12");
        String unit_section_13 = getIntent().getStringExtra("unit_section_13");
        String unit_section_14 = getIntent().getStringExtra("unit_section_14");
        String unit_language_help_14 = getIntent().getStringExtra("unit_language_help_14");

        String reading_a = getIntent().getStringExtra("reading_a");
        String reading_b = getIntent().getStringExtra("reading_b");
        String exercise = getIntent().getStringExtra( "exercise");

        // If any step of the custom action bar setup throws, the exception is caught here and
        // onCreate goes on, leaving the bar without the custom title view.
        try
	  {
            LayoutInflater mInflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View v = mInflater.inflate( R.layout.action_bar, null);
            ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

            TextView mTitle = (TextView) v.findViewById(R.id.title);
            mTitle.setText(unit_title);
            mTitle.setTextColor(Color.BLACK);

            getSupportActionBar().setCustomView(v, layout);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            // The click listener is attached to the view with id audio_button inside the inflated
            // action bar layout.
            ImageView backButton = (ImageView) v.findViewById(R.id.audio_button);

            backButton.setOnClickListener(new ButtonClickListener(this, 1));
	  }
        catch (Exception e)
	  {
            String errorMessage = e.getMessage();
	  }

        // Each fragment gets its own transaction and commit, so each placement is scheduled
        // separately. This code runs on every create, including recreation, so replace swaps out
        // any fragment the framework restored into these containers.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        MainContentFragment main_content_fragment = new MainContentFragment();

        // setting arguments
        Bundle contentArgs = new Bundle();

        contentArgs.putString("unit_main", unit_main);

        main_content_fragment.setArguments(contentArgs);

        ft.replace(R.id.unit_contents_main, main_content_fragment);

        ft.commit();

        FragmentTransaction ft3 = getFragmentManager().beginTransaction();

        SectionFragment section_fragment_2 = new SectionFragment();

        // setting arguments
        Bundle sectionArgs2 = new Bundle();

        // The container unit_section_k always receives the extra unit_section_k, even though each
        // fragment variable's number is one higher.
        sectionArgs2.putString("unit_section", unit_section_1);

        section_fragment_2.setArguments(sectionArgs2);

        ft3.replace(R.id.unit_section_1, section_fragment_2);

        ft3.commit();

        FragmentTransaction ft4 = getFragmentManager().beginTransaction();
        // Language help panels exist only for sections 1, 3, 4, 10 and 14, and each one is fed its
        // own unit_language_help_k extra.
        LanguageHelpFragment2 language_help_fragment_2 = new LanguageHelpFragment2(0);

        // setting arguments
        Bundle languageHelpArgs2 = new Bundle();

        languageHelpArgs2.putString("unit_language_help", unit_language_help_1);

        language_help_fragment_2.setArguments(languageHelpArgs2);

        ft4.replace(R.id.unit_language_help_1, language_help_fragment_2);

        ft4.commit();

        FragmentTransaction ft5 = getFragmentManager().beginTransaction();
        SectionFragment section_fragment_3 = new SectionFragment();

        // setting arguments
        Bundle sectionArgs3 = new Bundle();

        sectionArgs3.putString("unit_section", unit_section_2);

        section_fragment_3.setArguments(sectionArgs3);

        ft5.replace(R.id.unit_section_2, section_fragment_3);

        ft5.commit();

        FragmentTransaction ft6 = getFragmentManager().beginTransaction();
        SectionFragment section_fragment_4 = new SectionFragment();

        // setting arguments
        Bundle sectionArgs4 = new Bundle();

        sectionArgs4.putString("unit_section", unit_section_3);

        section_fragment_4.setArguments(sectionArgs4);

        ft6.replace(R.id.unit_section_3, section_fragment_4);

        ft6.commit();

        FragmentTransaction ft7 = getFragmentManager().beginTransaction();
        LanguageHelpFragment2 language_help_fragment_3 = new LanguageHelpFragment2(0);

        // setting arguments
        Bundle languageHelpArgs3 = new Bundle();

        languageHelpArgs3.putString("unit_language_help", unit_language_help_3);

        language_help_fragment_3.setArguments(languageHelpArgs3);

        ft7.replace(R.id.unit_language_help_3, language_help_fragment_3);

        ft7.commit();

        FragmentTransaction ft8 = getFragmentManager().beginTransaction();
        SectionFragment section_fragment_5 = new SectionFragment();

        // setting arguments
        Bundle sectionArgs5 = new Bundle();

        sectionArgs5.putString("unit_section", unit_section_4);

        section_fragment_5.setArguments(sectionArgs5);

        ft8.replace(R.id.unit_section_4, section_fragment_5);

        ft8.commit();

        FragmentTransaction ft9 = getFragmentManager().beginTransaction();
        LanguageHelpFragment2 language_help_fragment_4 = new LanguageHelpFragment2(0);

        // setting arguments
        Bundle languageHelpArgs4 = new Bundle();

        languageHelpArgs4.putString("unit_language_help", unit_language_help_4);

        language_help_fragment_4.setArguments(languageHelpArgs4);

        ft9.replace(R.id.unit_language_help_4, language_help_fragment_4);

        ft9.commit();

        FragmentTransaction ft10 = getFragmentManager().beginTransaction();
        TitleFragment title_fragment_1 = new TitleFragment(0);

        // setting arguments
        Bundle titleArgs1 = new Bundle();

        // Title fragments receive fixed keys instead of intent extras. The three titles are
        // committed after sections 4, 7 and 10.
        titleArgs1.putString("unit_title", "unit_13_title_1");

        title_fragment_1.setArguments(titleArgs1);

        ft10.replace(R.id.unit_title_1, title_fragment_1);

        ft10.commit();

        FragmentTransaction ft11 = getFragmentManager().beginTransaction();
        SectionFragment section_fragment_6 = new SectionFragment();

        // setting arguments
        Bundle sectionArgs6 = new Bundle();

        sectionArgs6.putString("unit_section", unit_section_5);

        section_fragment_6.setArguments(sectionArgs6);

        ft11.replace(R.id.unit_section_5, section_fragment_6);

        ft11.commit();

        FragmentTransaction ft12 = getFragmentManager().beginTransaction();
        SectionFragment section_fragment_7 = new SectionFragment();

        // setting arguments
        Bundle sectionArgs7 = new Bundle();

        sectionArgs7.putString("unit_section", unit_section_6);

        section_fragment_7.setArguments(sectionArgs7);

        ft12.replace(R.id.unit_section_6, section_fragment_7);

        ft12.commit();

        FragmentTransaction ft13 = getFragmentManager().beginTransaction();
        SectionFragment section_fragment_8 = new SectionFragment();

        // setting arguments
        Bundle sectionArgs8 = new Bundle();

        sectionArgs8.putString("unit_section", unit_section_7);

        section_fragment_8.setArguments(sectionArgs8);

        ft13.replace(R.id.unit_section_7, section_fragment_8);

        ft13.commit();

        FragmentTransaction ft14 = getFragmentManager().beginTransaction();
        TitleFragment title_fragment_2 = new TitleFragment(0);

        // setting arguments
        Bundle titleArgs2 = new Bundle();

        titleArgs2.putString("unit_title", "unit_13_title_2");

        title_fragment_2.setArguments(titleArgs2);

        ft14.replace(R.id.unit_title_2, title_fragment_2);

        ft14.commit();

        FragmentTransaction ft15 = getFragmentManager().beginTransaction();
        SectionFragment section_fragment_9 = new SectionFragment();

        // setting arguments
        Bundle sectionArgs9 = new Bundle();

        sectionArgs9.putString("unit_section", unit_section_8);

        section_fragment_9.setArguments(sectionArgs9);

        ft15.replace(R.id.unit_section_8, section_fragment_9);

        ft15.commit();

        FragmentTransaction ft16 = getFragmentManager().beginTransaction();
        SectionFragment section_fragment_10 = new SectionFragment();

        // setting arguments
        Bundle sectionArgs10 = new Bundle();

        sectionArgs10.putString("unit_section", unit_section_9);

        section_fragment_10.setArguments(sectionArgs10);

        ft16.replace(R.id.unit_section_9, section_fragment_10);

        ft16.commit();

        FragmentTransaction ft17 = getFragmentManager().beginTransaction();
        SectionFragment section_fragment_11 = new SectionFragment();

        // setting arguments
        Bundle sectionArgs11 = new Bundle();

        sectionArgs11.putString("unit_section", unit_section_10);

        section_fragment_11.setArguments(sectionArgs11);

        ft17.replace(R.id.unit_section_10, section_fragment_11);

        ft17.commit();

        FragmentTransaction ft18 = getFragmentManager().beginTransaction();
        LanguageHelpFragment2 language_help_fragment_10 = new LanguageHelpFragment2(0);

        // setting arguments
        Bundle languageHelpArgs10 = new Bundle();

        languageHelpArgs10.putString("unit_language_help", unit_language_help_10);

        language_help_fragment_10.setArguments(languageHelpArgs10);

        ft18.replace(R.id.unit_language_help_10, language_help_fragment_10);

        ft18.commit();

        FragmentTransaction ft19 = getFragmentManager().beginTransaction();
        TitleFragment title_fragment_3 = new TitleFragment(0);

        // setting arguments
        Bundle titleArgs3 = new Bundle();

        titleArgs3.putString("unit_title", "unit_13_title_3");

        title_fragment_3.setArguments(titleArgs3);

        ft19.replace(R.id.unit_title_3, title_fragment_3);

        ft19.commit();

        FragmentTransaction ft20 = getFragmentManager().beginTransaction();
        SectionFragment section_fragment_12 = new SectionFragment();

        // setting arguments
        Bundle sectionArgs12 = new Bundle();

        sectionArgs12.putString("unit_section", unit_section_11);

        section_fragment_12.setArguments(sectionArgs12);

        ft20.replace(R.id.unit_section_11, section_fragment_12);

        ft20.commit();

        FragmentTransaction ft21 = getFragmentManager().beginTransaction();
        SectionFragment section_fragment_13 = new SectionFragment();

        // setting arguments
        Bundle sectionArgs13 = new Bundle();

        sectionArgs13.putString("unit_section", unit_section_12);

        section_fragment_13.setArguments(sectionArgs13);

        ft21.replace(R.id.unit_section_12, section_fragment_13);

        ft21.commit();

        FragmentTransaction ft22 = getFragmentManager().beginTransaction();
        SectionFragment section_fragment_14 = new SectionFragment();

        // setting arguments
        Bundle sectionArgs14 = new Bundle();

        sectionArgs14.putString("unit_section", unit_section_13);

        section_fragment_14.setArguments(sectionArgs14);

        ft22.replace(R.id.unit_section_13, section_fragment_14);

        ft22.commit();

        FragmentTransaction ft23 = getFragmentManager().beginTransaction();
        SectionFragment section_fragment_15 = new SectionFragment();

        // setting arguments
        Bundle sectionArgs15 = new Bundle();

        sectionArgs15.putString("unit_section", unit_section_14);

        section_fragment_15.setArguments(sectionArgs15);

        ft23.replace(R.id.unit_section_14, section_fragment_15);

        ft23.commit();

        FragmentTransaction ft24 = getFragmentManager().beginTransaction();
        LanguageHelpFragment2 language_help_fragment_14 = new LanguageHelpFragment2(0);

        // setting arguments
        Bundle languageHelpArgs14 = new Bundle();

        languageHelpArgs14.putString("unit_language_help", unit_language_help_14);

        language_help_fragment_14.setArguments(languageHelpArgs14);

        ft24.replace(R.id.unit_language_help_14, language_help_fragment_14);

        ft24.commit();

        FragmentTransaction ft25 = getFragmentManager().beginTransaction();
        ReadingFragment reading_fragment_1 = new ReadingFragment();

        // setting arguments
        Bundle readingArgs1 = new Bundle();

        // The two reading containers and the exercise page all use the same pattern: one extra
        // goes into the bundle under a single key.
        readingArgs1.putString("reading", reading_a);

        reading_fragment_1.setArguments(readingArgs1);

        ft25.replace(R.id.reading_a, reading_fragment_1);

        ft25.commit();

        FragmentTransaction ft26 = getFragmentManager().beginTransaction();
        ReadingFragment reading_fragment_2 = new ReadingFragment();

        // setting arguments
        Bundle readingArgs2 = new Bundle();

        readingArgs2.putString("reading", reading_b);

        reading_fragment_2.setArguments(readingArgs2);

        ft26.replace(R.id.reading_b, reading_fragment_2);

        ft26.commit();

        FragmentTransaction ft27 = getFragmentManager().beginTransaction();
        ExerciseFragment2 exercise_fragment = new ExerciseFragment2();

        // setting arguments
        Bundle exerciseArgs = new Bundle();

        exerciseArgs.putString("exercise", exercise);

        exercise_fragment.setArguments(exerciseArgs);

        ft27.replace(R.id.exercise_page, exercise_fragment);

        ft27.commit();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) 
    {
        super.onPostCreate(savedInstanceState);

        // onPostCreate runs after onRestoreInstanceState, so the toggle is synced against the
        // drawer as it was restored.
        drawerToggle.syncState();
    }

    // The title is shown in the custom action bar view instead
    @Override
    public void setTitle(CharSequence title) 
    {
    }

    /**
     * Does not call super, so a setTitle call has no effect on this activity at all.
     */
    @Override
    public void onDestroy() 
    {
        // Audio is released through the static MyAudio call before the framework tears the
        // activity down.
        MyAudio.releaseAudio();

        super.onDestroy();
    }

    public void onBackPressed()
    {
        // If the application is not a MyAudio or stopAudio throws, the exception is caught and
        // back navigation still happens.
        try
	  {
            ((MyAudio) getApplication()).stopAudio();
	  }
        catch (Exception e)
	  {
	  } 

        super.onBackPressed();
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        int i = item.getItemId();

        // This menu item is consumed without any action
        if (i == 2131362326)
            return true;

	// Sends a plain-text ACTION_SEND through a chooser titled "Share", which lets the user pick
	// the receiving app.
	if (i == R.id.action_share)
	  {
            Intent shareIntent = new Intent();

            shareIntent.setAction(Intent.ACTION_SEND);

            shareIntent.setType("text/plain");

            shareIntent.putExtra(Intent.EXTRA_TEXT , "http://company.example/ProductsServices/SayItRight.aspx");

            startActivity(Intent.createChooser(shareIntent, "Share"));

            return true;
	  }
        else
	  {
            if (i == R.id.action_information)
	      {
		Intent intent = new Intent();

		intent.setClass(this, InformationForm.class);

		startActivity(intent);

                return true;
	      }
            else if (i == R.id.action_about_us)
	      {
		Intent intent1 = new Intent();

		intent1.setClass(this, AboutUs.class);

		startActivity(intent1);

                return true;
               }
	  }

	// The drawer toggle sees the item only when its id matches none of the menu ids checked above.
	if (drawerToggle.onOptionsItemSelected(item))
            return true;

        // Any other item without a submenu only shows its title in a short toast and counts as
        // handled; an item with a submenu returns false, so the event goes on to default handling.
        if (!item.hasSubMenu())
	  {
            Toast.makeText(this, item.getTitle(), Toast.LENGTH_SHORT).show();

            return true;
	  }
        else
	  {
            return false;
	  }
    }


    @Override
    public void onPause() 
    {
        super.onPause();

        // Saved on every pause, so the static fields hold the offset from the most recent pause of
        // any instance.
        savedScrollX = scrollView.getScrollX();
        savedScrollY = scrollView.getScrollY();
    }

    @Override
    public void onResume() 
    {
        super.onResume();

        // Posted, not run directly, so it runs on the UI thread after the work already queued. On
        // recreation, the restorer posted in onRestoreInstanceState was queued earlier and
        // therefore runs first.
        scrollView.post(new PostedScrollRunnable(this, 12));
    }

    public void onSaveInstanceState(Bundle savedInstanceState) 
    {
        super.onSaveInstanceState(savedInstanceState);

        // Saved as [x, y] under "SCROLL_POSITION", the same key onRestoreInstanceState reads back.
        savedInstanceState.putIntArray("SCROLL_POSITION", new int[]{scrollView.getScrollX(), scrollView.getScrollY()});
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) 
    {
        super.onRestoreInstanceState(savedInstanceState);

        final int[] position = savedInstanceState.getIntArray("SCROLL_POSITION");

        // When the bundle has no entry for the key, no scroll is queued and the view keeps its
        // current offset.
        if(position != null)
	  {
            scrollView.post(new ScrollPositionRestorer(this, position, 3));
	  } 
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) 
    {
        super.onConfigurationChanged(newConfig);

        // Reached only for configuration changes the activity handles itself without being
        // recreated; it keeps the toggle in step with the drawer.
        drawerToggle.syncState();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {

        return super.onPrepareOptionsMenu(menu);
    }

    // Scrolls the content to the section picked in the drawer and closes the drawer
    public void scrollToSection(int position) 
    {
        // This extra is different from the "unit_content_title" extra used for the drawer titles.
        // It names the array of section view ids and is resolved again on every call.
        contentArrayId = getApplicationContext().getResources().getIdentifier( getIntent().getStringExtra("unit_content_title_id"), "array", getApplicationContext().getPackageName());

        // The index passed in must be below this array's length. Each drawer row maps to its
        // section only when this array and sectionTitles are in the same order, and position is
        // used directly as the index.
        this.sectionIds = getApplicationContext().getResources().getStringArray(contentArrayId);

        // Each entry is the name of a view id; if the name does not exist, getIdentifier gives 0,
        // findViewById returns null and getTop throws. The view found must be a LinearLayout, or
        // the cast fails.
        int identifier = getApplicationContext().getResources().getIdentifier(this.sectionIds[position], "id", getApplicationContext().getPackageName());

        LinearLayout layout = (LinearLayout) findViewById(identifier);

        // Looked up again rather than read from the field, because onCreate calls this method
        // before the scrollView field is assigned.
        ScrollView scrollView = (ScrollView) findViewById(R.id.content_scroll_view);

        // getTop is relative to the view's parent, so it matches the scroll offset only when the
        // section sits directly in the scroll view's single child. For example, a top of 1200
        // scrolls to (0, 1200), and the horizontal offset is reset to 0.
        final int y = layout.getTop();

        scrollView.scrollTo(0, y);

        drawerLayout.closeDrawer(drawerList);
    }

    /**
     * The ad view listener callbacks below all take no action, so ad load, display, click and
     * failure events have no effect on this screen.
     */
    @Override
    public void onAdLoaded(MaxAd maxAd)
    {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError)
    {
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd)
    {
    }

    @Override
    public void onAdHidden(MaxAd maxAd)
    {
    }

    @Override
    public void onAdClicked(MaxAd maxAd)
    {
    }

    @Override
    public void onAdExpanded(MaxAd maxAd)
    {
    }

    @Override
    public void onAdCollapsed(MaxAd maxAd)
    {
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError)
    {
    }
}
