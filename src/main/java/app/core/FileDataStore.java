/*
 * Keeps the encoded record as one line of the form tag,data in a file on external storage. It
 * works only with write-external-storage permission and mounted media. Reads and writes lock on
 * the instance, so they do not interleave within one store object.
 */
package app.core;

import android.Manifest;
import android.content.Context;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

final class FileDataStore extends DataStore {

    FileDataStore(Context context) {
        super(context);
    }

    @Override
    protected final void write(String data) {
        synchronized (this) {
            String sdcard = Environment.getExternalStorageDirectory() + "/" + Util.decode("");
            // The directory is created first so that opening the file does not fail on a missing
            // path.
            StorageHelper.ensureDirectory(sdcard);

            File myFile = new File(Environment.getExternalStorageDirectory(), Util.decode(""));
            try {
                // FileWriter without append mode replaces the file, so each write leaves a single
                // line.
                FileWriter fw = new FileWriter(myFile);
                BufferedWriter writer = new BufferedWriter(fw);
                writer.write(Util.decode("") + "," + data);
                writer.write("\n");
                writer.close();
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected final String read() {
        synchronized (this) {
            File file = new File(Environment.getExternalStorageDirectory(),Util.decode(""));
            try {
                List<String> data = StorageHelper.readLines(file);
                for (String entry : data) {
                    // A line whose data holds a comma splits into more than two parts and is
                    // skipped.
                    String[] input = entry.split(",");
                    if (input.length == 2 && input[0].equals(Util.decode(""))) {
                        return input[1];
                    }
                }
            } catch (IOException e) {

            }
            // Null here means there was no matching line or the file could not be read.
            return null;
        }
    }

    @Override
    protected final boolean isAvailable() {
       return Util.hasPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
               Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


}
