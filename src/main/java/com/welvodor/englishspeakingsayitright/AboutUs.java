package com.welvodor.englishspeakingsayitright;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

// The units' about item: what the course is.
public class AboutUs extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setTitle(R.string.about_us_title);
    }
}
