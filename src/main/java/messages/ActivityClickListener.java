package messages;

import android.app.Activity;
import android.view.View;

import com.welvodor.englishspeakingsayitright.Unit_10;
import com.welvodor.englishspeakingsayitright.Unit_5;

/**
 * The title-bar buttons of Unit_10 and Unit_5: mode 0 is the drawer button in the unit's layout
 * (opens the list of sections, or closes it when open), mode 1 the back image in the custom title,
 * which leaves the unit as the back key does (audio stops, the menu shows again).
 */
public final class ActivityClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public ActivityClickListener(Activity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Both units use this mode, so the toggle is taken from whichever unit this is.
                if (this.target instanceof Unit_5) {
                    ((Unit_5) this.target).drawerToggle.toggle();
                } else {
                    ((Unit_10) this.target).drawerToggle.toggle();
                }
                return;
            default:
                ((Activity) this.target).onBackPressed();
                return;
        }
    }
}
