/*
 * Mutable row of the constraints table, bound column by column by the sync adapters.
 */
package app.sync;

public final class ConstraintEntity {
   public int id;
   public String constraintId;
   public int count;
   public long range;
}
