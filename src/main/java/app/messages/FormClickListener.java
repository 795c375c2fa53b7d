package app.messages;

import android.view.View;
import android.widget.LinearLayout;

import com.welvodor.englishspeakingsayitright.InternetRegistrationForm;
import com.welvodor.englishspeakingsayitright.R;

/**
 * Each instance is bound to one form and one fixed mode, so a screen needs one listener per button
 * behaviour.
 */
public final class FormClickListener implements View.OnClickListener {

    // 0 closes the form, 1 collapses the registration panel, anything else expands it
    public final int mode;
    public final InternetRegistrationForm form;

    public FormClickListener(InternetRegistrationForm internetRegistrationForm, int mode) {
        this.mode = mode;
        this.form = internetRegistrationForm;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.form.finish();
                return;
            case 1:
                // The calls below assume the form's layout contains this id; if it does not, the
                // lookup returns null and the click throws.
                LinearLayout hiddenPanel = this.form.findViewById(R.id.registration_form);
                hiddenPanel.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Zero height makes the panel take no space; INVISIBLE on its own still reserves
                // its area.
                params.height = 0;
                hiddenPanel.setLayoutParams(params);
                return;
            default:
                LinearLayout shownPanel = this.form.findViewById(R.id.registration_form);
                shownPanel.setVisibility(View.VISIBLE);
                // Fresh wrap-content params undo the zero height set by mode 1.
                shownPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                return;
        }
    }
}
