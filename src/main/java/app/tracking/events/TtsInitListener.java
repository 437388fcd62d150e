/*
 * Speaks the message given at construction through AnalyticsTracker's static tts once its engine
 * reports success, in US English, queued after pending speech.
 */
package app.tracking.events;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener
{
    public final String message;

    public TtsInitListener(String message)
    {
        this.message = message;
    }

    @Override
    public final void onInit(int status)
    {
        if (status == TextToSpeech.SUCCESS) {
            AnalyticsTracker.tts.setLanguage(Locale.US);
            AnalyticsTracker.tts.speak(message, TextToSpeech.QUEUE_ADD, null, "0");
        }
    }
}
