/*
 * Static helpers that move text and bytes between Strings, StringBuffers, char and byte arrays,
 * Collections of lines, InputStreams, OutputStreams, Readers and Writers. The copy and read
 * methods share one path: copyLarge and copyLargeReader pump data through a DEFAULT_BUFFER_SIZE
 * buffer, and copyStream and copyReader narrow their long counts to int. The read-to-array and
 * read-to-string helpers copy into an in-memory writer. Each Encoded variant behaves like its
 * plain counterpart when encoding is null, and plain conversions use the platform default charset.
 * No method here closes the streams it is given; closeQuietly exists for that.
 */
package app.util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class StreamUtils {
    /**
     * This separator is fixed, while DIR_SEPARATOR follows the running platform through
     * File.separatorChar.
     */
    public static final char DIR_SEPARATOR_UNIX = '/';
    public static final char DIR_SEPARATOR = File.separatorChar;

    /**
     * Null data writes nothing. A null encoding writes platform-default bytes through
     * writeStringBytes, and an unknown encoding name throws UnsupportedEncodingException, which is
     * an IOException.
     */
    public static void writeStringToStream(final String data, final OutputStream os, String encoding) throws IOException {
        if (data != null) {
            if (encoding == null) {
                writeStringBytes(data, os);
            } else {
                os.write(data.getBytes(encoding));
            }
        }
    }

    public static void writeStringToWriter(final String data, final Writer writer) throws IOException {
        if (data != null) {
            writer.write(data);
        }
    }

    /**
     * getBytes() without a charset uses the platform default encoding, so the output bytes can
     * differ between devices.
     */
    public static void writeStringBufferToStream(final StringBuffer data, final OutputStream os) throws IOException {
        if (data != null) {
            os.write(data.toString().getBytes());
        }
    }

    public static void writeStringBufferToStreamEncoded(final StringBuffer data, final OutputStream os, String encoding) throws IOException {
        if (data != null) {
            if (encoding == null) {
                writeStringBufferToStream(data, os);
            } else {
                os.write(data.toString().getBytes(encoding));
            }
        }
    }

    public static void writeStringBufferToWriter(final StringBuffer data, final Writer writer) throws IOException {
        if (data != null) {
            writer.write(data.toString());
        }
    }

    public static void writeBytesToStream(final byte[] data, final OutputStream os) throws IOException {
        if (data != null) {
            os.write(data);
        }
    }

    /**
     * Decodes the bytes with the platform default charset; writeBytesToWriterEncoded takes the
     * charset by name instead.
     */
    public static void writeBytesToWriter(final byte[] data, final Writer writer) throws IOException {
        if (data != null) {
            writer.write(new String(data));
        }
    }

    public static void writeBytesToWriterEncoded(final byte[] data, final Writer writer, String encoding) throws IOException {
        if (data != null) {
            if (encoding == null) {
                writeBytesToWriter(data, writer);
            } else {
                writer.write(new String(data, encoding));
            }
        }
    }

    public static void writeCharsToStream(final char[] data, final OutputStream os) throws IOException {
        if (data != null) {
            os.write((new String(data)).getBytes());
        }
    }

    public static void writeCharsToStreamEncoded(final char[] data, final OutputStream os, String encoding) throws IOException {
        if (data != null) {
            if (encoding == null) {
                writeCharsToStream(data, os);
            } else {
                os.write((new String(data)).getBytes(encoding));
            }
        }
    }

    public static void writeCharsToWriter(final char[] data, final Writer writer) throws IOException {
        if (data != null) {
            writer.write(data);
        }
    }

    /**
     * Every element is followed by lineEnding, the last one included, and a null element still
     * gets its ending. For example, ["a", null, "b"] with "\n" writes "a\n\nb\n". A null
     * lineEnding uses LINE_SEPARATOR.
     */
    public static void writeLinesToStream(final Collection lines, String lineEnding, final OutputStream os) throws IOException {
        if (lines != null) {
            if (lineEnding == null) {
                lineEnding = LINE_SEPARATOR;
            }

            final Iterator i = lines.iterator();
            while (i.hasNext()) {
                final Object line = i.next();
                if (line != null) {
                    os.write(line.toString().getBytes());
                }
                os.write(lineEnding.getBytes());
            }
        }
    }

    /**
     * Same layout as writeLinesToStream, but the line ending is encoded with the named charset as
     * well as the lines, so a multi-byte encoding applies to the separator too.
     */
    public static void writeLinesToStreamEncoded(final Collection lines, String lineEnding, final OutputStream os, String encoding) throws IOException {

        if (encoding == null) {
            writeLinesToStream(lines, lineEnding, os);
        } else {
            if (lines != null) {
                if (lineEnding == null) {
                    lineEnding = LINE_SEPARATOR;
                }

                final Iterator i = lines.iterator();
                while (i.hasNext()) {
                    final Object line = i.next();
                    if (line != null) {
                        os.write(line.toString().getBytes(encoding));
                    }
                    os.write(lineEnding.getBytes(encoding));
                }
            }
        }
    }

    /**
     * Character counterpart of writeLinesToStream with no encoding step; the writer decides how
     * characters become bytes.
     */
    public static void writeLinesToWriter(final Collection lines, String lineEnding, final Writer writer) throws IOException {
        if (lines != null) {
            if (lineEnding == null) {
                lineEnding = LINE_SEPARATOR;
            }

            final Iterator i = lines.iterator();
            while (i.hasNext()) {
                final Object line = i.next();
                if (line != null) {
                    writer.write(line.toString());
                }
                writer.write(lineEnding);
            }
        }
    }

    /**
     * Any IOException from close is discarded and null is ignored, so these overloads can run in
     * finally blocks without replacing an earlier exception.
     */
    public static void closeQuietly(final InputStream input) {
        if (input != null) {
            try {
                input.close();
            } catch (final IOException ioe) {
                // ignore
            }
        }
    }

    public static void closeQuietly(final OutputStream output) {
        if (output != null) {
            try {
                output.close();
            } catch (final IOException ioe) {
                // ignore
            }
        }
    }

    public static void closeQuietly(final Reader input) {
        if (input != null) {
            try {
                input.close();
            } catch (final IOException ioe) {
                // ignore
            }
        }
    }

    public static void closeQuietly(final Writer output) {
        if (output != null) {
            try {
                output.close();
            } catch (final IOException ioe) {
                // ignore
            }
        }
    }

    /**
     * Each stream is wrapped in a buffer unless it already is one, so the byte-at-a-time reads
     * below don't reach the underlying source once per byte.
     */
    public static boolean contentEquals(InputStream input1, InputStream input2) throws IOException {
        if (!(input1 instanceof BufferedInputStream)) {
            input1 = new BufferedInputStream(input1);
        }
        if (!(input2 instanceof BufferedInputStream)) {
            input2 = new BufferedInputStream(input2);
        }

        // Reads input1 to its end and returns false at the first differing byte; after that,
        // input2 must also be at its end. With "ab" against "abc", a and b match, input1 returns
        // -1, then input2 yields 'c', so the result is false. Both streams are left partly or
        // fully consumed.
        int ch = input1.read();
        while (-1 != ch) {
            final int ch2 = input2.read();
            if (ch != ch2) {
                return false;
            }
            ch = input1.read();
        }

        final int ch2 = input2.read();
        return ch2 == -1;
    }

    /**
     * Same comparison for characters, buffering each Reader unless it is already a BufferedReader.
     */
    public static boolean contentEqualsReaders(Reader input1, Reader input2) throws IOException {
        if (!(input1 instanceof BufferedReader)) {
            input1 = new BufferedReader(input1);
        }
        if (!(input2 instanceof BufferedReader)) {
            input2 = new BufferedReader(input2);
        }

        int ch = input1.read();
        while (-1 != ch) {
            final int ch2 = input2.read();
            if (ch != ch2) {
                return false;
            }
            ch = input1.read();
        }

        final int ch2 = input2.read();
        return ch2 == -1;
    }

    /**
     * All bytes are copied even when the total exceeds Integer.MAX_VALUE; only the returned count
     * becomes -1 then. Use copyLarge when totals above about 2 GiB matter.
     */
    public static int copyStream(final InputStream input, final OutputStream output) throws IOException {
        final long count = copyLarge(input, output);
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    public static int copyReader(final Reader input, final Writer output) throws IOException {
        final long count = copyLargeReader(input, output);
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    /**
     * Decodes with the platform default charset through InputStreamReader; that reader is not
     * closed, so input stays open.
     */
    public static void copyStreamToWriter(final InputStream input, final Writer output) throws IOException {
        copyReader(new InputStreamReader(input), output);
    }

    public static void copyStreamToWriterEncoded(final InputStream input, final Writer output, String encoding) throws IOException {
        if (encoding == null) {
            copyStreamToWriter(input, output);
        } else {
            copyReader(new InputStreamReader(input, encoding), output);
        }
    }

    /**
     * The flush pushes characters still buffered inside the OutputStreamWriter out to output. out
     * is not closed, so output stays open for the caller.
     */
    public static void copyReaderToStream(final Reader input, final OutputStream output) throws IOException {
        final OutputStreamWriter out = new OutputStreamWriter(output);
        copyReader(input, out);
        out.flush();
    }

    public static void copyReaderToStreamEncoded(final Reader input, final OutputStream output, String encoding) throws IOException {
        if (encoding == null) {
            copyReaderToStream(input, output);
        } else {
            final OutputStreamWriter out = new OutputStreamWriter(output, encoding);
            copyReader(input, out);
            out.flush();
        }
    }

    /**
     * Reads up to 4096 bytes per pass and writes exactly n of them, since read may fill only part
     * of the buffer. The long count avoids overflow on large streams, and output is neither
     * flushed nor closed.
     */
    public static long copyLarge(final InputStream input, final OutputStream output) throws IOException {
        final byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        long count = 0;
        int n = 0;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    /**
     * Char version of copyLarge, using a buffer of the same 4096 elements.
     */
    public static long copyLargeReader(final Reader input, final Writer output) throws IOException {
        final char[] buffer = new char[DEFAULT_BUFFER_SIZE];
        long count = 0;
        int n = 0;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    public static List readLines(final InputStream input) throws IOException {
        final Reader reader = new InputStreamReader(input);
        return readLinesFromReader(reader);
    }

    public static List readLinesEncoded(final InputStream input, String encoding) throws IOException {
        if (encoding == null) {
            return readLines(input);
        } else {
            final Reader reader = new InputStreamReader(input, encoding);
            return readLinesFromReader(reader);
        }
    }

    /**
     * readLine strips "\n", "\r" or "\r\n" terminators, so "a\r\nb\n" gives ["a", "b"]. Empty
     * input gives an empty list, and a trailing newline adds no empty element.
     */
    public static List readLinesFromReader(final Reader input) throws IOException {
        final BufferedReader reader = new BufferedReader(input);
        final List list = new ArrayList();
        String line = reader.readLine();
        while (line != null) {
            list.add(line);
            line = reader.readLine();
        }
        return list;
    }

    /**
     * Collects the decoded characters in a CharArrayWriter, so the whole stream is held in memory
     * before the array is returned.
     */
    public static char[] readToCharArray(final InputStream input) throws IOException {
        final CharArrayWriter buffer = new CharArrayWriter();
        copyStreamToWriter(input, buffer);
        return buffer.toCharArray();
    }

    public static char[] readToCharArrayEncoded(final InputStream input, String encoding) throws IOException {
        final CharArrayWriter buffer = new CharArrayWriter();
        copyStreamToWriterEncoded(input, buffer, encoding);
        return buffer.toCharArray();
    }

    public static char[] readReaderToCharArray(final Reader input) throws IOException {
        final CharArrayWriter buffer = new CharArrayWriter();
        copyReader(input, buffer);
        return buffer.toCharArray();
    }

    /**
     * Encodes with the platform default charset; a null input throws NullPointerException from
     * getBytes.
     */
    public static InputStream toInputStream(final String input) {
        final byte[] bytes = input.getBytes();
        return new ByteArrayInputStream(bytes);
    }

    public static InputStream toInputStreamEncoded(final String input, String encoding) throws IOException {
        byte[] bytes = null;
        if (encoding == null) {
            bytes = input.getBytes();
        } else {
            bytes = input.getBytes(encoding);
        }
        return new ByteArrayInputStream(bytes);
    }

    /**
     * Reads the whole stream into memory through a StringWriter, decoding with the platform
     * default charset.
     */
    public static String readToString(final InputStream input) throws IOException {
        final StringWriter buffer = new StringWriter();
        copyStreamToWriter(input, buffer);
        return buffer.toString();
    }

    public static String readToStringEncoded(final InputStream input, String encoding) throws IOException {
        final StringWriter buffer = new StringWriter();
        copyStreamToWriterEncoded(input, buffer, encoding);
        return buffer.toString();
    }

    public static String readReaderToString(final Reader input) throws IOException {
        final StringWriter buffer = new StringWriter();
        copyReader(input, buffer);
        return buffer.toString();
    }

    /**
     * Also serves as the null-encoding path of writeStringToStream; null data writes nothing.
     */
    public static void writeStringBytes(final String data, final OutputStream os) throws IOException {
        if (data != null) {
            os.write(data.getBytes());
        }
    }

    /**
     * Set in the static block below to whatever PrintWriter.println emits, which is the platform
     * line separator such as "\n". The writeLines methods use it when lineEnding is null.
     */
    public static final String LINE_SEPARATOR;

    public static final char DIR_SEPARATOR_WINDOWS = '\\';
    public static final String CRLF = "\r\n";
    public static final String LF = "\n";

    static {
        final StringWriter buf = new StringWriter(4);
        final PrintWriter out = new PrintWriter(buf);
        out.println();
        LINE_SEPARATOR = buf.toString();
    }

    /**
     * 4096, the size of the byte and char buffers allocated by copyLarge and copyLargeReader.
     */
    public static final int DEFAULT_BUFFER_SIZE = 1024 * 4;
}
