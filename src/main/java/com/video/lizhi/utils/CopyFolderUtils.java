/*
 * Copies and deletes whole folder trees recursively with plain java.io. Copying walks folders
 * depth-first and stops at the first failure. Deleting removes children before their folder and
 * reports only whether the top entry is gone.
 */
package com.video.lizhi.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a folder with everything in it, and deletes a folder with everything in it.
 */
public class CopyFolderUtils {

    /**
     * Copies the folder oldPath into newPath (created when missing). False when oldPath is not a
     * folder or a file could not be copied.
     */
    public static boolean copyFolder(String oldPath, String newPath) {
        File from = new File(oldPath);
        if (!from.isDirectory()) {
            return false;
        }
        // The target may already exist; its contents are merged with the copied files, and files
        // of the same name are overwritten.
        return copy(from, new File(newPath));
    }

    private static boolean copy(File from, File to) {
        if (from.isDirectory()) {
            if (!to.isDirectory() && !to.mkdirs()) {
                return false;
            }
            // listFiles gives null when the folder cannot be read, and that folder is treated as
            // empty.
            File[] children = from.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Stops at the first failed child, leaving everything copied before it in
                    // place.
                    if (!copy(child, new File(to, child.getName()))) {
                        return false;
                    }
                }
            }
            return true;
        }
        // FileOutputStream truncates an existing target file, and both streams are closed even
        // when the copy fails.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            // A file that fails partway may remain half-written.
            return false;
        }
    }

    /**
     * Deletes the folder (or file) at path and everything under it. True when nothing is left.
     */
    public static boolean DeleteFolder(String path) {
        File file = new File(path);
        if (!file.exists()) {
            // A missing path reports false, not "nothing left".
            return false;
        }
        return delete(file);
    }

    private static boolean delete(File file) {
        // For a plain file listFiles gives null, so it is deleted directly.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Child results are ignored here. If any child remains, the folder's own delete
                // fails, so the final result still tells whether everything went.
                delete(child);
            }
        }
        return file.delete();
    }
}
