package de.calteto.android.data.database.migrations;

import s2.a_2;

public class Migration_79_80 extends a_2 {
    public Migration_79_80() {
        super(79, 80);
    }

    @Override
    public void migrate(w2.a_2 database) {
        database.j("BEGIN TRANSACTION");
        database.j("CREATE TABLE IF NOT EXISTS `SongEntityTemp` "
                + "(`playableType` TEXT, `playableId` TEXT, `artist` TEXT, `title` TEXT, `type` TEXT, `rawInfo` TEXT NOT NULL, "
                + "PRIMARY KEY(`rawInfo`), FOREIGN KEY(`playableId`, `playableType`) REFERENCES `PlayableEntity`(`id`, `type`) ON UPDATE NO ACTION "
                + "ON DELETE NO ACTION )");
        // SELECT * copies by position, so SongEntity must list its six columns in this order. A
        // NULL or duplicate rawInfo aborts the insert.
        database.j("INSERT INTO SongEntityTemp SELECT * FROM SongEntity");
        database.j("DROP TABLE IF EXISTS SongEntity");
        database.j("ALTER TABLE SongEntityTemp RENAME TO SongEntity");
        // Created after the rename so the index belongs to the final SongEntity.
        database.j("CREATE  INDEX `index_SongEntity_playableId_playableType` ON `SongEntity` (`playableId`, `playableType`)");
        database.j("COMMIT");
    }
}
