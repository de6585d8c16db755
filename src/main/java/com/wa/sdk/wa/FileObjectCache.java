/*
 * Keeps Serializable objects as files in one directory and tracks each file's name and path in an
 * access-ordered map that caps how many are kept. put serializes a new object to a file named from
 * its class and hash code, records it, and then evicts the least recently used entries along with
 * their files. When the cache is built, files already in the directory that carry the name prefix
 * are registered, so stored objects outlive the process. Callers read the oldest object with
 * getOldestObject and drop it with removeOldest, and both hold the map's lock.
 */
package com.wa.sdk.wa;

import com.wa.sdk.common.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileObjectCache {
    /**
     * Only files with this prefix are registered on reload, so any other files in the directory
     * are ignored.
     */
    private static final FilenameFilter cacheFileFilter = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String filename) {
            return filename.startsWith("Cache_");
        }
    };
    // Access-ordered, so the first entry is the least recently used one
    private final Map<String, String> entries = Collections.synchronizedMap(new LinkedHashMap<String, String>(32, 0.75F, true));
    private final File cacheDir;
    /**
     * setMaxSize changes this cap, but it only takes effect on the next put, because trimming runs
     * only there.
     */
    private int maxSize = 20;
    /**
     * Copied from entries.size() after every add or remove, so trimToSize can compare it with
     * maxSize.
     */
    private int size = 0;

    private FileObjectCache(File cacheDir) {
        this.cacheDir = cacheDir;
        // Reloaded entries follow listFiles order, which is unspecified, so after a restart the
        // first entry need not be the oldest file written.
        loadExistingFiles();
    }

    /**
     * Creates the directory if it is absent and returns null when the path is not a writable
     * directory, so callers must check the result.
     */
    public static FileObjectCache open(File cacheDir) {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        if (cacheDir.isDirectory() && cacheDir.canWrite()) {
            return new FileObjectCache(cacheDir);
        }

        return null;
    }

    public void put(Object val) {
        synchronized (entries) {
            String fileName = buildFileName(val);
            // Objects of the same class with the same hash code share a name and are not
            // rewritten; this lookup also moves that entry to most recently used.
            if (entries.get(fileName) == null) {
                try {
                    String path = new File(cacheDir, fileName).getAbsolutePath();
                    // A non-Serializable value makes writeFile return false, so it is skipped
                    // without being recorded.
                    if (writeFile(val, path)) {
                        addEntry(fileName, path);
                        trimToSize();
                        LogUtil.i("WA_INTERFACE_5.2.0", "Add an object to cache: " + path);
                    }
                } catch (IOException e) {
                    LogUtil.e("WA_INTERFACE_5.2.0", "Error in put object to file : " + LogUtil.getStackTrace(e));
                }
            }
        }
    }

    public void loadExistingFiles() {
		if (cacheDir == null || !cacheDir.exists() || !cacheDir.isDirectory())
			return;
        synchronized (entries) {
			File[] cachedFiles = cacheDir.listFiles(cacheFileFilter);
			if (cachedFiles == null) {
				return;
			}

            for (File cachedFile : cachedFiles) {
                addEntry(cachedFile.getName(), cachedFile.getAbsolutePath());
            }
        }
    }

    public Object readFromFile(String path) {
        try {
            return readFile(path);
        } catch (IOException | ClassNotFoundException e) {
			LogUtil.e("WA_INTERFACE_5.2.0", "Read object from file error: " + path + "\n" + LogUtil.getStackTrace(e));
        }

        return null;
    }

    public void removeOldest(boolean removeFile) {
        synchronized (entries) {
            if (entries.isEmpty())
                return;

            // With removeFile false, only the map entry is dropped and the file stays on disk
            // until the next reload.
            String firstKey = entries.entrySet().iterator().next().getKey();
            removeEntry(firstKey, removeFile);
        }
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    private static String buildFileName(Object obj) {
        return "Cache_" + obj.getClass().getSimpleName() + '@' + obj.hashCode() + ".cache";
    }

    // Evicts at most four of the least recently used entries per call
    private void trimToSize() {
        int trys = 0;
        // If maxSize drops from 20 to 10 while 20 entries exist, each put adds one and removes up
        // to four, so the count falls 21→17, 18→14, 15→11, 12→10 over four puts.
        while (trys < 4 && size > maxSize) {
            // Iterates the synchronized map, so the caller must hold the entries lock, as put
            // does.
            Map.Entry<String, String> toEvict = entries.entrySet().iterator().next();
            File evictedFile = new File(toEvict.getValue());
            entries.remove(toEvict.getKey());
            evictedFile.delete();
            size = entries.size();
            LogUtil.d("WA_INTERFACE_5.2.0", "flushCache - Removed cache file, " + evictedFile);
            ++trys;
        }
    }

    public Object getOldestObject() {
        synchronized (entries) {
            if (entries.isEmpty())
                return null;

            // The iterator does not count as an access, so reading the oldest object leaves it
            // first in line.
            String path = entries.entrySet().iterator().next().getValue();
            return readFromFile(path);
        }
    }

    private Object readFile(String path) throws IOException, ClassNotFoundException {
        ObjectInputStream in = null;
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(new File(path));
            in = new ObjectInputStream(fis);
            return in.readObject();
        } finally {
            if (in != null) {
                in.close();
            }

            if (fis != null) {
                fis.close();
            }
        }
    }

    private void addEntry(String fileName, String path) {
        entries.put(fileName, path);
        size = entries.size();
    }

    private void removeEntry(String fileName, boolean removeFile) {
        // A name that is not present is ignored and size stays the same.
        if (entries.containsKey(fileName)) {
            String path = entries.get(fileName);
            entries.remove(fileName);
            if (removeFile) {
                File file = new File(path);
                if (file.exists())
                    file.delete();
            }

            size = entries.size();
        }
    }

    private boolean writeFile(Object val, String path) throws IOException {
        if (val instanceof Serializable) {
            ObjectOutputStream out = null;
            FileOutputStream fos = null;

            try {
                fos = new FileOutputStream(path);
                out = new ObjectOutputStream(fos);
                // If writeObject throws, the IOException goes to put, which logs it, and no entry
                // is recorded.
                out.writeObject(val);
            } finally {
                if (out != null) {
                    out.close();
                }

                if (fos != null) {
                    fos.close();
                }
            }

            return true;
        }

        return false;
    }
}
