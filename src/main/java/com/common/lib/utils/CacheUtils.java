/*
 * Stores Java-serialized objects in files named by the URL-encoded key under the app's files/cache
 * directory, through one lazily created shared instance. loadCache and saveCache both find the
 * file through getFile, stream the object with Object streams and close the stream in a finally
 * block. Errors are printed and become a null result or a skipped write. The user path is held in
 * memory and also saved under its own key, so it is read back from disk on first use after a
 * restart. The public methods synchronize on the single instance.
 */
package com.common.lib.utils;

import com.velneto.common.LebaosApplication;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Keeps Serializable objects on disk, one file per key under the app's files/cache dir.
 */
public class CacheUtils {
    /**
     * Key under which the user path is saved; it is encoded as a file name like any other key.
     */
    private static final String USERPATH = "userpath";
    private static CacheUtils instance;
    private String userpath;

    /**
     * Synchronized so that two threads calling at once can't each create an instance.
     */
    public static synchronized CacheUtils getInstance() {
        if (instance == null) {
            instance = new CacheUtils();
        }
        return instance;
    }

    private File getFile(String key) {
        File dir = new File(LebaosApplication.getInstance().getFilesDir(), "cache");
        // mkdirs runs on every call so the directory exists even after it has been removed; its
        // result is ignored because it returns false for a directory that already exists.
        dir.mkdirs();
        try {
            // URL-encoding turns characters such as '/' into %-escapes, so a key always names one
            // file directly in the cache dir: "a/b" becomes "a%2Fb".
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by the platform, so this line is not expected to be
            // reached.
            throw new IllegalStateException(e);
        }
    }

    /** Returns the object saved under key, or null when there is none. */
    public synchronized Object loadCache(String key) {
        File file = getFile(key);
        // A missing file is a normal miss rather than an error, so no stack trace is printed.
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    /** Saves object under key; a null object removes the entry. */
    public synchronized void saveCache(String key, Object object) {
        File file = getFile(key);
        // A null object deletes the file, so a later loadCache returns null for that key.
        if (object == null) {
            file.delete();
            return;
        }
        ObjectOutputStream out = null;
        try {
            // FileOutputStream truncates an existing file, so the new object replaces the old one.
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * Closes quietly, so a failed close inside a finally block can't hide the result.
     */
    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The logged-in account, used as a suffix of per-user keys; kept across restarts. */
    public synchronized String getUserpath() {
        // Reads the disk only while the field is null, so a path that was never set is looked up
        // again on every call.
        if (userpath == null) {
            userpath = (String) loadCache(USERPATH);
        }
        return userpath;
    }

    /**
     * Updates memory and disk together; null clears both and deletes the file.
     */
    public synchronized void setUserpath(String userpath) {
        this.userpath = userpath;
        saveCache(USERPATH, userpath);
    }
}
