/*
 * Holds the file name and schema version number of the app's local database.
 */
package de.calteto.android.data.database

const val RADIONET_DB_NAME = "radionet-db"
const val RADIONET_DB_VERSION = 88
