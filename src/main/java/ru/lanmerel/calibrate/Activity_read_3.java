/*
 * Shows a journal file from app-private storage as a list of two-line entries. The options menu
 * shares that file through a chooser, writing a placeholder line first if the file is absent.
 */
package ru.lanmerel.calibrate;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Activity_read_3 extends AppCompatActivity {

    public RecyclerView recyclerView;
    public List<ItemAdapter.ListItem> entries = new ArrayList<>();
    /**
     * The first character is written as a Unicode escape, so the name should be reused from this
     * constant rather than retyped.
     */
    static public final String FILENAME = "\u0441alibraWrite.txt";

    public Activity_read_3() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_3);

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);

        try {
            // A missing file makes openFileInput throw FileNotFoundException, which is an
            // IOException, so the list simply stays empty.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openFileInput(FILENAME)));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                String line2;
                // Lines are read in pairs that become the item's first and second fields; an odd
                // last line has no partner and is dropped, so five lines give two items.
                if ((line2 = bufferedReader.readLine()) != null) {
                    ItemAdapter.ListItem listItem = new ItemAdapter.ListItem(line, line2);
                    entries.add(listItem);
                }
            }
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The adapter is set even after a read failure, so the screen shows an empty list instead
        // of none.
        ItemAdapter adapter = new ItemAdapter(entries);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.read_menu_action) {

            File newFile = new File(getFilesDir(), FILENAME);

            if (!newFile.exists()) {
                try {
                    // The placeholder gives the share target a file to open; getBytes uses the
                    // platform default charset, which is UTF-8 on Android.
                    String line1 = "Вы отправили пустой журнал\n";
                    FileOutputStream fos = new FileOutputStream(newFile);
                    fos.write(line1.getBytes());
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The authority is the package name plus .provider and has to match a FileProvider
            // declared for this app, or getUriForFile throws IllegalArgumentException.
            Uri path = FileProvider.getUriForFile(Activity_read_3.this, getPackageName() + ".provider", newFile);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_STREAM, path);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent choose = Intent.createChooser(shareIntent, "Поделиться файлом через");
            // The chooser starts only when some app handles text/plain sends; either way the menu
            // event is reported as handled.
            if (shareIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(choose);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The menu resource is referenced through R.xml, which the ResourceType lint check flags for
     * inflate; the suppression silences that.
     */
    @SuppressLint("ResourceType")
    @Override
    public boolean onCreateOptionsMenu(Menu read_3_menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.xml.read_3_menu, read_3_menu);
        return true;
    }
}
