/* Stand-in for an emoji2 internal that app/bridge/Adapter kind 25 only holds (its shrunk emoji2 class is not public in the served emoji2). */
package androidx.emoji2.text;

public class w_2 {
}
