package json;

import org.json.JSONArray;

/**
 * Helpers for org.json arrays.
 */
public final class JsonArrays
{
    private JsonArrays()
    {
    }

    /**
     * A new array with the items of first, then those of second; a null array counts as empty.
     */
    public static JSONArray merge( JSONArray first, JSONArray second )
    {
        JSONArray result = new JSONArray();
        for ( JSONArray array : new JSONArray[]{ first, second } )
        {
            if ( array == null )
            {
                continue;
            }
            for ( int i = 0; i < array.length(); i++ )
            {
                result.put( array.opt( i ) );
            }
        }
        return result;
    }
}
