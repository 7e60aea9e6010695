/*
 * Builds every row in the constructor, so the cursor's contents are fixed once it is made. Ids
 * count up from 0 across the optional ".." row and the sorted children, and is_directory holds 1
 * or 0.
 */
package com.lanvotix.ktv.content;

import android.database.MatrixCursor;

import java.io.File;
import java.util.Arrays;

/**
 * A cursor over one directory for PathCursorLoader: a ".." row for the folder above (when there is
 * one), then a row for each child, folders first, each group by name.
 */
public class PathCursor extends MatrixCursor {
    public static final String CN_ID = "_id";
    public static final String CN_FILE_NAME = "file_name";
    public static final String CN_FILE_PATH = "file_path";
    public static final String CN_IS_DIRECTORY = "is_directory";

    private static final String[] COLUMNS = {CN_ID, CN_FILE_NAME, CN_FILE_PATH, CN_IS_DIRECTORY};

    public PathCursor(File parent, File[] children) {
        super(COLUMNS);
        long id = 0;
        // A null parent, or a root directory with no parent file, gives no ".." row, so ids start
        // at 0 with the first child.
        File up = parent == null ? null : parent.getParentFile();
        if (up != null) {
            addRow(new Object[]{id++, "..", up.getAbsolutePath(), 1});
        }
        // Null children, which File.listFiles returns for a path it cannot list, leave at most the
        // ".." row.
        if (children == null) {
            return;
        }
        // The caller's array is cloned so that sorting does not reorder it.
        File[] sorted = children.clone();
        // Example: b/, A.txt, a/ sorts to a/, b/, A.txt, because folders come first and names are
        // then compared ignoring case.
        Arrays.sort(sorted, (a, b) -> a.isDirectory() != b.isDirectory()
                ? (a.isDirectory() ? -1 : 1)
                : a.getName().compareToIgnoreCase(b.getName()));
        for (File file : sorted) {
            addRow(new Object[]{id++, file.getName(), file.getAbsolutePath(), file.isDirectory() ? 1 : 0});
        }
    }
}
