/*
 * Shows a list of frames, each as a full-width image that Glide loads from the frame's link, and
 * reports the link of a tapped frame to a FrameClickListener. FrameViewHolder builds its ImageView
 * in code, with no layout file, and CreationsAdapter reuses it for the saved pictures.
 */
package adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.FrameClickListener;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import models.FrameItem;

/**
 * Shows each frame's image; a tap hands the frame's link to the listener.
 */
public final class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
    public final Context context;
    public final ArrayList<FrameItem> frames;
    public final FrameClickListener listener;

    public FrameAdapter(Context context, ArrayList<FrameItem> frames, FrameClickListener listener) {
        this.context = context;
        // The caller's list is kept by reference, so later changes to it show once the adapter is
        // notified.
        this.frames = frames;
        this.listener = listener;
    }

    @Override
    public final FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FrameViewHolder(parent);
    }

    @Override
    public final void onBindViewHolder(FrameViewHolder holder, int position) {
        String link = frames.get(position).path;
        // Glide is tied to the context the adapter was given, not to the holder's view.
        Glide.with(context).load(link).into(holder.image);
        // The link is captured at each bind, so a recycled holder gets a new click listener that
        // reports its new frame.
        holder.image.setOnClickListener(view -> listener.openEditWithLink(link));
    }

    @Override
    public final int getItemCount() {
        return frames.size();
    }

    /**
     * One picture of a list, as wide as the list.
     */
    public static final class FrameViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public FrameViewHolder(ViewGroup parent) {
            // The item view is a bare ImageView made from the parent's context, and itemView is
            // that same object, so the cast on the next line holds.
            super(new ImageView(parent.getContext()));
            image = (ImageView) itemView;
            // The layout params are set by hand because the view is not inflated against the
            // parent: the width fills the list and the height follows the content.
            image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // With a wrap_content height, adjusting bounds keeps the picture's aspect ratio, so
            // each row is as tall as the scaled image.
            image.setAdjustViewBounds(true);
        }
    }
}
