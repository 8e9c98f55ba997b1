/*
 * Abstract byte reader exposing a public buffer and offset next to read and skip operations.
 */
package unnamed;

abstract class ByteSource
{

    ByteSource()
    {
    }

    public abstract boolean readFully(byte buffer[], int i, int j, boolean flag);

    public abstract int skipBytes(int i);

    public byte buffer[];
    public int offset;
}
