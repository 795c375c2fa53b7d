/*
 * Posted from a unit's onResume to scroll back to a saved position. The position comes from static
 * fields on the unit class, not from values carried in this object. Those fields are read when run
 * executes, not when this object is built, so the scroll uses whatever the unit class holds at
 * that moment. Modes are offset by 9 from ScrollPositionRestorer's numbering. For example, Unit_10
 * is 0 there and 9 here.
 */
package callbacks;

import com.welvodor.englishspeakingsayitright.Unit_10;
import com.welvodor.englishspeakingsayitright.Unit_11;
import com.welvodor.englishspeakingsayitright.Unit_12;
import com.welvodor.englishspeakingsayitright.Unit_13;
import com.welvodor.englishspeakingsayitright.Unit_14;
import com.welvodor.englishspeakingsayitright.Unit_15;
import com.welvodor.englishspeakingsayitright.Unit_16;
import com.welvodor.englishspeakingsayitright.Unit_2;
import com.welvodor.englishspeakingsayitright.Unit_4;
import com.welvodor.englishspeakingsayitright.Unit_5;
import com.welvodor.englishspeakingsayitright.Unit_6;
import com.welvodor.englishspeakingsayitright.Unit_7;
import com.welvodor.englishspeakingsayitright.Unit_8;
import com.welvodor.englishspeakingsayitright.Unit_9;

/**
 * Posted from a unit's onResume: scrolls back to the position saved in the unit's static fields
 * by its last onPause. mode picks the unit in class-name order (9 is Unit_10, 16 is Unit_2, 23
 * Unit_9).
 */
public final class PostedScrollRunnable implements Runnable {
    public final Object target;
    /**
     * Must match the class of target. A mismatch throws ClassCastException in run.
     */
    public final int mode;

    public PostedScrollRunnable(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Each case casts to one unit class and reads that class's two static position fields.
        // Field names vary between units, so each case spells out its own.
        switch (this.mode) {
            case 9: {
                Unit_10 unit = (Unit_10) this.target;
                // Static fields belong to the class, so every Unit_10 instance shares one saved
                // position.
                unit.scrollView.scrollTo(Unit_10.savedScrollX, Unit_10.savedScrollY);
                return;
            }
            case 10: {
                Unit_11 unit = (Unit_11) this.target;
                unit.contentScroll.scrollTo(Unit_11.savedScrollX, Unit_11.savedScrollY);
                return;
            }
            case 11: {
                Unit_12 unit = (Unit_12) this.target;
                unit.scrollView.scrollTo(Unit_12.savedScrollX, Unit_12.savedScrollY);
                return;
            }
            case 12: {
                Unit_13 unit = (Unit_13) this.target;
                unit.scrollView.scrollTo(Unit_13.savedScrollX, Unit_13.savedScrollY);
                return;
            }
            case 13: {
                Unit_14 unit = (Unit_14) this.target;
                // Unit_14 stores its position as scrollXPosition and scrollYPosition.
                unit.scrollView.scrollTo(Unit_14.scrollXPosition, Unit_14.scrollYPosition);
                return;
            }
            case 14: {
                Unit_15 unit = (Unit_15) this.target;
                unit.contentScroll.scrollTo(Unit_15.savedScrollX, Unit_15.savedScrollY);
                return;
            }
            case 15: {
                Unit_16 unit = (Unit_16) this.target;
                unit.scrollView.scrollTo(Unit_16.savedScrollX, Unit_16.savedScrollY);
                return;
            }
            case 16: {
                Unit_2 unit = (Unit_2) this.target;
                unit.scrollView.scrollTo(Unit_2.savedScrollX, Unit_2.savedScrollY);
                return;
            }
            case 18: {
                Unit_4 unit = (Unit_4) this.target;
                unit.scrollView.scrollTo(Unit_4.savedScrollX, Unit_4.savedScrollY);
                return;
            }
            case 19: {
                Unit_5 unit = (Unit_5) this.target;
                // Unit_5 stores its position as scrollX and scrollY and scrolls its
                // contentScrollView.
                unit.contentScrollView.scrollTo(Unit_5.scrollX, Unit_5.scrollY);
                return;
            }
            case 20: {
                Unit_6 unit = (Unit_6) this.target;
                unit.scrollView.scrollTo(Unit_6.savedScrollX, Unit_6.savedScrollY);
                return;
            }
            case 21: {
                Unit_7 unit = (Unit_7) this.target;
                unit.scrollView.scrollTo(Unit_7.savedScrollX, Unit_7.savedScrollY);
                return;
            }
            case 22: {
                Unit_8 unit = (Unit_8) this.target;
                // Unit_8 stores its position as scrollX and scrollY, like Unit_5, but scrolls its
                // scrollView.
                unit.scrollView.scrollTo(Unit_8.scrollX, Unit_8.scrollY);
                return;
            }
            // Mode 23 comes here. So does any other value without its own case, and the target
            // must then be a Unit_9.
            default: {
                Unit_9 unit = (Unit_9) this.target;
                unit.scrollView.scrollTo(Unit_9.savedScrollX, Unit_9.savedScrollY);
                return;
            }
        }
    }
}
