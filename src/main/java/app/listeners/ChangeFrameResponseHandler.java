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

/**
 * Fills the change-frame list from a JSON response keyed by the activity's dpType. Each entry must
 * have an int "id" and a string "path". One bad entry drops the whole list.
 */
public final class ChangeFrameResponseHandler implements Callbacks.ResponseCallback {
    public final ChangeFrameEidActivity activity;

    public ChangeFrameResponseHandler(ChangeFrameEidActivity changeFrameEidActivity) {
        this.activity = changeFrameEidActivity;
    }

    @Override
    public final void onResponse(Object obj) {
        ChangeFrameEidActivity changeFrameEidActivity = this.activity;
        JSONObject jSONObject = (JSONObject) obj;
        try {
            ArrayList<FrameItem> arrayList = new ArrayList<>();
            // A missing dpType key throws here, skips the adapter swap and only shows the toast.
            JSONArray jSONArray = jSONObject.getJSONArray(changeFrameEidActivity.dpType);
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                // only checks that the entry has an id
                jSONObject2.getInt("id");
                String string = jSONObject2.getString("path");
                // Only the path is kept per frame. Order follows the JSON array.
                arrayList.add(new FrameItem(string));
            }
            RecyclerView.Adapter<FrameAdapter.FrameViewHolder> frameAdapter = new FrameAdapter(changeFrameEidActivity, arrayList, changeFrameEidActivity.activity);
            changeFrameEidActivity.framesRecycler.setAdapter(frameAdapter);
            frameAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(changeFrameEidActivity, e.getMessage(), 0).show();
        }
    }
}
