package de.calteto.android.data.database.migrations;

import s2.a_2;

public class Migration_81_82 extends a_2 {
    public Migration_81_82() {
        super(81, 82);
    }

    @Override
    public void migrate(w2.a_2 database) {
        // Existing playables get NULL until blockingInformation is written.
        database.j("ALTER TABLE PlayableEntity ADD COLUMN `blockingInformation` TEXT");
    }
}
