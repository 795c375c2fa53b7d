package app.messages;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.welvodor.englishspeakingsayitright.InternetRegistrationForm;

/**
 * The buttons of the "update needed" dialog (registration answer 307): Update opens this app's
 * store page, Cancel closes the form.
 */
public final class UpdateClickListener implements DialogInterface.OnClickListener {

    public final InternetRegistrationForm form;

    public UpdateClickListener(InternetRegistrationForm form) {
        this.form = form;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            this.form.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.form.getPackageName())));
        } else {
            this.form.finish();
        }
    }
}
