/*
 * Shows one lesson unit as a single scrolling page with a side navigation drawer. onCreate reads
 * the unit's content keys from the launching intent, fills the drawer from a titles array and an
 * icon array, and places one fragment into each fixed container: the main text, seven sections,
 * four language-help panes, a title, two readings and an exercise. scrollToSection maps a section
 * number to a view id through a second resource array named by the intent, then scrolls the page
 * to that view. Scroll position is kept both in the saved-state bundle and in two static fields
 * written in onPause, and application audio is stopped on back and released on destroy.
 */
package com.welvodor.englishspeakingsayitright;

import tasks.ActivityRunnable;

import callbacks.PostedScrollRunnable;

import app.messages.DrawerItemClickListener;
import app.messages.ScrollPositionRestorer;
import app.messages.ScreenMessageHandler;
import app.messages.LanguageHelpFragment2;
import app.messages.ViewClickListener;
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

import android.app.Fragment;
import android.app.FragmentManager;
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

public class Unit_15 extends AppCompatActivity implements MaxAdViewAdListener
{
    /**
     * Static, so the values written in onPause are shared by every instance of this class and
     * outlive the activity that wrote them.
     */
    public static int savedScrollX;
    public static int savedScrollY;
    public DrawerLayout drawerLayout;
    public UnitDrawerToggle drawerToggle;
    public String[] sectionTitles;
    /**
     * Recycled at the end of the drawer-building loop in onCreate, so this field must not be read
     * after that.
     */
    public TypedArray drawableIcons;
    public ArrayList<DrawerItem> navItems;
    public ListView drawerList;
    /**
     * Stays null until onCreate assigns it after the fragments' containers exist.
     * onSaveInstanceState, onRestoreInstanceState, onPause and onResume all dereference it, so
     * they depend on onCreate having reached that assignment.
     */
    public ScrollView contentScroll = null;
    /**
     * Recomputed on every scrollToSection call from the "unit_content_title_id" intent extra
     * rather than cached once.
     */
    public int sectionArrayId = 0;
    public String[] sectionIds = null;
    /**
     * Bound to the main looper, so messages sent to it from other threads, such as the one started
     * in onCreate, are handled on the UI thread.
     */
    public ScreenMessageHandler mainHandler;
    public ImageView drawerButton;
    public final void onBackPressed()
    {
        // Any failure while stopping audio is swallowed so that back navigation always reaches
        // super.onBackPressed.
        try
        {
            ((MyAudio) getApplication()).stopAudio();
        }
        catch (Exception e)
        {
        }
        super.onBackPressed();
    }
    
    /**
     * Empty override: setTitle calls have no visible effect. onCreate turns the standard title off
     * and shows the unit title in a custom action bar view instead.
     */
    public final void setTitle(CharSequence title)
    {
    }
    
    // Scrolls the content to the given section and closes the drawer
    public final void scrollToSection(int sectionNum)
    {
        // getIdentifier returns 0 when the extra names no array, and getStringArray(0) then
        // throws. The extra must therefore name an existing array resource.
        sectionArrayId = getApplicationContext().getResources().getIdentifier(getIntent().getStringExtra("unit_content_title_id"), "array", getApplicationContext().getPackageName());
        sectionIds = getApplicationContext().getResources().getStringArray(sectionArrayId);
        // sectionNum must be a valid index into sectionIds. For example, 0 takes the first name in
        // the array and resolves it as a view id in this package.
        int viewResourceId = getApplicationContext().getResources().getIdentifier(sectionIds[sectionNum], "id", getApplicationContext().getPackageName());
        
        ScrollView scrollView = (ScrollView)findViewById(R.id.contentSV);
        LinearLayout linearLayout = (LinearLayout)findViewById(viewResourceId);
        // getTop is measured from the section's parent, so the scroll lands on the section only
        // when that parent is the scroll view's content container. Before the first layout pass,
        // getTop is still 0.
        scrollView.scrollTo(0, linearLayout.getTop());
        
        drawerLayout.closeDrawer(drawerList);
    }

    public final void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Keeps the drawer toggle's indicator matching the drawer's open or closed state after the
        // configuration changes.
        drawerToggle.syncState();
    }
    
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);

        // Starts ActivityRunnable on its own thread, holding a reference to this activity. Work it
        // hands back to the UI has to pass through mainHandler or a similar route.
        new Thread
        (
                new ActivityRunnable(this,16)
        ).start();

        drawerButton = (ImageView)findViewById(R.id.backButton);
        drawerButton.setOnClickListener
        (
                new ViewClickListener(this,0)
        );

        mainHandler = new ScreenMessageHandler(this, Looper.getMainLooper(), 14);

        // The "unit_content_title" extra holds the drawer titles rather than the view ids.
        int titlesArrayId = getResources().getIdentifier(getIntent().getStringExtra("unit_content_title"), "array", getApplicationContext().getPackageName());
        sectionTitles = getResources().getStringArray(titlesArrayId);
        drawableIcons = getResources().obtainTypedArray(R.array.contentIcons);
        drawerLayout = (DrawerLayout)findViewById(R.id.drawerLayout);
        drawerList = (ListView)findViewById(R.id.listDrawer);
        navItems = new ArrayList<DrawerItem>();
        
        for (int i = 0; i < sectionTitles.length; ++i)
        {
            // Icons are matched to titles by index, and getResourceId returns -1 when the icon
            // array is shorter than the titles. For example, with 8 titles and 5 icons, items 5 to
            // 7 get -1.
            int resId = drawableIcons.getResourceId(i,-1);
            DrawerItem drawerItem = new DrawerItem(sectionTitles[i],resId);
            navItems.add(drawerItem);
        }
        // The TypedArray must be recycled once the loop has read every entry, and it cannot be
        // used again afterwards.
        drawableIcons.recycle();

        DrawerAdapter adapter = new DrawerAdapter(getApplicationContext(), navItems);
        drawerList.setAdapter(adapter);
                
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this,6));
        
        drawerToggle = new UnitDrawerToggle(this, this, drawerLayout,6);
        drawerLayout.setDrawerListener(drawerToggle);
        
        // Runs only on a fresh launch. On recreation, the saved scroll position is restored in
        // onRestoreInstanceState instead.
        if (savedInstanceState == null)
        {
            // Called before contentScroll is assigned, which is why scrollToSection looks up the
            // scroll view itself.
            scrollToSection(0);
        }
        
        contentScroll =
                (ScrollView)findViewById(R.id.contentSV);
        
        // getStringExtra returns null for any missing key, and these values go to the fragments
        // unchecked.
        String title = getIntent().getStringExtra("unit_title");
        String unit_main = getIntent().getStringExtra("unit_main");
        String unit_section_1 = getIntent().getStringExtra("unit_section_1");
        String language_help_1 = getIntent().getStringExtra("unit_language_help_1");
        String unit_section_2 = getIntent().getStringExtra("unit_section_2");
        String unit_section_3 = getIntent().getStringExtra("unit_section_3");
        String unit_section_4 = getIntent().getStringExtra("unit_section_4");
        String language_help_4 = getIntent().getStringExtra("unit_language_help_4");
        String unit_section_5 = getIntent().getStringExtra("unit_section_5");
        String language_help_5 = getIntent().getStringExtra("unit_language_help_5");
        String unit_section_6 = getIntent().getStringExtra("unit_section_6");
        String language_help_6 = getIntent().getStringExtra("unit_language_help_6");
        String unit_section_7 = getIntent().getStringExtra("unit_section_7");
        String reading_a = getIntent().getStringExtra("reading_a");
        String reading_b = getIntent().getStringExtra("reading_b");
        String exercise = getIntent().getStringExtra("exercise");

        // Show unit title and back button in a custom action bar view

        try
        {
            // The try block catches failures such as getSupportActionBar returning null under a
            // theme with no action bar. Without it such an error would abort onCreate; with it the
            // fragments below are still added.
            LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
            View vActionBar = inflater.inflate(R.layout.unit_title,null);
            ActionBar.LayoutParams layoutActionBar = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            
            TextView displayedUnitTitleTV = vActionBar.findViewById(R.id.titleTV);
            displayedUnitTitleTV.setText(title);
            displayedUnitTitleTV.setTextColor(Color.BLACK);
            
            getSupportActionBar().setCustomView(vActionBar,layoutActionBar);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            // Turning off home-as-up and the default title leaves only the custom view in the
            // action bar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            ImageView backButton = vActionBar.findViewById(R.id.btnContact);
            backButton.setOnClickListener
            (
                    new ViewClickListener(this,1)
            );

        }

        catch (Exception e)
        {
            String exception_error = e.getMessage();
        }

        // Every transaction below uses the same fragment manager and calls replace, which removes
        // whatever fragment its container already holds. Recreating the activity therefore swaps
        // restored fragments for fresh ones built from the current intent. Each commit is
        // scheduled to run later on the main thread, not run at once.
        FragmentManager fragmentManagerUnitMain = getFragmentManager();
        FragmentTransaction fragmentTransactionUnitMain = fragmentManagerUnitMain.beginTransaction();
        Fragment fragmentUnitMain = new MainContentFragment();
        Bundle bundleUnitMain = new Bundle();
        bundleUnitMain.putString("unit_main", unit_main);
        fragmentUnitMain.setArguments(bundleUnitMain);
        fragmentTransactionUnitMain.replace(R.id.main_content, fragmentUnitMain);
        fragmentTransactionUnitMain.commit();

        FragmentManager fragmentManager1 = getFragmentManager();
        FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
        SectionFragment fragment1 = new SectionFragment();
        FragmentArgs.setSectionArgument("unit_section", unit_section_1, fragment1);
        fragmentTransaction1.replace(R.id.section_1, fragment1);
        fragmentTransaction1.commit();

        FragmentManager fragmentManager2 = getFragmentManager();
        FragmentTransaction fragmentTransaction2 = fragmentManager2.beginTransaction();
        // The same constructor argument 0 is used for all four language-help panes. Only the extra
        // passed through FragmentArgs differs between them.
        LanguageHelpFragment2 fragment2 = new LanguageHelpFragment2(0);
        FragmentArgs.setSectionArgument("unit_language_help", language_help_1, fragment2);
        fragmentTransaction2.replace(R.id.section_language_help_1, fragment2);
        fragmentTransaction2.commit();

        FragmentManager fragmentManager3 = getFragmentManager();
        FragmentTransaction fragmentTransaction3 = fragmentManager3.beginTransaction();
        SectionFragment fragment3 = new SectionFragment();
        FragmentArgs.setSectionArgument("unit_section", unit_section_2, fragment3);
        fragmentTransaction3.replace(R.id.section_2, fragment3);
        fragmentTransaction3.commit();

        FragmentManager fragmentManager4 = getFragmentManager();
        FragmentTransaction fragmentTransaction4 = fragmentManager4.beginTransaction();
        SectionFragment fragment4 = new SectionFragment();
        FragmentArgs.setSectionArgument("unit_section", unit_section_3, fragment4);
        fragmentTransaction4.replace(R.id.section_3, fragment4);
        fragmentTransaction4.commit();

        FragmentManager fragmentManager5 = getFragmentManager();
        FragmentTransaction fragmentTransaction5 = fragmentManager5.beginTransaction();
        SectionFragment fragment5 = new SectionFragment();
        FragmentArgs.setSectionArgument("unit_section", unit_section_4, fragment5);
        fragmentTransaction5.replace(R.id.section_4, fragment5);
        fragmentTransaction5.commit();

        FragmentManager fragmentManager6 = getFragmentManager();
        FragmentTransaction fragmentTransaction6 = fragmentManager6.beginTransaction();
        LanguageHelpFragment2 fragment6 = new LanguageHelpFragment2(0);
        FragmentArgs.setSectionArgument("unit_language_help", language_help_4, fragment6);
        fragmentTransaction6.replace(R.id.section_language_help_4, fragment6);
        fragmentTransaction6.commit();

        FragmentManager fragmentManager7 = getFragmentManager();
        FragmentTransaction fragmentTransaction7 = fragmentManager7.beginTransaction();
        SectionFragment fragment7 = new SectionFragment();
        FragmentArgs.setSectionArgument("unit_section", unit_section_5, fragment7);
        fragmentTransaction7.replace(R.id.section_5, fragment7);
        fragmentTransaction7.commit();

        FragmentManager fragmentManager8 = getFragmentManager();
        FragmentTransaction fragmentTransaction8 = fragmentManager8.beginTransaction();
        LanguageHelpFragment2 fragment8 = new LanguageHelpFragment2(0);
        FragmentArgs.setSectionArgument("unit_language_help", language_help_5, fragment8);
        fragmentTransaction8.replace(R.id.section_language_help_5, fragment8);
        fragmentTransaction8.commit();

        FragmentManager fragmentManager9 = getFragmentManager();
        FragmentTransaction fragmentTransaction9 = fragmentManager9.beginTransaction();
        SectionFragment fragment9 = new SectionFragment();
        FragmentArgs.setSectionArgument("unit_section", unit_section_6, fragment9);
        fragmentTransaction9.replace(R.id.section_6, fragment9);
        fragmentTransaction9.commit();

        FragmentManager fragmentManager10 = getFragmentManager();
        FragmentTransaction fragmentTransaction10 = fragmentManager10.beginTransaction();
        LanguageHelpFragment2 fragment10 = new LanguageHelpFragment2(0);
        FragmentArgs.setSectionArgument("unit_language_help", language_help_6, fragment10);
        fragmentTransaction10.replace(R.id.section_language_help_6, fragment10);
        fragmentTransaction10.commit();

        FragmentManager fragmentManager11 = getFragmentManager();
        FragmentTransaction fragmentTransaction11 = fragmentManager11.beginTransaction();
        SectionFragment fragment11 = new SectionFragment();
        FragmentArgs.setSectionArgument("unit_section", unit_section_7, fragment11);
        fragmentTransaction11.replace(R.id.section_7, fragment11);
        fragmentTransaction11.commit();

        FragmentManager fragmentManager12 = getFragmentManager();
        FragmentTransaction fragmentTransaction12 = fragmentManager12.beginTransaction();
        TitleFragment fragment12 = new TitleFragment(0);
        Bundle bundle12 = new Bundle();
        // Unlike the other panes, this argument is a fixed resource key written here, not a value
        // taken from the intent.
        bundle12.putString("unit_title", "unit_15_title_1");
        fragment12.setArguments(bundle12);
        fragmentTransaction12.replace(R.id.title_1, fragment12);
        fragmentTransaction12.commit();

        FragmentManager fragmentManager13 = getFragmentManager();
        FragmentTransaction fragmentTransaction13 = fragmentManager13.beginTransaction();
        ReadingFragment fragment13 = new ReadingFragment();
        FragmentArgs.setSectionArgument("reading", reading_a, fragment13);
        fragmentTransaction13.replace(R.id.reading_a, fragment13);
        fragmentTransaction13.commit();

        FragmentManager fragmentManager14 = getFragmentManager();
        FragmentTransaction fragmentTransaction14 = fragmentManager14.beginTransaction();
        ReadingFragment fragment14 = new ReadingFragment();
        FragmentArgs.setSectionArgument("reading", reading_b, fragment14);
        fragmentTransaction14.replace(R.id.reading_b, fragment14);
        fragmentTransaction14.commit();

        FragmentManager fragmentManager15 = getFragmentManager();
        FragmentTransaction fragmentTransaction15 = fragmentManager15.beginTransaction();
        // The exercise arguments are built with a plain Bundle rather than through FragmentArgs,
        // under the key "exercise".
        Fragment fragment15 = new ExerciseFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("exercise", exercise);
        fragment15.setArguments(bundle);
        fragmentTransaction15.replace(R.id.exercise1, fragment15);
        fragmentTransaction15.commit();
    }
    
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // The checks run in order. Search is consumed and does nothing. About, share and the
        // information form each start an activity. Then the drawer toggle gets the item, which
        // covers its home icon.
        final int menuItemId = item.getItemId();
        
        if (menuItemId == R.id.menu_search)
        {
            return true;
        }
        
        else
        {
            if (menuItemId == R.id.menu_about_us)
            {
                Intent intent = new Intent();
                intent.setClass(this,AboutUs.class);
                startActivity(intent);
                return true;
            }
            
            if (menuItemId == R.id.menu_share)
            {
                Intent myIntent = new Intent();
                myIntent.setAction(Intent.ACTION_SEND);
                myIntent.setType("text/plain");
                // The shared text is a fixed link, and the chooser lets the user pick the
                // receiving app.
                myIntent.putExtra(Intent.EXTRA_TEXT,"http://publisher.example/ProductsServices/SayItRight.aspx");
                startActivity(Intent.createChooser(myIntent, "Share"));
                return true;
            }
            
            if (menuItemId == R.id.menu_elt)
            {
                Intent intent = new Intent();
                intent.setClass(this,InformationForm.class);
                startActivity(intent);
                return true;
            }

            else if (drawerToggle.onOptionsItemSelected(item))
            {
                return true;
            }
            
            // Any other item without a submenu is consumed after a toast showing its title. Items
            // with submenus fall through to false, so the framework can open the submenu.
            if (!item.hasSubMenu())
            {
                Toast.makeText(this,item.getTitle(),Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        
        return false;
    }
    
    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
        // Index 0 holds the horizontal offset and index 1 the vertical offset, under the key that
        // onRestoreInstanceState reads back.
        int[] scrollArray = new int[2];
        scrollArray[0] = contentScroll.getScrollX();
        scrollArray[1] = contentScroll.getScrollY();
        savedInstanceState.putIntArray("SCROLL_POSITION",scrollArray);
    }
    
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
         
        final int[] scrollArray = savedInstanceState.getIntArray("SCROLL_POSITION");
        
        // A bundle without the key yields null, and in that case the page is left at its default
        // position.
        if (scrollArray != null)
        {
            // Posting defers the restore to the view's message queue, so it runs after the pending
            // layout and not against views that have not been measured yet.
            contentScroll.post
            (
                    new ScrollPositionRestorer(this,scrollArray, 5)
            );
        }
    }
    
    @Override
    public final void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // Syncing after onCreate and state restore makes the toggle reflect whether the drawer
        // came back open or closed.
        drawerToggle.syncState();
    }
    
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu)
    {
        return super.onPrepareOptionsMenu(menu);
    }
    
    @Override
    public final void onAdLoaded(MaxAd ad)
    {
    }
    
    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error)
    {
    }
    
    @Override
    public final void onAdDisplayed(MaxAd ad)
    {
    }
    
    @Override
    public final void onAdClicked(MaxAd ad)
    {
    }
    
    @Override
    public final void onAdCollapsed(MaxAd ad)
    {
    }
    
    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error)
    {
    }
    
    @Override
    public final void onAdExpanded(MaxAd ad)
    {
    }
    
    @Override
    public final void onAdHidden(MaxAd ad)
    {
    }
    
    @Override
    public final void onPause()
    {
        super.onPause();
        // These offsets are written on every pause into the shared static fields, so they reflect
        // whichever Unit_15 instance paused last.
        savedScrollX = contentScroll.getScrollX();
        savedScrollY = contentScroll.getScrollY();
    }
    
    @Override
    public final void onResume()
    {
        super.onResume();
        // Deferred with post so the scroll work runs once the view has been laid out on return
        // from pause.
        contentScroll.post
        (
                new PostedScrollRunnable(this,14)
        );
    }
    
    @Override
    public final void onDestroy()
    {
        // The static release runs before super.onDestroy. Together with the stop in onBackPressed,
        // it keeps playback from continuing once the unit screen is gone.
        MyAudio.releaseAudio();
        super.onDestroy();
    }
}
