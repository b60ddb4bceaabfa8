package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the analytics SDK's file and preference helper (no registry serves the SDK). */
final class StorageHelper {
    private StorageHelper() {
    }

    static void ensureDirectory(String path) {
        new File(path).mkdirs();
    }

    static List<String> readLines(File file) throws IOException {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            for (String line; (line = reader.readLine()) != null; ) {
                lines.add(line);
            }
        }
        return lines;
    }

    static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("analytics_ids", Context.MODE_PRIVATE);
    }
}
