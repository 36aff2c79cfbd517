package com.vallenix.android.im.utils;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/** Where the chat keeps the files it downloads (the app's files/im_download, voices in its sound folder), and plain file checks. */
public class FileUtils {
    public static final String DOWNLOAD_DIR = Utils.getApp().getFilesDir() + File.separator + "im_download";

    /** Where the chat keeps the voices it downloads. */
    public static final String soundDir = DOWNLOAD_DIR + File.separator + "sound";

    /** The downloaded file of the voice with this IM id. */
    public static String getSoundPath(String uuid) {
        return soundDir + File.separator + uuid;
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    public static boolean createDir(String path) {
        return new File(path).mkdirs();
    }
}
