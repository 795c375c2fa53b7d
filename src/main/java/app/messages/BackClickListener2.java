package app.messages;

import android.view.View;

import com.welvodor.englishspeakingsayitright.Unit_2;

/**
 * The drawer button in a unit's layout. mode 3 is Unit_2's: it opens the list of sections, or
 * closes it when open.
 */
public final class BackClickListener2 implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public BackClickListener2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 3:
                ((Unit_2) this.target).drawerToggle.toggle();
                return;
        }
    }
}
