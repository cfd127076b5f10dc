/*
 * Robolectric tests of the secondary screens: the data sheet for the chosen system, the settings
 * screen with its icon rows and baud-rate spinner, two journal screens that read the saved record
 * file, and the service that sends a field message through the browser. Each test starts from
 * reset presets, because the screens read RadarPresets' shared static fields.
 */
package ru.lanmerel.calibrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.radar.RadarPresets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/** Data sheet, settings, journal screens and the field-message service. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The Robolectric application, needed for file access and for registering activities that can
     * receive intents.
     */
    Application app;

    @Before
    public void setUp() {
        MainActivityTest.resetPresets();
        app = RuntimeEnvironment.getApplication();
    }

    static String text(DataSystemText sheet, int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    @Test
    public void dataSheetShowsChosenSystem() {
        DataSystemText sheet = Robolectric.buildActivity(DataSystemText.class).setup().get();
        // With no system chosen the title shows the systems placeholder string.
        assertEquals(sheet.getString(R.string.systems), text(sheet, R.id.textView7));

        RadarPresets.systemIndex = 4;
        RadarPresets.subsystemIndex = 1;
        sheet = Robolectric.buildActivity(DataSystemText.class).setup().get();
        assertEquals("Спрут", text(sheet, R.id.textView7));
        assertEquals("600-1000 км", text(sheet, R.id.textView8));
        assertEquals("1600-2000 кГц", text(sheet, R.id.textView9));
        assertEquals("1-10 м", text(sheet, R.id.textView10));
        assertEquals("С-310*\nА-727М", text(sheet, R.id.textView11));
        assertNotNull(((ImageView) sheet.findViewById(R.id.img_System)).getDrawable());
    }

    @Test
    public void settingsIconsAndBaudSpinner() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Clicking an icon picks that level: its alpha goes to 1 and the others' to 0.5, and the
        // value label changes.
        settings.paramIcons[1][2].performClick();
        assertEquals("Сильно", settings.paramValues[1].getText().toString());
        assertEquals(1f, settings.paramIcons[1][2].getAlpha(), 0f);
        assertEquals(0.5f, settings.paramIcons[1][0].getAlpha(), 0f);
        assertEquals("Уровень моря", settings.paramValues[0].getText().toString());

        settings.portSpinner.setSelection(4);
        // The spinner's selection listener runs from the main looper, so it must be idled before
        // the baud rate is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(115200, RadarPresets.baudRate);
        assertEquals("115200", settings.paramValues[2].getText().toString());
        // Rebuilding the screen shows position 4 again, so the chosen rate is kept.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(4, settings.portSpinner.getSelectedItemPosition());
    }

    @Test
    public void journalListsSavedRecordsAndSharesFile() throws Exception {
        ResolveInfo sender = new ResolveInfo();
        sender.activityInfo = new android.content.pm.ActivityInfo();
        sender.activityInfo.packageName = "mail.example";
        sender.activityInfo.name = "Send";
        // Registers a handler for plain-text ACTION_SEND so the share chooser has a target to
        // offer.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), sender);
        Activity_read_3 journal = Robolectric.buildActivity(Activity_read_3.class).setup().get();
        assertTrue(shadowOf(journal).clickMenuItem(R.id.read_menu_action));
        File file = new File(app.getFilesDir(), Activity_read_3.FILENAME);
        // With no journal on disk, the share action first writes a placeholder text to the journal
        // file, then shares it.
        assertEquals("Вы отправили пустой журнал\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        Intent chooser = shadowOf(journal).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The file is shared as a content URI through the app's provider authority, not as a file
        // path.
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("ru.lanmerel.calibrate.provider", stream.getAuthority());
        // Deleted so the journal built below starts empty apart from the two saves.
        file.delete();

        MainActivity main = MainActivityTest.startMain();
        MainActivityTest.choose(0, 1);
        main.onClickButton3(null);
        main.onClickButton3(null);
        journal = Robolectric.buildActivity(Activity_read_3.class).setup().get();
        RecyclerView list = journal.recyclerView;
        // Two saves give two items; each pairs a date line with the data line that follows it, as
        // the title and subtitle checks show.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView title = list.getChildAt(1).findViewById(R.id.text_1);
        assertTrue(title.getText().toString().matches("\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        TextView subtitle = list.getChildAt(1).findViewById(R.id.text_2);
        // Starts with 0:0 twice because the presets were reset and no position was entered.
        assertTrue(subtitle.getText().toString().startsWith("0:0; 0:0; "));
    }

    @Test
    public void olderJournalPairsLinesAndFillsUnpairedOne() throws Exception {
        // With no journal file the older reader shows an empty list.
        ListAdapter empty = Robolectric.buildActivity(Activity_readFile.class).setup().get().getListAdapter();
        assertEquals(0, empty.getCount());
        try (FileOutputStream out = app.openFileOutput(Activity_read_3.FILENAME, 0)) {
            out.write("a\nb\nc\n".getBytes(StandardCharsets.UTF_8));
        }
        ListAdapter rows = Robolectric.buildActivity(Activity_readFile.class).setup().get().getListAdapter();
        // Lines are paired, first as Name and second as Tel, so a, b, c give two rows; the
        // unpaired c gets a fixed Tel value.
        assertEquals(2, rows.getCount());
        assertEquals("b", ((Map<?, ?>) rows.getItem(0)).get("Tel"));
        assertEquals("c", ((Map<?, ?>) rows.getItem(1)).get("Name"));
        assertEquals("Вася", ((Map<?, ?>) rows.getItem(1)).get("Tel"));
    }

    @Test
    public void fieldMessageOpensBrowserThenWaits() {
        // The "messaga" extra holds & and #, which must arrive as one encoded query value; "time"
        // is the wait in seconds after the browser opens.
        Intent intent = new Intent(app, MyIntentService.class).putExtra("messaga", "test 1&time=2#x").putExtra("time", 1);
        MyIntentService service = Robolectric.buildService(MyIntentService.class, intent).create().get();
        long start = System.nanoTime();
        // Called directly, so the one-second wait runs on the test thread and can be timed.
        service.onHandleIntent(intent);
        assertTrue(System.nanoTime() - start >= 1_000_000_000L);
        Intent browse = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("test 1&time=2#x", browse.getData().getQueryParameter("ad"));
    }
}
