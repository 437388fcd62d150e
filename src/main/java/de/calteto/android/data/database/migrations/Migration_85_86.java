package de.calteto.android.data.database.migrations;

import s2.a_2;

public class Migration_85_86 extends a_2 {

    public Migration_85_86() {
        super(85, 86);
    }

    @Override
    public void migrate(w2.a_2 database) {
        // Re-adds the logo columns removed by 84_85. Existing rows get NULL.
        database.j("ALTER TABLE PlayableEntity ADD COLUMN `logo630x630` TEXT");
        database.j("ALTER TABLE PlayableEntity ADD COLUMN `logo1200x1200` TEXT");
    }
}
