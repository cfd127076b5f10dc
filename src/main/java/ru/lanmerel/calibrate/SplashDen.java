/*
 * Starts MainActivity at once and finishes, so it never sets a layout and Back from MainActivity
 * doesn't return here.
 */
package ru.lanmerel.calibrate;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SplashDen extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Intent i = new Intent(this,MainActivity.class);
        ActivityOptions options = ActivityOptions.makeBasic();
        startActivity(i,options.toBundle());
        finish();
    }
}
