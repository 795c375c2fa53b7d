/*
 * Delivers results from background work to one of many screens and turns them into UI changes:
 * text, progress bars, notifications, dialogs, stored preferences, and starting or finishing
 * activities. The constructor's mode fixes which screen type target is cast to. handleMessage
 * switches first on mode and then on msg.what, so the same what number means different things in
 * different modes. Several modes read the shared "Reviewer" preference, which the reviewer login
 * path sets, to pick the dialog they show. Because each branch touches views, the Looper passed in
 * must belong to the thread that owns those views.
 */
package app.messages;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import tasks.ActivityRunnable;
import utils.NetworkChecker;

import com.welvodor.englishspeakingsayitright.InternetRegistrationForm;
import com.welvodor.englishspeakingsayitright.InternetRequiredScreen;
import com.welvodor.englishspeakingsayitright.MenuMainActivity;
import com.welvodor.englishspeakingsayitright.MyAudio;
import com.welvodor.englishspeakingsayitright.One_Download_Unzip;
import com.welvodor.englishspeakingsayitright.PhoneExpireScreen;
import com.welvodor.englishspeakingsayitright.R;
import com.welvodor.englishspeakingsayitright.ReviewerLoginForm;
import com.welvodor.englishspeakingsayitright.S_PadDownload;
import com.welvodor.englishspeakingsayitright.S_PaidSetup;
import com.welvodor.englishspeakingsayitright.S_SetupDbs;
import com.welvodor.englishspeakingsayitright.S_SetupPad;
import com.welvodor.englishspeakingsayitright.SplashActivity;
import com.welvodor.englishspeakingsayitright.Unit_10;
import com.welvodor.englishspeakingsayitright.Unit_11;
import com.welvodor.englishspeakingsayitright.Unit_12;
import com.welvodor.englishspeakingsayitright.Unit_13;
import com.welvodor.englishspeakingsayitright.Unit_14;
import com.welvodor.englishspeakingsayitright.Unit_15;
import com.welvodor.englishspeakingsayitright.Unit_16;
import com.welvodor.englishspeakingsayitright.Unit_2;
import com.welvodor.englishspeakingsayitright.Unit_3;
import com.welvodor.englishspeakingsayitright.Unit_4;
import com.welvodor.englishspeakingsayitright.Unit_5;
import com.welvodor.englishspeakingsayitright.Unit_6;
import com.welvodor.englishspeakingsayitright.Unit_7;
import com.welvodor.englishspeakingsayitright.Unit_8;
import com.welvodor.englishspeakingsayitright.Unit_9;
import com.welvodor.englishspeakingsayitright.UserLoginForm;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;

public final class ScreenMessageHandler extends Handler {
   // Selects which screen's messages this handler processes.
   public final int mode;
   /**
    * Screen the messages act on. Each mode casts it to exactly one type, so a mode paired with the
    * wrong object throws ClassCastException on the first message. In mode 25, target is read as a
    * WeakReference to a dialog rather than a screen.
    */
   public Object target;

   /**
    * The no-argument Handler constructor binds to the calling thread's Looper and throws if that
    * thread has none. Mode 25 is the dialog-click route. target stays null until it is assigned,
    * and that route dereferences it for button codes.
    */
   public ScreenMessageHandler() {
      super();
      this.mode = 25;
   }

   /**
    * Modes map to target types as follows: 0 InternetRegistrationForm, 1 InternetRequiredScreen, 2
    * One_Download_Unzip, 3 ReviewerLoginForm, 4 S_PadDownload, 5 S_PaidSetup, 6 S_SetupDbs, 7
    * S_SetupPad, 8 SplashActivity, 9 to 11 Unit_10 to Unit_12, 12 to 15 Unit_13 to Unit_16, 16 to
    * 23 Unit_2 to Unit_9, and 24 UserLoginForm.
    */
   public ScreenMessageHandler(Object target, Looper looper, int mode) {
      super(looper);
      this.mode = mode;
      this.target = target;
   }

   /**
    * Mode 6 handler. Codes 1 and 3 set status text, 30, 300 and 301 report percentages, and 2, 4,
    * 10 and 90 end a failed download. Codes 20 and 80 show dialogs, 40 only drops the
    * notification, and 50, 60 and 70 handle stop and restart. Every failure code clears both
    * downloading and downloadingSetup, while 50 clears only downloading. Unknown codes do nothing.
    */
   private final void handleSetupDbsMessage(Message msg) {
      // Handler's base handleMessage has an empty body, so this call changes nothing. The same
      // call opens every branch of this class.
      super.handleMessage(msg);
      int what = msg.what;
      S_SetupDbs activity = (S_SetupDbs)this.target;
      if (what == 1) {
         // For codes 1, 3, 10, 50, 70 and 80, obj must be a String, or the cast throws before any
         // UI changes.
         activity.statusText.setText((String)msg.obj);
      } else if (what == 2) {
         // Code 2 marks the failure on screen, shows the server error dialog, and then resets the
         // download state.
         activity.statusText.setText("Download Error!");
         activity.progressBar.setVisibility(View.GONE);
         // The string is found by composed name rather than by R id. With a prefix of p_, for
         // example, the name looked up is p_server_error. If no such string exists, getIdentifier
         // returns 0 and getString throws Resources.NotFoundException.
         String message = activity.getResources().getString(activity.getResources().getIdentifier(MyAudio.resourcePrefix + "server_error", "string", activity.getPackageName()));
         // The same listener class is built with 1 here, 0 for the paid message and 2 for the
         // success message, so each of these dialogs passes its own number to the OK button's
         // handler.
         SetupDbsClickListener listener = new SetupDbsClickListener(activity, 1);
         // The builder's show() creates the dialog's views, so the message TextView can only be
         // looked up after it. The lines below then replace the text and set its size and typeface
         // directly.
         Dialog dialog = new AlertDialog.Builder(activity).setTitle("Info!").setIcon(R.drawable.info_icon).setMessage("Hello world").setNegativeButton("OK", listener).show();
         TextView view = dialog.findViewById(android.R.id.message);
         view.setText(message);
         view.setTextSize(15.0F);
         view.setTypeface(MyAudio.typeface);
         dialog.show();
         // After the dialog is shown, both progress flags are cleared and the notification is
         // removed, so the screen no longer reports an active download.
         activity.downloading = false;
         activity.downloadingSetup = false;
         activity.notificationManager.cancel(activity.notificationId);
      } else if (what == 3) {
         // Code 3 ends the first phase. It shows the text it was given and immediately starts the
         // zip download phase on the activity.
         activity.statusText.setText((String)msg.obj);
         activity.startDownloadZips();
      } else if (what == 4) {
         // Code 4 is the network failure variant. It uses fixed texts instead of obj and shows no
         // dialog.
         activity.progressBar.setVisibility(View.GONE);
         activity.messageText.setText("Download Error!");
         activity.statusText.setText("Please, check your network connection.");
         activity.downloading = false;
         activity.downloadingSetup = false;
         activity.notificationManager.cancel(activity.notificationId);
      } else if (what == 10) {
         // Code 10 behaves like code 4, except that the status line shows the error text carried
         // in obj.
         activity.progressBar.setVisibility(View.GONE);
         activity.messageText.setText("Download Error!");
         activity.statusText.setText((String)msg.obj);
         activity.downloading = false;
         activity.notificationManager.cancel(activity.notificationId);
         activity.downloadingSetup = false;
      } else if (what == 20) {
         // Code 20 shows the paid message. It routes both the OK button and cancel (back or
         // outside touch) to listeners tied to the activity. The download flags are left as they
         // are, and only the notification is removed.
         String message = activity.getResources().getString(activity.getResources().getIdentifier(MyAudio.resourcePrefix + "paid_msg", "string", activity.getPackageName()));
         SetupDbsClickListener listener = new SetupDbsClickListener(activity, 0);
         Dialog dialog = new AlertDialog.Builder(activity).setTitle("Info!").setIcon(R.drawable.info_icon).setMessage("Hello world").setNegativeButton("Ok", listener).show();
         TextView view = dialog.findViewById(android.R.id.message);
         view.setText(message);
         view.setTextSize(16.0F);
         view.setTypeface(MyAudio.typeface);
         dialog.setOnCancelListener(new SetupDbsCancelListener(activity, 0));
         dialog.show();
         activity.notificationManager.cancel(activity.notificationId);
      } else if (what == 30) {
         // obj is a whole percentage in text form. For "42", the status reads "Downloading Audio
         // Files ... 42 %" and the bar is set to 42 of 100. Text that isn't an integer makes
         // parseInt throw NumberFormatException after the screen text has already been set.
         String progress = (String)msg.obj;
         activity.messageText.setText("Please, wait for a moment!");
         activity.statusText.setText("Downloading Audio Files ... " + progress + " %");
         activity.notificationBuilder.setContentText("Downloading Audio Files ... " + progress + " %");
         activity.notificationBuilder.setProgress(100, Integer.parseInt(progress), false);
         // Without the grant, only the notification update is skipped; the on-screen text above
         // has already changed.
         if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            activity.notificationManager.notify(activity.notificationId, activity.notificationBuilder.build());
         }
      } else if (what == 300) {
         // Code 300 does the same as code 30 for the setup file phase. The same percentage string
         // drives both the text and the notification bar.
         String progress = (String)msg.obj;
         activity.messageText.setText("Please, wait for a moment!");
         activity.statusText.setText("Downloading Setup Files ... " + progress + " %");
         activity.notificationBuilder.setContentText("Downloading Setup Files ... " + progress + " %");
         activity.notificationBuilder.setProgress(100, Integer.parseInt(progress), false);
         if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            activity.notificationManager.notify(activity.notificationId, activity.notificationBuilder.build());
         }
      } else if (what == 301) {
         // Code 301 reports extraction progress in the same way. Like 30 and 300, it updates the
         // on-screen text even when the notification can't be posted.
         String progress = (String)msg.obj;
         activity.messageText.setText("Please, wait for a moment!");
         activity.statusText.setText("Extracting Audio Files ... " + progress + " %");
         activity.notificationBuilder.setContentText("Extracting Audio Files ... " + progress + " %");
         activity.notificationBuilder.setProgress(100, Integer.parseInt(progress), false);
         if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            activity.notificationManager.notify(activity.notificationId, activity.notificationBuilder.build());
         }
      } else if (what == 40) {
         // Code 40 only removes the progress notification. Text, flags and the progress bar stay
         // as they were.
         activity.notificationManager.cancel(activity.notificationId);
      } else if (what == 50) {
         // Code 50 shows obj in red and clears only downloading, leaving downloadingSetup as it
         // is. It then removes the notification and shows a long toast.
         activity.messageText.setText((String)msg.obj);
         activity.messageText.setTextColor(Color.RED);
         activity.downloading = false;
         activity.notificationManager.cancel(activity.notificationId);
         Toast.makeText(activity, "Download Stop!", Toast.LENGTH_LONG).show();
      } else if (what == 60) {
         // Code 60 turns the existing message red without changing its text.
         activity.messageText.setTextColor(Color.RED);
      } else if (what == 70) {
         // Code 70 restarts the download. It shows obj in red, clears both flags and the
         // notification, and only then calls startDownloadZips.
         activity.messageText.setText((String)msg.obj);
         activity.messageText.setTextColor(Color.RED);
         activity.downloading = false;
         activity.downloadingSetup = false;
         activity.notificationManager.cancel(activity.notificationId);
         // A new single-thread pool is assigned before the restart, so startDownloadZips submits
         // its work to this pool rather than to the previous executor.
         activity.executor = Executors.newFixedThreadPool(1);
         activity.startDownloadZips();
      } else if (what == 80) {
         // Code 80 is the success path. The message is reset to black, since earlier codes may
         // have turned it red.
         activity.messageText.setText((String)msg.obj);
         activity.messageText.setTextColor(Color.BLACK);

         // Any exception from cancel is swallowed here, so the completion dialog below is still
         // shown.
         try {
            activity.notificationManager.cancel(activity.notificationId);
         } catch (Exception ignored) {
         }

         // TextUtils.equals treats a null preference as unequal to "YES". An unset or cleared
         // "Reviewer" flag therefore takes the normal success dialog.
         if (TextUtils.equals(NetworkChecker.getPreference(activity.getApplicationContext(), "Reviewer"), "YES")) {
            // The reviewer dialog's listeners are given this handler rather than the activity,
            // with index 3 for both the click and the cancel listener.
            HandlerClickListener listener = new HandlerClickListener(this, 3);
            Dialog dialog = new AlertDialog.Builder(activity).setTitle("Info!").setIcon(R.drawable.info_icon).setMessage("Hello world").setNegativeButton("OK", listener).show();
            TextView view = dialog.findViewById(android.R.id.message);
            view.setText("Now, the rest of the chapters are available for your review. Thank you.");
            view.setTextSize(16.0F);
            dialog.setOnCancelListener(new HandlerCancelListener(this, 3));
            dialog.show();
         } else {
            // The success text is looked up by composed name before the try, so a missing resource
            // throws here, outside the exception handling below.
            String message = activity.getResources().getString(activity.getResources().getIdentifier(MyAudio.resourcePrefix + "success_msg", "string", activity.getPackageName()));

            // Any exception while building, showing or styling the dialog is ignored, and the
            // screen then shows no dialog.
            try {
               SetupDbsClickListener listener = new SetupDbsClickListener(activity, 2);
               Dialog dialog = new AlertDialog.Builder(activity).setTitle("Info!").setIcon(R.drawable.info_icon).setMessage("Hello world").setNegativeButton("OK", listener).show();
               TextView view = dialog.findViewById(android.R.id.message);
               view.setText(message);
               view.setTextSize(15.0F);
               view.setTypeface(MyAudio.typeface);
               dialog.setOnCancelListener(new SetupDbsCancelListener(activity, 1));
               dialog.show();
            } catch (Exception ignored) {
            }
         }
      } else if (what == 90) {
         // Code 90 is a generic failure. It hides the progress bar, shows a red error with a retry
         // prompt, and resets the notification and both flags.
         activity.progressBar.setVisibility(View.GONE);
         activity.statusText.setText("Download Error!");
         activity.statusText.setTextColor(Color.RED);
         activity.messageText.setText("Please, Try Again.");
         activity.notificationManager.cancel(activity.notificationId);
         activity.downloading = false;
         activity.downloadingSetup = false;
      }

   }

   /**
    * Mode 12 handler. Code 1 shows obj in a dialog that has no buttons and is not cancelable, so
    * the user can't close it from the dialog itself. Other codes are ignored. Modes 9 to 23 all
    * follow this pattern, with only the target type changing.
    */
   private final void handleUnit13Message(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 1) {
         new AlertDialog.Builder((Unit_13)this.target).setTitle("").setCancelable(false).setIcon(R.drawable.info_icon).setMessage((String)msg.obj).show().show();
      }

   }

   /**
    * Mode 13 handler. Only code 1 does anything, and obj must be a String.
    */
   private final void handleUnit14Message(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 1) {
         new AlertDialog.Builder((Unit_14)this.target).setTitle("").setCancelable(false).setIcon(R.drawable.info_icon).setMessage((String)msg.obj).show().show();
      }

   }

   /**
    * Mode 14 handler. It works like the mode 12 handler above, with a Unit_15 target.
    */
   private final void handleUnit15Message(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 1) {
         new AlertDialog.Builder((Unit_15)this.target).setTitle("").setCancelable(false).setIcon(R.drawable.info_icon).setMessage((String)msg.obj).show().show();
      }

   }

   /**
    * Mode 15 handler. It works like the mode 12 handler, with a Unit_16 target.
    */
   private final void handleUnit16Message(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 1) {
         new AlertDialog.Builder((Unit_16)this.target).setTitle("").setCancelable(false).setIcon(R.drawable.info_icon).setMessage((String)msg.obj).show().show();
      }

   }

   /**
    * Mode 16 handler. Modes 16 to 23 map, in order, to Unit_2 through Unit_9, one private method
    * each.
    */
   private final void handleUnit2Message(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 1) {
         new AlertDialog.Builder((Unit_2)this.target).setTitle("").setCancelable(false).setIcon(R.drawable.info_icon).setMessage((String)msg.obj).show().show();
      }

   }

   private final void handleUnit3Message(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 1) {
         new AlertDialog.Builder((Unit_3)this.target).setTitle("").setCancelable(false).setIcon(R.drawable.info_icon).setMessage((String)msg.obj).show().show();
      }

   }

   private final void handleUnit4Message(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 1) {
         new AlertDialog.Builder((Unit_4)this.target).setTitle("").setCancelable(false).setIcon(R.drawable.info_icon).setMessage((String)msg.obj).show().show();
      }

   }

   private final void handleUnit5Message(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 1) {
         new AlertDialog.Builder((Unit_5)this.target).setTitle("").setCancelable(false).setIcon(R.drawable.info_icon).setMessage((String)msg.obj).show().show();
      }

   }

   private final void handleUnit6Message(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 1) {
         new AlertDialog.Builder((Unit_6)this.target).setTitle("").setCancelable(false).setIcon(R.drawable.info_icon).setMessage((String)msg.obj).show().show();
      }

   }

   private final void handleUnit7Message(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 1) {
         new AlertDialog.Builder((Unit_7)this.target).setTitle("").setCancelable(false).setIcon(R.drawable.info_icon).setMessage((String)msg.obj).show().show();
      }

   }

   private final void handleUnit8Message(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 1) {
         new AlertDialog.Builder((Unit_8)this.target).setTitle("").setCancelable(false).setIcon(R.drawable.info_icon).setMessage((String)msg.obj).show().show();
      }

   }

   /**
    * Mode 23 handler. This is the last of the Unit dialog routes, with a Unit_9 target.
    */
   private final void handleUnit9Message(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 1) {
         new AlertDialog.Builder((Unit_9)this.target).setTitle("").setCancelable(false).setIcon(R.drawable.info_icon).setMessage((String)msg.obj).show().show();
      }

   }

   /**
    * Mode 24 handler for the user login screen. Code 1 is success, 2 shows a failure text, 301
    * shows the single-device dialog, 500 handles an expired phone, and 1000 closes the screen
    * after a toast.
    */
   private final void handleLoginMessage(Message msg) {
      super.handleMessage(msg);
      int what = msg.what;
      UserLoginForm activity = (UserLoginForm)this.target;
      if (what == 1) {
         // The trimmed field contents are saved at the moment the reply arrives, so edits made
         // while the request was running are what get stored.
         activity.preferences.putString("user_name", activity.usernameField.getText().toString().trim());
         activity.preferences.putString("user_password", activity.passwordField.getText().toString().trim());
         activity.loginButton.setVisibility(View.VISIBLE);
         activity.progressBar.setVisibility(View.GONE);
         // Three flags are written before the paid setup screen starts: User is set to YES,
         // ForceDownload to ON and PhoneExpire to OFF. The login form is not finished here.
         NetworkChecker.setPref(activity.getApplicationContext(), "User", "YES");
         NetworkChecker.setPref(activity.getApplicationContext(), "ForceDownload", "ON");
         NetworkChecker.setPref(activity.getApplicationContext(), "PhoneExpire", "OFF");
         Intent intent = new Intent();
         intent.setClass(activity.getApplicationContext(), S_PaidSetup.class);
         activity.startActivity(intent);
      } else if (what == 2) {
         // Code 2 restores the button, hides the spinner, and shows obj in resultMessage. obj must
         // be a String.
         String text = (String)msg.obj;
         activity.loginButton.setVisibility(View.VISIBLE);
         activity.progressBar.setVisibility(View.GONE);
         activity.resultMessage.setText(text);
      } else if (what == 301) {
         // Code 301 restores the form and then shows a dialog whose text comes from the composed
         // only_one_device string. The click and cancel listeners are given this handler, with
         // indexes 7 and 5.
         activity.loginButton.setVisibility(View.VISIBLE);
         activity.progressBar.setVisibility(View.GONE);
         HandlerClickListener listener = new HandlerClickListener(this, 7);
         Dialog dialog = new AlertDialog.Builder(activity).setTitle("Info!").setIcon(R.drawable.info_icon).setMessage("Hello world").setNegativeButton("Ok", listener).show();
         TextView view = dialog.findViewById(android.R.id.message);
         view.setText(activity.getResources().getString(activity.getResources().getIdentifier(MyAudio.resourcePrefix + "only_one_device", "string", activity.getPackageName())));
         view.setTextSize(15.0F);
         view.setTypeface(MyAudio.typeface);
         dialog.setOnCancelListener(new DialogCancelListener(this, 5));
         dialog.show();
      } else if (what == 500) {
         // Code 500 launches PhoneExpireScreen with the extra mode set to "Login". It then removes
         // four stored keys, sets PhoneExpire to ON and finishes the form. startActivity only
         // queues the launch, so these later steps still run within this call.
         activity.loginButton.setVisibility(View.VISIBLE);
         activity.progressBar.setVisibility(View.GONE);
         Intent intent = new Intent();
         intent.putExtra("mode", "Login");
         intent.setClass(activity, PhoneExpireScreen.class);
         activity.startActivity(intent);
         activity.preferences.remove("key_5");
         activity.preferences.remove("value_one");
         activity.preferences.remove("user_name");
         activity.preferences.remove("user_password");
         NetworkChecker.setPref(activity, "PhoneExpire", "ON");
         activity.finish();
      } else if (what == 1000) {
         // Code 1000 uses the application context for the toast, so the toast can outlive the
         // activity that finish() closes next.
         Toast.makeText(activity.getApplicationContext(), "Done Successfully!", Toast.LENGTH_SHORT).show();
         activity.finish();
      }

   }

   // Dispatches dialog button clicks to their listener, or dismisses the dialog.
   private final void handleDialogClickMessage(Message msg) {
      // The DialogInterface button constants are negative (-1 positive, -2 negative, -3 neutral),
      // so they can't collide with code 1. For example, what -1 calls onClick(dialog, -1) on the
      // listener in obj.
      int what = msg.what;
      // For a dialog button, obj must be the DialogInterface.OnClickListener and target a
      // WeakReference to the dialog. If that reference has been cleared, the listener receives
      // null as the dialog. what == 1 dismisses the DialogInterface carried in obj, and all other
      // values are ignored.
      if (what != DialogInterface.BUTTON_NEUTRAL && what != DialogInterface.BUTTON_NEGATIVE && what != DialogInterface.BUTTON_POSITIVE) {
         // In this branch, obj must be a DialogInterface rather than a listener.
         if (what == 1) {
            ((DialogInterface)msg.obj).dismiss();
         }
      } else {
         ((DialogInterface.OnClickListener)msg.obj).onClick((DialogInterface)((WeakReference<?>)this.target).get(), msg.what);
      }

   }

   /**
    * Each message is dispatched by the mode fixed at construction. The cast to the target type is
    * made on every message, so target must be set before the first message arrives. Each case
    * returns after its own branch, and nothing falls through to the next case.
    */
   @Override
   public final void handleMessage(Message msg) {
      switch(this.mode) {
      case 0: {
         // Mode 0 handles the registration screen. Codes 101 to 104 record that registration is
         // done and show one of four dialogs. Code 307 offers an update. Codes 1 to 3 show toasts.
         super.handleMessage(msg);
         int what = msg.what;
         InternetRegistrationForm activity = (InternetRegistrationForm)this.target;
         if (what == 101) {
            // The key is the package name plus "_reg". For the package a.b, "Done" is stored under
            // a.b_reg. It is written before the dialog, so a dialog failure doesn't undo it.
            NetworkChecker.setPref(activity, activity.getPackageName() + "_reg", "Done");

            try {
               // Each registration result gives the listener its own index, from 0 for code 101 to
               // 3 for code 104. Code 101 uses DialogCancelListener, while codes 102 to 104 use
               // RegistrationCancelListener with indexes 0 to 2.
               RegistrationClickListener listener = new RegistrationClickListener(this, 0);
               Dialog dialog = new AlertDialog.Builder(activity).setTitle("Info!").setIcon(R.drawable.registration_icon).setMessage("Hello world").setNegativeButton("OK", listener).show();
               TextView view = dialog.findViewById(android.R.id.message);
               view.setText(activity.getResources().getString(activity.getResources().getIdentifier(MyAudio.resourcePrefix + "reg_done_msg_1", "string", activity.getPackageName())));
               view.setTextSize(15.0F);
               dialog.setOnCancelListener(new DialogCancelListener(this, 0));
               view.setTypeface(InternetRegistrationForm.typeface);
               dialog.show();
            } catch (Exception e) {
               e.printStackTrace();
            }
         } else if (what == 102) {
            // Code 102 is the second registration result. It shows the reg_done_msg_2 string.
            NetworkChecker.setPref(activity, activity.getPackageName() + "_reg", "Done");

            try {
               RegistrationClickListener listener = new RegistrationClickListener(this, 1);
               Dialog dialog = new AlertDialog.Builder(activity).setTitle("Info!").setIcon(R.drawable.registration_icon).setMessage("Hello world").setNegativeButton("OK", listener).show();
               TextView view = dialog.findViewById(android.R.id.message);
               view.setText(activity.getResources().getString(activity.getResources().getIdentifier(MyAudio.resourcePrefix + "reg_done_msg_2", "string", activity.getPackageName())));
               view.setTextSize(15.0F);
               dialog.setOnCancelListener(new RegistrationCancelListener(this, 0));
               view.setTypeface(InternetRegistrationForm.typeface);
               dialog.show();
            } catch (Exception e) {
               e.printStackTrace();
            }
         } else if (what == 103) {
            // Code 103 also marks registration done, but its text comes from the full_found
            // string.
            NetworkChecker.setPref(activity, activity.getPackageName() + "_reg", "Done");

            try {
               RegistrationClickListener listener = new RegistrationClickListener(this, 2);
               Dialog dialog = new AlertDialog.Builder(activity).setTitle("Info!").setIcon(R.drawable.registration_icon).setMessage("Hello world").setNegativeButton("OK", listener).show();
               TextView view = dialog.findViewById(android.R.id.message);
               view.setText(activity.getResources().getString(activity.getResources().getIdentifier(MyAudio.resourcePrefix + "full_found", "string", activity.getPackageName())));
               view.setTextSize(15.0F);
               dialog.setOnCancelListener(new RegistrationCancelListener(this, 1));
               view.setTypeface(InternetRegistrationForm.typeface);
               dialog.show();
            } catch (Exception e) {
               e.printStackTrace();
            }
         } else if (what == 104) {
            // Code 104 marks registration done and shows the need_contact string, with listener
            // index 3.
            NetworkChecker.setPref(activity, activity.getPackageName() + "_reg", "Done");

            try {
               RegistrationClickListener listener = new RegistrationClickListener(this, 3);
               Dialog dialog = new AlertDialog.Builder(activity).setTitle("Info!").setIcon(R.drawable.registration_icon).setMessage("Hello world").setNegativeButton("OK", listener).show();
               TextView view = dialog.findViewById(android.R.id.message);
               view.setText(activity.getResources().getString(activity.getResources().getIdentifier(MyAudio.resourcePrefix + "need_contact", "string", activity.getPackageName())));
               view.setTextSize(15.0F);
               dialog.setOnCancelListener(new RegistrationCancelListener(this, 2));
               view.setTypeface(InternetRegistrationForm.typeface);
               dialog.show();
            } catch (Exception e) {
               e.printStackTrace();
            }
         } else if (what == 307) {
            // Code 307 writes no preference. Both buttons share one UpdateClickListener, which
            // tells them apart by the button code that onClick receives.
            try {
               UpdateClickListener listener = new UpdateClickListener(activity);
               Dialog dialog = new AlertDialog.Builder(activity).setTitle("Info!").setIcon(R.drawable.registration_icon).setMessage("Hello world").setPositiveButton("Update", listener).setNegativeButton("Cancel", listener).show();
               TextView view = dialog.findViewById(android.R.id.message);
               view.setText(activity.getResources().getString(activity.getResources().getIdentifier(MyAudio.resourcePrefix + "need_update", "string", activity.getPackageName())));
               view.setTextSize(15.0F);
               view.setTypeface(MyAudio.typeface);
               dialog.show();
            } catch (Exception e) {
               e.printStackTrace();
            }
         } else if (what == 1) {
            // Codes 1 and 3 need a String obj for the toast text. Code 2 uses a fixed connection
            // error text instead.
            Toast.makeText(activity.getApplicationContext(), (String)msg.obj, Toast.LENGTH_SHORT).show();
         } else if (what == 2) {
            Toast.makeText(activity.getApplicationContext(), "Connection Error! or Server Down! Please, try again.", Toast.LENGTH_SHORT).show();
         } else if (what == 3) {
            Toast.makeText(activity.getApplicationContext(), (String)msg.obj, Toast.LENGTH_SHORT).show();
            // Code 3 also opens the store listing for this app's own package name through an
            // ACTION_VIEW intent.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
         }

         // These two lines are outside the if chain, so every message in mode 0, known code or
         // not, shows the submit button again and hides the spinner.
         activity.submitButton.setVisibility(View.VISIBLE);
         activity.progressBar.setVisibility(View.GONE);
         return;
      }
      case 1: {
         // Mode 1 handles the screen that requires an internet check. Code 1 is success, and any
         // other code shows the retry layout.
         super.handleMessage(msg);
         int what = msg.what;
         InternetRequiredScreen activity = (InternetRequiredScreen)this.target;
         if (what == 1) {
            // The bytes are read before the key is removed. Reversing the order would leave
            // nothing to copy. They are written under the name stored at key_5.
            byte[] tempPass = activity.store.getBytes("temp_pass");
            activity.store.writeBytes(activity.store.getValue("key_5"), tempPass);
            activity.store.remove("temp_pass");
            activity.store.putBoolean("force_inter", false);
            Intent intent = new Intent();
            intent.setClass(activity, MenuMainActivity.class);
            activity.startActivity(intent);
            // ForceInternet is set to an empty string rather than removed, and the screen is then
            // finished, so going back doesn't return to it.
            NetworkChecker.setPref(activity, "ForceInternet", "");
            activity.finish();
         } else {
            // Every code other than 1, including unknown ones, lands here. The progress bar is
            // hidden and the retry controls and need_verify text are shown.
            activity.progressBar.setVisibility(View.GONE);
            activity.retryLayout.setVisibility(View.VISIBLE);
            activity.messageText.setText(activity.getResources().getString(activity.getResources().getIdentifier(MyAudio.resourcePrefix + "need_verify", "string", activity.getPackageName())));
         }

         return;
      }
      case 2: {
         // Mode 2 handles One_Download_Unzip. Its codes use a smaller numbering (1 to 7) than mode
         // 6, but cover similar progress, stop and restart steps.
         super.handleMessage(msg);
         int what = msg.what;
         One_Download_Unzip activity = (One_Download_Unzip)this.target;
         if (what == 1) {
            activity.progressText.setText((String)msg.obj);
         } else if (what == 2) {
            // Code 2 shows the paid message. The cancel listener is given the activity with index
            // 1, rather than this handler.
            String message = activity.getResources().getString(activity.getResources().getIdentifier(MyAudio.resourcePrefix + "paid_msg", "string", activity.getPackageName()));
            DownloadUnzipClickListener listener = new DownloadUnzipClickListener(activity, 1);
            Dialog dialog = new AlertDialog.Builder(activity).setTitle("Info!").setIcon(R.drawable.registration_icon).setMessage("Hello world").setNegativeButton("Ok", listener).show();
            TextView view = dialog.findViewById(android.R.id.message);
            view.setText(message);
            view.setTextSize(15.0F);
            view.setTypeface(MyAudio.typeface);
            dialog.setOnCancelListener(new DialogCancelListener(activity, 1));
            dialog.show();
            activity.notifier.cancel(activity.notificationId);
         } else if (what == 3) {
            // For obj "7", the notification reads "Downloading ... 7%" and the bar shows 7 of 100.
            // A non-numeric value throws NumberFormatException at parseInt.
            String progress = (String)msg.obj;
            activity.notificationBuilder.setContentText("Downloading ... " + progress + "%");
            activity.notificationBuilder.setProgress(100, Integer.parseInt(progress), false);
            activity.notifier.notify(activity.notificationId, activity.notificationBuilder.build());
         } else if (what == 4) {
            // Code 4 only removes the notification.
            activity.notifier.cancel(activity.notificationId);
         } else if (what == 5) {
            // Code 5 is a stop. It shows red text, clears isDownloading, hides the unzip progress
            // bar, removes the notification and shows a long toast.
            activity.progressText.setText((String)msg.obj);
            activity.progressText.setTextColor(Color.RED);
            activity.isDownloading = false;
            activity.unzipProgressBar.setVisibility(View.GONE);
            activity.notifier.cancel(activity.notificationId);
            Toast.makeText(activity, "Download Stop!", Toast.LENGTH_LONG).show();
         } else if (what == 6) {
            // Code 6 only turns the current progress text red.
            activity.progressText.setTextColor(Color.RED);
         } else if (what == 7) {
            // Code 7 is a restart. It re-enables the button and shows obj in red, then resets
            // state before starting again.
            String text = (String)msg.obj;
            activity.actionButton.setEnabled(true);
            activity.progressText.setText(text);
            activity.progressText.setTextColor(Color.RED);
            activity.isDownloading = false;
            activity.unzipProgressBar.setVisibility(View.GONE);
            activity.notifier.cancel(activity.notificationId);
            // A new five-thread pool is assigned before the static startDownload call, so the
            // restarted work runs on this pool.
            activity.executor = Executors.newFixedThreadPool(5);
            One_Download_Unzip.startDownload(activity);
         }

         return;
      }
      case 3: {
         // Mode 3 handles the reviewer login screen. Code 1 is success, 2 shows a failure toast,
         // and 100 retries.
         super.handleMessage(msg);
         int what = msg.what;
         ReviewerLoginForm activity = (ReviewerLoginForm)this.target;
         if (what == 1) {
            // Db_Status is cleared before the paid setup screen starts. The reviewer's typed
            // credentials are then saved, trimmed.
            NetworkChecker.setPref(activity, "Db_Status", "");
            Intent intent = new Intent();
            intent.setClass(activity.getApplicationContext(), S_PaidSetup.class);
            activity.startActivity(intent);
            activity.submitButton.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE);
            activity.preferences.putString("reviewer_name", activity.usernameInput.getText().toString().trim());
            activity.preferences.putString("reviewer_password", activity.passwordInput.getText().toString().trim());
            // "Reviewer" = "YES" is what modes 4, 5 and 7, and code 80 of mode 6, check to show
            // the reviewer completion dialog instead of the success message.
            NetworkChecker.setPref(activity.getApplicationContext(), "Reviewer", "YES");
            NetworkChecker.setPref(activity.getApplicationContext(), "ForceDownload", "ON");
         } else if (what == 2) {
            // Code 2 restores the form and shows obj, which must be a String, as a short toast.
            String text = (String)msg.obj;
            activity.submitButton.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE);
            Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
         } else if (what == 100) {
            // Code 100 only sends the login again. It leaves the button and the spinner unchanged.
            activity.attemptLogin();
         }

         return;
      }
      case 4: {
         // Mode 4 handles S_PadDownload. Codes 1 and 400 update the wait text, 3 completes, 4
         // opens the main menu, and 300 moves on to S_SetupDbs.
         super.handleMessage(msg);
         int what = msg.what;
         S_PadDownload activity = (S_PadDownload)this.target;
         if (what == 1) {
            activity.waitMessage.setText((String)msg.obj);
         } else if (what == 3) {
            // The download manager's listeners are cleared before the completion dialog is shown.
            activity.downloadManager.clearListeners();
            if (TextUtils.equals(NetworkChecker.getPreference(activity.getApplicationContext(), "Reviewer"), "YES")) {
               // The reviewer dialog's click and cancel listeners are given this handler, both
               // with index 1.
               HandlerClickListener listener = new HandlerClickListener(this, 1);
               Dialog dialog = new AlertDialog.Builder(activity).setTitle("Info!").setIcon(R.drawable.info_icon).setMessage("Hello world").setNegativeButton("OK", listener).show();
               TextView view = dialog.findViewById(android.R.id.message);
               view.setText("Now, the rest of the chapters are available for your review. Thank you.");
               view.setTextSize(16.0F);
               dialog.setOnCancelListener(new HandlerCancelListener(this, 1));
               dialog.show();
            } else {
               // The normal success path gives its listeners the activity, with index 1 for the
               // click and index 2 for the cancel listener.
               String message = activity.getResources().getString(activity.getResources().getIdentifier(MyAudio.resourcePrefix + "success_msg", "string", activity.getPackageName()));

               try {
                  PadDownloadClickListener listener = new PadDownloadClickListener(activity, 1);
                  Dialog dialog = new AlertDialog.Builder(activity).setTitle("Info!").setIcon(R.drawable.info_icon).setMessage("Hello world").setNegativeButton("OK", listener).show();
                  TextView view = dialog.findViewById(android.R.id.message);
                  view.setText(message);
                  view.setTextSize(15.0F);
                  view.setTypeface(MyAudio.typeface);
                  dialog.setOnCancelListener(new DialogCancelListener(activity, 2));
                  dialog.show();
               } catch (Exception ignored) {
               }
            }
         } else if (what == 4) {
            // Code 4 starts the main menu and finishes this screen, so back doesn't return to it.
            activity.startActivity(new Intent(activity.getBaseContext(), MenuMainActivity.class));
            activity.finish();
         } else if (what == 300) {
            // Code 300 clears listeners before handing over to S_SetupDbs, just as code 3 does.
            activity.downloadManager.clearListeners();
            activity.startActivity(new Intent(activity.getBaseContext(), S_SetupDbs.class));
            activity.finish();
         } else if (what == 400) {
            activity.waitMessage.setText((String)msg.obj);
         } else {
            // Any code without a branch, including 2, ends the screen with an error toast. A new
            // code must get its own branch to avoid this.
            Toast.makeText(activity, "Unknown Error!", Toast.LENGTH_LONG).show();
            activity.finish();
         }

         return;
      }
      case 5: {
         // Mode 5 handles S_PaidSetup. It has the same code layout as mode 4 but makes no
         // downloadManager calls.
         super.handleMessage(msg);
         int what = msg.what;
         S_PaidSetup activity = (S_PaidSetup)this.target;
         if (what == 1) {
            activity.waitMessage.setText((String)msg.obj);
         } else if (what == 3) {
            // The reviewer dialog here uses index 2 for both the click and the cancel listener.
            if (TextUtils.equals(NetworkChecker.getPreference(activity.getApplicationContext(), "Reviewer"), "YES")) {
               HandlerClickListener listener = new HandlerClickListener(this, 2);
               Dialog dialog = new AlertDialog.Builder(activity).setTitle("Info!").setIcon(R.drawable.info_icon).setMessage("Hello world").setNegativeButton("OK", listener).show();
               TextView view = dialog.findViewById(android.R.id.message);
               view.setText("Now, the rest of the chapters are available for your review. Thank you.");
               view.setTextSize(16.0F);
               dialog.setOnCancelListener(new HandlerCancelListener(this, 2));
               dialog.show();
            } else {
               String message = activity.getResources().getString(activity.getResources().getIdentifier(MyAudio.resourcePrefix + "success_msg", "string", activity.getPackageName()));

               try {
                  // On the normal path, the click listener gets index 1 and the cancel listener
                  // (DialogCancelListener) gets index 3.
                  PaidSetupClickListener listener = new PaidSetupClickListener(activity, 1);
                  Dialog dialog = new AlertDialog.Builder(activity).setTitle("Info!").setIcon(R.drawable.info_icon).setMessage("Hello world").setNegativeButton("OK", listener).show();
                  TextView view = dialog.findViewById(android.R.id.message);
                  view.setText(message);
                  view.setTextSize(15.0F);
                  view.setTypeface(MyAudio.typeface);
                  dialog.setOnCancelListener(new DialogCancelListener(activity, 3));
                  dialog.show();
               } catch (Exception ignored) {
               }
            }
         } else if (what == 4) {
            // Code 4 starts the main menu and finishes this screen.
            activity.startActivity(new Intent(activity.getBaseContext(), MenuMainActivity.class));
            activity.finish();
         } else if (what == 300) {
            // Code 300 moves on to S_SetupDbs without any listener cleanup.
            activity.startActivity(new Intent(activity.getBaseContext(), S_SetupDbs.class));
            activity.finish();
         } else if (what == 400) {
            activity.waitMessage.setText((String)msg.obj);
         } else {
            // Unmatched codes show "Unknown Error!" and close the screen.
            Toast.makeText(activity, "Unknown Error!", Toast.LENGTH_LONG).show();
            activity.finish();
         }

         return;
      }
      case 6:
         // Mode 6 is handled in its own method.
         this.handleSetupDbsMessage(msg);
         return;
      case 7: {
         // Mode 7 handles S_SetupPad. It mirrors mode 4, including the listener cleanup on codes 3
         // and 300.
         super.handleMessage(msg);
         int what = msg.what;
         S_SetupPad activity = (S_SetupPad)this.target;
         if (what == 1) {
            activity.waitMessage.setText((String)msg.obj);
         } else if (what == 3) {
            activity.downloadManager.clearListeners();
            if (TextUtils.equals(NetworkChecker.getPreference(activity.getApplicationContext(), "Reviewer"), "YES")) {
               // The indexes differ between the two listeners: 5 for the click listener and 4 for
               // the cancel listener.
               HandlerClickListener listener = new HandlerClickListener(this, 5);
               Dialog dialog = new AlertDialog.Builder(activity).setTitle("Info!").setIcon(R.drawable.info_icon).setMessage("Hello world").setNegativeButton("OK", listener).show();
               TextView view = dialog.findViewById(android.R.id.message);
               view.setText("Now, the rest of the chapters are available for your review. Thank you.");
               view.setTextSize(16.0F);
               dialog.setOnCancelListener(new HandlerCancelListener(this, 4));
               dialog.show();
            } else {
               String message = activity.getResources().getString(activity.getResources().getIdentifier(MyAudio.resourcePrefix + "success_msg", "string", activity.getPackageName()));

               try {
                  // The normal success path uses index 1 for the click listener and index 4 for
                  // the cancel listener.
                  SetupPadClickListener listener = new SetupPadClickListener(activity, 1);
                  Dialog dialog = new AlertDialog.Builder(activity).setTitle("Info!").setIcon(R.drawable.info_icon).setMessage("Hello world").setNegativeButton("OK", listener).show();
                  TextView view = dialog.findViewById(android.R.id.message);
                  view.setText(message);
                  view.setTextSize(15.0F);
                  view.setTypeface(MyAudio.typeface);
                  dialog.setOnCancelListener(new DialogCancelListener(activity, 4));
                  dialog.show();
               } catch (Exception ignored) {
               }
            }
         } else if (what == 4) {
            // Code 4 starts the main menu and finishes this screen.
            activity.startActivity(new Intent(activity.getBaseContext(), MenuMainActivity.class));
            activity.finish();
         } else if (what == 300) {
            // Code 300 clears listeners first, then hands over to S_SetupDbs and finishes.
            activity.downloadManager.clearListeners();
            activity.startActivity(new Intent(activity.getBaseContext(), S_SetupDbs.class));
            activity.finish();
         } else if (what == 400) {
            activity.waitMessage.setText((String)msg.obj);
         } else {
            // Unmatched codes close the screen after a toast.
            Toast.makeText(activity, "Unknown Error!", Toast.LENGTH_LONG).show();
            activity.finish();
         }

         return;
      }
      case 8: {
         // Mode 8 handles the splash screen. Code 1 swaps to the waiting view and starts
         // background work. Code 2 moves on to S_PadDownload.
         super.handleMessage(msg);
         int what = msg.what;
         SplashActivity activity = (SplashActivity)this.target;
         if (what == 1) {
            activity.initialView.setVisibility(View.GONE);
            activity.waitingView.setVisibility(View.VISIBLE);
            // The work runs on a new plain thread with ActivityRunnable and the value 10. Any
            // results reach the UI only as messages.
            new Thread(new ActivityRunnable(activity, 10)).start();
         } else if (what == 2) {
            // Code 2 finishes the splash after the launch, so back doesn't return to it.
            activity.startActivity(new Intent(activity.getBaseContext(), S_PadDownload.class));
            activity.finish();
         }

         return;
      }
      case 9:
         // Modes 9 to 11 show the same undismissable dialog inline, for Unit_10 to Unit_12.
         super.handleMessage(msg);
         if (msg.what == 1) {
            new AlertDialog.Builder((Unit_10)this.target).setTitle("").setCancelable(false).setIcon(R.drawable.info_icon).setMessage((String)msg.obj).show().show();
         }

         return;
      case 10:
         super.handleMessage(msg);
         if (msg.what == 1) {
            new AlertDialog.Builder((Unit_11)this.target).setTitle("").setCancelable(false).setIcon(R.drawable.info_icon).setMessage((String)msg.obj).show().show();
         }

         return;
      case 11:
         super.handleMessage(msg);
         if (msg.what == 1) {
            new AlertDialog.Builder((Unit_12)this.target).setTitle("").setCancelable(false).setIcon(R.drawable.info_icon).setMessage((String)msg.obj).show().show();
         }

         return;
      case 12:
         // Modes 12 to 24 delegate to the private methods above. Each method casts target to its
         // own type.
         this.handleUnit13Message(msg);
         return;
      case 13:
         this.handleUnit14Message(msg);
         return;
      case 14:
         this.handleUnit15Message(msg);
         return;
      case 15:
         this.handleUnit16Message(msg);
         return;
      case 16:
         this.handleUnit2Message(msg);
         return;
      case 17:
         this.handleUnit3Message(msg);
         return;
      case 18:
         this.handleUnit4Message(msg);
         return;
      case 19:
         this.handleUnit5Message(msg);
         return;
      case 20:
         this.handleUnit6Message(msg);
         return;
      case 21:
         this.handleUnit7Message(msg);
         return;
      case 22:
         this.handleUnit8Message(msg);
         return;
      case 23:
         this.handleUnit9Message(msg);
         return;
      case 24:
         this.handleLoginMessage(msg);
         return;
      case 25:
         // The default constructor's mode 25 lands here.
         this.handleDialogClickMessage(msg);
         return;
      default:
         // No screen of this app makes a handler with another mode.
         super.handleMessage(msg);
         return;
      }
   }
}
