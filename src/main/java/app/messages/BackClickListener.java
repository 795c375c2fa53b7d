package app.messages;

import android.view.View;

import com.welvodor.englishspeakingsayitright.Unit_11;

/**
 * The title-bar buttons of Unit_11: mode 0 is the drawer button in the unit's layout (opens the
 * list of sections, or closes it when open), mode 1 the back image in the custom title, which
 * leaves the unit as the back key does (audio stops, the menu shows again).
 */
public final class BackClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public BackClickListener(Unit_11 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((Unit_11) this.target).drawerToggle.toggle();
                return;
            default:
                ((Unit_11) this.target).onBackPressed();
                return;
        }
    }
}
