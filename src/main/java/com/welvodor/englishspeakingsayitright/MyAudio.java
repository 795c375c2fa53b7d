package com.welvodor.englishspeakingsayitright;

import android.app.Application;
import android.graphics.Typeface;
import android.media.MediaPlayer;

/**
 * The application: the shared typeface, the prefix of the message strings, and the one player
 * that every reading and exercise fragment plays its sounds through.
 */
public class MyAudio extends Application {

    public static Typeface typeface;
    // Message strings are looked up as resourcePrefix + name, for example "en_success_msg".
    public static String resourcePrefix = "en_";
    // The paid check in S_PaidSetup always runs.
    public static boolean skipPaidCheck = false;

    public static MediaPlayer mediaPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            typeface = Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Plays the raw resource id, stopping whatever was playing first.
    public void playAudio(int id) {
        releaseAudio();
        mediaPlayer = MediaPlayer.create(this, id);
        mediaPlayer.start();
    }

    public void stopAudio() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    public static void releaseAudio() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
