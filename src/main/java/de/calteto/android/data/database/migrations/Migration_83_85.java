package de.calteto.android.data.database.migrations;

import s2.a_2;

public class Migration_83_85 extends a_2 {

    public Migration_83_85() {
        super(83, 85);
    }

    /**
     * Moving from 83 to 85 directly needs no statements at all.
     */
    @Override
    public void migrate(w2.a_2 database) {
        // no schema changes
    }
}
