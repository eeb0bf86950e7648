/*
 * Lets one header parser read the image type from a file descriptor, then returns the descriptor
 * to its start so the next parser tried by ImageHeaderParsers.getType sees the whole file again.
 * Each call builds a fresh buffered stream and closes it when done, ignoring errors from closing.
 * Any parser failure is rethrown after the same cleanup.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Asks one parser for the image type of the rewinder's file. ImageHeaderParsers.getType calls this
 * once per parser until one returns a type other than UNKNOWN.
 */
public final class FileDescriptorTypeReader implements ImageHeaderParsers.TypeReader {
    public final ArrayPool arrayPool;
    public final ParcelFileDescriptorRewinder rewinder;

    public FileDescriptorTypeReader(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) {
        this.rewinder = rewinder;
        this.arrayPool = arrayPool;
    }

    @Override
    public final ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException {
        RecyclableBufferedInputStream stream = null;
        ImageHeaderParser.ImageType type;
        try {
            // Rewinding first means the parser reads from the file's start even if an earlier
            // reader moved it.
            stream = new RecyclableBufferedInputStream(new FileInputStream(this.rewinder.rewindAndGet().getFileDescriptor()), this.arrayPool);
            type = imageHeaderParser.getType(stream);
        } catch (Throwable th) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
            // The descriptor is rewound on the failure path too, so it is left at its start either
            // way.
            this.rewinder.rewindAndGet();
            throw th;
        }
        try {
            stream.close();
        } catch (IOException e) {
        }
        this.rewinder.rewindAndGet();
        return type;
    }
}
