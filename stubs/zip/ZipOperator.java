/* Stand-in for RxJava 3's array zip (SingleZipArray, whose zipper field is package-private in the served jar), as app/bridge/Adapter's singleton-array function reads it. */
package zip;

public class ZipOperator {
    public io.reactivex.rxjava3.functions.Function zipper;
}
