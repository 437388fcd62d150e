package de.calteto.android.data.database.migrations;

import s2.a_2;

public class Migration_87_88 extends a_2 {

    public Migration_87_88() {
        super(87, 88);
    }

    @Override
    public void migrate(w2.a_2 database) {
        database.j("BEGIN TRANSACTION");
        database.j("ALTER TABLE PlayableEntity ADD COLUMN `logoBackground` TEXT");
        // NOT NULL requires the default, so existing rows get 0. PlaylistEntity and all its rows
        // are deleted next.
        database.j("ALTER TABLE PlayableEntity ADD COLUMN `primeOnly` INTEGER NOT NULL DEFAULT 0");
        database.j("DROP TABLE PlaylistEntity");
        database.j("COMMIT");
    }
}
