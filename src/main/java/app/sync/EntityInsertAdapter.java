/*
 * Room insert adapter for two tables chosen by kind. Kind 0 inserts into constraints and ignores
 * colliding rows, and any other kind inserts into occurrences and replaces a colliding row. bind
 * casts the entity to ConstraintEntity or OccurrenceEntity to match the kind, so passing the other
 * type throws ClassCastException.
 */
package app.sync;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class EntityInsertAdapter extends EntityInsertionAdapter {
   public final int kind;

   public EntityInsertAdapter(RoomDatabase database, int kind) {
      super(database);
      this.kind = kind;
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      switch (this.kind) {
         case 0:
            ConstraintEntity constraint = (ConstraintEntity)entity;
            statement.bindLong(1, (long)constraint.id);
            String constraintId = constraint.constraintId;
            // A null constraint id is bound as SQL NULL instead of going to bindString.
            if (constraintId == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, constraintId);
            }

            // Placeholders 1 to 4 follow the column order of the INSERT text below, so reordering
            // either side shifts values into the wrong columns.
            statement.bindLong(3, (long)constraint.count);
            statement.bindLong(4, constraint.range);
            break;
         default:
            OccurrenceEntity occurrence = (OccurrenceEntity)entity;
            statement.bindLong(1, (long)occurrence.id);
            String parentConstraintId = occurrence.parentConstraintId;
            if (parentConstraintId == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, parentConstraintId);
            }

            statement.bindLong(3, occurrence.timeStamp);
      }
   }

   @Override
   public final String createQuery() {
      switch (this.kind) {
         case 0:
            // nullif(?, 0) passes NULL instead of an id of 0, so an entity whose id was never set
            // does not insert the literal key 0; an id of 5 is passed through unchanged.
            return "INSERT OR IGNORE INTO `constraints` (`id`,`constraintId`,`count`,`range`) VALUES (nullif(?, 0),?,?,?)";
         default:
            return "INSERT OR REPLACE INTO `occurrences` (`id`,`parentConstraintId`,`timeStamp`) VALUES (nullif(?, 0),?,?)";
      }
   }
}
