package app.messages;

import android.content.DialogInterface;

import com.welvodor.englishspeakingsayitright.InternetRegistrationForm;

/**
 * The OK button of the registration outcome dialogs (handler mode 0): mode 0 for 101, 1 for 102,
 * 2 for 103 and 3 for 104. Every outcome ends the registration, so each closes the form.
 */
public final class RegistrationClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final ScreenMessageHandler handler;

    public RegistrationClickListener(ScreenMessageHandler handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ((InternetRegistrationForm) this.handler.target).finish();
    }
}
