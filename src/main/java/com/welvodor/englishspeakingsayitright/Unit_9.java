/*
 * Shows one lesson unit as a single scrolling page. onCreate reads the unit's content strings from
 * the launching intent and fills a fixed column of containers with fragments: main text, numbered
 * sections, language help, a title, two readings and an exercise. It also builds a navigation
 * drawer from a string-array resource named by another extra and sets a custom action bar header.
 * scrollToSection maps a drawer position to a view id listed in a second named array and scrolls
 * the page to it. The scroll position is kept across pauses in static fields and across recreation
 * in the saved-state bundle; audio is stopped on back and released on destroy.
 */
package com.welvodor.englishspeakingsayitright;

import tasks.ActivityRunnable;

import callbacks.PostedScrollRunnable;

import app.messages.ClickListener;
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

import helpers.FragmentArgs;

import androidx.appcompat.app.ActionBar;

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
 * Implements the ad view listener interface, but every one of its callbacks below has an empty
 * body.
 */
public class Unit_9 extends AppCompatActivity implements MaxAdViewAdListener {

	/**
	 * Icons for the drawer, read by index alongside sectionTitles; recycled in onCreate once the
	 * items are built, so it must not be read afterwards.
	 */
	public TypedArray itemIcons;
	/**
	 * Drawer labels from the array resource named by the unit_content_title extra; one drawer item
	 * is made per entry.
	 */
	public String[] sectionTitles;
	public DrawerLayout drawerLayout;
	public ListView drawerList;
	public UnitDrawerToggle drawerToggle;
	/**
	 * Assigned in onCreate only after the first scrollToSection call, and read by onResume,
	 * onPause and the saved-state methods.
	 */
	public ScrollView scrollView = null;
	/**
	 * Resource id and entries of the array named by the unit_content_title_id extra, recomputed on
	 * each scrollToSection call; each entry is the name of a view id, so entry i must match drawer
	 * position i.
	 */
	public int contentArrayId = 0;
	public String[] sectionIds = null;
	/**
	 * Raw list holding one DrawerItem per section title, in title order, handed to the
	 * DrawerAdapter.
	 */
	public ArrayList drawerItems;

	public ImageView drawerButton;
	/**
	 * Bound to the main looper in onCreate, so its messages are handled on the UI thread.
	 */
	public ScreenMessageHandler handler;

	// save state vars
	public static int savedScrollX;
	/**
	 * Static, so one value is shared by every Unit_9 instance and survives recreation while the
	 * process lives; only onPause writes them.
	 */
	public static int savedScrollY;

	/** Called when the activity is first created. */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, since all views and fragment
		// containers come from it.
		setContentView(R.layout.activity_unit_9);

		// Starts background work on a new thread at once; it runs alongside the rest of onCreate.
		new Thread(new ActivityRunnable(Unit_9.this, 21)).start();

		drawerButton = (ImageView) findViewById(R.id.back);

		drawerButton.setOnClickListener(new ClickListener(this, 0));

		// Set up the results handler
		this.handler = new ScreenMessageHandler(this, Looper.getMainLooper(),
				23);

		// Get section title array, convert to a list and apply to the drawer
		int arrayId = getResources().getIdentifier(
				getIntent().getStringExtra("unit_content_title"),
				"array", getApplicationContext().getPackageName());
		// getIdentifier returns 0 when no array has the name passed in the intent, and
		// getStringArray then throws, so the extra must name a real array resource.
		sectionTitles = getResources().getStringArray(arrayId);
		// Set up drawer items
		itemIcons = getResources().obtainTypedArray(R.array.drawer_menu_icons);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
		drawerList = (ListView) findViewById(R.id.drawer_list);

		drawerItems = new ArrayList();
		// Title i is paired with icon i; getResourceId gives -1 when entry i holds no resource.
		for (int i = 0; i < sectionTitles.length; i++) {

			DrawerItem item = new DrawerItem(sectionTitles[i],
					itemIcons.getResourceId(i, -1));
			drawerItems.add(item);
		}
		// Recycled only after the loop, since a recycled TypedArray must not be read again.
		itemIcons.recycle();

		// fill the menu
		DrawerAdapter adapter = new DrawerAdapter(getApplicationContext(),
				drawerItems);
		drawerList.setAdapter(adapter);

		drawerList.setOnItemClickListener(new DrawerItemClickListener(
				this, 15));

		// drawer toggle for managing open / close
		drawerToggle = new UnitDrawerToggle(this, this, drawerLayout, 15);
		// The toggle receives the drawer's open and close events; onPostCreate and
		// onConfigurationChanged keep its indicator in step.
		drawerLayout.setDrawerListener(drawerToggle);

		// scroll to the first section on a fresh start
		if (savedInstanceState == null) {
			// Skipped on recreation so the position restored in onRestoreInstanceState is not
			// overridden; it finds its views itself and does not need scrollView, which is
			// assigned only below.
			scrollToSection(0);
		}

		scrollView = (ScrollView) findViewById(R.id.content_main);

		// getStringExtra gives null for any extra the caller did not set, and that null is passed
		// on as the fragment's content.
		String unit_title = getIntent().getStringExtra("unit_title");
		String unit_main_html = getIntent().getStringExtra("unit_main");
		String unit_section_1_html = getIntent().getStringExtra(
				"unit_section_1");
		String unit_language_help_1_html = getIntent().getStringExtra(
				"unit_language_help_1");
		String unit_section_2_html = getIntent().getStringExtra(
				"unit_section_2");
		String unit_language_help_2_html = getIntent().getStringExtra(
				"unit_language_help_2");
		String unit_section_3_html = getIntent().getStringExtra(
				"unit_section_3");
		String unit_section_4_html = getIntent().getStringExtra(
				"unit_section_4");
		String unit_section_5_html = getIntent().getStringExtra(
				"unit_section_5");
		String unit_language_help_5_html = getIntent().getStringExtra(
				"unit_language_help_5");
		String unit_section_6_html = getIntent().getStringExtra(
				"unit_section_6");
		String unit_language_help_6_html = getIntent().getStringExtra(
				"unit_language_help_6");
		String unit_section_7_html = getIntent().getStringExtra(
				"unit_section_7");
		String unit_language_help_7_html = getIntent().getStringExtra(
				"unit_language_help_7");
		String unit_section_8_html = getIntent().getStringExtra(
				"unit_section_8");
		String unit_language_help_8_html = getIntent().getStringExtra(
				"unit_language_help_8");
		String reading_a_html = getIntent().getStringExtra("reading_a");
		String reading_b_html = getIntent().getStringExtra("reading_b");
		String exercise_html = getIntent().getStringExtra("exercise");

		// create the top using the layout
		try {
			// The header is inflated without a parent and shown as the action bar's custom view,
			// stretched in both directions; the default title is hidden so only this header text
			// appears.
			LayoutInflater inflator = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflator.inflate(R.layout.title_header, null);
			ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
			// generate the title
			TextView title = ((TextView) v.findViewById(R.id.title));
			title.setText(unit_title);
			((TextView) v.findViewById(R.id.title)).setTextColor(Color.BLACK);
			// getSupportActionBar returns null when the theme has no action bar; the resulting
			// exception lands in the catch below, which skips the rest of the header but lets the
			// fragments still load.
			getSupportActionBar().setCustomView(v, params);
			getSupportActionBar().setDisplayShowCustomEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			getSupportActionBar().setDisplayShowTitleEnabled(false);

			// Back key
			ImageView header_back = (ImageView) v.findViewById(R.id.header_back);
			header_back.setOnClickListener(new ClickListener(this, 1));

		} catch (Exception ex) {
			ex.getMessage();
		}

		// now fill in the fragments, starting with unit_main
		FragmentTransaction unit_main_transaction = getFragmentManager()
				.beginTransaction();
		// Each container gets its own transaction; commit only schedules it, so the fragments are
		// attached after onCreate returns, in commit order.
		Fragment unit_main = new MainContentFragment();
		Bundle bundle_unit_main = new Bundle();

		// store content with the bundle
		bundle_unit_main.putString("unit_main", unit_main_html);
		// save bundle to the fragment
		unit_main.setArguments(bundle_unit_main);
		// replace rather than add: after recreation the fragment manager restores the old fragment
		// into this container, and replace swaps it out instead of stacking a second one.
		unit_main_transaction.replace(R.id.container_unit_main, unit_main);
		unit_main_transaction.commit();

		// unit_section_1
		FragmentTransaction unit_section_1_transaction = getFragmentManager()
				.beginTransaction();
		SectionFragment unit_section_1 = new SectionFragment();
		// Content goes to the section through the FragmentArgs helper under key unit_section,
		// whereas the main fragment above gets a hand-built bundle.
		FragmentArgs.setSectionArgument("unit_section", unit_section_1_html,
				unit_section_1);
		unit_section_1_transaction.replace(R.id.container_unit_section_1,
				unit_section_1);
		unit_section_1_transaction.commit();

		// unit_language_help_1
		FragmentTransaction unit_language_help_1_transaction = getFragmentManager()
				.beginTransaction();
		// Language help is created only for sections 1, 2, 5, 6, 7 and 8; sections 3 and 4 get
		// none.
		LanguageHelpFragment2 unit_language_help_1 = new LanguageHelpFragment2(0);
		FragmentArgs.setSectionArgument(
				"unit_language_help", unit_language_help_1_html,
				unit_language_help_1);
		unit_language_help_1_transaction.replace(
				R.id.container_unit_language_help_1, unit_language_help_1);
		unit_language_help_1_transaction.commit();

		// unit_section_2
		FragmentTransaction unit_section_2_transaction = getFragmentManager()
				.beginTransaction();
		SectionFragment unit_section_2 = new SectionFragment();
		FragmentArgs.setSectionArgument("unit_section", unit_section_2_html,
				unit_section_2);
		unit_section_2_transaction.replace(R.id.container_unit_section_2,
				unit_section_2);
		unit_section_2_transaction.commit();

		// unit_language_help_2
		FragmentTransaction unit_language_help_2_transaction = getFragmentManager()
				.beginTransaction();
		LanguageHelpFragment2 unit_language_help_2 = new LanguageHelpFragment2(0);
		FragmentArgs.setSectionArgument(
				"unit_language_help", unit_language_help_2_html,
				unit_language_help_2);
		unit_language_help_2_transaction.replace(
				R.id.container_unit_language_help_2, unit_language_help_2);
		unit_language_help_2_transaction.commit();

		// unit_section_3
		FragmentTransaction unit_section_3_transaction = getFragmentManager()
				.beginTransaction();
		SectionFragment unit_section_3 = new SectionFragment();
		FragmentArgs.setSectionArgument("unit_section", unit_section_3_html,
				unit_section_3);
		unit_section_3_transaction.replace(R.id.container_unit_section_3,
				unit_section_3);
		unit_section_3_transaction.commit();

		// unit_section_4
		FragmentTransaction unit_section_4_transaction = getFragmentManager()
				.beginTransaction();
		SectionFragment unit_section_4 = new SectionFragment();
		FragmentArgs.setSectionArgument("unit_section", unit_section_4_html,
				unit_section_4);
		unit_section_4_transaction.replace(R.id.container_unit_section_4,
				unit_section_4);
		unit_section_4_transaction.commit();

		// unit_section_5
		FragmentTransaction unit_section_5_transaction = getFragmentManager()
				.beginTransaction();
		SectionFragment unit_section_5 = new SectionFragment();
		FragmentArgs.setSectionArgument("unit_section", unit_section_5_html,
				unit_section_5);
		unit_section_5_transaction.replace(R.id.container_unit_section_5,
				unit_section_5);
		unit_section_5_transaction.commit();

		// unit_language_help_5
		FragmentTransaction unit_language_help_5_transaction = getFragmentManager()
				.beginTransaction();
		LanguageHelpFragment2 unit_language_help_5 = new LanguageHelpFragment2(0);
		FragmentArgs.setSectionArgument(
				"unit_language_help", unit_language_help_5_html,
				unit_language_help_5);
		unit_language_help_5_transaction.replace(
				R.id.container_unit_language_help_5, unit_language_help_5);
		unit_language_help_5_transaction.commit();

		// unit_section_6
		FragmentTransaction unit_section_6_transaction = getFragmentManager()
				.beginTransaction();
		SectionFragment unit_section_6 = new SectionFragment();
		FragmentArgs.setSectionArgument("unit_section", unit_section_6_html,
				unit_section_6);
		unit_section_6_transaction.replace(R.id.container_unit_section_6,
				unit_section_6);
		unit_section_6_transaction.commit();

		// unit_language_help_6
		FragmentTransaction unit_language_help_6_transaction = getFragmentManager()
				.beginTransaction();
		LanguageHelpFragment2 unit_language_help_6 = new LanguageHelpFragment2(0);
		FragmentArgs.setSectionArgument(
				"unit_language_help", unit_language_help_6_html,
				unit_language_help_6);
		unit_language_help_6_transaction.replace(
				R.id.container_unit_language_help_6, unit_language_help_6);
		unit_language_help_6_transaction.commit();

		// unit_section_title_2
		FragmentTransaction unit_title_2_transaction = getFragmentManager()
				.beginTransaction();
		// Unlike the other fragments, its content is a fixed string rather than an intent extra,
		// and it sits between sections 6 and 7.
		Fragment unit_title_2 = new TitleFragment(0);
		Bundle bundle_unit_title_2 = new Bundle();
		// store content with the bundle
		bundle_unit_title_2.putString("unit_title", "unit_9_title_1");
		// save bundle to the fragment
		unit_title_2.setArguments(bundle_unit_title_2);
		unit_title_2_transaction.replace(R.id.container_unit_title_2,
				unit_title_2);
		unit_title_2_transaction.commit();

		// unit_section_7
		FragmentTransaction unit_section_7_transaction = getFragmentManager()
				.beginTransaction();
		SectionFragment unit_section_7 = new SectionFragment();
		FragmentArgs.setSectionArgument("unit_section", unit_section_7_html,
				unit_section_7);
		unit_section_7_transaction.replace(R.id.container_unit_section_7,
				unit_section_7);
		unit_section_7_transaction.commit();

		// unit_language_help_7
		FragmentTransaction unit_language_help_7_transaction = getFragmentManager()
				.beginTransaction();
		LanguageHelpFragment2 unit_language_help_7 = new LanguageHelpFragment2(0);
		FragmentArgs.setSectionArgument(
				"unit_language_help", unit_language_help_7_html,
				unit_language_help_7);
		unit_language_help_7_transaction.replace(
				R.id.container_unit_language_help_7, unit_language_help_7);
		unit_language_help_7_transaction.commit();

		// unit_section_8
		FragmentTransaction unit_section_8_transaction = getFragmentManager()
				.beginTransaction();
		SectionFragment unit_section_8 = new SectionFragment();
		FragmentArgs.setSectionArgument("unit_section", unit_section_8_html,
				unit_section_8);
		unit_section_8_transaction.replace(R.id.container_unit_section_8,
				unit_section_8);
		unit_section_8_transaction.commit();

		// unit_language_help_8
		FragmentTransaction unit_language_help_8_transaction = getFragmentManager()
				.beginTransaction();
		LanguageHelpFragment2 unit_language_help_8 = new LanguageHelpFragment2(0);
		FragmentArgs.setSectionArgument(
				"unit_language_help", unit_language_help_8_html,
				unit_language_help_8);
		unit_language_help_8_transaction.replace(
				R.id.container_unit_language_help_8, unit_language_help_8);
		unit_language_help_8_transaction.commit();

		// reading_a
		FragmentTransaction reading_transaction = getFragmentManager()
				.beginTransaction();
		ReadingFragment reading = new ReadingFragment();
		// Both readings use the key reading; the first goes through the helper and the second
		// through a direct bundle.
		FragmentArgs.setSectionArgument("reading", reading_a_html, reading);
		reading_transaction.replace(R.id.container_reading, reading);
		reading_transaction.commit();

		// reading_b
		FragmentTransaction reading_b_transaction = getFragmentManager()
				.beginTransaction();
		Fragment reading_b = new ReadingFragment();
		Bundle bundle_reading_b = new Bundle();
		// store content with the bundle
		bundle_reading_b.putString("reading", reading_b_html);
		// save bundle to the fragment
		reading_b.setArguments(bundle_reading_b);
		reading_b_transaction.replace(R.id.container_reading_b, reading_b);
		reading_b_transaction.commit();

		// exercise
		FragmentTransaction exercise_transaction = getFragmentManager()
				.beginTransaction();
		Fragment exercise = new ExerciseFragment2();
		Bundle bundle_exercise = new Bundle();
		// store content with the bundle
		bundle_exercise.putString("exercise", exercise_html);
		// save bundle to the fragment
		exercise.setArguments(bundle_exercise);
		exercise_transaction.replace(R.id.container_exercise, exercise);
		exercise_transaction.commit();

	}

	/* Called whenever we call invalidateOptionsMenu() */
	@Override
	public final boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Fixed menu ids are matched first; only then is the drawer toggle asked, and anything
		// left falls back to a toast.
		int itemId = item.getItemId();
		if (itemId == R.id.user_login_menu) {
			// The login item is consumed with no action.
			return true;
		}
		
		else if (itemId == R.id.about_menu) {
	        Intent about = new Intent();
	        about.setClass(this, AboutUs.class);
	        startActivity(about);
	        return true;
		}
		
		else if (itemId == R.id.action_share) {
	        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	        sharingIntent.setType("text/plain");
	        String shareBody = "http://publisher.example/ProductsServices/Product.aspx";
	        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
	        startActivity(Intent.createChooser(sharingIntent, "Share"));
	        return true;
		}
		
		else if (itemId == R.id.help_menu) {
			Intent information_form = new Intent();
	        information_form.setClass(this, InformationForm.class);
	        startActivity(information_form);
	        return true;
	    }
	    
		// Activate the navigation drawer toggle
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
				
		// Leaf items show their own title as a short toast; returning false for items with a
		// submenu leaves the platform to open that submenu.
		if (!item.hasSubMenu()) {
			// compose the message
			CharSequence text = item.getTitle();
			int duration = Toast.LENGTH_SHORT;
			Toast toast = Toast.makeText(this, text, duration);
			toast.show();
			return true;
		} else {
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
		// Redraws the drawer indicator after a configuration change delivered to this activity,
		// such as a rotation.
		drawerToggle.refreshIndicator();
	}

	@Override
	public final void onDestroy() {
		// Audio is released before the superclass tears the activity down.
		MyAudio.releaseAudio();
	    super.onDestroy();
	}

	/* The title is shown by the custom action bar view */
	@Override
	public final void setTitle(CharSequence title) {
	}

	/**
	 * Maps a drawer position to a page position: the array named by unit_content_title_id gives,
	 * at index section, the name of a view id, and the page scrolls so that view's top is at the
	 * top. For section 2 the third entry is looked up as an id name, its LinearLayout found, and
	 * its getTop used as the y offset. section must be a valid index and the named view must exist
	 * as a LinearLayout in this layout, otherwise the call throws.
	 */
	public final void scrollToSection(int section) {
		// find target locked id
		contentArrayId = getApplicationContext()
				.getResources()
				.getIdentifier(
						getIntent().getStringExtra(
								"unit_content_title_id"), "array",
						getApplicationContext().getPackageName());
		sectionIds = getApplicationContext().getResources().getStringArray(
				contentArrayId);

		int locked_id = getApplicationContext()
				.getResources()
				.getIdentifier(sectionIds[section], "id",
						getApplicationContext().getPackageName());

		ScrollView mainScrollView = ((ScrollView) findViewById(R.id.content_main));
		LinearLayout linLayout = (LinearLayout) findViewById(locked_id);
		// getTop is measured from the view's parent, and is 0 for a view that has not been laid
		// out yet.
		int scrollTo = linLayout.getTop();
		mainScrollView.scrollTo(0, scrollTo);
		// The drawer is closed after every jump, including the first one from onCreate.
		drawerLayout.closeDrawer(drawerList);

	}

	@Override
	public final void onResume() {
		super.onResume();

		// posted so that it runs after the view has been laid out
		scrollView.post(new PostedScrollRunnable(this, 23));

	}

	@Override
	public final void onPause() {
		// Kept in static fields, not the bundle, so these values last only as long as the process.
		super.onPause();
		// saves current scroll postion
		savedScrollX = scrollView.getScrollX();
		savedScrollY = scrollView.getScrollY();
	}

	// fires prior to OnResume
	// handle non-saved state screen rotation or return to screen
	@Override
	public final void onRestoreInstanceState(Bundle savedInstanceState) {
		// The framework calls this only with a non-null bundle; the key may still be missing,
		// hence the null check.
		super.onRestoreInstanceState(savedInstanceState);
		int[] scrollPosition = savedInstanceState.getIntArray("SCROLL_POSITION");
		// Posted to the scroll view so the restore runs after layout; scrollView is already set
		// because onCreate ran first.
		if (scrollPosition != null)
			scrollView.post(new ScrollPositionRestorer(this, scrollPosition, 14));
	}

	// handle non-saved state screen rotation or return to screen
	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Stored as a two-element array, x then y, and read back in onRestoreInstanceState under
		// the same key.
		outState.putIntArray("SCROLL_POSITION", new int[] {
				scrollView.getScrollX(), scrollView.getScrollY() });
	}

	/**
	 * appLovin ad implementations
	 * 
	 */

	@Override
	public final void onAdExpanded(MaxAd ad)
	{
	}

	@Override
	public final void onAdCollapsed(MaxAd ad)
	{
	}

	@Override
	public final void onAdLoaded(final MaxAd ad)
	{
	}

	@Override
	public final void onAdDisplayed(final MaxAd ad)
	{
	}

	@Override
	public final void onAdHidden(final MaxAd ad)
	{
	}

	@Override
	public final void onAdClicked(final MaxAd ad)
	{

	}

	@Override
	public final void onAdLoadFailed(final String adUnitId, final MaxError error)
	{

	}

	@Override
	public final void onAdDisplayFailed(MaxAd ad, MaxError error)
	{
	}
	
	/**
	 * Audio is stopped through the application object cast to MyAudio; any failure, including a
	 * failed cast, is ignored so back navigation still happens.
	 */
	@Override
	public final void onBackPressed() {
		// kill the sound if can
		try
		{
			((MyAudio) this.getApplication()).stopAudio();
		} catch (Exception ex)
		{

		}

	    super.onBackPressed();
	}
}
