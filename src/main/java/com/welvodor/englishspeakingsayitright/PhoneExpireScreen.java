package com.welvodor.englishspeakingsayitright;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened by the login's answer 500 (extra "mode" "Login"): the licence of this phone has expired.
 */
public class PhoneExpireScreen extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_expire_screen);
        setTitle("Licence Expired");
        TextView messageText = findViewById(R.id.expire_message);
        messageText.setText(getResources().getString(getResources().getIdentifier(MyAudio.resourcePrefix + "phone_expired", "string", getPackageName())));
        messageText.setTypeface(MyAudio.typeface);
    }
}
