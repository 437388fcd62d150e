package de.calteto.android.data.database.migrations;

import s2.a_2;

public class Migration_83_84 extends a_2 {

    public Migration_83_84() {
        super(83, 84);
    }

    @Override
    public void migrate(w2.a_2 database) {
        // Existing playables get NULL in both logo columns.
        database.j("ALTER TABLE PlayableEntity ADD COLUMN `logo630x630` TEXT");
        database.j("ALTER TABLE PlayableEntity ADD COLUMN `logo1200x1200` TEXT");
    }
}
