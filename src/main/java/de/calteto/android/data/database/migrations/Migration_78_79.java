package de.calteto.android.data.database.migrations;

import s2.a_2;

public class Migration_78_79 extends a_2 {
    public Migration_78_79() {
        super(78, 79);
    }

    @Override
    public void migrate(w2.a_2 database) {
        // The default fills 0 into every existing row, not only new ones.
        database.j("ALTER TABLE PlayableEntity ADD COLUMN `isSubscribed` INTEGER DEFAULT 0");
    }
}
