/*
 * Listens for incoming push messages and, only when a message is flagged as a remote-data update,
 * asks the dispatcher to refresh with code 2; the posted flag is ignored.
 */
package push.callbacks;

import com.urbanairship.push.PushMessage;
import com.urbanairship.push.g_2;

public final class PushReceivedListener implements g_2 {
   public final RemoteDataDispatcher dispatcher;

   public PushReceivedListener(RemoteDataDispatcher dispatcher) {
      this.dispatcher = dispatcher;
   }

   @Override
   public final void onPushReceived(PushMessage message, boolean posted) {
      if (message.isRemoteDataUpdate()) {
         this.dispatcher.requestRefresh(2);
      }
   }
}
