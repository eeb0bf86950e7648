package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Asks one parser for the image type of the rewinder's file. c_2.e calls this once per parser
 * until one returns a type other than UNKNOWN.
 */
public final class a_2 implements c_2.b_2 {
    public final ArrayPool b;
    public final ParcelFileDescriptorRewinder a;

    public a_2(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) {
        this.a = rewinder;
        this.b = arrayPool;
    }

    public final ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
        RecyclableBufferedInputStream stream = null;
        ImageHeaderParser.ImageType type;
        try {
            stream = new RecyclableBufferedInputStream(new FileInputStream(this.a.rewindAndGet().getFileDescriptor()), this.b);
            type = imageHeaderParser.getType(stream);
        } catch (Throwable th) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
            this.a.rewindAndGet();
            throw th;
        }
        // Close errors are dropped, so they never hide the parsed type.
        try {
            stream.close();
        } catch (IOException e) {
        }
        this.a.rewindAndGet();
        return type;
    }
}
