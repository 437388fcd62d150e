package datastore;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for the data store library's file store (not served): the file it produces, and the paths of all active
 * stores under one shared lock, so two stores on one file can be refused.
 */
public class FileDataStore<T> {
    public static final Object activeFilesLock = new Object();

    public static final Set<String> activeFiles = new LinkedHashSet<>();

    public final Function0<File> produceFile;

    public FileDataStore(Function0<File> produceFile) {
        this.produceFile = produceFile;
    }
}
