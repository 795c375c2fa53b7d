package tasks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.welvodor.englishspeakingsayitright.InternetRegistrationForm;
import com.welvodor.englishspeakingsayitright.InternetRequiredScreen;
import com.welvodor.englishspeakingsayitright.MyAudio;
import com.welvodor.englishspeakingsayitright.ReviewerLoginForm;
import com.welvodor.englishspeakingsayitright.S_PadDownload;
import com.welvodor.englishspeakingsayitright.S_PaidSetup;
import com.welvodor.englishspeakingsayitright.S_SetupPad;
import com.welvodor.englishspeakingsayitright.SplashActivity;
import com.welvodor.englishspeakingsayitright.Unit_10;
import com.welvodor.englishspeakingsayitright.Unit_11;
import com.welvodor.englishspeakingsayitright.Unit_12;
import com.welvodor.englishspeakingsayitright.Unit_13;
import com.welvodor.englishspeakingsayitright.Unit_14;
import com.welvodor.englishspeakingsayitright.Unit_15;
import com.welvodor.englishspeakingsayitright.Unit_16;
import com.welvodor.englishspeakingsayitright.Unit_6;
import com.welvodor.englishspeakingsayitright.Unit_7;
import com.welvodor.englishspeakingsayitright.Unit_8;
import com.welvodor.englishspeakingsayitright.Unit_9;
import com.welvodor.englishspeakingsayitright.UserLoginForm;

import utils.NetworkChecker;

import messages.PrefStore;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Background work of the screens, run on a thread of its own. mode picks the screen in class-name
 * order (0 InternetRegistrationForm, 1 InternetRequiredScreen, 6 ReviewerLoginForm, 7
 * S_PadDownload, 8 S_PaidSetup, 9 S_SetupPad, 10 SplashActivity, 11 Unit_10 ... 17 Unit_16, 18
 * Unit_6 ... 21 Unit_9, 22 UserLoginForm), and each result reaches the screen as a message to its
 * handler.
 */
public final class ActivityRunnable implements Runnable {
    public final Object target;
    public final int mode;

    public ActivityRunnable(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    // A unit whose phone licence has expired is locked with its handler's message 1. A unit may
    // start this thread before it sets its handler field, so the check hands the send to the main
    // looper: this runs again there once the unit's onCreate has returned and the field is set.
    private void sendExpired(Context unit, Handler handler) {
        if (TextUtils.equals(NetworkChecker.getPreference(unit, "PhoneExpire"), "ON")) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(this);
                return;
            }
            String text = unit.getString(unit.getResources().getIdentifier(MyAudio.resourcePrefix + "phone_expired", "string", unit.getPackageName()));
            handler.sendMessage(handler.obtainMessage(1, text));
        }
    }

    /**
     * Asks the publisher's accounts server: a GET with the values as query parameters. The answer
     * is plain text; its first line is a code, the next lines the code's text or values. null when
     * the server cannot be reached.
     */
    private static String[] askServer(String path, String... params) {
        try {
            StringBuilder url = new StringBuilder("http://accounts.example/account/").append(path);
            for (int i = 0; i < params.length; i += 2) {
                url.append(i == 0 ? '?' : '&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            List<String> lines = new ArrayList<>();
            for (String line; (line = reader.readLine()) != null; ) {
                lines.add(line);
            }
            reader.close();
            return lines.isEmpty() ? null : lines.toArray(new String[0]);
        } catch (Exception e) {
            return null;
        }
    }

    // The answer's code is the message's what and its second line the text; failedWhat when the
    // server could not be reached or answered no code.
    private static void sendAnswer(Handler handler, String[] answer, int failedWhat, String failedText) {
        int code;
        try {
            code = Integer.parseInt(answer[0].trim());
        } catch (Exception e) {
            handler.sendMessage(handler.obtainMessage(failedWhat, failedText));
            return;
        }
        handler.sendMessage(handler.obtainMessage(code, answer.length > 1 ? answer[1] : ""));
    }

    private static String deviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Registration: the handler knows 1, 3, 101-104 and 307; 2 is a connection error.
                InternetRegistrationForm form = (InternetRegistrationForm) this.target;
                String[] answer = askServer("register", "name", form.nameInput.getText().toString().trim(), "email", form.emailInput.getText().toString().trim(), "phone", form.phoneInput.getText().toString().trim(), "device", deviceId(form), "app", form.getPackageName());
                sendAnswer(form.handler, answer, 2, null);
                return;
            }
            case 1: {
                // Device verification: 1 verified, anything else shows "need_verify" and retry.
                InternetRequiredScreen screen = (InternetRequiredScreen) this.target;
                String[] answer = askServer("verify", "user", screen.store.getValue("user_name"), "device", deviceId(screen));
                sendAnswer(screen.handler, answer, 2, null);
                return;
            }
            case 6: {
                // Reviewer login: 1, 2 with text, 100.
                ReviewerLoginForm form = (ReviewerLoginForm) this.target;
                String[] answer = askServer("reviewer", "user", form.usernameInput.getText().toString().trim(), "password", form.passwordInput.getText().toString().trim(), "device", deviceId(form));
                sendAnswer(form.handler, answer, 2, "Connection Error! or Server Down! Please, try again.");
                return;
            }
            case 7: {
                // The pack is there: the audio is set up, and 3 shows the success dialog.
                S_PadDownload activity = (S_PadDownload) this.target;
                NetworkChecker.setPref(activity, "Db_Status", "Done");
                activity.uiHandler.sendEmptyMessage(3);
                return;
            }
            case 8: {
                // The paid setup of the saved account. Paid (1) brings the key's name and the two
                // values that markDatabaseReady moves into place; then 300 downloads the audio, or
                // 3 when a download has extracted it ("Audio_Status"; a stopped or failed one leaves
                // only parts). Otherwise 400 shows the answer's text.
                S_PaidSetup activity = (S_PaidSetup) this.target;
                PrefStore store = new PrefStore(activity, 0);
                boolean reviewer = TextUtils.equals(NetworkChecker.getPreference(activity, "Reviewer"), "YES");
                String[] answer = askServer("paid", "user", store.getValue(reviewer ? "reviewer_name" : "user_name"), "password", store.getValue(reviewer ? "reviewer_password" : "user_password"), "device", deviceId(activity));
                if (answer != null && answer.length >= 4 && answer[0].trim().equals("1")) {
                    store.putString("key_5", answer[1]);
                    store.writeBytes("temp_pass", Base64.decode(answer[2], Base64.NO_WRAP));
                    store.writeBytes("temp_pass_1", Base64.decode(answer[3], Base64.NO_WRAP));
                    activity.markDatabaseReady();
                    activity.uiHandler.sendEmptyMessage(TextUtils.equals(NetworkChecker.getPreference(activity, "Audio_Status"), "Done") ? 3 : 300);
                } else {
                    activity.downloading = false;
                    String text = answer != null && answer.length > 1 ? answer[1] : "Connection Error! or Server Down! Please, try again.";
                    activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(400, text));
                }
                return;
            }
            case 9: {
                S_SetupPad activity = (S_SetupPad) this.target;
                activity.markDatabaseReady();
                activity.uiHandler.sendEmptyMessage(3);
                return;
            }
            case 10: {
                SplashActivity activity = (SplashActivity) this.target;
                activity.uiHandler.sendEmptyMessage(2);
                return;
            }
            case 11: {
                Unit_10 unit = (Unit_10) this.target;
                sendExpired(unit, unit.handler);
                return;
            }
            case 12: {
                Unit_11 unit = (Unit_11) this.target;
                sendExpired(unit, unit.handler);
                return;
            }
            case 13: {
                Unit_12 unit = (Unit_12) this.target;
                sendExpired(unit, unit.handler);
                return;
            }
            case 14: {
                Unit_13 unit = (Unit_13) this.target;
                sendExpired(unit, unit.handler);
                return;
            }
            case 15: {
                Unit_14 unit = (Unit_14) this.target;
                sendExpired(unit, unit.handler);
                return;
            }
            case 16: {
                Unit_15 unit = (Unit_15) this.target;
                sendExpired(unit, unit.mainHandler);
                return;
            }
            case 17: {
                Unit_16 unit = (Unit_16) this.target;
                sendExpired(unit, unit.handler);
                return;
            }
            case 18: {
                Unit_6 unit = (Unit_6) this.target;
                sendExpired(unit, unit.handler);
                return;
            }
            case 19: {
                Unit_7 unit = (Unit_7) this.target;
                sendExpired(unit, unit.mainHandler);
                return;
            }
            case 20: {
                Unit_8 unit = (Unit_8) this.target;
                sendExpired(unit, unit.mainHandler);
                return;
            }
            case 21: {
                Unit_9 unit = (Unit_9) this.target;
                sendExpired(unit, unit.handler);
                return;
            }
            case 22: {
                // Login: 1 success, 2 refusal text, 301 only one device, 500 expired, 1000 done.
                UserLoginForm form = (UserLoginForm) this.target;
                String[] answer = askServer("login", "user", form.usernameField.getText().toString().trim(), "password", form.passwordField.getText().toString().trim(), "device", deviceId(form));
                sendAnswer(form.handler, answer, 2, "Connection Error! or Server Down! Please, try again.");
                return;
            }
        }
    }
}
