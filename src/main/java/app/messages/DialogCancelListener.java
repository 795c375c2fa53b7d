package app.messages;

import android.content.DialogInterface;

import com.welvodor.englishspeakingsayitright.InternetRegistrationForm;
import com.welvodor.englishspeakingsayitright.One_Download_Unzip;
import com.welvodor.englishspeakingsayitright.S_PadDownload;
import com.welvodor.englishspeakingsayitright.S_PaidSetup;
import com.welvodor.englishspeakingsayitright.S_SetupPad;

/**
 * Cancelling a handler's dialog. Modes 1 (One_Download_Unzip), 2 (S_PadDownload), 3 (S_PaidSetup)
 * and 4 (S_SetupPad) do what the dialog's OK does. Mode 0 (registration done, target the handler)
 * closes the registration form; 5 (the login's "only one device", target the handler) leaves the
 * form as it is.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final Object target;
    public final int mode;

    public DialogCancelListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (this.mode) {
            case 0:
                ((InternetRegistrationForm) ((ScreenMessageHandler) this.target).target).finish();
                return;
            case 1:
                new DownloadUnzipClickListener((One_Download_Unzip) this.target, 1).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                return;
            case 2:
                new PadDownloadClickListener((S_PadDownload) this.target, 1).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                return;
            case 3:
                new PaidSetupClickListener((S_PaidSetup) this.target, 1).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                return;
            case 4:
                new SetupPadClickListener((S_SetupPad) this.target, 1).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                return;
            default:
                // 5: the dialog is gone and the form stays.
                return;
        }
    }
}
