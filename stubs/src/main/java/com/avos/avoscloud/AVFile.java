// Stand-in for the LeanCloud SDK file: "uploading" copies the local file into the app's own
// storage (files/avoscloud/files/) and serves it by a file:// URL.
package com.avos.avoscloud;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class AVFile {
    private final String name;
    private final File source;
    private String url;

    private AVFile(String name, File source) {
        this.name = name;
        this.source = source;
    }

    public static AVFile withAbsoluteLocalPath(String name, String absolutePath) throws IOException {
        File file = new File(absolutePath);
        if (!file.isFile()) {
            throw new FileNotFoundException("No such file: " + absolutePath);
        }
        return new AVFile(name, file);
    }

    public String getName() {
        return name;
    }

    /** The file:// URL of the stored copy; null until saved. */
    public synchronized String getUrl() {
        return url;
    }

    /** No thumbnails are made: the stored copy itself is served, whatever the size asked for. */
    public String getThumbnailUrl(boolean scaleToFit, int width, int height, int quality, String format) {
        return getUrl();
    }

    public void saveInBackground(SaveCallback callback) {
        saveInBackground(callback, null);
    }

    /** Progress goes to progress in a few steps up to 100, then the result to callback. */
    public void saveInBackground(SaveCallback callback, ProgressCallback progress) {
        AVException error = null;
        try {
            // The copy runs on the calling thread before saveInBackground returns, unlike the SDK,
            // whose upload runs in the background; only progress and the result are posted.
            upload(progress);
        } catch (IOException e) {
            error = new AVException(AVException.OTHER_CAUSE, "File save failed: " + e.getMessage());
        } catch (AVException e) {
            error = e;
        }
        Delivery.post(callback, null, error);
    }

    private synchronized void upload(ProgressCallback progress) throws IOException, AVException {
        if (url != null) {
            Delivery.post(progress, 100, null);
            return;
        }
        Context context = AVOSCloud.context();
        if (context == null) {
            throw new AVException(AVException.OTHER_CAUSE, "AVOSCloud.initialize was not called.");
        }
        File dir = new File(context.getFilesDir(), "avoscloud/files");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File target = new File(dir, CloudStore.randomHex(16) + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_"));
        long total = source.length();
        int nextReport = 25;
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                long copied = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    copied += n;
                    int percent = (int) (copied * 100 / total);
                    if (percent >= nextReport) {
                        Delivery.post(progress, percent, null);
                        nextReport = percent / 25 * 25 + 25;
                    }
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            target.delete();
            throw e;
        } finally {
            in.close();
        }
        if (nextReport <= 100) {
            Delivery.post(progress, 100, null);
        }
        url = "file://" + target.getAbsolutePath();
        Map<String, Object> record = new HashMap<String, Object>();
        record.put("name", name);
        record.put("url", url);
        record.put("size", total);
        AVOSCloud.store().save("_File", null, record, new HashMap<String, Number>());
    }
}
