/*
 * Reacts to the start drawer of a DrawerLayout by swapping the action-bar title and showing or
 * hiding a drawer control on the hosting unit screen, and moves a DrawerArrowDrawable as the
 * drawer slides. The constructor picks an ActionBarDrawerToggle.Delegate that every later
 * action-bar update goes through. onDrawerSlide and syncState both feed setPosition, and syncState
 * also installs the arrow as the up indicator. onOptionsItemSelected sends the home button to
 * toggle, which opens or closes the drawer according to its lock mode. The activity field is cast
 * to a concrete Unit class chosen by unitIndex, so the index must match the activity's real type.
 */
package app.messages;

import android.app.Activity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.welvodor.englishspeakingsayitright.R;
import com.welvodor.englishspeakingsayitright.Unit_1;
import com.welvodor.englishspeakingsayitright.Unit_10;
import com.welvodor.englishspeakingsayitright.Unit_11;
import com.welvodor.englishspeakingsayitright.Unit_12;
import com.welvodor.englishspeakingsayitright.Unit_13;
import com.welvodor.englishspeakingsayitright.Unit_14;
import com.welvodor.englishspeakingsayitright.Unit_15;
import com.welvodor.englishspeakingsayitright.Unit_16;
import com.welvodor.englishspeakingsayitright.Unit_2;
import com.welvodor.englishspeakingsayitright.Unit_3;
import com.welvodor.englishspeakingsayitright.Unit_4;
import com.welvodor.englishspeakingsayitright.Unit_5;
import com.welvodor.englishspeakingsayitright.Unit_6;
import com.welvodor.englishspeakingsayitright.Unit_7;
import com.welvodor.englishspeakingsayitright.Unit_8;
import com.welvodor.englishspeakingsayitright.Unit_9;

import support.ActivityDelegate;

// Drawer toggle shared by the unit screens; unitIndex selects which Unit activity it updates.
public final class UnitDrawerToggle implements DrawerLayout.DrawerListener {
    public final boolean slideAnimationEnabled;
    public final DrawerLayout drawerLayout;
    public final ActionBarDrawerToggle.Delegate delegate;
    /**
     * Set to true in the constructor and final, so onOptionsItemSelected and syncState always take
     * their enabled path.
     */
    public final boolean indicatorEnabled;
    /**
     * Both description fields hold the same string resource, so the accessibility text passed in
     * syncState is the same whether the drawer is open or closed.
     */
    public final int closedStateDescription;
    public final int openStateDescription;
    /**
     * Progress 0 draws the three-line icon and 1 draws the arrow, as DrawerArrowDrawable defines;
     * setPosition is the only code here that changes it.
     */
    public final DrawerArrowDrawable arrowDrawable;
    /**
     * The index maps to Unit classes in sorted-name order: 0 is Unit_1, 1 to 7 are Unit_10 to
     * Unit_16, 8 to 14 are Unit_2 to Unit_8, and any other value, negative ones included, is
     * Unit_9. For example, 3 selects Unit_12. A wrong index makes the cast in both drawer
     * callbacks throw ClassCastException.
     */
    public final int unitIndex;
    /**
     * Used only as the cast target in the open and close callbacks; the separate Activity
     * parameter is used only to build the delegate.
     */
    public final AppCompatActivity activity;
    /**
     * Keeps the missing-navigation-icon warning in syncState to one log line for each toggle
     * instance.
     */
    public boolean warnedForHomeAsUp;

    /**
     * The two activity parameters play different roles and may be the same object:
     * appCompatActivity is stored for the casts, while activity supplies the delegate.
     */
    public UnitDrawerToggle(AppCompatActivity appCompatActivity, Activity activity, DrawerLayout drawerLayout, int unitIndex) {
        this.unitIndex = unitIndex;
        this.activity = appCompatActivity;
        this.slideAnimationEnabled = true;
        this.indicatorEnabled = true;
        this.warnedForHomeAsUp = false;
        this.drawerLayout = drawerLayout;
        this.closedStateDescription = R.string.drawer_description;
        this.openStateDescription = R.string.drawer_description;
        // An activity that implements DelegateProvider supplies its own delegate; any other
        // activity is wrapped in an ActivityDelegate.
        if (activity instanceof ActionBarDrawerToggle.DelegateProvider) {
            this.delegate = ((ActionBarDrawerToggle.DelegateProvider) activity).getDrawerToggleDelegate();
        } else {
            this.delegate = new ActivityDelegate(activity);
        }
        // The drawable is built from the delegate's action-bar themed context, so it must come
        // after the delegate is chosen.
        this.arrowDrawable = new DrawerArrowDrawable(this.delegate.getActionBarThemedContext());
        this.delegate.getThemeUpIndicator();
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        // Every branch sets the title to "Content", calls invalidateOptionsMenu so the options
        // menu is prepared again for the open state, and hides the screen's drawer control. Each
        // branch calls getSupportActionBar without a null check, so the activity needs a support
        // action bar.
        switch (this.unitIndex) {
            case 0:
                Unit_1 unit_1 = (Unit_1) this.activity;
                unit_1.getSupportActionBar().setTitle("Content");
                unit_1.invalidateOptionsMenu();
                // Unit_14 hides drawerArrowImage here, all other units drawerButton. The field
                // named in the matching onDrawerClosed branch must stay the same.
                unit_1.drawerButton.setVisibility(View.INVISIBLE);
                return;
            case 1:
                Unit_10 unit_10 = (Unit_10) this.activity;
                unit_10.getSupportActionBar().setTitle("Content");
                unit_10.invalidateOptionsMenu();
                unit_10.drawerButton.setVisibility(View.INVISIBLE);
                return;
            case 2:
                Unit_11 unit_11 = (Unit_11) this.activity;
                unit_11.getSupportActionBar().setTitle("Content");
                unit_11.invalidateOptionsMenu();
                unit_11.drawerButton.setVisibility(View.INVISIBLE);
                return;
            case 3:
                Unit_12 unit_12 = (Unit_12) this.activity;
                unit_12.getSupportActionBar().setTitle("Content");
                unit_12.invalidateOptionsMenu();
                unit_12.drawerButton.setVisibility(View.INVISIBLE);
                return;
            case 4:
                Unit_13 unit_13 = (Unit_13) this.activity;
                unit_13.getSupportActionBar().setTitle("Content");
                unit_13.invalidateOptionsMenu();
                unit_13.drawerButton.setVisibility(View.INVISIBLE);
                return;
            case 5:
                Unit_14 unit_14 = (Unit_14) this.activity;
                unit_14.getSupportActionBar().setTitle("Content");
                unit_14.invalidateOptionsMenu();
                unit_14.drawerArrowImage.setVisibility(View.INVISIBLE);
                return;
            case 6:
                Unit_15 unit_15 = (Unit_15) this.activity;
                unit_15.getSupportActionBar().setTitle("Content");
                unit_15.invalidateOptionsMenu();
                unit_15.drawerButton.setVisibility(View.INVISIBLE);
                return;
            case 7:
                Unit_16 unit_16 = (Unit_16) this.activity;
                unit_16.getSupportActionBar().setTitle("Content");
                unit_16.invalidateOptionsMenu();
                unit_16.drawerButton.setVisibility(View.INVISIBLE);
                return;
            case 8:
                Unit_2 unit_2 = (Unit_2) this.activity;
                unit_2.getSupportActionBar().setTitle("Content");
                unit_2.invalidateOptionsMenu();
                unit_2.drawerButton.setVisibility(View.INVISIBLE);
                return;
            case 9:
                Unit_3 unit_3 = (Unit_3) this.activity;
                unit_3.getSupportActionBar().setTitle("Content");
                unit_3.invalidateOptionsMenu();
                unit_3.drawerButton.setVisibility(View.INVISIBLE);
                return;
            case 10:
                Unit_4 unit_4 = (Unit_4) this.activity;
                unit_4.getSupportActionBar().setTitle("Content");
                unit_4.invalidateOptionsMenu();
                unit_4.drawerButton.setVisibility(View.INVISIBLE);
                return;
            case 11:
                Unit_5 unit_5 = (Unit_5) this.activity;
                unit_5.getSupportActionBar().setTitle("Content");
                unit_5.invalidateOptionsMenu();
                unit_5.drawerButton.setVisibility(View.INVISIBLE);
                return;
            case 12:
                Unit_6 unit_6 = (Unit_6) this.activity;
                unit_6.getSupportActionBar().setTitle("Content");
                unit_6.invalidateOptionsMenu();
                unit_6.drawerButton.setVisibility(View.INVISIBLE);
                return;
            case 13:
                Unit_7 unit_7 = (Unit_7) this.activity;
                unit_7.getSupportActionBar().setTitle("Content");
                unit_7.invalidateOptionsMenu();
                unit_7.drawerButton.setVisibility(View.INVISIBLE);
                return;
            case 14:
                Unit_8 unit_8 = (Unit_8) this.activity;
                unit_8.getSupportActionBar().setTitle("Content");
                unit_8.invalidateOptionsMenu();
                unit_8.drawerButton.setVisibility(View.INVISIBLE);
                return;
            default:
                Unit_9 unit_9 = (Unit_9) this.activity;
                unit_9.getSupportActionBar().setTitle("Content");
                unit_9.invalidateOptionsMenu();
                unit_9.drawerButton.setVisibility(View.INVISIBLE);
                return;
        }
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        // Mirrors onDrawerOpened: the title comes back from the launching intent's "unit_title"
        // extra, the menu is prepared again and the control is shown. If the extra is absent,
        // getStringExtra returns null and null is passed to setTitle.
        switch (this.unitIndex) {
            case 0:
                Unit_1 unit_1 = (Unit_1) this.activity;
                unit_1.getSupportActionBar().setTitle(unit_1.getIntent().getStringExtra("unit_title"));
                unit_1.invalidateOptionsMenu();
                unit_1.drawerButton.setVisibility(View.VISIBLE);
                return;
            case 1:
                Unit_10 unit_10 = (Unit_10) this.activity;
                unit_10.getSupportActionBar().setTitle(unit_10.getIntent().getStringExtra("unit_title"));
                unit_10.invalidateOptionsMenu();
                unit_10.drawerButton.setVisibility(View.VISIBLE);
                return;
            case 2:
                Unit_11 unit_11 = (Unit_11) this.activity;
                unit_11.getSupportActionBar().setTitle(unit_11.getIntent().getStringExtra("unit_title"));
                unit_11.invalidateOptionsMenu();
                unit_11.drawerButton.setVisibility(View.VISIBLE);
                return;
            case 3:
                Unit_12 unit_12 = (Unit_12) this.activity;
                unit_12.getSupportActionBar().setTitle(unit_12.getIntent().getStringExtra("unit_title"));
                unit_12.invalidateOptionsMenu();
                unit_12.drawerButton.setVisibility(View.VISIBLE);
                return;
            case 4:
                Unit_13 unit_13 = (Unit_13) this.activity;
                unit_13.getSupportActionBar().setTitle(unit_13.getIntent().getStringExtra("unit_title"));
                unit_13.invalidateOptionsMenu();
                unit_13.drawerButton.setVisibility(View.VISIBLE);
                return;
            case 5:
                Unit_14 unit_14 = (Unit_14) this.activity;
                unit_14.getSupportActionBar().setTitle(unit_14.getIntent().getStringExtra("unit_title"));
                unit_14.invalidateOptionsMenu();
                // Unit_14 shows drawerArrowImage instead of drawerButton, matching the field
                // hidden in its onDrawerOpened branch.
                unit_14.drawerArrowImage.setVisibility(View.VISIBLE);
                return;
            case 6:
                Unit_15 unit_15 = (Unit_15) this.activity;
                unit_15.getSupportActionBar().setTitle(unit_15.getIntent().getStringExtra("unit_title"));
                unit_15.invalidateOptionsMenu();
                unit_15.drawerButton.setVisibility(View.VISIBLE);
                return;
            case 7:
                Unit_16 unit_16 = (Unit_16) this.activity;
                unit_16.getSupportActionBar().setTitle(unit_16.getIntent().getStringExtra("unit_title"));
                unit_16.invalidateOptionsMenu();
                unit_16.drawerButton.setVisibility(View.VISIBLE);
                return;
            case 8:
                Unit_2 unit_2 = (Unit_2) this.activity;
                unit_2.getSupportActionBar().setTitle(unit_2.getIntent().getStringExtra("unit_title"));
                unit_2.invalidateOptionsMenu();
                unit_2.drawerButton.setVisibility(View.VISIBLE);
                return;
            case 9:
                Unit_3 unit_3 = (Unit_3) this.activity;
                unit_3.getSupportActionBar().setTitle(unit_3.getIntent().getStringExtra("unit_title"));
                unit_3.invalidateOptionsMenu();
                unit_3.drawerButton.setVisibility(View.VISIBLE);
                return;
            case 10:
                Unit_4 unit_4 = (Unit_4) this.activity;
                unit_4.getSupportActionBar().setTitle(unit_4.getIntent().getStringExtra("unit_title"));
                unit_4.invalidateOptionsMenu();
                unit_4.drawerButton.setVisibility(View.VISIBLE);
                return;
            case 11:
                Unit_5 unit_5 = (Unit_5) this.activity;
                unit_5.getSupportActionBar().setTitle(unit_5.getIntent().getStringExtra("unit_title"));
                unit_5.invalidateOptionsMenu();
                unit_5.drawerButton.setVisibility(View.VISIBLE);
                return;
            case 12:
                Unit_6 unit_6 = (Unit_6) this.activity;
                unit_6.getSupportActionBar().setTitle(unit_6.getIntent().getStringExtra("unit_title"));
                unit_6.invalidateOptionsMenu();
                unit_6.drawerButton.setVisibility(View.VISIBLE);
                return;
            case 13:
                Unit_7 unit_7 = (Unit_7) this.activity;
                unit_7.getSupportActionBar().setTitle(unit_7.getIntent().getStringExtra("unit_title"));
                unit_7.invalidateOptionsMenu();
                unit_7.drawerButton.setVisibility(View.VISIBLE);
                return;
            case 14:
                Unit_8 unit_8 = (Unit_8) this.activity;
                unit_8.getSupportActionBar().setTitle(unit_8.getIntent().getStringExtra("unit_title"));
                unit_8.invalidateOptionsMenu();
                unit_8.drawerButton.setVisibility(View.VISIBLE);
                return;
            default:
                Unit_9 unit_9 = (Unit_9) this.activity;
                unit_9.getSupportActionBar().setTitle(unit_9.getIntent().getStringExtra("unit_title"));
                unit_9.invalidateOptionsMenu();
                unit_9.drawerButton.setVisibility(View.VISIBLE);
                return;
        }
    }

    /**
     * The offset is clamped to the range 0 to 1 before it reaches setPosition: 1.2 becomes 1.0,
     * -0.1 becomes 0.0 and 0.4 passes unchanged. The clamp lets the endpoint checks in setPosition
     * fire at the edges.
     */
    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        setPosition(Math.min(1.0f, Math.max(0.0f, slideOffset)));
    }

    /**
     * Drag and settle states need no handling; the icon follows onDrawerSlide and the callbacks
     * for the fully open and fully closed states.
     */
    @Override
    public final void onDrawerStateChanged(int newState) {
    }

    /**
     * Re-applies the indicator through syncState, so the arrow and description match the drawer's
     * current open state.
     */
    public final void refreshIndicator() {
        this.delegate.getThemeUpIndicator();
        syncState();
    }

    /**
     * Only the home item is consumed; a null item or any other id returns false, so the activity's
     * own menu handling runs. When the home item is consumed, toggle decides whether to open or
     * close.
     */
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem == null || menuItem.getItemId() != android.R.id.home || !this.indicatorEnabled) {
            return false;
        }
        toggle();
        return true;
    }

    /**
     * The mirror flag changes only at exactly 0 or 1, so positions in between keep the flag from
     * the last endpoint reached. For example, a drawer sliding open from 0 runs unmirrored through
     * 0.5 until it reaches 1, and closing from there runs mirrored until it returns to 0.
     */
    public final void setPosition(float position) {
        // setVerticalMirror redraws only when the mirror state changes.
        if (position == 1.0f) {
            this.arrowDrawable.setVerticalMirror(true);
        } else if (position == 0.0f) {
            this.arrowDrawable.setVerticalMirror(false);
        }
        // Skipping equal values avoids redundant progress updates and redraws while slide events
        // repeat the same offset, such as repeated 1.0 values after clamping.
        if (this.arrowDrawable.getProgress() != position) {
            this.arrowDrawable.setProgress(position);
            this.arrowDrawable.invalidateSelf();
        }
    }

    /**
     * Call after the drawer's state may have changed outside the toggle. The arrow snaps to 1 or 0
     * from isDrawerOpen and ignores any partial slide.
     */
    public final void syncState() {
        // Only the fully open state counts here: a drawer that is partly visible but not fully
        // open gets position 0.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            setPosition(1.0f);
        } else {
            setPosition(0.0f);
        }
        if (this.indicatorEnabled) {
            // The closed description is the default and is replaced when the drawer is open.
            int descriptionRes = this.closedStateDescription;
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                descriptionRes = this.openStateDescription;
            }
            // The check needs both conditions: no warning logged yet from this instance, and the
            // delegate reporting that the navigation icon is not visible.
            if (!this.warnedForHomeAsUp && !this.delegate.isNavigationVisible()) {
                Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                this.warnedForHomeAsUp = true;
            }
            // The arrow drawable and the description resource go to the delegate, which puts them
            // on the action bar's up button. This runs only while the indicator is enabled.
            this.delegate.setActionBarUpIndicator(this.arrowDrawable, descriptionRes);
        }
    }

    public final void toggle() {
        // The lock mode is read for the START gravity, the same edge that isDrawerVisible,
        // closeDrawer and openDrawer use below.
        int lockMode = drawerLayout.getDrawerLockMode(GravityCompat.START);
        // With no drawer view for that gravity, visible is false and openDrawer is called.
        boolean visible = drawerLayout.isDrawerVisible(GravityCompat.START);
        // A visible drawer is closed unless it is locked open; otherwise it is opened unless it is
        // locked closed. A drawer locked open is opened, whether it shows or not.
        if (visible && lockMode != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
            // A visible drawer that is not locked open is closed with the drawer's default
            // animation.
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (lockMode != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
            // This path is reached when the drawer is hidden or locked open. A drawer locked
            // closed falls through both branches and stays as it is.
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }
}
