package app.messages;

import android.app.Activity;
import android.view.View;

import com.welvodor.englishspeakingsayitright.Unit_3;
import com.welvodor.englishspeakingsayitright.Unit_9;

/**
 * The title-bar buttons of Unit_3 and Unit_9: mode 0 is the drawer button in the unit's layout
 * (opens the list of sections, or closes it when open), mode 1 the button in the custom title,
 * which leaves the unit as the back key does (audio stops, the menu shows again).
 */
public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                UnitDrawerToggle toggle = this.target instanceof Unit_3 ? ((Unit_3) this.target).drawerToggle : ((Unit_9) this.target).drawerToggle;
                toggle.toggle();
                return;
            default:
                ((Activity) this.target).onBackPressed();
                return;
        }
    }
}
