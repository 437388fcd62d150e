package de.calteto.android.data.database.migrations;

import s2.a_2;

public class Migration_80_81 extends a_2 {
    public Migration_80_81() {
        super(80, 81);
    }

    @Override
    public void migrate(w2.a_2 database) {
        // A NOT NULL column needs a default here, so existing playables all get 1.
        database.j("ALTER TABLE PlayableEntity ADD COLUMN `hasValidStreams` INTEGER NOT NULL DEFAULT 1");
    }
}
