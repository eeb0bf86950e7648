/*
 * Turns a JSON response into the frames screen's list of frames. It reads the array under the
 * activity's dpType key and builds one FrameItem from each entry's path. It then installs a new
 * FrameAdapter on the activity's recycler. If any JSON step fails, the existing adapter is left
 * untouched and the exception message appears in a short toast.
 */
package app.listeners;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlenia.namedpmaker.mlaps.activity.EidFramesActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.FrameAdapter;
import models.FrameItem;
import network.Callbacks;

public final class EidFramesResponseHandler implements Callbacks.ResponseCallback {
    public final EidFramesActivity activity;

    public EidFramesResponseHandler(EidFramesActivity eidFramesActivity) {
        this.activity = eidFramesActivity;
    }

    @Override
    public final void onResponse(Object response) {
        EidFramesActivity eidFramesActivity = this.activity;
        JSONObject json = (JSONObject) response;
        try {
            ArrayList<FrameItem> frameItems = new ArrayList<>();
            // Throws if the key is missing or its value is not an array.
            JSONArray frames = json.getJSONArray(eidFramesActivity.dpType);
            for (int i = 0; i < frames.length(); i++) {
                JSONObject frame = frames.getJSONObject(i);
                // only checks that the entry has an id
                frame.getInt("id");
                // A missing id or path in any single entry throws and discards every item read so
                // far, because the adapter is only built after the loop.
                String path = frame.getString("path");
                frameItems.add(new FrameItem(path));
            }
            // The activity's host field is passed as the adapter's third argument.
            RecyclerView.Adapter<FrameAdapter.FrameViewHolder> frameAdapter = new FrameAdapter(eidFramesActivity, frameItems, eidFramesActivity.host);
            eidFramesActivity.framesRecycler.setAdapter(frameAdapter);
            frameAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(eidFramesActivity, e.getMessage(), 0).show();
        }
    }
}
