/*
 * Turns a JSON response into the change-frame screen's frame list. It reads the array stored under
 * the activity's dpType key and makes one FrameItem from each entry's path. It then puts a new
 * FrameAdapter on the activity's recycler. On any JSON error the old adapter stays and the error
 * message is shown in a toast.
 */
package app.listeners;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlenia.namedpmaker.mlaps.activity.ChangeFrameEidActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.FrameAdapter;
import models.FrameItem;
import network.Callbacks;

public final class ChangeFrameResponseHandler implements Callbacks.ResponseCallback {
    public final ChangeFrameEidActivity activity;

    public ChangeFrameResponseHandler(ChangeFrameEidActivity changeFrameEidActivity) {
        this.activity = changeFrameEidActivity;
    }

    @Override
    public final void onResponse(Object response) {
        ChangeFrameEidActivity changeFrameEidActivity = this.activity;
        JSONObject json = (JSONObject) response;
        try {
            ArrayList<FrameItem> frameItems = new ArrayList<>();
            // Throws if the key is missing or its value is not an array.
            JSONArray frames = json.getJSONArray(changeFrameEidActivity.dpType);
            for (int i = 0; i < frames.length(); i++) {
                JSONObject frame = frames.getJSONObject(i);
                // only checks that the entry has an id
                frame.getInt("id");
                // A missing id or path in any single entry throws and drops the whole list,
                // because the adapter is only built after the loop ends.
                String path = frame.getString("path");
                frameItems.add(new FrameItem(path));
            }
            // The activity's own activity field is passed through as the adapter's third argument.
            RecyclerView.Adapter<FrameAdapter.FrameViewHolder> frameAdapter = new FrameAdapter(changeFrameEidActivity, frameItems, changeFrameEidActivity.activity);
            changeFrameEidActivity.framesRecycler.setAdapter(frameAdapter);
            frameAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(changeFrameEidActivity, e.getMessage(), 0).show();
        }
    }
}
