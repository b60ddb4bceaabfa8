/*
 * Reads and writes JSON cache files in the app's private storage, falling back to bundled assets
 * when reading. Loads images with Glide, using a local drawable chosen from the URL's file name as
 * the placeholder.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torleren.unifi.model.BaseResponse;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;

public final class CacheUtils {

	public static String readCacheFile(final String cacheName) {
	    InputStream inputStream = null;
	    try {
	    	try {
	    		// A missing private file falls back to an asset of the same name; if that is
	    		// missing too, its FileNotFoundException is caught below and null is returned.
	    		inputStream = AppState.appContext.openFileInput(cacheName);
	        } catch (FileNotFoundException e) {
	        	// see if there are default values in assets
	        	inputStream = AppState.appContext.getAssets().open(cacheName);
	        }
	    	final String json = AppUtils.readStreamAsString(new BufferedInputStream(inputStream));
	    	// An empty read counts as a miss, so callers get null for both absent and empty files.
	    	if (!TextUtils.isEmpty(json)) {
	    		return json;
	    	}
	    } catch (FileNotFoundException e1) {
	    } catch (Exception e2) {
	    	e2.printStackTrace();
	    } finally {
	    	AppUtils.closeQuietly(inputStream);
	    }
	    return null;
	}

	public static void writeCacheFile(final String cacheName, final BaseResponse object) {
		FileOutputStream os = null;
	    try {
	    	final String json = object.toString();
	        os = AppState.appContext.openFileOutput(cacheName, Context.MODE_PRIVATE);
	        // getBytes with no charset argument encodes with the platform default charset.
	        final byte[] bytes = json.getBytes();
	        BufferedOutputStream bos = new BufferedOutputStream(os);
	        bos.write(bytes);
	        bos.flush();
	    } catch (Exception e) {
	    	e.printStackTrace();
	    } finally {
	    	AppUtils.closeQuietly(os);
	    }
	}

	/**
	 * Maps an image URL to the drawable id found for it. 0 is stored when no drawable matches, so
	 * the lookup runs once per URL, while a URL whose parsing throws is not stored and is tried
	 * again next time.
	 */
	private static HashMap<String, Integer> drawableIdCache = new HashMap<String, Integer>();
	
	public static void loadImageInto(String countryUrl, final int defImgRes, ImageView iv) {
		if (iv == null) return;
		if (TextUtils.isEmpty(countryUrl)) return;
		Integer id = drawableIdCache.get(countryUrl);
		if (id == null) {
			try {
				final Uri uri = Uri.parse(countryUrl);
				// Example: a URL ending in /flags/US.png gives segment US.png, which is cut at the
				// first dot to US and lowercased to us, so the drawable named us is looked up. A
				// segment starting with a dot keeps its full text, because p must be above 0.
				String path = uri.getLastPathSegment();
				int p = path.indexOf('.');
				if (p > 0) {
					path = path.substring(0, p);
				}
				path = path.toLowerCase(Locale.US);
				id = iv.getContext().getResources().getIdentifier(path, "drawable", iv.getContext().getPackageName());
				drawableIdCache.put(countryUrl, id);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// A matched local drawable stands in while loading and on error; otherwise the caller's
		// default resource does.
		if (id != null && id > 0) {
			Glide.with(iv.getContext()).load(countryUrl)
				.placeholder(id).error(id).into(iv);
		} else {
			Glide.with(iv.getContext()).load(countryUrl)
			.placeholder(defImgRes).error(defImgRes).into(iv);
		}
	}

}
