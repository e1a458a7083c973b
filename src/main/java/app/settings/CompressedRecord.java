/*
 * Holds a rectangle (left, top, width, height) with an alpha value, and offers static helpers that
 * turn an object into GZIP-compressed Java serialization bytes and read one such object back.
 * Writing goes from toCompressedBytes through compressToStream to writeCompressed, into an
 * in-memory buffer that is then copied out. Reading wraps the given stream first in GZIP decoding
 * and then in object decoding.
 */
package app.settings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class CompressedRecord
{
    public int left ;
    public int top ;
    public int width ;

    public int height ;
    public float alpha ;

    public CompressedRecord()
    {
    }

    public CompressedRecord(int left, int top, int width, int height, float alpha)
    {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.alpha = alpha;
    }

    public static Object readCompressed(InputStream in) throws IOException, ClassNotFoundException
    {
        // Reads exactly one object, and neither wrapper is closed here, so closing in is left to
        // the caller.
        GZIPInputStream inputStream = new GZIPInputStream(in) ;
        ObjectInputStream objectInputStream = new ObjectInputStream(inputStream) ;

        // ClassNotFoundException arises when the stream names a class that cannot be loaded.
        return objectInputStream.readObject() ;
    }

    private static void writeCompressed(Object obj, OutputStream out) throws IOException
    {
        GZIPOutputStream outputStream = new GZIPOutputStream(out) ;
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream) ;

        objectOutputStream.writeObject(obj);
        // finish writes the GZIP trailer without closing out, so the target stream stays open
        // after the call.
        outputStream.finish();
    }

    public static byte[] toCompressedBytes(Object obj) throws IOException
    {
        return compressToStream(obj).toByteArray() ;
    }

    private static ByteArrayOutputStream compressToStream(Object obj) throws IOException
    {
        ByteArrayOutputStream newOut = new ByteArrayOutputStream() ;

        writeCompressed(obj, newOut);

        return newOut ;
    }
}
