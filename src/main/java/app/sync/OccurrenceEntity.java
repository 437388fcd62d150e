/*
 * Mutable row of the occurrences table, tied to a constraint through parentConstraintId.
 */
package app.sync;

public final class OccurrenceEntity {
   public String parentConstraintId;
   public int id;
   public long timeStamp;
}
