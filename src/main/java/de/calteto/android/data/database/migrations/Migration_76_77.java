package de.calteto.android.data.database.migrations;

import s2.a_2;

public class Migration_76_77 extends a_2 {
    public Migration_76_77() {
        super(76, 77);
    }

    @Override
    public void migrate(w2.a_2 database) {
        // Existing rows get NULL, since the column has no default.
        database.j("ALTER TABLE PlayerStateEntity ADD COLUMN `mQueueTitle` TEXT");
    }
}
