/*
 * Routes a tap on a unit's drawer list to the unit activity that built it, passing the tapped row
 * position on as the section index. The activity is held as a plain Object and cast according to
 * mode. The mode given at construction must therefore match that activity's unit type, or the
 * first tap throws ClassCastException. Positions follow the order of the DrawerItem list in
 * DrawerAdapter.
 */
package app.messages;

import android.view.View;
import android.widget.AdapterView;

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

/**
 * A tap on a drawer row scrolls the unit to that section. mode picks the unit, in the order of
 * UnitDrawerToggle's unitIndex: 0 is Unit_1, 1 to 7 are Unit_10 to Unit_16, 8 to 14 are Unit_2 to
 * Unit_8, and any other value Unit_9.
 */
public final class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    public final Object activity;
    public final int mode;

    public DrawerItemClickListener(Object activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Mode is fixed at construction. For example, mode 9 casts to Unit_3 and calls
        // scrollToSection(position), so tapping the third row scrolls Unit_3 with position 2.
        switch (this.mode) {
            case 0:
                ((Unit_1) this.activity).scrollToSection(position);
                return;
            case 1:
                ((Unit_10) this.activity).scrollToSection(position);
                return;
            case 2:
                ((Unit_11) this.activity).scrollToSection(position);
                return;
            case 3:
                ((Unit_12) this.activity).scrollToSection(position);
                return;
            case 4:
                ((Unit_13) this.activity).scrollToSection(position);
                return;
            case 5:
                ((Unit_14) this.activity).scrollToSection(position);
                return;
            case 6:
                ((Unit_15) this.activity).scrollToSection(position);
                return;
            case 7:
                ((Unit_16) this.activity).scrollToSection(position);
                return;
            case 8:
                ((Unit_2) this.activity).scrollToSection(position);
                return;
            case 9:
                ((Unit_3) this.activity).scrollToSection(position);
                return;
            case 10:
                ((Unit_4) this.activity).scrollToSection(position);
                return;
            // Unit_5 is the one unit reached through selectItem rather than scrollToSection, so
            // its drawer behaviour is changed in that method.
            case 11:
                ((Unit_5) this.activity).selectItem(position);
                return;
            case 12:
                ((Unit_6) this.activity).scrollToSection(position);
                return;
            case 13:
                ((Unit_7) this.activity).scrollToSection(position);
                return;
            case 14:
                ((Unit_8) this.activity).scrollToSection(position);
                return;
            // Any value outside 0 to 14, negatives included, lands here. A wrong mode then fails
            // with ClassCastException unless the activity really is a Unit_9.
            default:
                ((Unit_9) this.activity).scrollToSection(position);
                return;
        }
    }
}
