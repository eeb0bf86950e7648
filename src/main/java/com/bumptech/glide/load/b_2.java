package com.bumptech.glide.load;

import a3.x_2;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Asks one parser for the orientation of the rewinder's file. c_2.b calls this once per parser
 * until one returns something other than -1.
 */
public final class b_2 implements c_2.a_2 {
    public final u2.b_2 b;
    public final ParcelFileDescriptorRewinder a;

    public b_2(ParcelFileDescriptorRewinder rewinder, u2.b_2 arrayPool) {
        this.a = rewinder;
        this.b = arrayPool;
    }

    public final int a(ImageHeaderParser imageHeaderParser) throws IOException {
        x_2 stream = null;
        int orientation;
        try {
            stream = new x_2(new FileInputStream(this.a.a().getFileDescriptor()), this.b);
            orientation = imageHeaderParser.getOrientation(stream, this.b);
        } catch (Throwable th) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
            this.a.a();
            throw th;
        }
        try {
            stream.close();
        } catch (IOException e) {
        }
        this.a.a();
        return orientation;
    }
}
