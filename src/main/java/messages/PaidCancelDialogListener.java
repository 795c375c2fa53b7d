package messages;

import android.content.DialogInterface;

import com.welvodor.englishspeakingsayitright.S_PaidSetup;

/**
 * The Yes/No question S_PaidSetup asks when back is pressed while it works: Yes counts a failed
 * setup in "FailedCount" and leaves, No only closes the question.
 */
public final class PaidCancelDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final S_PaidSetup activity;

    public PaidCancelDialogListener(S_PaidSetup activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        S_PaidSetup.handleCancel(this.activity, which);
    }
}
