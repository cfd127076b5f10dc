/*
 * Shows the about screen and fetches a version text over HTTP through a freshly built Volley
 * queue. It sets the new-version image's visibility from RadarPresets.newVersion, and a button
 * handler opens the download address in another app.
 */
package ru.lanmerel.calibrate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.radar.ErrorHandler;
import app.radar.RadarPresets;
import app.radar.ResponseHandler;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;

import java.io.File;

public class About_activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        View view = findViewById(R.id.imageNewVer);
        Request<String> request = new StringRequest(Request.Method.GET,
                "http://updates.example/publlic/calibrat_ver.txt",
                new ResponseHandler(this),
                new ErrorHandler(this));
        BasicNetwork basicNetwork = new BasicNetwork(new HurlStack());
        RequestQueue requestQueue = new RequestQueue(
                new DiskBasedCache(new File(getApplicationContext().getCacheDir(), "volley")),
                basicNetwork
        );
        // Запуск очереди: старые потоки останавливаются, новые запускаются
        requestQueue.start();
        // Добавление запроса в очередь
        requestQueue.add(request);

        // Volley posts the reply to the main thread after onCreate returns, so this reads the flag
        // before ResponseHandler or ErrorHandler run for this request.
        if (RadarPresets.newVersion) {
            view.setVisibility(View.VISIBLE);
        }
        else
            view.setVisibility(View.INVISIBLE);
    }
    // Обработчик нажатия GO
    public void onGoButton_Ver(View view) {
        // ACTION_VIEW with an https Uri lets a browser or another matching app take the download.
        Intent browse = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://updates.example/publlic/calibrovka-rns-v6.apk"));
        startActivity(browse);
    }
}
