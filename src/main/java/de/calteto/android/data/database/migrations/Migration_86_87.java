package de.calteto.android.data.database.migrations;

import s2.a_2;

public class Migration_86_87 extends a_2 {

    public Migration_86_87() {
        super(86, 87);
    }

    @Override
    public void migrate(w2.a_2 database) {
        // Existing tags get NULL for slug, since there is no default.
        database.j("ALTER TABLE TagEntity ADD COLUMN `slug` TEXT");
    }
}
