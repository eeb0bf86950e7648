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

/**
 * Fills the frames list from a JSON response keyed by dpType. Entries need an int "id" and a
 * string "path". Any failure discards all entries.
 */
public final class EidFramesResponseHandler implements Callbacks.ResponseCallback {
    public final EidFramesActivity activity;

    public EidFramesResponseHandler(EidFramesActivity eidFramesActivity) {
        this.activity = eidFramesActivity;
    }

    @Override
    public final void onResponse(Object obj) {
        EidFramesActivity eidFramesActivity = this.activity;
        JSONObject jSONObject = (JSONObject) obj;
        try {
            ArrayList<FrameItem> arrayList = new ArrayList<>();
            // A missing key throws, so the adapter is left unchanged and a toast is shown.
            JSONArray jSONArray = jSONObject.getJSONArray(eidFramesActivity.dpType);
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                // only checks that the entry has an id
                jSONObject2.getInt("id");
                String string = jSONObject2.getString("path");
                arrayList.add(new FrameItem(string));
            }
            RecyclerView.Adapter<FrameAdapter.FrameViewHolder> frameAdapter = new FrameAdapter(eidFramesActivity, arrayList, eidFramesActivity.host);
            eidFramesActivity.framesRecycler.setAdapter(frameAdapter);
            frameAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(eidFramesActivity, e.getMessage(), 0).show();
        }
    }
}
