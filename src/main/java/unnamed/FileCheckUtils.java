package unnamed;

import java.io.File;

/** Whether a file is there to be used: it exists, is a file and is not empty. */
public class FileCheckUtils {
    public static boolean isValidFile(String path) {
        return path != null && isValidFile(new File(path));
    }

    public static boolean isValidFile(File file) {
        return file.isFile() && file.length() > 0;
    }
}
