package adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The IOMB setups are read from JSON by their "type" label (measure.iomb.IombConfig.CONFIG): each
 * label selects one subtype, a label added with withLabel selects the subtype added last, and an
 * unknown label fails unless a default value is set.
 */
public class PolymorphicAdapterFactoryTest {

    interface Setup {
    }

    static final class Plain implements Setup {
        String baseUrl;
    }

    private static PolymorphicAdapterFactory factory(boolean withDefault) {
        List labels = new ArrayList<>(Collections.singletonList("iomb"));
        List subtypes = new ArrayList<>(Collections.singletonList(Plain.class));
        return new PolymorphicAdapterFactory(Setup.class, "type", labels, subtypes, null, withDefault).withLabel("iombat");
    }

    private static JsonAdapter<Setup> adapter(boolean withDefault) {
        return new Moshi.Builder().add(factory(withDefault)).build().adapter(Setup.class);
    }

    @Test
    public void labelSelectsSubtype() throws Exception {
        Setup setup = adapter(false).fromJson("{\"type\":\"iomb\",\"baseUrl\":\"http://localhost\"}");
        assertTrue(setup instanceof Plain);
        assertEquals("http://localhost", ((Plain) setup).baseUrl);
    }

    @Test
    public void addedLabelSelectsLastSubtype() throws Exception {
        assertTrue(adapter(false).fromJson("{\"baseUrl\":\"b\",\"type\":\"iombat\"}") instanceof Plain);
        assertEquals(2, factory(false).labels.size());
    }

    @Test
    public void unknownLabelFailsWithoutDefault() throws Exception {
        try {
            adapter(false).fromJson("{\"type\":\"acsam\"}");
            fail();
        } catch (JsonDataException expected) {
        }
        assertNull(adapter(true).fromJson("{\"type\":\"acsam\"}"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void duplicateLabelIsRejected() {
        factory(false).withLabel("iomb");
    }

    @Test
    public void writesLabelFirst() {
        Plain plain = new Plain();
        plain.baseUrl = "u";
        assertEquals("{\"type\":\"iomb\",\"baseUrl\":\"u\"}", adapter(false).toJson(plain));
    }
}
