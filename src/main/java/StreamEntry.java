import java.io.IOException;
import java.io.InputStream;

public final class StreamEntry
{
    String name;
    int position;
    byte[] buffer;
    InputStream input;
    int mode;
    int total;
    int pending;

    /**
     * Reads up to 2048 bytes from <code>input</code> when <code>mode</code> is
     * 0, otherwise copies up to 1048 bytes from <code>buffer</code>, starting
     * from <code>position</code>.
     * 
     * @param output
     *            a byte array that data will be copied to
     * @return the result of the stream read, or the count of bytes copied to
     *         <code>output</code> when copying from <code>buffer</code>; -1
     *         if nothing was read.
     */
    public final int read(byte[] output)
    {
        int result = -1;
        if (mode != 0)
        {
            if (position >= buffer.length)
            {
                return result;
            }
            for (result = 0; result < 1048; result++)
            {
                output[result] = buffer[this.position];
                this.position++;
                if (position >= buffer.length)
                {
                    return result + 1;
                }
            }
        }
        else
        {
            try
            {
                if ((result = input.read(output, 0, 2048)) >= 0)
                {
                    position += result;
                }
            }
            catch (IOException ioe)
            {
                result = -1;
            }
        }
        return result;
    }
}
