package de.calteto.android.data.database.migrations;

import s2.a_2;

public class Migration_83_86 extends a_2 {

    public Migration_83_86() {
        super(83, 86);
    }

    @Override
    public void migrate(w2.a_2 database) {
        // These are the same two columns as in 83_84 and 85_86. Existing rows get NULL.
        database.j("ALTER TABLE PlayableEntity ADD COLUMN `logo630x630` TEXT");
        database.j("ALTER TABLE PlayableEntity ADD COLUMN `logo1200x1200` TEXT");
    }
}
