/*
 * Shows one study unit as a single scrolling page, with a slide-out drawer that jumps to its
 * sections. onCreate reads resource names and content strings from the launching Intent. It builds
 * the drawer from a titles array and an icons array, puts the unit title in a custom action bar
 * view, and fills each placeholder in the layout with a fragment whose argument is one Intent
 * string. The first launch and scrollToSection share one lookup that maps a list position to a
 * section header view. Scroll position is kept twice: in static fields written in onPause, and as
 * an int array in the saved state that is restored through a posted runnable.
 */
package com.welvodor.englishspeakingsayitright;

import tasks.ActivityRunnable;

import callbacks.PostedScrollRunnable;

import app.messages.BackClickListener;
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
import app.messages.SpacerFragment;
import app.messages.UnitDrawerToggle;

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

/**
 * Implements the ad view listener interface only through the empty callbacks near the end, so ad
 * events change nothing in this screen.
 */
public class Unit_11 extends AppCompatActivity
		implements MaxAdViewAdListener {

	/**
	 * Stays null until onCreate looks it up after the first scrollToSection call. onPause,
	 * onResume, onSaveInstanceState and onRestoreInstanceState all dereference it, so it must be
	 * assigned before any of them runs.
	 */
	public ScrollView contentScroll = null;

	/**
	 * Overwritten on every scrollToSection call with the id of the array named by the
	 * "unit_content_title_id" extra. The id is 0 if no array has that name.
	 */
	public int contentArrayId = 0;
	/**
	 * Entries are resource names of section header views, indexed by drawer position, so entry i
	 * must match the drawer row built from sectionTitles[i].
	 */
	public String[] sectionIds = null;

	// slide menu items
	public TypedArray itemIcons;
	/**
	 * Both drawerLayout and drawerList must be assigned before scrollToSection runs, because it
	 * closes the drawer at its end.
	 */
	public DrawerLayout drawerLayout;
	public ListView drawerList;
	public UnitDrawerToggle drawerToggle;
	/**
	 * Raw list that onCreate fills with one DrawerItem per title, in title order; the adapter
	 * reads it in that same order.
	 */
	public ArrayList drawerItems;
	/**
	 * Loaded from the array named by the "unit_content_title" extra, and its length sets how many
	 * drawer rows exist.
	 */
	public String[] sectionTitles;
	/**
	 * Holds the layout's back_button view, although the list toggle and the click handler are
	 * wired to it separately.
	 */
	public ImageView drawerButton;
	/**
	 * Created on the main looper, so any message it receives is handled on the UI thread.
	 */
	public ScreenMessageHandler handler;

	/**
	 * The empty body means setTitle calls never reach the default action bar. The visible title
	 * comes only from the custom view that onCreate inflates.
	 */
	@Override
	public void setTitle(CharSequence title) {
		// the title is shown in the custom action bar view instead
	}

	/**
	 * When using the ActionBarDrawerToggle, you must call it during
	 * onPostCreate() and onConfigurationChanged()...
	 */

	@Override
		public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after super.onPostCreate, once any saved drawer state has been restored, so the
		// indicator matches whether the drawer is open.
		drawerToggle.syncState();

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Passes the configuration change to the toggle after the framework has applied it.
		drawerToggle.refreshIndicator();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The four app menu ids are checked before the drawer toggle, so none of them can be
		// consumed by the toggle.
		int id = item.getItemId();

		if (id == R.id.menu_settings) {

			// Settings is reported as handled but starts nothing.
			return true;
		}

		else if (id == R.id.menu_basic_summary) {
			Intent intent = new Intent();
			intent.setClass(this, AboutUs.class);
			startActivity(intent);
			return true;
		} else if (id == R.id.menu_share) {
			// Sends a plain-text share through the system chooser, so the user picks the target
			// app each time.
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT, "http://publisher.example/ProductsServices/SayItRight.aspx");
			startActivity(Intent.createChooser(shareIntent, "Share"));
			return true;
		} else if (id == R.id.menu_help) {
			Intent intent = new Intent();
			intent.setClass(this, InformationForm.class);
			startActivity(intent);
			return true;
		}

		// Toggle drawer visibility
		if (drawerToggle.onOptionsItemSelected(item))
			return true;

		// menu items with a sub menu are not handled here
		else if (item.hasSubMenu()) {
			// Returning false lets the framework open the sub menu itself.
			return false;
		}

		// for the menu items that can be displayed in a Toast
		else {
			// Any remaining item that is neither the toggle nor a parent of a sub menu only shows
			// its title briefly and counts as handled.
			Toast.makeText(this, item.getTitle(), Toast.LENGTH_SHORT).show();
		}
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come first, because every findViewById below searches this layout.
		setContentView(R.layout.unit_layout);

		// Starts on its own thread alongside the rest of onCreate, so it begins before the views
		// below are wired.
		new Thread(new ActivityRunnable(this, 12)).start();

		drawerButton = (ImageView) findViewById(R.id.back_button);
		drawerButton.setOnClickListener(new BackClickListener(this, 0));

		// Instantiating ScreenMessageHandler
		handler = new ScreenMessageHandler(this, Looper.getMainLooper(), 10);

		// Loading slide menu item titles
		int titlesArrayId = getResources().getIdentifier(
				getIntent().getStringExtra("unit_content_title"), "array",
				getApplicationContext().getPackageName());
		// getIdentifier returns 0 when no array has that name, and getStringArray(0) then throws
		// Resources.NotFoundException. The extra must therefore name an existing array.
		sectionTitles = getResources().getStringArray(titlesArrayId);

		// Loading slide menu item images/icons
		itemIcons = getResources().obtainTypedArray(R.array.unit_icons);

		// setting up the sideMenu
		// nav drawer layout to main activity
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// Nav drawer list of the Layout
		drawerList = (ListView) findViewById(R.id.list_slidermenu);

		// Declaring a Drawer Items
		drawerItems = new ArrayList<>();

		// Row i pairs title i with icon i. If the icons array is shorter, getResourceId returns
		// the -1 default: with 3 titles and 2 icons, the third row gets -1 as its icon id.
		for (int i = 0; i < sectionTitles.length; i++) {
			DrawerItem newItem = new DrawerItem(sectionTitles[i],
					itemIcons.getResourceId(i, -1));
			drawerItems.add(newItem);
		}

		// recycled after use
		itemIcons.recycle();

		// attaching the adapter to the drawer items list
		DrawerAdapter adapter = new DrawerAdapter(getApplicationContext(),
				drawerItems);
		// The adapter is attached only after the loop, so it starts with every row already in the
		// list.
		drawerList.setAdapter(adapter);

		// setting item's click Listener for the drawer items list
		drawerList.setOnItemClickListener(new DrawerItemClickListener(this, 2));

		// Instantiating the drawerToggle

		drawerToggle = new UnitDrawerToggle(this, this,
				drawerLayout, 2);
		// The toggle listens to drawer open and close events from here on. It must exist before
		// onPostCreate, which calls syncState on it.
		drawerLayout.setDrawerListener(drawerToggle);

		// On recreation the saved scroll position is restored in onRestoreInstanceState instead.
		// Before the first layout pass a view's getTop() is 0, so this call lands at the top of
		// the content.
		if (savedInstanceState == null) {

			// On first creation of the activity, scroll to the first section
			scrollToSection(0);

		}

		// scrollToSection finds the scroll view by id itself, so it does not depend on this field
		// being set yet.
		contentScroll = (ScrollView) findViewById(R.id.contentVertScroll);

		// May be null if the launcher omitted it, and the custom title then shows no text.
		String unit_title = getIntent().getStringExtra("unit_title");

		// Create the Actionbar
		try {
			// Every step of building the custom bar is inside the try, so any exception here
			// leaves the default bar settings and lets onCreate go on to load the fragments.
			LayoutInflater inflator = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflator.inflate(R.layout.actionbar_title_custom, null);

			ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
			TextView title = (TextView) v.findViewById(R.id.ActionBarTitle);
			title.setText(unit_title);
			title.setTextColor(Color.BLACK);

			//assign the view to the actionbar
			this.getSupportActionBar().setCustomView(v, params);
			// Turning on the custom view and turning off the standard title and up arrow leave the
			// inflated view as the only title and back control.
			getSupportActionBar().setDisplayShowCustomEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			getSupportActionBar().setDisplayShowTitleEnabled(false);

			ImageView backImage = (ImageView) v.findViewById(R.id.back_image);
			backImage.setOnClickListener(new BackClickListener(this, 1));
		} catch (Exception e) {
			String error = e.getMessage();
		}

		// Each content string is read once here and handed to exactly one fragment below. A
		// missing extra reaches its fragment as a null argument.
		String unit_main = getIntent().getStringExtra("unit_main");
		String unit_section_1 = getIntent().getStringExtra("unit_section_1");
		String unit_language_help_1 = getIntent().getStringExtra("unit_language_help_1");
		String unit_section_2 = getIntent().getStringExtra("unit_section_2");
		String unit_language_help_2 = getIntent().getStringExtra("unit_language_help_2");
		String unit_section_3 = getIntent().getStringExtra("unit_section_3");
		String unit_section_4 = getIntent().getStringExtra("unit_section_4");
		String unit_section_5 = getIntent().getStringExtra("unit_section_5");
		String unit_section_6 = getIntent().getStringExtra("unit_section_6");
		String unit_language_help_6 = getIntent().getStringExtra("unit_language_help_6");
		String unit_section_7 = getIntent().getStringExtra("unit_section_7");
		String unit_section_8 = getIntent().getStringExtra("unit_section_8");
		String unit_section_9 = getIntent().getStringExtra("unit_section_9");
		String unit_language_help_9 = getIntent().getStringExtra("unit_language_help_9");

		String reading_a = getIntent().getStringExtra("reading_a");
		String reading_b = getIntent().getStringExtra("reading_b");
		String exercise = getIntent().getStringExtra("exercise");

		FragmentManager fragmaneg = getFragmentManager();

		FragmentTransaction fragmentTransaction = fragmaneg.beginTransaction();

		Fragment main_fragment = new MainContentFragment();

		// pass it a bundle for information
		Bundle bundle1 = new Bundle();
		bundle1.putString("unit_main", unit_main);
		main_fragment.setArguments(bundle1);

		// Each block below commits its own transaction, and each commit is scheduled on the main
		// thread rather than run immediately. On recreation, replace swaps out the fragment the
		// framework restored into the same container.
		fragmentTransaction.replace(R.id.main, main_fragment);

		fragmentTransaction.commit();

		// Section -------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

		FragmentManager fragmaneg2 = getFragmentManager();

		FragmentTransaction fragmentTransaction2 = fragmaneg2.beginTransaction();

		SectionFragment section_fragment = new SectionFragment();

		// pass it a bundle for information
		Bundle bundle2 = new Bundle();
		// Every SectionFragment reads its text under the same key "unit_section". Only the
		// container id tells section 1 from section 9.
		bundle2.putString("unit_section", unit_section_1);
		section_fragment.setArguments(bundle2);

		fragmentTransaction2.replace(R.id.section1line1, section_fragment);

		fragmentTransaction2.commit();

		// language help----------------------------------------------------------------------------------------------------------------//

		FragmentManager fragmaneg3 = getFragmentManager();

		FragmentTransaction fragmentTransaction3 = fragmaneg3.beginTransaction();

		// Language help is added only after sections 1, 2, 6 and 9. Sections 3, 4, 5, 7 and 8 get
		// none.
		LanguageHelpFragment2 languagehelp_fragment = new LanguageHelpFragment2(0);

		Bundle bundle3 = new Bundle();
		// Every LanguageHelpFragment2 reads its text under the key "unit_language_help".
		bundle3.putString("unit_language_help", unit_language_help_1);
		languagehelp_fragment.setArguments(bundle3);

		fragmentTransaction3.replace(R.id.languagehelp1line1, languagehelp_fragment);

		fragmentTransaction3.commit();

		// Section -------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

		FragmentManager fragmaneg4 = getFragmentManager();

		FragmentTransaction fragmentTransaction4 = fragmaneg4.beginTransaction();

		SectionFragment section_fragment2 = new SectionFragment();

		// pass it a bundle for information
		Bundle bundle4 = new Bundle();
		bundle4.putString("unit_section", unit_section_2);
		section_fragment2.setArguments(bundle4);

		fragmentTransaction4.replace(R.id.section2line1, section_fragment2);

		fragmentTransaction4.commit();

		// language help----------------------------------------------------------------------------------------------------------------//

		FragmentManager fragmaneg5 = getFragmentManager();

		FragmentTransaction fragmentTransaction5 = fragmaneg5
				.beginTransaction();

		LanguageHelpFragment2 languagehelp2_fragment = new LanguageHelpFragment2(0);

		Bundle bundle5 = new Bundle();
		bundle5.putString("unit_language_help", unit_language_help_2);
		languagehelp2_fragment.setArguments(bundle5);

		fragmentTransaction5.replace(R.id.languagehelp2line1, languagehelp2_fragment);

		fragmentTransaction5.commit();

		// Section -------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
		FragmentManager fragmaneg6 = getFragmentManager();

		FragmentTransaction fragmentTransaction6 = fragmaneg6.beginTransaction();

		SectionFragment section3_fragment = new SectionFragment();

		// pass it a bundle for information
		Bundle bundle6 = new Bundle();
		// Sections 3, 4 and 5 follow one another with no language help between them.
		bundle6.putString("unit_section", unit_section_3);
		section3_fragment.setArguments(bundle6);

		fragmentTransaction6.replace(R.id.section3line1, section3_fragment);

		fragmentTransaction6.commit();

		// Section -------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
		FragmentManager fragmaneg7 = getFragmentManager();

		FragmentTransaction fragmentTransaction7 = fragmaneg7.beginTransaction();

		SectionFragment section4_fragment = new SectionFragment();

		// pass it a bundle for information
		Bundle bundle7 = new Bundle();
		bundle7.putString("unit_section", unit_section_4);
		section4_fragment.setArguments(bundle7);

		fragmentTransaction7.replace(R.id.section4line1, section4_fragment);

		fragmentTransaction7.commit();

		// Section -------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
		FragmentManager fragmaneg8 = getFragmentManager();

		FragmentTransaction fragmentTransaction8 = fragmaneg8.beginTransaction();

		SectionFragment section5_fragment = new SectionFragment();

		// pass it a bundle for information
		Bundle bundle8 = new Bundle();
		bundle8.putString("unit_section", unit_section_5);
		section5_fragment.setArguments(bundle8);

		fragmentTransaction8.replace(R.id.section5line1, section5_fragment);

		fragmentTransaction8.commit();

		// Section -------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
		FragmentManager fragmaneg9 = getFragmentManager();

		FragmentTransaction fragmentTransaction9 = fragmaneg9.beginTransaction();

		SectionFragment section6_fragment = new SectionFragment();

		// pass it a bundle for information
		Bundle bundle9 = new Bundle();
		bundle9.putString("unit_section", unit_section_6);
		section6_fragment.setArguments(bundle9);

		fragmentTransaction9.replace(R.id.section6line1, section6_fragment);

		fragmentTransaction9.commit();

		// language help----------------------------------------------------------------------------------------------------------------//

		FragmentManager fragmaneg10 = getFragmentManager();

		FragmentTransaction fragmentTransaction10 = fragmaneg10
				.beginTransaction();

		LanguageHelpFragment2 languagehelp3_fragment = new LanguageHelpFragment2(0);

		Bundle bundle10 = new Bundle();
		// The third help fragment belongs to section 6 and goes into the languagehelp6line1
		// container.
		bundle10.putString("unit_language_help", unit_language_help_6);
		languagehelp3_fragment.setArguments(bundle10);

		fragmentTransaction10.replace(R.id.languagehelp6line1, languagehelp3_fragment);

		fragmentTransaction10.commit();

		// Section -------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
		FragmentManager fragmaneg11 = getFragmentManager();

		FragmentTransaction fragmentTransaction11 = fragmaneg11.beginTransaction();

		SectionFragment section7_fragment = new SectionFragment();

		// pass it a bundle for information
		Bundle bundle11 = new Bundle();
		bundle11.putString("unit_section", unit_section_7);
		section7_fragment.setArguments(bundle11);

		fragmentTransaction11.replace(R.id.section7line1, section7_fragment);

		fragmentTransaction11.commit();

		// Section -------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
		FragmentManager fragmaneg12 = getFragmentManager();

		FragmentTransaction fragmentTransaction12 = fragmaneg12.beginTransaction();

		SectionFragment section8_fragment = new SectionFragment();

		// pass it a bundle for information
		Bundle bundle12 = new Bundle();
		bundle12.putString("unit_section", unit_section_8);
		section8_fragment.setArguments(bundle12);

		fragmentTransaction12.replace(R.id.section8line1, section8_fragment);

		fragmentTransaction12.commit();

		// Section -------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
		FragmentManager fragmaneg13 = getFragmentManager();

		FragmentTransaction fragmentTransaction13 = fragmaneg13.beginTransaction();

		SectionFragment section9_fragment = new SectionFragment();

		// pass it a bundle for information
		Bundle bundle13 = new Bundle();
		bundle13.putString("unit_section", unit_section_9);
		section9_fragment.setArguments(bundle13);

		fragmentTransaction13.replace(R.id.section9line1, section9_fragment);

		fragmentTransaction13.commit();

		// language help----------------------------------------------------------------------------------------------------------------//

		FragmentManager fragmaneg14 = getFragmentManager();

		FragmentTransaction fragmentTransaction14 = fragmaneg14
				.beginTransaction();

		LanguageHelpFragment2 languagehelp4_fragment = new LanguageHelpFragment2(0);

		Bundle bundle14 = new Bundle();
		// The fourth help fragment belongs to section 9, matching the unit_language_help_9 extra.
		bundle14.putString("unit_language_help", unit_language_help_9);
		languagehelp4_fragment.setArguments(bundle14);

		fragmentTransaction14.replace(R.id.languagehelp9line1, languagehelp4_fragment);

		fragmentTransaction14.commit();

		// reading ----------------------------------------------------------------------------------------------------------------//

		FragmentManager fragmaneg15 = getFragmentManager();

		FragmentTransaction fragmentTransaction15 = fragmaneg15
				.beginTransaction();

		ReadingFragment reading_a_fragment = new ReadingFragment();

		Bundle bundle15 = new Bundle();
		// Both reading fragments use the key "reading" and differ only in their text and
		// container.
		bundle15.putString("reading", reading_a);
		reading_a_fragment.setArguments(bundle15);

		fragmentTransaction15.replace(R.id.reading_a_line_1, reading_a_fragment);

		fragmentTransaction15.commit();

		// reading ----------------------------------------------------------------------------------------------------------------//

		FragmentManager fragmaneg16 = getFragmentManager();

		FragmentTransaction fragmentTransaction16 = fragmaneg16
				.beginTransaction();

		ReadingFragment reading_b_fragment = new ReadingFragment();

		Bundle bundle16 = new Bundle();
		bundle16.putString("reading", reading_b);
		reading_b_fragment.setArguments(bundle16);

		fragmentTransaction16.replace(R.id.reading_b_line_1, reading_b_fragment);

		fragmentTransaction16.commit();

		// spacer ----------------------------------------------------------------------------------------------------------------//

		FragmentManager fragmaneg17 = getFragmentManager();

		FragmentTransaction fragmentTransaction17 = fragmaneg17
				.beginTransaction();

		// don't forget to instantiate the fragment
		Fragment spacer_fragment = new SpacerFragment(0);

		// The spacer gets an empty bundle, since no Intent string feeds it.
		Bundle bundle17 = new Bundle();
		spacer_fragment.setArguments(bundle17);

		// setting the fragment to the view
		fragmentTransaction17.replace(R.id.spacer_1_3, spacer_fragment);

		// committing this action
		fragmentTransaction17.commit();

		// Exercise -------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
		FragmentManager fragmaneg18 = getFragmentManager();

		FragmentTransaction fragmentTransaction18 = fragmaneg18.beginTransaction();

		// don't forget to instantiate the fragment
		Fragment exercise_fragment = new ExerciseFragment2();

		// pass it a bundle for information
		Bundle bundle18 = new Bundle();
		// The exercise is committed last, after all sections and readings.
		bundle18.putString("exercise", exercise);
		exercise_fragment.setArguments(bundle18);

		// setting the fragment to the view
		fragmentTransaction18.replace(R.id.main_exercise, exercise_fragment);

		// committing this action
		fragmentTransaction18.commit();
	}

	/**
	 * selectedItemPosition must lie within sectionIds, or the array lookup throws. For example,
	 * position 2 takes the third name in the array, resolves it to a view id, and scrolls so that
	 * view's top edge sits at the top of the scroll view.
	 */
	public void scrollToSection(int selectedItemPosition) {

		// Recomputed on every call instead of cached, so the fields always reflect the current
		// Intent.
		contentArrayId = getApplicationContext().getResources().getIdentifier(
				getIntent().getStringExtra("unit_content_title_id"),
				"array", getApplicationContext().getPackageName());
		sectionIds = getApplicationContext().getResources().getStringArray(
				contentArrayId);

		// Returns 0 if the name matches no id, and findViewById(0) then finds nothing, so
		// sectionHeader would be null.
		int sectionId = getApplicationContext().getResources().getIdentifier(
				sectionIds[selectedItemPosition], "id",
				getApplicationContext().getPackageName());
		// scroll the content to the top of the selected section
		ScrollView scrollView = (ScrollView) findViewById(R.id.contentVertScroll);

		// The cast requires every section header named in the array to be a LinearLayout.
		LinearLayout sectionHeader = (LinearLayout) findViewById(sectionId);

		// getTop is measured from the header's parent, so this offset matches the scroll offset
		// only if the header sits directly inside the scroll view's child.
		scrollView.scrollTo(0, sectionHeader.getTop());

		// Closes the drawer after jumping, so picking a row both scrolls and hides the menu.
		drawerLayout.closeDrawer(drawerList);

	}

	/***
	 * Called when invalidateOptionsMenu() is triggered
	 */

	@Override
		public boolean onPrepareOptionsMenu(Menu menu) {

		// Only delegates to the default behavior.
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * The bodies of this and the seven ad callbacks after it are empty.
	 */
	@Override
	public void onAdLoaded(MaxAd ad) {

	}

	@Override
	public void onAdLoadFailed(String adUnitId, MaxError error) {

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
	public void onAdDisplayFailed(MaxAd ad, MaxError error) {

	}

	@Override
	public void onAdDisplayed(MaxAd ad) {

	}

	@Override
	public void onAdHidden(MaxAd ad) {

	}

	// This handles navigation during the back button navigation
	@Override
		public void onBackPressed() {

		// to stop the audio from playing
		try {((MyAudio) getApplication()).stopAudio();} catch (Exception e) {}

		// Audio is stopped first. Any exception from the cast to MyAudio or from stopAudio is
		// swallowed, so going back always proceeds.
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		// Released before super.onDestroy, while the activity is still alive.
		MyAudio.releaseAudio();
		super.onDestroy();
	}

	/**
	 * Static, so the values are shared by every instance of this class and outlive a recreated
	 * activity within the same process.
	 */
	public static int savedScrollX = 0;
	public static int savedScrollY = 0;

	@Override
	public void onPause() {

		super.onPause();

		// Written on every pause, so the values always reflect the most recently paused instance.
		savedScrollX = contentScroll.getScrollX();
		savedScrollY = contentScroll.getScrollY();

	}

	@Override
		public void onResume() {
		super.onResume();

		// pass on the runnable
		contentScroll.post(new PostedScrollRunnable(this, 10));

	}

	@Override
		public void onSaveInstanceState(Bundle state) {

		// Saving scroll Position
		super.onSaveInstanceState(state);

		// Saved as a two-element array of x then y offsets. This copy goes with the instance state
		// rather than the static fields.
		state.putIntArray(
				"SCROLL_POSITION",
				new int[] { contentScroll.getScrollX(),
						contentScroll.getScrollY() });

	}

	@Override
		public void onRestoreInstanceState(Bundle state) {

		// Restoring scroll Position
		super.onRestoreInstanceState(state);

		// A missing key yields null, for example when the state was saved without it, and then no
		// restore is queued.
		final int[] position = state.getIntArray("SCROLL_POSITION");
		if (position != null) {
			// Posted to the view so it runs after this callback returns, and after onResume has
			// queued its own runnable on the same view.
			contentScroll.post(new ScrollPositionRestorer(this, position, 1));
		}

	}

}
