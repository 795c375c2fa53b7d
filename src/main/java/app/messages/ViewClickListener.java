package app.messages;

import android.app.Activity;
import android.view.View;

import com.welvodor.englishspeakingsayitright.Unit_15;
import com.welvodor.englishspeakingsayitright.Unit_8;

/**
 * Buttons of Unit_15 and Unit_8. Mode 0 is the drawer button in the unit's layout (its drawerButton
 * field, hidden by UnitDrawerToggle while the drawer is open): it opens or closes the drawer.
 * Mode 1 is the button in the custom title: it goes back to the course menu through the unit's
 * onBackPressed, which stops the sound first.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ViewClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                if (this.target instanceof Unit_15) {
                    ((Unit_15) this.target).drawerToggle.toggle();
                } else {
                    ((Unit_8) this.target).drawerToggle.toggle();
                }
                return;
            default:
                ((Activity) this.target).onBackPressed();
                return;
        }
    }
}
