/*
 * Walks the app screen by screen with native graphics, so that drawing a view fills a bitmap with
 * real pixels, while the local server runs for the whole walk and is stopped in the finally block.
 * At each step the activity named by the current intent is built and settled, then show() reports
 * it. The next intent is the one the activity started by itself or, if there was none, the one
 * that actAsUser() brings about. The walk stops after eight screens or as soon as there is no next
 * intent.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * Starts the app as a device would: the manifest's launcher activity, then each activity that a
 * screen starts, for a bounded number of steps. Where a screen waits for the user, it presses the
 * open dialog's button or taps the first row of a list. For each screen it prints the visible texts
 * and saves a screenshot under target/screens/. Run with `mvn test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        StubServer.start();
        try {
            // The package manager gives the launcher activity's intent from the manifest; if it
            // returns null, the loop does not run.
            Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = null;
            for (int step = 1; step <= 8 && next != null; step++) {
                // Each intent's component names the class to build, so the walk follows the
                // screens the app itself starts.
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                settle();
                show(step, activity);
                // getNextStartedActivity takes the intent off the shadow's queue, so each started
                // intent is followed only once.
                next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    next = actAsUser(activity);
                }
            }
        } finally {
            StubServer.stop();
        }
    }

    // Runs the main looper until the screen's background threads have had time to report.
    private static void settle() throws InterruptedException {
        // Twenty rounds of idling and a 100 ms sleep give background threads about two seconds of
        // real time to post their results; the final idle runs whatever was posted during the last
        // sleep.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent actAsUser(Activity activity) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be left over from an earlier screen, so a dialog is only pressed
        // when it is an AlertDialog that is still showing.
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
            System.out.println("  [presses \"" + button.getText() + "\"]");
            button.performClick();
        } else {
            // With no dialog showing, the first ListView found in the window is used; a missing or
            // empty list returns null and ends the walk.
            ListView list = find(activity.getWindow().getDecorView(), ListView.class);
            if (list == null || list.getCount() == 0) {
                return null;
            }
            System.out.println("  [taps the first row]");
            list.performItemClick(list.getChildAt(0), 0, 0);
        }
        settle();
        // Whatever the press or the tap started becomes the next screen.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void show(int step, Activity activity) {
        System.out.println("== screen " + step + ": " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        try {
            View root = activity.getWindow().getDecorView();
            // Bitmap.createBitmap rejects a width or height of zero, so a view that was never laid
            // out still gets a 1 by 1 bitmap.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            // The path is relative to the working directory, and its folder is created if it does
            // not exist.
            File file = new File("target/screens/" + step + "-" + activity.getClass().getSimpleName() + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  screenshot: " + file);
        } catch (Throwable e) {
            System.out.println("  (no screenshot: " + e + ")");
        }
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with all of its children, and TextViews
        // with empty text print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Returns the view itself if it has the given type, else the first match found depth first
     * among its children in child order, or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
