// Small stand-in for the Fetch2 library API (tonyodev), written from the app's calls.
package com.tonyodev.fetch2core;

import android.content.Context;

public final class FetchCoreUtils {
    private FetchCoreUtils() {
    }

    /** Id of the download for this url and file; Request.getId() returns the same value. */
    public static int getUniqueId(String url, String file) {
        return url.hashCode() * 31 + file.hashCode();
    }

    public static String getFileTempDir(Context context) {
        return context.getFilesDir().getAbsoluteFile() + "/_fetchData/temp";
    }
}
