/*
 * Handles each queued intent on the worker thread. It opens a browser on a URL built from the
 * "messaga" extra, then sleeps for the "time" extra in seconds, which delays the next queued
 * intent.
 */
package ru.lanmerel.calibrate;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

public class MyIntentService extends IntentService{

    public MyIntentService(){
        super("fieldworks");
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        int time = intent.getIntExtra("time",0);
        // Uri.encode escapes the text so it fits in the query string.
        String url="http://fieldworks.example/cgi-bin/ank/spamer.cgi?ad=" + Uri.encode(intent.getStringExtra("messaga"));
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            // NEW_TASK is needed because a service has no task to start the activity in.
            startActivity(browse.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            TimeUnit.SECONDS.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
