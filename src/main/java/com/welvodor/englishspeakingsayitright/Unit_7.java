/*
 * Activity that shows one learning unit as one long scrolling page, driven by resource names and
 * text passed as extras on the launching Intent. onCreate builds a navigation drawer by pairing a
 * string array with an icon array, sets up a custom action bar, and fills a fixed series of layout
 * containers with content fragments in separate transactions. scrollToSection turns a position
 * into a section layout id by name and scrolls to it; onCreate calls it with 0 on a fresh start.
 * The scroll position is copied into static fields on pause and into the saved-state bundle, and
 * runnables posted to the scroll view restore it later. Audio held by the application object is
 * stopped on back and released on destroy, and the ad listener callbacks do nothing.
 */
package com.welvodor.englishspeakingsayitright;

import tasks.ActivityRunnable;

import callbacks.PostedScrollRunnable;

import app.messages.ClickListener2;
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

import androidx.appcompat.app.ActionBar;

import helpers.FragmentArgs;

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

public class Unit_7 extends AppCompatActivity   implements MaxAdViewAdListener
{
/**
 * Drawer widgets are assigned in onCreate. onPostCreate, onConfigurationChanged and
 * onOptionsItemSelected dereference drawerToggle, so they rely on onCreate having run first.
 */
public DrawerLayout drawerLayout;
public UnitDrawerToggle drawerToggle;
public ListView drawerList;

/**
 * Read once in onCreate and then recycled, so it must not be read again after that loop.
 */
public TypedArray iconArray;
/**
 * Drawer labels, one per row, loaded from the string array named by the "unit_content_title"
 * extra. Row i takes its icon from entry i of drawer_icons.
 */
public String[] sectionNames;
/**
 * Raw list of DrawerItem objects that backs the drawer adapter, in the same order as sectionNames.
 */
public ArrayList drawerItems;
public ImageView drawerButton;
/**
 * Handler bound to the main looper, so any message it handles runs on the UI thread.
 */
public ScreenMessageHandler mainHandler;

/**
 * Stays null until onCreate looks it up. onPause, onSaveInstanceState, onRestoreInstanceState and
 * onResume all dereference it.
 */
public ScrollView scrollView = null;
/**
 * Written in onPause. Being static, these fields outlive this instance and are shared by every
 * instance of this class.
 */
public static int savedScrollX;
public static int savedScrollY;
/**
 * Both are recomputed on every scrollToSection call from the "unit_content_title_id" extra.
 */
public int titleArrayId = 0; 
public String[] sectionIds = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unit_social_interaction);
		// Started before any view or fragment below is set up, so its work runs concurrently with
		// the rest of onCreate.
		new Thread(new ActivityRunnable(this, 19)).start();	
		drawerButton = (ImageView) this.findViewById(R.id.home_button);
		drawerButton.setOnClickListener(new ClickListener2(this, 0));
		mainHandler = new ScreenMessageHandler(this, Looper.getMainLooper(), 21);
		String intentContentTitle = getIntent().getStringExtra("unit_content_title");
		// getIdentifier returns 0 when no array has this name, and getStringArray(0) then throws,
		// so the extra must name an existing array resource.
		int arrayResourceId = getResources().getIdentifier(intentContentTitle, "array", this.getApplicationContext().getPackageName());
		sectionNames = getResources().getStringArray(arrayResourceId);
		iconArray = getResources().obtainTypedArray(R.array.drawer_icons);
		drawerLayout = (DrawerLayout)this.findViewById(R.id.drawer_layout);
		drawerList = (ListView)this.findViewById(R.id.left_drawer);
		drawerItems = new ArrayList();
		// Pairs names with icons by index. For example, with three section names, rows 0 to 2 get
		// drawer_icons entries 0 to 2, and -1 is the default when entry i holds no resource id.
		for (int i = 0; i < sectionNames.length; i++)
		{
			DrawerItem drawerItem = new DrawerItem(sectionNames[i], iconArray.getResourceId(i, -1));
			drawerItems.add(drawerItem);
		}
		// The TypedArray is released here, after the loop has copied out every icon id it needs.
		iconArray.recycle();
		DrawerAdapter adapter
			= new DrawerAdapter(getApplicationContext(),
			drawerItems);
			drawerList.setAdapter(adapter);
			drawerList.setOnItemClickListener(new DrawerItemClickListener(this, 13));
		drawerToggle = new UnitDrawerToggle(this, this, drawerLayout, 13);
		// Routes drawer open and close events to the toggle, which keeps the toolbar indicator in
		// step with the drawer.
		drawerLayout.setDrawerListener(drawerToggle);       
		 // Jumps to the first section only on a fresh start. On recreation the saved offset is
		 // reapplied from onRestoreInstanceState instead. This call must stay after drawerLayout
		 // and drawerList are assigned, because scrollToSection closes the drawer.
		 if (savedInstanceState == null)
			  scrollToSection(0);
		 scrollView = (ScrollView) findViewById(R.id.main_scroll_view); 
		String mainTitle = getIntent().getStringExtra("unit_title"); 
		String unitMain = getIntent().getStringExtra("unit_main");
		String unitSection1 = getIntent().getStringExtra("unit_section_1");
		String unitLanguageHelp1 = getIntent().getStringExtra("unit_language_help_1");
		String unitLanguageHelp1_2 = getIntent().getStringExtra("unit_language_help_1_2");
		String unitSection2 = getIntent().getStringExtra("unit_section_2");
		String unitSection3 = getIntent().getStringExtra("unit_section_3");
		String unitLanguageHelp3 = getIntent().getStringExtra("unit_language_help_3");
		String unitSection4 = getIntent().getStringExtra("unit_section_4");
		String unitLanguageHelp4= getIntent().getStringExtra("unit_language_help_4");
		String unitSection5 = getIntent().getStringExtra("unit_section_5");
		String unitSection6 = getIntent().getStringExtra("unit_section_6");
		String unitLanguageHelp6= getIntent().getStringExtra("unit_language_help_6");
		String unitSection7 = getIntent().getStringExtra("unit_section_7");
		String unitLanguageHelp7= getIntent().getStringExtra("unit_language_help_7");
		String unitLanguageHelp7_2= getIntent().getStringExtra("unit_language_help_7_2");
		String unitLanguageHelp7_3= getIntent().getStringExtra("unit_language_help_7_3");
		String unitSection8 = getIntent().getStringExtra("unit_section_8");
		String unitLanguageHelp8= getIntent().getStringExtra("unit_language_help_8");
		String readingA = getIntent().getStringExtra("reading_a");                                   
		String exercise = getIntent().getStringExtra("exercise");
		// Any exception while building the custom action bar is caught and dropped, so the
		// activity still loads without the custom title or home button.
		try
		{
			LayoutInflater mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = mInflater.inflate(R.layout.actionbar, null);
			// MATCH_PARENT in both directions lets the inflated view fill the whole action bar.
			ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
			TextView textviewTitle = (TextView) view.findViewById(R.id.textViewActionTitle);
			textviewTitle.setText(mainTitle);
			textviewTitle.setTextColor(Color.BLACK);
			getSupportActionBar().setCustomView(view, layout);
			getSupportActionBar().setDisplayShowCustomEnabled(true);
			// The default up arrow and title are turned off so only the custom view's title shows.
			// setTitle is also overridden to do nothing.
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			ImageView button_home = (ImageView) view.findViewById(R.id.actionbar_home_button);
			button_home.setOnClickListener(new ClickListener2(this, 1));
		}
		catch (Exception e)
		{
			e.getMessage();
		}
		// Each content block gets its own transaction that replaces whatever fragment is in one
		// fixed container. commit only schedules the change, so the fragments attach after
		// onCreate returns.
		FragmentTransaction unitMainFragmentTransaction = getFragmentManager().beginTransaction();
		 MainContentFragment mainContentFragment = new MainContentFragment(); 
		Bundle unitMainData = new Bundle();
		unitMainData.putString("unit_main", unitMain);
		mainContentFragment.setArguments(unitMainData);
		unitMainFragmentTransaction.replace(R.id.fragment_unit_main_id, mainContentFragment);
		unitMainFragmentTransaction.commit();
		FragmentTransaction unitSection1FragmentTransaction = getFragmentManager().beginTransaction();
		 SectionFragment sectionFragment = new SectionFragment(); 
		 // Section fragments get their text under "unit_section", language-help fragments under
		 // "unit_language_help" and the reading fragment under "reading". The main and exercise
		 // fragments get Bundles built inline.
		 FragmentArgs.setSectionArgument("unit_section", unitSection1, sectionFragment);
		unitSection1FragmentTransaction.replace(R.id.fragment_unit_section1_id, sectionFragment);
		unitSection1FragmentTransaction.commit();
		// Section 1 has two language-help containers, language11 and language12, filled from
		// "unit_language_help_1" and "unit_language_help_1_2".
		FragmentTransaction unitLanguageHelp11FragmentTransaction = getFragmentManager().beginTransaction();
		LanguageHelpFragment2 languageHelpFragment11 = new LanguageHelpFragment2(0); 
		 FragmentArgs.setSectionArgument("unit_language_help", unitLanguageHelp1, languageHelpFragment11);
		unitLanguageHelp11FragmentTransaction.replace(R.id.fragment_unit_language11_id, languageHelpFragment11);
		unitLanguageHelp11FragmentTransaction.commit();
		FragmentTransaction unitLanguageHelp12FragmentTransaction = getFragmentManager().beginTransaction();
		LanguageHelpFragment2 languageHelpFragment12 = new LanguageHelpFragment2(0); 
		 FragmentArgs.setSectionArgument("unit_language_help", unitLanguageHelp1_2, languageHelpFragment12);
		unitLanguageHelp12FragmentTransaction.replace(R.id.fragment_unit_language12_id, languageHelpFragment12);
		unitLanguageHelp12FragmentTransaction.commit();
		FragmentTransaction unitSection2FragmentTransaction = getFragmentManager().beginTransaction();
		 // The variable is reused. The previous instance has already been handed to its own
		 // transaction, so each container still gets a distinct fragment.
		 sectionFragment = new SectionFragment(); 
		 FragmentArgs.setSectionArgument("unit_section", unitSection2, sectionFragment);
		unitSection2FragmentTransaction.replace(R.id.fragment_unit_section2_id, sectionFragment);
		unitSection2FragmentTransaction.commit();
		FragmentTransaction unitSection3FragmentTransaction = getFragmentManager().beginTransaction();
		  sectionFragment = new SectionFragment(); 
		 FragmentArgs.setSectionArgument("unit_section", unitSection3, sectionFragment);
		unitSection3FragmentTransaction.replace(R.id.fragment_unit_section3_id, sectionFragment);
		unitSection3FragmentTransaction.commit();
		FragmentTransaction unitLanguageHelp3FragmentTransaction = getFragmentManager().beginTransaction();
		 languageHelpFragment11 = new LanguageHelpFragment2(0); 
		 FragmentArgs.setSectionArgument("unit_language_help", unitLanguageHelp3, languageHelpFragment11);
		unitLanguageHelp3FragmentTransaction.replace(R.id.fragment_unit_language3_id, languageHelpFragment11);
		unitLanguageHelp3FragmentTransaction.commit();
		FragmentTransaction unitSection4FragmentTransaction = getFragmentManager().beginTransaction();
		 sectionFragment = new SectionFragment(); 
		 FragmentArgs.setSectionArgument("unit_section", unitSection4, sectionFragment);
		unitSection4FragmentTransaction.replace(R.id.fragment_unit_section4_id, sectionFragment);
		unitSection4FragmentTransaction.commit();
		FragmentTransaction unitLanguageHelp4FragmentTransaction = getFragmentManager().beginTransaction();
		languageHelpFragment11 = new LanguageHelpFragment2(0); 
		 FragmentArgs.setSectionArgument("unit_language_help", unitLanguageHelp4, languageHelpFragment11);
		unitLanguageHelp4FragmentTransaction.replace(R.id.fragment_unit_language4_id, languageHelpFragment11);
		unitLanguageHelp4FragmentTransaction.commit();
		// Sections 2 and 5 have no language-help container. Sections 3, 4, 6 and 8 have one, and
		// section 7 has three (language7, language7_2 and language7_3).
		FragmentTransaction unitSection5FragmentTransaction = getFragmentManager().beginTransaction();
		  sectionFragment = new SectionFragment(); 
		 FragmentArgs.setSectionArgument("unit_section", unitSection5, sectionFragment);
		unitSection5FragmentTransaction.replace(R.id.fragment_unit_section5_id, sectionFragment);
		unitSection5FragmentTransaction.commit();
		FragmentTransaction unitSection6FragmentTransaction = getFragmentManager().beginTransaction();
		  sectionFragment = new SectionFragment(); 
		 FragmentArgs.setSectionArgument("unit_section", unitSection6, sectionFragment);
		unitSection6FragmentTransaction.replace(R.id.fragment_unit_section6_id, sectionFragment);
		unitSection6FragmentTransaction.commit();
		FragmentTransaction unitLanguageHelp6FragmentTransaction = getFragmentManager().beginTransaction();
		 languageHelpFragment11 = new LanguageHelpFragment2(0); 
		 FragmentArgs.setSectionArgument("unit_language_help", unitLanguageHelp6, languageHelpFragment11);
		unitLanguageHelp6FragmentTransaction.replace(R.id.fragment_unit_language6_id, languageHelpFragment11);
		unitLanguageHelp6FragmentTransaction.commit();
		FragmentTransaction unitSection7FragmentTransaction = getFragmentManager().beginTransaction();
		 sectionFragment = new SectionFragment(); 
		 FragmentArgs.setSectionArgument("unit_section", unitSection7, sectionFragment);
		unitSection7FragmentTransaction.replace(R.id.fragment_unit_section7_id, sectionFragment);
		unitSection7FragmentTransaction.commit();
		FragmentTransaction unitLanguageHelp7FragmentTransaction = getFragmentManager().beginTransaction();
		languageHelpFragment11 = new LanguageHelpFragment2(0); 
		 FragmentArgs.setSectionArgument("unit_language_help", unitLanguageHelp7, languageHelpFragment11);
		unitLanguageHelp7FragmentTransaction.replace(R.id.fragment_unit_language7_id, languageHelpFragment11);
		unitLanguageHelp7FragmentTransaction.commit();
		FragmentTransaction unitLanguageHelp72FragmentTransaction = getFragmentManager().beginTransaction();
		languageHelpFragment11 = new LanguageHelpFragment2(0); 
		 FragmentArgs.setSectionArgument("unit_language_help", unitLanguageHelp7_2, languageHelpFragment11);
		unitLanguageHelp72FragmentTransaction.replace(R.id.fragment_unit_language7_2_id, languageHelpFragment11);
		unitLanguageHelp72FragmentTransaction.commit();
		FragmentTransaction unitLanguageHelp73FragmentTransaction = getFragmentManager().beginTransaction();
		languageHelpFragment11 = new LanguageHelpFragment2(0); 
		 FragmentArgs.setSectionArgument("unit_language_help", unitLanguageHelp7_3, languageHelpFragment11);
		unitLanguageHelp73FragmentTransaction.replace(R.id.fragment_unit_language7_3_id, languageHelpFragment11);
		unitLanguageHelp73FragmentTransaction.commit();
		FragmentTransaction unitSection8FragmentTransaction = getFragmentManager().beginTransaction();
		 sectionFragment = new SectionFragment(); 
		 FragmentArgs.setSectionArgument("unit_section", unitSection8, sectionFragment);
		unitSection8FragmentTransaction.replace(R.id.fragment_unit_section8_id, sectionFragment);
		unitSection8FragmentTransaction.commit();
		FragmentTransaction unitLanguageHelp8FragmentTransaction = getFragmentManager().beginTransaction();
		languageHelpFragment11 = new LanguageHelpFragment2(0); 
		 FragmentArgs.setSectionArgument("unit_language_help", unitLanguageHelp8, languageHelpFragment11);
		unitLanguageHelp8FragmentTransaction.replace(R.id.fragment_unit_language8_id, languageHelpFragment11);
		unitLanguageHelp8FragmentTransaction.commit();
		FragmentTransaction unitReadingFragmentTransaction = getFragmentManager().beginTransaction();
		ReadingFragment readingFragment = new ReadingFragment(); 
		FragmentArgs.setSectionArgument("reading", readingA, readingFragment);
		unitReadingFragmentTransaction.replace(R.id.fragment_unit_reading_id, readingFragment);
		unitReadingFragmentTransaction.commit();
		// The exercise fragment comes last, with its text under the "exercise" key.
		FragmentTransaction unitExerciseFragmentTransaction = getFragmentManager().beginTransaction();
		ExerciseFragment2 exerciseFragment = new ExerciseFragment2(); 
		Bundle exerciseData = new Bundle();
		exerciseData.putString("exercise", exercise);
		exerciseFragment.setArguments(exerciseData);
		unitExerciseFragmentTransaction.replace(R.id.fragment_unit_exercise_id, exerciseFragment);
		unitExerciseFragmentTransaction.commit();
	}
	
	@Override
	public void onPostCreate(Bundle savedInstanceState)
	{
		// Runs after state restoration, so the drawer indicator reflects whether the drawer was
		// restored open or closed.
		super.onPostCreate(savedInstanceState);
		drawerToggle.syncState();		
	}
	
	@Override
	public void setTitle(CharSequence title)
	{
		// Ignored: the title is shown in the custom action bar view.
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Resyncs the toggle after a configuration change so the indicator matches the current
		// drawer state.
		drawerToggle.syncState();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Checks run in a fixed order: remove-ads is consumed with no action; about, share and
		// information start activities; then the drawer toggle gets a chance. Any other item
		// without a submenu shows its title in a toast and is consumed, so only submenu items
		// return false. For example, an unmatched item titled "Help" shows a toast reading "Help"
		// and returns true.
		int menuItemId = item.getItemId();
		if (menuItemId == R.id.ActionRemoveAds)
			return true;
		if (menuItemId == R.id.ActionAboutUs)
		{
			Intent intent = new Intent();
			intent.setClass(this, AboutUs.class);
			startActivity(intent);
			return true;
		}
		else if (menuItemId == R.id.ActionShareApp)
		{
			// Sends a plain-text link through the system chooser titled "Share", so the user picks
			// the receiving app.
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, "http://publisher.example/ProductsServices/App.aspx");
			startActivity(Intent.createChooser(intent, "Share"));
			return true;
		}
		else if (menuItemId == R.id.ActionInformation)
		{
			Intent intent = new Intent();
			intent.setClass(this, InformationForm.class);
			startActivity(intent);
			return true;
		}
			else if (drawerToggle.onOptionsItemSelected(item))
			return true;
		if (!item.hasSubMenu())
		{
			Toast.makeText(this, item.getTitle(), Toast.LENGTH_SHORT).show();
			return true;
		}
		return false;
	}
	
	@Override
	public void onBackPressed()
	{
		// If the application object is not a MyAudio, the cast throws and the exception is
		// swallowed, so back navigation proceeds either way.
		try
		{
			MyAudio myaudio = (MyAudio)this.getApplication();
			myaudio.stopAudio();
		}
		catch (Exception e) { }
		super.onBackPressed();	
	}
	
	public void scrollToSection(int position)
	{
		// The "unit_content_title_id" extra names an array whose entries are view id names, one
		// per drawer row. position must be within that array's bounds, and each entry must name a
		// LinearLayout in this layout.
		titleArrayId = getApplicationContext().getResources().getIdentifier(getIntent().getStringExtra("unit_content_title_id"),
			"array",getApplicationContext().getPackageName());
		sectionIds = getApplicationContext().getResources().getStringArray(titleArrayId);
		int resourceId = getApplicationContext().getResources().getIdentifier(sectionIds[position],"id",getApplicationContext().getPackageName());
		ScrollView scrollview = ((ScrollView) this.findViewById(R.id.main_scroll_view));
		LinearLayout targetLayout = ((LinearLayout) findViewById(resourceId));
		// x stays at 0. getTop is measured from the target's parent, so it matches the scroll
		// offset when sections sit directly inside the scroll view's single child. For example, a
		// section whose top is 1200 scrolls the view to y=1200.
		scrollview.scrollTo(0, targetLayout.getTop()); 
		// Closes the drawer after the jump. On the first call from onCreate the drawer is already
		// closed.
		drawerLayout.closeDrawer(drawerList); 
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// Keeps the last offset in the static fields so it is available after this instance
		// pauses.
		savedScrollX = scrollView.getScrollX();
		savedScrollY = scrollView.getScrollY();
	}
	
	@Override
	public void onDestroy()
	{
		// Static release on MyAudio, called before super.onDestroy.
		MyAudio.releaseAudio();
		super.onDestroy();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		int x = scrollView.getScrollX();
		int y = scrollView.getScrollY();
		// Stored as a two-element array, x at index 0 and y at index 1, under the key that
		// onRestoreInstanceState reads back.
		int[] position = new int[] {x, y};
		outState.putIntArray("SCROLL_POSITION", position);
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		int[] position = savedInstanceState.getIntArray("SCROLL_POSITION");
		// A bundle without this key yields null, so restoration is skipped and onCreate's default
		// position stands.
		if (position != null)
		{
			// Posted rather than applied at once, so the scroll runs later on the UI thread after
			// the content has been laid out. Because it is posted during restoration, it is queued
			// before the runnable posted in onResume.
			scrollView.post(new ScrollPositionRestorer(this, position, 12));
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Posted on every resume, after any restore runnable queued in onRestoreInstanceState.
		scrollView.post(new PostedScrollRunnable(this, 21));
	}
	
	/**
	 * All eight ad callbacks are empty, so ad events change nothing in this activity.
	 */
	@Override
	public void onAdClicked(MaxAd maxad) {}
	
	@Override
	public void onAdCollapsed(MaxAd maxad) {}
	
	@Override
	public void onAdDisplayFailed(MaxAd maxad, MaxError maxerror) {}
	
	@Override
	public void onAdDisplayed(MaxAd maxad) {}
	
	@Override
	public void onAdExpanded(MaxAd maxad) {}
	
	@Override
	public void onAdHidden(MaxAd maxad) {}
	
	@Override
	public void onAdLoadFailed(String adUnitId, MaxError maxerror) {}
	
	@Override
	public void onAdLoaded(MaxAd maxad) {}        
  
}
