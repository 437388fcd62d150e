package app.ui.fragments;

import androidx.annotation.NonNull;

import listeners.Message;
import listeners.MessageHandler;

public final class EpisodeDetailHandler extends MessageHandler
{
    public final EpisodeDetailHeaderFragment fragment;


    public EpisodeDetailHandler( @NonNull EpisodeDetailHeaderFragment fragment )
    {
        this.fragment = fragment;
    }


    @Override
    public final void onMessage( int command, Object payload )
    {
        // The payload must be a Message; any other type throws ClassCastException.
        processMessage( ( Message ) payload, command );
    }


    @Override
    public final void processMessage( @NonNull Message msg, int command )
    {
        // Command 1 is ignored; every other command refreshes the header and calls
        // removeEpisodeDownload.
        if ( command != 1 )
        {
            if ( fragment.getView() != null )
            {
                if ( fragment.getView() != null )
                {
                    // Removing the task before posting leaves at most one pending run, which
                    // starts 500 ms after the latest message.
                    fragment.getView().removeCallbacks( fragment.castHintTask );
                    fragment.getView().postDelayed( fragment.castHintTask, 500L );
                }

                fragment.bindEpisodeInfo();
            }

            // Runs even when there is no view, so it does not depend on the binding.
            fragment.episodePlayer.removeEpisodeDownload( fragment.episode );
        }
    }
}
