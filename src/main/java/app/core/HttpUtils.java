/*
 * Blocking and asynchronous HTTP helpers that share one UTF-8 charset and the serverUrl rewrite.
 * postJson signs and sends a JSON body and drains the reply through readStream. downloadFile
 * streams a response straight to a file path. postMultipart and getAsync use OkHttp for form
 * uploads and fire-and-forget GETs.
 */
package app.core;

import android.graphics.Bitmap;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Blocking HTTP helpers. On Android they must run off the main thread. Network errors are caught
 * here and show up only in the return value. With the system property unifi.server set (such as
 * "http://127.0.0.1:8765"), every request goes to that base with the URL's own path and query.
 */
public final class HttpUtils {
    private static Charset charset = Charset.forName("UTF-8");

    static String serverUrl(String url) {
        String base = System.getProperty("unifi.server");
        if (base == null || base.isEmpty()) {
            return url;
        }
        try {
            return base.replaceAll("/+$", "") + new URL(url).getFile();
        } catch (MalformedURLException e) {
            return url;
        }
    }

    /**
     * Returns null for a blank URL, "" when the request fails in any way, and otherwise the
     * response body. A null url throws a NullPointerException at trim.
     */
    public static String postJson(String url, JSONObject body) {
        String result = "";
        if (url.trim().length() == 0) {
            return null;
        } else {
            String json = body.toString();
            // JSONObject escapes slashes as "\/". Undoing that here means the md5sum header and
            // the bytes sent are built from the same string.
            json = json.replace("\\/", "/");
            HttpURLConnection connection = null;

            try {
                connection = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
                connection.setReadTimeout(45000);
                connection.setConnectTimeout(45000);
                connection.setRequestProperty("Charset", charset.name());
                connection.setRequestProperty("Content-Type", "application/json");
                // The server checks the body against this signature
                connection.setRequestProperty("md5sum", AppState.md5Sign(json));
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);
                OutputStream outputStream = connection.getOutputStream();
                BufferedOutputStream bufferedStream = new BufferedOutputStream(outputStream);
                bufferedStream.write(json.getBytes(charset.name()));
                // Closing the buffered stream flushes the whole body before the response is
                // requested.
                bufferedStream.close();
                // HttpURLConnection throws from getInputStream on an error status, so error
                // replies also leave result as "".
                result = readStream(new BufferedInputStream(connection.getInputStream()));
            } catch (MalformedURLException e) {
                e.getMessage();
            } catch (IOException e) {
                e.getMessage();
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }

            }

            return result;
        }
    }

    /**
     * Copies the stream into memory in 4096-byte chunks and decodes it as UTF-8. Any exception or
     * Error while reading yields "". The input is always closed, and an IOException from that
     * close reaches the caller.
     */
    private static String readStream(BufferedInputStream input) throws IOException {
        String result;
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];

            int read;
            while((read = input.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }

            result = new String(output.toByteArray(), charset.name());
            return result;
        } catch (Exception e) {
            result = "";
        } catch (Error e) {
            result = "";
        } finally {
            input.close();
        }

        return result;
    }

    /**
     * Returns true only if connecting, reading and writing the file all finish without an
     * exception. Any failure is reported only as false.
     */
    public static boolean downloadFile(String url, String path) {
        boolean success = true;
        HttpURLConnection connection = null;

        try {
            connection = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
            connection.setReadTimeout(45000);
            connection.setConnectTimeout(45000);
            InputStream input = connection.getInputStream();
            File file = new File(path);
            byte[] buffer = new byte[1024];
            OutputStream output = new FileOutputStream(file);

            try {
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }

                output.flush();
            } finally {
                output.close();
            }
        } catch (Exception e) {
            success = false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }

        }

        return success;
    }

    /**
     * Turns each entry with a non-null key and value into one form part. Files are sent as
     * image/png or image/jpg, Bitmaps are re-encoded as JPEG at quality 90, and anything else is
     * sent as its toString text with no media type. Returns null on a non-2xx status or an
     * IOException, otherwise the body.
     */
    public static String postMultipart(String url, HashMap params) {
        OkHttpClient client = new OkHttpClient();
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);

        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (key != null && value != null) {
                if (value instanceof File) {
                    // The suffix check is case-sensitive: "/a/b.png" is sent as image/png, but
                    // "/a/b.PNG" is sent as image/jpg.
                    MediaType fileType = ((File) value).getAbsolutePath().endsWith("png")
                            ? MediaType.parse("image/png") : MediaType.parse("image/jpg");
                    Headers headers = Headers.of("Content-Disposition",
                            "form-data; name=\"" + key + "\"");
                    File file = (File) value;
                    builder.addPart(headers, RequestBody.create(fileType, file));
                } else if (value instanceof Bitmap) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    ((Bitmap) value).compress(Bitmap.CompressFormat.JPEG, 90, stream);
                    Headers headers = Headers.of("Content-Disposition",
                            "form-data; name=\"" + key + "\"");
                    MediaType imageType = MediaType.parse("image/jpg");
                    byte[] imageBytes = stream.toByteArray();
                    builder.addPart(headers, RequestBody.create(imageType, imageBytes));
                } else {
                    Headers headers = Headers.of("Content-Disposition",
                            "form-data; name=\"" + key + "\"");
                    byte[] textBytes = value.toString().getBytes(charset);
                    builder.addPart(headers, RequestBody.create(null, textBytes));
                }
            }
        }

        // For example, a map whose values are all null makes build() throw here.
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder().url(serverUrl(url)).method("POST", requestBody).build();

        String result = null;
        try {
            Response response = client.newCall(request).execute();
            // A non-2xx reply returns null without reading its body.
            if (!(response.code() >= 200 && response.code() < 300)) {
                return null;
            }

            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Queues a GET and returns at once; callback is told on okhttp's thread when the server
     * answers, and not when the request fails. Exceptions thrown while queuing are dropped, and callback is
     * then not called from here.
     */
    public static void getAsync(String url, final Callback callback) {
        // Each call builds a new client with a 10-second read timeout.
        OkHttpClient client = new OkHttpClient();
        client.setFollowRedirects(true);
        client.setReadTimeout(10L, TimeUnit.SECONDS);

        Request request = new Request.Builder().url(serverUrl(url)).build();
        try {
            client.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
                @Override
                public void onFailure(Request failed, IOException e) {
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    // The body is closed unread, so the callback learns only that a reply arrived.
                    response.body().close();
                    callback.onTimerTick();
                }
            });
        } catch (Exception e) {
            return;
        }

    }
}
