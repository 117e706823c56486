package com.telmeno.core.base.common;

import android.os.Environment;

/** The SDK's constants. */
public interface IConstants {
    /**
     * FILE_DIR is read once, when this interface is first used; a later change to external storage
     * does not update it.
     */
    interface Download {
        /** Where the SDK's downloads are kept: the public Downloads directory. */
        String FILE_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
    }
}
