package ru.lanmerel.calibrate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.radar.ErrorHandler;
import app.radar.RadarPresets;
import app.radar.ResponseHandler;

import d.e_2;

import e1.n_2;
import e1.o_2;

import f1.b_2;
import f1.g_2;
import f1.j_2;
import f1.k_2;

public class About_activity extends e_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        View view = findViewById(R.id.imageNewVer);
        n_2 request = new j_2(0,
                "http://updates.example/publlic/calibrat_ver.txt",
                new ResponseHandler(this),
                new ErrorHandler(this));
        b_2 basicNetwork = new b_2(new g_2());
        o_2 requestQueue = new o_2(
                new f1.d_2(new k_2(getApplicationContext())),
                basicNetwork
        );
        // Запуск очереди: старые потоки останавливаются, новые запускаются
        e1.d_2 cacheDispatcher = requestQueue.i;
        if (cacheDispatcher != null) {
            cacheDispatcher.i = true;
            cacheDispatcher.interrupt();
        }
        for (e1.j_2 dispatcher : requestQueue.h) {
            if (dispatcher != null) {
                dispatcher.i = true;
                dispatcher.interrupt();
            }
        }
        (requestQueue.i = new e1.d_2(requestQueue.c, requestQueue.d, requestQueue.e, requestQueue.g)).start();
        for (int i = 0; i < requestQueue.h.length; i++) {
            e1.j_2 networkDispatcher = new e1.j_2(requestQueue.d, requestQueue.f, requestQueue.e, requestQueue.g);
            requestQueue.h[i] = networkDispatcher;
            networkDispatcher.start();
        }
        // Добавление запроса в очередь
        request.l = requestQueue;
        synchronized (requestQueue.b) {
            requestQueue.b.add(request);
        }
        request.k = requestQueue.a.incrementAndGet();
        request.a("add-to-queue");
        requestQueue.a(request, 0);
        if (!request.m) {
            requestQueue.d.add(request);
        } else {
            requestQueue.c.add(request);
        }

        if (RadarPresets.active) {
            view.setVisibility(View.VISIBLE);
        }
        else
            view.setVisibility(View.INVISIBLE);
    }
    // Обработчик нажатия GO
    public void onGoButton_Ver(View view) {
        Intent browse = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://updates.example/publlic/calibrovka-rns-v6.apk"));
        startActivity(browse);
    }
}
