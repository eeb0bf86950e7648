package loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenlenia.namedpmaker.mlaps.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;

import network.Callbacks;

/**
 * GETs the frames JSON from the frames_url setting on a thread of its own. The parsed JSONObject,
 * or the failure of the fetch or the parse, is delivered on the main thread.
 */
public final class DataLoader {

    public static void load(Context context, Callbacks.ResponseCallback onResponse, Callbacks.SimpleCallback onFailure) {
        String url = context.getString(R.string.frames_url);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                JSONObject json = new JSONObject(body.toString("UTF-8"));
                mainHandler.post(() -> onResponse.onResponse(json));
            } catch (Exception e) {
                mainHandler.post(onFailure::run);
            }
        }).start();
    }
}
