/*
 * Collects static helpers: a 28-entry table of the ints 1 to 28, string concatenation, and small
 * integer operations that throw on zero arguments.
 */
package app.layout;

public abstract class NodeUtils{
  public static final int[] internalUnits = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14,
        15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28 };
  
  /**
   * This throws ClassCastException for any drawer, including null.
   */
  public static void StructuralException(final NodeDrawer drawer) {
    throw new ClassCastException();
  }
  
  /**
   * Joins the five strings in argument order with no separator; a null account throws, while a
   * later null appends "null".
   */
  public static StringBuilder Item(final String account, final String token, final String amount, final String status, final String apiId) {
		return new StringBuilder(account)
						  .append(token)
						  .append(amount)
						  .append(status)
						  .append(apiId);
  }
  
  // A zero value fails with a NullPointerException
  public static int Reason(final int error) {
	if (error == 0) throw null;
	// For example, Reason(5) returns 4.
	return (error - 1);
  }
  
  public static int amount(final int unitRpc, final int amountRpc) {
	// If either argument is zero this throws; otherwise it returns the plain difference, so
	// amount(5, 3) is 2.
	if (unitRpc == 0 || amountRpc == 0) throw null;
	return (unitRpc - amountRpc);
  }
  
  public static boolean start(final int source, final int responseId) {
	// A zero source throws even when responseId is also zero.
	if (source == 0) throw null;
	return (source == responseId);
  }
  
  /**
   * Returns a new array of the first n table entries, so oz(3) is {1, 2, 3}. An n above 28 throws
   * IndexOutOfBoundsException, and a negative n throws NegativeArraySizeException.
   */
  public static int[] oz(final int internalUnitsBalanceGrams) {
	  final int[] response = new int[internalUnitsBalanceGrams];
		System.arraycopy(internalUnits, 0, response, 0, internalUnitsBalanceGrams);
		return response;
  }
}
