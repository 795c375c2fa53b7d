package com.welvodor.englishspeakingsayitright;

/**
 * Unit 16: the screen of Unit_12, filled from the arrays its own intent extras name, with its own
 * modes in the shared classes and its own kept scroll position.
 */
public class Unit_16 extends Unit_12 {

    // Shared by every Unit_16 instance: onPause writes it, onResume scrolls back to it.
    public static int savedScrollX;
    public static int savedScrollY;

    public Unit_16() {
        super(15, 17, 7, 15, 6);
    }

    @Override
    protected void keepScrollPosition(int x, int y) {
        savedScrollX = x;
        savedScrollY = y;
    }
}
