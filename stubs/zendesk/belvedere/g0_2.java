package zendesk.belvedere;

import java.util.HashMap;

/**
 * Stands in for a callback interface of Zendesk Belvedere (not served): hands on a map of results.
 * iol.session.TypedHolder implements it for a role no file creates.
 */
public interface g0_2 {
    void b(HashMap map);
}
