package ui;

import android.app.Activity;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.welvodor.englishspeakingsayitright.R;
import com.welvodor.englishspeakingsayitright.UserLoginForm;

/**
 * The title-bar and drawer buttons of the units and the login form's back arrow.
 */
public final class NavigationClickListener implements View.OnClickListener {

    // 0 opens the unit's drawer (the drawer button in its layout), 1 leaves the unit (the home
    // image in its title), 8 closes the login form
    public final int mode;
    public final Object target;

    public NavigationClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Every unit that uses this mode names its DrawerLayout drawer_layout.
                DrawerLayout drawerLayout = ((Activity) this.target).findViewById(R.id.drawer_layout);
                drawerLayout.openDrawer(GravityCompat.START);
                return;
            case 1:
                // Back to the menu the unit was opened from; the unit's onDestroy releases the
                // audio.
                ((Activity) this.target).finish();
                return;
            case 8:
                ((UserLoginForm) this.target).finish();
                return;
        }
    }
}
