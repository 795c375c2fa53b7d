/*
 * Unit_8 is an activity that shows one lesson unit as a single scrolling page of fragments, with a
 * navigation drawer for jumping between sections. Everything it shows comes from Intent extras:
 * the page text is passed to each fragment as a String argument, and two extras name string
 * arrays, one for the drawer titles and one for the view ids the drawer scrolls to. Tapping a
 * drawer entry ends in scrollToSection, which finds the section view and scrolls to it. The scroll
 * offset is saved twice, in static fields during onPause and in the saved-state bundle, and is
 * restored by tasks posted to the scroll view. The application's audio is stopped on back and
 * released on destroy.
 */
package com.welvodor.englishspeakingsayitright;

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
import app.messages.TitleFragment;
import app.messages.UnitDrawerToggle;
import app.messages.ViewClickListener;

import androidx.appcompat.app.ActionBar;

import android.app.Fragment;
import android.app.FragmentManager;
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

public class Unit_8 extends AppCompatActivity implements MaxAdViewAdListener {

    /**
     * Drawer entry titles, read from the string array whose resource name is in the
     * "unit_content_title" extra.
     */
    public String[] unitTitles;
    public TypedArray unitTypedArray;
    public DrawerLayout drawerLayout;
    public ListView listView;
    /**
     * A raw list that onCreate fills with one DrawerItem per title, in title order; it is the data
     * the drawer adapter shows.
     */
    public ArrayList items;
    public UnitDrawerToggle drawerToggle;
    /**
     * Stays null until onCreate assigns it, which happens after the first scrollToSection call.
     * That method looks up its own ScrollView, so it does not depend on this field.
     */
    public ScrollView scrollView=null;
    /**
     * titleResId and sectionNames are recomputed from the Intent on each scrollToSection call.
     * Entry i of sectionNames is the view id name that drawer position i scrolls to.
     */
    public int titleResId=0;
    public String[] sectionNames=null;

    /**
     * These are static, so they outlive this instance and are shared by every Unit_8. The most
     * recent onPause overwrites them.
     */
    public static int scrollX;
    public static int scrollY;

    public ImageView drawerButton;

    public ScreenMessageHandler mainHandler;

    /**
     * Does nothing, so any title set through setTitle never appears. The custom action bar view
     * built in onCreate is the only title shown.
     */
    @Override
    public final void setTitle(CharSequence title) {
    }

    @Override
    public final void onBackPressed() {
        try {
            // Throws ClassCastException if the application object is not a MyAudio. The catch
            // swallows it, so back navigation still goes ahead.
            MyAudio myAudio=(MyAudio) this.getApplication();
            myAudio.stopAudio();
        }catch (Exception e){
            e.getMessage();
        }
        // Called after audio is stopped, so playback ends before the default back handling
        // finishes the activity.
        super.onBackPressed();
    }

    /**
     * All eight ad listener callbacks take no action.
     */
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
    public final void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    public final void onAdExpanded(MaxAd ad) {

    }

    @Override
    public final void onDestroy() {
        // Static release call, made before the framework tears the activity down.
        MyAudio.releaseAudio();
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_layout);

        // The task runs on a new thread, off the main thread, so anything it does must not touch
        // views directly.
        new Thread(new ActivityRunnable(this, 20)).start();

        drawerButton=(ImageView)findViewById(R.id.backImageButton);
        drawerButton.setOnClickListener(new ViewClickListener(Unit_8.this, 0));

        // Bound to the main looper, so messages sent to it from any thread are handled on the UI
        // thread.
        mainHandler = new ScreenMessageHandler(Unit_8.this, Looper.getMainLooper(), 22);

        // Resolves an array resource by the name passed in the extra. If no array has that name,
        // getIdentifier returns 0 and getStringArray throws, so onCreate does not complete.
        int title_resource_id=getResources().getIdentifier(getIntent().getStringExtra("unit_content_title"), "array", getApplicationContext().getPackageName());

        unitTitles=getResources().getStringArray(title_resource_id);
        unitTypedArray=getResources().obtainTypedArray(R.array.texture_samples);
        drawerLayout=(DrawerLayout) findViewById(R.id.drawerLayout);
        listView=(ListView) findViewById(R.id.contents_list_view);
        items=new ArrayList<>();
        for(int i=0;i<unitTitles.length;i++) {
            // getResourceId returns -1 when texture_samples has fewer entries than there are
            // titles. For example, with 10 titles and 6 textures, items 6 to 9 get -1.
            DrawerItem item=new DrawerItem(unitTitles[i], unitTypedArray.getResourceId(i, -1));
            items.add(item);
        }
        // Recycled only after the loop, because a recycled TypedArray must not be read again.
        unitTypedArray.recycle();

        DrawerAdapter adapter=new DrawerAdapter(getApplicationContext(), items);
        listView.setAdapter(adapter);

        // drawerLayout and listView must be assigned before this point, because scrollToSection,
        // called just below, closes the drawer on listView.
        listView.setOnItemClickListener(new DrawerItemClickListener(Unit_8.this, 14));

        drawerToggle=new UnitDrawerToggle(this,this, drawerLayout, 14);
        drawerLayout.setDrawerListener(drawerToggle);
        // Only a fresh launch jumps to the first section. A recreated activity keeps its saved
        // position instead. Here layout has not run yet, so getTop in scrollToSection returns 0
        // and the jump lands at the top.
        if(savedInstanceState==null) {
            scrollToSection(0);
        }

        scrollView=(ScrollView) findViewById(R.id.unit_relative_layout);
        String unit_title="";
        String unit_main="";
        String unit_section_1="";
        String unit_language_help_1="";
        String unit_section_2="";
        String unit_language_help_2="";
        String unit_section_3="";
        String unit_section_4="";
        String unit_section_5="";
        String reading_a="";
        String reading_b="";
        String exercise="";

        unit_title=getIntent().getStringExtra("unit_title");
        unit_main=getIntent().getStringExtra("unit_main");
        unit_section_1=getIntent().getStringExtra("unit_section_1");
        unit_language_help_1=getIntent().getStringExtra("unit_language_help_1");
        unit_section_2=getIntent().getStringExtra("unit_section_2");
        unit_language_help_2=getIntent().getStringExtra("unit_language_help_2");
        unit_section_3=getIntent().getStringExtra("unit_section_3");
        unit_section_4=getIntent().getStringExtra("unit_section_4");
        unit_section_5=getIntent().getStringExtra("unit_section_5");
        reading_a=getIntent().getStringExtra("reading_a");
        reading_b=getIntent().getStringExtra("reading_b");
        exercise=getIntent().getStringExtra("exercise");

        // If the theme gives no support action bar, getSupportActionBar returns null. The
        // resulting exception is caught, and the unit title is simply not shown.
        try{
            LayoutInflater inflater=(LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ActionBar.LayoutParams p=new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            View view=inflater.inflate(R.layout.action_bar_title, null);
            ((TextView)view.findViewById(R.id.title)).setText(unit_title);
            ((TextView)view.findViewById(R.id.title)).setTextColor(Color.BLACK);
            this.getSupportActionBar().setCustomView(view, p);
            this.getSupportActionBar().setDisplayShowCustomEnabled(true);
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            this.getSupportActionBar().setDisplayShowTitleEnabled(false);
            ((ImageView)view.findViewById(R.id.menuImageButton)).setOnClickListener(new ViewClickListener(Unit_8.this, 1));
        }catch(Exception e){
            e.getMessage();
        }
        Typeface font_ab = null;
        try{

            // A missing asset throws, and the catch prints it. Creation continues either way.
            font_ab=Typeface.createFromAsset(getAssets(), "A_TYPE.TTF");
            Typeface font_my=Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");
        }catch (Exception e){
            e.printStackTrace();
        }
        // Every getFragmentManager call returns the same manager. Each block below commits its own
        // transaction, and commits run asynchronously on the main thread in the order they were
        // made.
        FragmentManager unitFragmentManager=getFragmentManager();
        FragmentTransaction unitFragmentTransaction=unitFragmentManager.beginTransaction();
        Fragment unitFragment=new MainContentFragment();
        Bundle basicBundle=new Bundle();
        basicBundle.putString("unit_main", unit_main);
        unitFragment.setArguments(basicBundle);
        // replace removes any fragment already in the container. When the activity is recreated
        // and onCreate runs again, fragments the system restored are swapped for fresh ones.
        unitFragmentTransaction.replace(R.id.unit_1_relativelayout, unitFragment);
        unitFragmentTransaction.commit();

        FragmentManager sectionFragmentManager=getFragmentManager();
        FragmentTransaction sectionFragmentTransaction=sectionFragmentManager.beginTransaction();
        Fragment section=new SectionFragment();
        Bundle sectionBundle=new Bundle();
        sectionBundle.putString("unit_section", unit_section_1);
        section.setArguments(sectionBundle);
        sectionFragmentTransaction.replace(R.id.unit_1_section_1_relativelayout, section);
        sectionFragmentTransaction.commit();

        FragmentManager languageHelpFragmentManager=getFragmentManager();
        FragmentTransaction languageHelpFragmentTransaction=languageHelpFragmentManager.beginTransaction();
        Fragment languageHelpFragment=new LanguageHelpFragment2(0);
        Bundle languageHelpBundle=new Bundle();
        languageHelpBundle.putString("unit_language_help", unit_language_help_1);
        languageHelpFragment.setArguments(languageHelpBundle);
        languageHelpFragmentTransaction.replace(R.id.unit_1_language_help_1_relativelayout, languageHelpFragment);
        languageHelpFragmentTransaction.commit();

        sectionFragmentManager=getFragmentManager();
        sectionFragmentTransaction=sectionFragmentManager.beginTransaction();
        section=new SectionFragment();
        sectionBundle=new Bundle();
        sectionBundle.putString("unit_section", unit_section_2);
        section.setArguments(sectionBundle);
        sectionFragmentTransaction.replace(R.id.unit_1_section_2_relativelayout, section);
        sectionFragmentTransaction.commit();

        languageHelpFragmentManager=getFragmentManager();
        languageHelpFragmentTransaction=languageHelpFragmentManager.beginTransaction();
        languageHelpFragment=new LanguageHelpFragment2(0);
        languageHelpBundle=new Bundle();
        languageHelpBundle.putString("unit_language_help", unit_language_help_2);
        languageHelpFragment.setArguments(languageHelpBundle);
        languageHelpFragmentTransaction.replace(R.id.unit_1_language_help_2_relativelayout, languageHelpFragment);
        languageHelpFragmentTransaction.commit();

        sectionFragmentManager=getFragmentManager();
        sectionFragmentTransaction=sectionFragmentManager.beginTransaction();
        section=new SectionFragment();
        sectionBundle=new Bundle();
        sectionBundle.putString("unit_section", unit_section_3);
        section.setArguments(sectionBundle);
        sectionFragmentTransaction.replace(R.id.unit_1_section_3_relativelayout, section);
        sectionFragmentTransaction.commit();

        sectionFragmentManager=getFragmentManager();
        sectionFragmentTransaction=sectionFragmentManager.beginTransaction();
        section=new SectionFragment();
        sectionBundle=new Bundle();
        sectionBundle.putString("unit_section", unit_section_4);
        section.setArguments(sectionBundle);
        sectionFragmentTransaction.replace(R.id.unit_1_section_4_relativelayout, section);
        sectionFragmentTransaction.commit();

        FragmentManager titleFragmentManager=getFragmentManager();
        FragmentTransaction titleFragmentTransaction=titleFragmentManager.beginTransaction();
        // This title comes from a fixed string, not an Intent extra, so it is the same whichever
        // Intent started the activity.
        Fragment titleFragment=new TitleFragment(0);
        Bundle titleBundle=new Bundle();
        titleBundle.putString("unit_title", "unit_8_title_1");
        titleFragment.setArguments(titleBundle);
        titleFragmentTransaction.replace(R.id.unit_1_title_1_relativelayout, titleFragment);
        titleFragmentTransaction.commit();

        FragmentManager languageHelpFragmentManager2=getFragmentManager();
        FragmentTransaction languageHelpFragmentTransaction2=languageHelpFragmentManager2.beginTransaction();
        // This slot uses LanguageHelpFragment2 with a fixed key, unlike the two intent-driven
        // LanguageHelpFragment2 slots above.
        Fragment languageHelpFragment2=new LanguageHelpFragment2(0);
        Bundle languageHelpBundle2=new Bundle();
        languageHelpBundle2.putString("unit_language_help", "unit_8_section_5_uni");
        languageHelpFragment2.setArguments(languageHelpBundle2);
        languageHelpFragmentTransaction2.replace(R.id.unit_1_language_help_3_relativelayout, languageHelpFragment2);
        languageHelpFragmentTransaction2.commit();

        FragmentManager readingFragmentManager=getFragmentManager();
        FragmentTransaction readingFragmentTransaction=readingFragmentManager.beginTransaction();
        // Both reading slots share one "reading" argument key and differ only in their text and
        // container.
        Fragment readingFragment=new ReadingFragment();
        Bundle readingFragmentBundle=new Bundle();
        readingFragmentBundle.putString("reading", reading_a);
        readingFragment.setArguments(readingFragmentBundle);
        readingFragmentTransaction.replace(R.id.unit_1_reading_a_relativelayout, readingFragment);
        readingFragmentTransaction.commit();

        readingFragmentManager=getFragmentManager();
        readingFragmentTransaction=readingFragmentManager.beginTransaction();
        readingFragment=new ReadingFragment();
        readingFragmentBundle=new Bundle();
        readingFragmentBundle.putString("reading", reading_b);
        readingFragment.setArguments(readingFragmentBundle);
        readingFragmentTransaction.replace(R.id.unit_1_reading_b_relativelayout, readingFragment);
        readingFragmentTransaction.commit();

        FragmentManager exerciseFragmentManager=getFragmentManager();
        FragmentTransaction exerciseFragmentTransaction=exerciseFragmentManager.beginTransaction();
        Fragment exerciseFragment=new ExerciseFragment2();
        Bundle exerciseFragmentBundle=new Bundle();
        exerciseFragmentBundle.putString("exercise", exercise);
        exerciseFragment.setArguments(exerciseFragmentBundle);
        exerciseFragmentTransaction.replace(R.id.exercise_layout, exerciseFragment);
        exerciseFragmentTransaction.commit();

    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate and any state restore, so the drawer indicator matches the drawer's
        // restored open or closed state.
        drawerToggle.syncState();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The drawer indicator is synced again after configuration changes.
        drawerToggle.syncState();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Recorded on every pause, including pauses that do not lead to a saved-state bundle.
        scrollX=scrollView.getScrollX();
        scrollY=scrollView.getScrollY();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as a two-element array: index 0 is x and index 1 is y.
        outState.putIntArray("SCROLL_POSITION", new int[]{scrollView.getScrollX(), scrollView.getScrollY()});
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onRestoreInstanceState runs between onStart and onResume, so this task is queued before
        // the one that onResume posts and runs first.
        final int[] position=savedInstanceState.getIntArray("SCROLL_POSITION");
        if(position != null) {
            // Posting defers the restore to the view's message queue instead of scrolling within
            // this callback.
            scrollView.post(new ScrollPositionRestorer(Unit_8.this, position, 13));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Posted on every resume, whether or not the activity was recreated.
        scrollView.post(new PostedScrollRunnable(Unit_8.this, 22));
    }

    // Scrolls to the section named at the given drawer position and closes the drawer
    public final void scrollToSection(int position) {
        titleResId=getApplicationContext().getResources().getIdentifier(getIntent().getStringExtra("unit_content_title_id"), "array", getApplicationContext().getPackageName());
        sectionNames=getApplicationContext().getResources().getStringArray(titleResId);
        int sectionId=getApplicationContext().getResources().getIdentifier(sectionNames[position], "id", getApplicationContext().getPackageName());
        ScrollView sv=(ScrollView) findViewById(R.id.unit_relative_layout);
        LinearLayout ll=(LinearLayout) findViewById(sectionId);
        // getTop is measured from the section's parent, and it is 0 until layout has run.
        sv.scrollTo(0, ll.getTop());
        // The drawer closes even when the target section is already on screen.
        drawerLayout.closeDrawer(listView);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Consumed without taking any action.
        if(id==R.id.communities) {
            return true;
        }
        if(id==R.id.rateThisApp) {
            Intent intent = new Intent();
            intent.setClass(Unit_8.this, AboutUs.class);
            startActivity(intent);
            return true;
        }

        if(id==R.id.share) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The shared plain text goes to whichever app the user picks in the chooser.
            intent.putExtra(Intent.EXTRA_TEXT, "http://products.example/ProductsServices/SayItRight.aspx");
            startActivity(Intent.createChooser(intent,"Share"));

            return true;
        }

        if(id==R.id.sendEmail) {
            Intent intent = new Intent();
            intent.setClass(Unit_8.this, InformationForm.class);
            startActivity(intent);

            return true;
        }

        // Checked after the fixed menu ids but before the generic fallback, so a drawer toggle tap
        // is handled here and does not produce a toast.
        if(drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        // Any other item without a submenu shows its title as a toast and is consumed. Items with
        // a submenu return false, so the system opens the submenu.
        if(!item.hasSubMenu()) {
            Toast.makeText(this, item.getTitle(), Toast.LENGTH_SHORT).show();
            return  true;
        }
        return false;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }
}
