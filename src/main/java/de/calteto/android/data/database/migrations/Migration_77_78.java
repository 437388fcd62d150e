package de.calteto.android.data.database.migrations;

import s2.a_2;

public class Migration_77_78 extends a_2 {
    public Migration_77_78() {
        super(77, 78);
    }

    @Override
    public void migrate(w2.a_2 database) {
        // Existing episodes get 0 from the default. favouriteRank below stays NULL.
        database.j("ALTER TABLE EpisodeEntity ADD COLUMN `isFavourite` INTEGER DEFAULT 0");
        database.j("ALTER TABLE EpisodeEntity ADD COLUMN `favouriteRank` INTEGER");
    }
}
