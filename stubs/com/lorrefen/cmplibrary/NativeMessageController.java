// Stand-in for the consent platform library (only part of it is in the repo; the registry does not
// serve it), written from the app's callers. Controls a native consent message.
package com.lorrefen.cmplibrary;

public interface NativeMessageController {

    void removeNativeView(android.view.View view);
}
