/*
 * Routes text written to a Writer into Android's debug log, logging each completed line under the
 * given tag without its newline.
 */
package app.core;

import android.util.Log;

import java.io.Writer;

public class LogWriter2 extends Writer
{
    private final String tag;
    private StringBuilder buffer;

    public LogWriter2(String tag)
    {
        buffer = new StringBuilder(128);
        this.tag = tag;
    }

    @Override
    public void close()
    {
        // Logs any partial line still buffered; nothing is released, so later writes still work.
        flushBuffer();
    }

    @Override
    public void flush()
    {
        flushBuffer();
    }

    @Override
    public void write(char[] buf, int offset, int count)
    {
        // Only '\n' ends a line, so a '\r' stays in the text, and empty lines are never logged.
        for (int i = 0; i < count; i++)
        {
            char c = buf[offset + i];
            if (c == '\n')
            {
                flushBuffer();
            }
            else {
                buffer.append(c);
            }
        }
    }

    private void flushBuffer()
    {
        if (buffer.length() > 0)
        {
            Log.d(tag, buffer.toString());
            buffer.delete(0, buffer.length());
        }
    }

}
