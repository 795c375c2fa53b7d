/*
 * Holds a unit activity, a saved [x, y] pair and a mode. When the unit posts it, run casts the
 * target to the unit class picked by mode and scrolls that unit's scroll field to the pair.
 * Running as a Runnable makes the scroll happen later, after the posting restore call has
 * returned, and not during it. The units name their scroll field in different ways (scrollView,
 * contentScroll, contentScrollView), so each case names the field for its class.
 */
package app.messages;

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
 * Posted from a unit's onRestoreInstanceState: scrolls to the [x, y] position saved before the
 * unit was recreated. mode picks the unit in class-name order (0 is Unit_10, 7 is Unit_2, 14
 * Unit_9).
 */
public final class ScrollPositionRestorer implements Runnable {
    public final Object target;
    /**
     * Needs at least two elements: index 0 is x and index 1 is y. A shorter array throws
     * ArrayIndexOutOfBoundsException in run.
     */
    public final int[] position;
    /**
     * Must match the class of target. A mismatch throws ClassCastException in run.
     */
    public final int mode;

    public ScrollPositionRestorer(Object target, int[] position, int mode) {
        this.target = target;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Each case casts to one unit class. For example, mode 10 casts to Unit_5 and scrolls its
        // contentScrollView. Any value without its own case reaches default and is treated as
        // Unit_9.
        switch (this.mode) {
            case 0:
                ((Unit_10) this.target).scrollView.scrollTo(this.position[0], this.position[1]);
                return;
            // Unit_11 and Unit_15 keep their scroller in contentScroll, not scrollView.
            case 1:
                ((Unit_11) this.target).contentScroll.scrollTo(this.position[0], this.position[1]);
                return;
            case 2:
                ((Unit_12) this.target).scrollView.scrollTo(this.position[0], this.position[1]);
                return;
            case 3:
                ((Unit_13) this.target).scrollView.scrollTo(this.position[0], this.position[1]);
                return;
            case 4:
                ((Unit_14) this.target).scrollView.scrollTo(this.position[0], this.position[1]);
                return;
            case 5:
                ((Unit_15) this.target).contentScroll.scrollTo(this.position[0], this.position[1]);
                return;
            case 6:
                ((Unit_16) this.target).scrollView.scrollTo(this.position[0], this.position[1]);
                return;
            case 7:
                ((Unit_2) this.target).scrollView.scrollTo(this.position[0], this.position[1]);
                return;
            case 9:
                ((Unit_4) this.target).scrollView.scrollTo(this.position[0], this.position[1]);
                return;
            // Unit_5 is the only unit here whose field is contentScrollView.
            case 10:
                ((Unit_5) this.target).contentScrollView.scrollTo(this.position[0], this.position[1]);
                return;
            case 11:
                ((Unit_6) this.target).scrollView.scrollTo(this.position[0], this.position[1]);
                return;
            case 12:
                ((Unit_7) this.target).scrollView.scrollTo(this.position[0], this.position[1]);
                return;
            case 13:
                ((Unit_8) this.target).scrollView.scrollTo(this.position[0], this.position[1]);
                return;
            // Mode 14 comes here. So does any other value that has no case of its own, and the
            // target must then be a Unit_9.
            default:
                ((Unit_9) this.target).scrollView.scrollTo(this.position[0], this.position[1]);
                return;
        }
    }
}
