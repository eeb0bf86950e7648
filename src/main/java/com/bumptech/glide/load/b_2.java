package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Asks one parser for the orientation of the rewinder's file. c_2.b calls this once per parser
 * until one returns something other than -1.
 */
public final class b_2 implements c_2.a_2 {
    public final ArrayPool b;
    public final ParcelFileDescriptorRewinder a;

    public b_2(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) {
        this.a = rewinder;
        this.b = arrayPool;
    }

    public final int a(ImageHeaderParser imageHeaderParser) throws IOException {
        RecyclableBufferedInputStream stream = null;
        int orientation;
        try {
            stream = new RecyclableBufferedInputStream(new FileInputStream(this.a.rewindAndGet().getFileDescriptor()), this.b);
            orientation = imageHeaderParser.getOrientation(stream, this.b);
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
        try {
            stream.close();
        } catch (IOException e) {
        }
        this.a.rewindAndGet();
        return orientation;
    }
}
