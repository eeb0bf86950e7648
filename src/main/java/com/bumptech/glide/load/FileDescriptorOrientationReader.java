/*
 * Reads one parser's orientation from a file descriptor. The descriptor is wrapped in a pooled
 * buffered stream, and afterwards it is rewound so the next parser starts at the file's beginning.
 * The stream is closed and the descriptor rewound on both the normal and the failing path.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Asks one parser for the orientation of the rewinder's file. ImageHeaderParsers.getOrientation
 * calls this once per parser until one returns something other than -1.
 */
public final class FileDescriptorOrientationReader implements ImageHeaderParsers.OrientationReader {
    public final ArrayPool arrayPool;
    public final ParcelFileDescriptorRewinder rewinder;

    public FileDescriptorOrientationReader(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) {
        this.rewinder = rewinder;
        this.arrayPool = arrayPool;
    }

    @Override
    public final int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException {
        RecyclableBufferedInputStream stream = null;
        int orientation;
        try {
            // The rewind puts the descriptor back at offset zero before the stream opens, so the
            // parser sees the header even after earlier reads.
            stream = new RecyclableBufferedInputStream(new FileInputStream(this.rewinder.rewindAndGet().getFileDescriptor()), this.arrayPool);
            orientation = imageHeaderParser.getOrientation(stream, this.arrayPool);
        } catch (Throwable th) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
            // The rewind also runs on failure, so the descriptor is at its start for the next
            // caller before the exception is rethrown.
            this.rewinder.rewindAndGet();
            throw th;
        }
        // Close errors are dropped here, so they never replace an orientation that was already
        // parsed.
        try {
            stream.close();
        } catch (IOException e) {
        }
        this.rewinder.rewindAndGet();
        return orientation;
    }
}
