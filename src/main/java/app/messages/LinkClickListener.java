package app.messages;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvodor.englishspeakingsayitright.UserLoginForm;

/**
 * The forgot links of UserLoginForm, shown to a paid user: mode 0 opens the page for a forgotten
 * user name, any other mode the page for a forgotten password.
 */
public final class LinkClickListener implements View.OnClickListener {

    public final int mode;
    public final UserLoginForm form;

    public LinkClickListener(UserLoginForm form, int mode) {
        this.mode = mode;
        this.form = form;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.form.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://accounts.example/forgot-username")));
                return;
            default:
                this.form.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://accounts.example/forgot-password")));
                return;
        }
    }
}
