package messages;

import android.view.View;

import com.welvodor.englishspeakingsayitright.Unit_2;

/**
 * The back arrow in a unit's custom title. mode 7 is Unit_2's: it leaves the unit as the back key
 * does (Unit_2.onBackPressed stops the audio first).
 */
public final class ToolbarBackListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ToolbarBackListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 7:
                ((Unit_2) this.target).onBackPressed();
                return;
        }
    }
}
