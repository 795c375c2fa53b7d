package com.welvodor.englishspeakingsayitright;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

// The units' information item: how to reach the publisher.
public class InformationForm extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_form);
        setTitle(R.string.information_title);
    }
}
