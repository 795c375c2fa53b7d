package app.messages;

import android.content.DialogInterface;

import com.welvodor.englishspeakingsayitright.InternetRegistrationForm;

/**
 * A registration outcome dialog cancelled with back (handler mode 0): mode 0 for 102, 1 for 103
 * and 2 for 104. As with the OK button, the form closes.
 */
public final class RegistrationCancelListener implements DialogInterface.OnCancelListener {

    public final int mode;
    public final ScreenMessageHandler handler;

    public RegistrationCancelListener(ScreenMessageHandler handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ((InternetRegistrationForm) this.handler.target).finish();
    }
}
