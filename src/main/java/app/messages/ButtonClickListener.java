package app.messages;

import android.app.Activity;
import android.view.View;

import com.welvodor.englishspeakingsayitright.Unit_13;
import com.welvodor.englishspeakingsayitright.Unit_6;

/**
 * Buttons of Unit_13 and Unit_6. Mode 0 is the drawer button in the unit's layout (the unit's
 * drawerButton; UnitDrawerToggle hides it while the drawer is open): it opens
 * or closes the drawer.
 * Mode 1 is the button in the custom title: it goes back to the course menu through the unit's
 * onBackPressed, which stops the sound first.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ButtonClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                if (this.target instanceof Unit_13) {
                    ((Unit_13) this.target).drawerToggle.toggle();
                } else {
                    ((Unit_6) this.target).drawerToggle.toggle();
                }
                return;
            default:
                ((Activity) this.target).onBackPressed();
                return;
        }
    }
}
