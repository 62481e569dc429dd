/*
 * Lists the picture paths held in the Global application object, one text row each. A tap stores
 * the tapped path in Global before starting WallpaperActivity, so Global carries the choice
 * between the two screens and the path is in place before the next screen starts.
 */
package com.belvoto.newyearphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The gallery of saved pictures. Tapping one opens WallpaperActivity with it.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The cast succeeds only when Global is the app's application class; final lets the click
        // listener below capture it.
        final Global global = (Global) getApplicationContext();
        ListView list = findViewById(R.id.main_gallery_list);
        list.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, global.getPathArrayGallery()));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                global.setWallpaperPicturePath((String) parent.getItemAtPosition(position));
                startActivity(new Intent(MainActivity.this, WallpaperActivity.class));
            }
        });
    }
}
