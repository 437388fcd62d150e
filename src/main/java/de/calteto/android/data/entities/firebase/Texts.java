/*
 * Holds one language's three display strings plus its language code, each read by Gson from the
 * key of the same name. PrimeTexts indexes these objects by getLang, so lang is the lookup key,
 * and a null lang becomes a null map key.
 */
package de.calteto.android.data.entities.firebase;

import com.google.gson.annotations.SerializedName;

public class Texts
{

    @SerializedName( value = "text1" )
    private String text1;

    @SerializedName( value = "text2" )
    private String text2;

    @SerializedName( value = "text3" )
    private String text3;

    @SerializedName( value = "lang" )
    private String lang;

    public String getLang()
    {
        return lang;
    }

    public String getText1()
    {
        return text1;
    }

    public String getText2()
    {
        return text2;
    }

    public String getText3()
    {
        return text3;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder( "Texts{" );
        sb.append( "text1='" ).append( text1 ).append( '\'' );
        sb.append( ", text2='" ).append( text2 ).append( '\'' );
        sb.append( ", text3='" ).append( text3 ).append( '\'' );
        sb.append( ", lang='" ).append( lang ).append( '\'' );
        sb.append( '}' );
        return sb.toString();
    }
}
