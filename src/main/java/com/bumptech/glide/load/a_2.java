package com.bumptech.glide.load;

import a3.x_2;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Asks one parser for the image type of the rewinder's file. c_2.e calls this once per parser
 * until one returns a type other than UNKNOWN.
 */
public final class a_2 implements c_2.b_2 {
    public final u2.b_2 b;
    public final ParcelFileDescriptorRewinder a;

    public a_2(ParcelFileDescriptorRewinder rewinder, u2.b_2 arrayPool) {
        this.a = rewinder;
        this.b = arrayPool;
    }

    public final ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
        x_2 stream = null;
        ImageHeaderParser.ImageType type;
        try {
            stream = new x_2(new FileInputStream(this.a.a().getFileDescriptor()), this.b);
            type = imageHeaderParser.getType(stream);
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
        // Close errors are dropped, so they never hide the parsed type.
        try {
            stream.close();
        } catch (IOException e) {
        }
        this.a.a();
        return type;
    }
}
