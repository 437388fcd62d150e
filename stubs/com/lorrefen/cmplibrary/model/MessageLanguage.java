// Stand-in for the consent platform library (only part of it is in the repo; the registry does not
// serve it), written from the app's callers. The languages a consent message can be shown in.
package com.lorrefen.cmplibrary.model;

public enum MessageLanguage {
    CHINESE("ZH"),
    DANISH("DA"),
    DUTCH("NL"),
    ENGLISH("EN"),
    FRENCH("FR"),
    GERMAN("DE"),
    ITALIAN("IT"),
    JAPANESE("JA"),
    POLISH("PL"),
    PORTUGUESE("PT"),
    RUSSIAN("RU"),
    SPANISH("ES"),
    SWEDISH("SV");

    public final String value;

    MessageLanguage(String value) {
        this.value = value;
    }
}
