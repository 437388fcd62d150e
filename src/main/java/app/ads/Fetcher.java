package app.ads;

import java.util.Map;

/** Fetches the empty result of a paged request (MultiRoleHandler answers null). */
public interface Fetcher {

    Object fetchEmptyResult(int page, String name, Map options);
}
