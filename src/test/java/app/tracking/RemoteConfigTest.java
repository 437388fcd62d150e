/*
 * Drives the shared RemoteConfigManager singleton. fetch writes the JSON to a temporary file,
 * points the remote.config.file property at it and calls refreshRemote. Because INSTANCE outlives
 * each test, the teardown clears the property, refreshes and destroys it. The next test then
 * starts from the defaults.
 */
package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.calteto.android.data.datasources.RemoteConfigManager;

/**
 * Job 32, remote config: values are read by their RemoteKeyDefault ids, the defaults kept in code until
 * a fetch brings values (here: the JSON file named by the system property remote.config.file), and the
 * consent-dialog subscriber hears the value after each fetch and whether it changed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteConfigTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void noFetchedValues() {
        // The property is cleared before refreshRemote, so that refresh finds no file and falls
        // back to the defaults; destroy runs last.
        System.clearProperty("remote.config.file");
        RemoteConfigManager.INSTANCE.refreshRemote();
        RemoteConfigManager.INSTANCE.destroy();
    }

    private void fetch(String json) throws Exception {
        File file = folder.newFile();
        // try-with-resources closes and flushes the writer before refreshRemote reads the file;
        // UTF-8 is set explicitly rather than left to the platform default.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(json);
        }
        System.setProperty("remote.config.file", file.getPath());
        RemoteConfigManager.INSTANCE.refreshRemote();
    }

    @Test
    public void withoutFetchedValuesTheDefaultsApply() {
        // Clears the property even here, so the defaults are read without any file, whatever ran
        // before.
        System.clearProperty("remote.config.file");
        RemoteConfigManager.INSTANCE.refreshRemote();
        assertEquals(500L, RemoteConfigManager.getSearchSubmitDelay());
        // The null subscriber means only the returned value is checked, and it is the default
        // true.
        assertTrue(RemoteConfigManager.INSTANCE.getCmpActiveAndSubscribe(null));
    }

    @Test
    public void aFetchedValueWinsOverTheDefault() throws Exception {
        fetch("{\"search_typing_delay_milliseconds\": 800}");
        assertEquals(800L, RemoteConfigManager.getSearchSubmitDelay());
    }

    @Test
    public void aBrokenFetchLeavesTheDefaults() throws Exception {
        // With truncated JSON the delay stays at the 500 default, not at a partly parsed value.
        fetch("{\"search_typing_delay_milliseconds\": ");
        assertEquals(500L, RemoteConfigManager.getSearchSubmitDelay());
    }

    @Test
    public void theConsentSubscriberHearsTheChangedValue() throws Exception {
        List<Object[]> heard = new ArrayList<>();
        // Subscribing does not call the listener, since heard holds exactly one entry after the
        // first fetch.
        boolean before = RemoteConfigManager.INSTANCE.getCmpActiveAndSubscribe(
                (value, changed) -> heard.add(new Object[]{value, changed}));
        assertTrue(before);
        fetch("{\"cmp_active\": false}");
        assertEquals(1, heard.size());
        assertEquals(false, heard.get(0)[0]);
        // changed is true because the value went from the default true to false.
        assertEquals(true, heard.get(0)[1]);
        // Fetching the same value again still notifies the subscriber (two entries) but with
        // changed false, so every fetch is heard.
        fetch("{\"cmp_active\": false}");
        assertEquals(2, heard.size());
        assertFalse((Boolean) heard.get(1)[1]);
    }
}
