/*
 * Holds display texts in several languages, parsed by Gson into an array, and serves three strings
 * per language with English as the fallback. compute must run after parsing and before any getter,
 * because the getters read only the map it builds; until then every getter returns null.
 */
package de.calteto.android.data.entities.firebase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class PrimeTexts
{

    @SerializedName("texts")
    private Texts[] mTexts;

    private final Map< String, Texts > mTextsByLanguage = new HashMap<>();

    /**
     * A later entry with the same lang overwrites an earlier one, and calling compute again
     * re-adds the same entries.
     */
    public void compute(  )
    {
        for ( Texts text : mTexts )
        {
            mTextsByLanguage.put( text.getLang(), text );
        }
    }

    /**
     * Example: with only "en" stored, getText1("de") returns the English text1. If the requested
     * language exists but its text is null, null is returned with no English fallback. The two
     * getters below follow the same rule.
     */
    public String getText1( String language )
    {
        Texts texts = mTextsByLanguage.get( language );
        if (texts != null)
        {
            return texts.getText1();
        }

        texts = mTextsByLanguage.get( "en" );
        return texts != null ? texts.getText1() : null;
    }

    public String getText2( String language )
    {
        Texts texts = mTextsByLanguage.get( language );
        if (texts != null)
        {
            return texts.getText2();
        }

        texts = mTextsByLanguage.get( "en" );
        return texts != null ? texts.getText2() : null;
    }

    public String getText3( String language )
    {
        Texts texts = mTextsByLanguage.get( language );
        if (texts != null)
        {
            return texts.getText3();
        }

        texts = mTextsByLanguage.get( "en" );
        return texts != null ? texts.getText3() : null;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder( "PrimeTexts{" );
        sb.append( "mTexts=" ).append( Arrays.toString( mTexts ) );
        sb.append( ", mTextsByLanguage=" ).append( mTextsByLanguage );
        sb.append( '}' );
        return sb.toString();
    }
}
