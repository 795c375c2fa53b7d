package com.welvodor.englishspeakingsayitright;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The course menu: lists Unit_1 to Unit_16 and opens the tapped one. Each extra a unit reads names
 * a string array: for unit N and key "unit_section_3" it is "unit_N_section_3". A key is passed
 * only when that unit ships such an array.
 */
public class MenuMainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    public String[] unitTitles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_main);
        unitTitles = getResources().getStringArray(R.array.unit_titles);
        ListView unitList = findViewById(R.id.unit_list);
        unitList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, unitTitles));
        unitList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(unitIntent(position + 1));
    }

    public Intent unitIntent(int unit) {
        Intent intent = new Intent();
        intent.setClassName(this, getPackageName() + ".Unit_" + unit);
        intent.putExtra("unit_title", unitTitles[unit - 1]);
        for (String key : getResources().getStringArray(R.array.unit_extra_keys)) {
            String name = "unit_" + unit + "_" + key.replaceFirst("^unit_", "");
            if (getResources().getIdentifier(name, "array", getPackageName()) != 0) {
                intent.putExtra(key, name);
            }
        }
        return intent;
    }
}
