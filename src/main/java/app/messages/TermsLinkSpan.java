/*
 * A clickable text span tied to the registration form: on tap it starts an ACTION_VIEW intent from
 * the form, passes a preference flag to setPref and then shows a short toast.
 */
package app.messages;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.welvodor.englishspeakingsayitright.InternetRegistrationForm;

import utils.NetworkChecker;

// Opens the terms page and records that the rules were viewed.
public final class TermsLinkSpan extends ClickableSpan {

    public final InternetRegistrationForm form;

    public TermsLinkSpan(InternetRegistrationForm form) {
        this.form = form;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://terms.example/terms-and-conditions"));
        this.form.startActivity(intent);
        // The key is the package name plus "_rules", so each package gets its own key, and the
        // value written is the string "YES".
        NetworkChecker.setPref(this.form, this.form.getPackageName() + "_rules", "YES");
        Toast.makeText(this.form, "Opening a website...", Toast.LENGTH_SHORT).show();
    }
}
