/*
 * Room adapter whose kind picks the statement. Kind 0 deletes a constraints row by id, kind 1
 * rewrites all four constraint columns matching by id, and any other kind deletes from events by
 * id. createQuery supplies the SQL, and bind fills its placeholders in the same numbered order.
 * The two switches must therefore stay in step.
 */
package app.sync;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class EntityDeleteOrUpdateAdapter extends EntityDeletionOrUpdateAdapter {
   public final int kind;
   public final Object owner;

   public EntityDeleteOrUpdateAdapter(Object owner, RoomDatabase database, int kind) {
      super(database);
      this.kind = kind;
      this.owner = owner;
   }

   /**
    * Kind 0 has only placeholder 1. For the update, the id is bound twice: at 1 as the new value
    * and at 5 for the WHERE clause, so the row keeps its id. A null constraintId is bound as SQL
    * NULL.
    */
   public final void bindEntity(SupportSQLiteStatement statement, ConstraintEntity entity) {
      switch (this.kind) {
         case 0:
            statement.bindLong(1, (long)entity.id);
            break;
         default:
            statement.bindLong(1, (long)entity.id);
            String constraintId = entity.constraintId;
            if (constraintId == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, constraintId);
            }

            statement.bindLong(3, (long)entity.count);
            statement.bindLong(4, entity.range);
            statement.bindLong(5, (long)entity.id);
      }
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      switch (this.kind) {
         case 0:
            bindEntity(statement, (ConstraintEntity)entity);
            break;
         case 1:
            bindEntity(statement, (ConstraintEntity)entity);
            break;
         default:
            // event rows are always bound with the id 0
            statement.bindLong(1, 0L);
      }
   }

   @Override
   public final String createQuery() {
      switch (this.kind) {
         case 0:
            return "DELETE FROM `constraints` WHERE `id` = ?";
         case 1:
            return "UPDATE OR ABORT `constraints` SET `id` = ?,`constraintId` = ?,`count` = ?,`range` = ? WHERE `id` = ?";
         default:
            return "DELETE FROM `events` WHERE `id` = ?";
      }
   }
}
