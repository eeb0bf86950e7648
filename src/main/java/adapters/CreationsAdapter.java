/*
 * Binds the shared list of saved picture files to list rows and reuses FrameAdapter's full-width
 * image holder for them. A tapped picture reaches FinalEidActivity only through the shared
 * savedImageUri field. The file list is read from the static store at each bind and count, so a
 * change to savedFiles shows only after refresh.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenlenia.namedpmaker.mlaps.activity.FinalEidActivity;

import java.io.File;

import store.FrameFileStore;

/**
 * Shows the saved pictures of FrameFileStore.savedFiles; a tap opens FinalEidActivity on that
 * picture.
 */
public final class CreationsAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {

    @Override
    public final FrameAdapter.FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FrameAdapter.FrameViewHolder(parent);
    }

    @Override
    public final void onBindViewHolder(FrameAdapter.FrameViewHolder holder, int position) {
        // The position indexes savedFiles directly, so the list must not shrink between the count
        // and the bind unless refresh runs.
        File file = FrameFileStore.savedFiles.get(position);
        Context context = holder.itemView.getContext();
        Glide.with(context).load(file).into(holder.image);
        holder.image.setOnClickListener(view -> {
            // The intent carries no extra, so the picture travels only through this shared field,
            // and the field has to be set before the screen starts.
            FrameFileStore.savedImageUri = Uri.fromFile(file);
            context.startActivity(new Intent(context, FinalEidActivity.class));
        });
    }

    @Override
    public final int getItemCount() {
        return FrameFileStore.savedFiles.size();
    }

    /**
     * Shows the list again after FrameFileStore.savedFiles changed, as after a delete.
     */
    public final void refresh() {
        // A full rebind is used because the change in the store is not tracked item by item.
        notifyDataSetChanged();
    }
}
