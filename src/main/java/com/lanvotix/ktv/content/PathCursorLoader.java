/*
 * Loads a cursor over the entries of one directory on a background thread. The directory is fixed
 * when the loader is built and is the external storage root when none is given.
 */
package com.lanvotix.ktv.content;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;

import androidx.loader.content.AsyncTaskLoader;

import java.io.File;

public class PathCursorLoader extends AsyncTaskLoader<Cursor> {
    private File mPath;

    public PathCursorLoader(Context context) {
        this(context, Environment.getExternalStorageDirectory());
    }

    public PathCursorLoader(final Context context, final String path) {
        super(context);
        // A relative path resolves against the process working directory.
        mPath = new File(path).getAbsoluteFile();
    }

    public PathCursorLoader(final Context context, final File path) {
        super(context);
        mPath = path;
    }

    @Override
    public Cursor loadInBackground() {
        // listFiles gives null when mPath is not a readable directory, and that null goes to
        // PathCursor as is.
        File[] roots = mPath.listFiles();
        return new PathCursor(mPath, roots);
    }

    @Override
    protected void onStartLoading() {
        // Every start forces a new load, so an earlier result is not reused.
        forceLoad();
    }
}
