/*
 * Turns Base64 text holding GZIP-compressed UTF-8 bytes back into a string or a Reader. Both
 * String entry points decode the Base64 without line wrapping and pass the bytes to the byte-array
 * decompressor. They catch every exception and answer null instead.
 */
package brabenor.myly.admin.Utility;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.zip.GZIPInputStream;

public class CompressUtility {
    /**
     * Wraps the whole decompressed text in a StringReader, so the full string sits in memory at
     * once.
     */
    public static Reader decompressAsReader(String data) {
        try {
            byte[] compressed = Base64.decode(data, Base64.NO_WRAP);
            return new StringReader(decompressAsString(compressed));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  null;
    }
    public static String decompressAsString(String b64) {
        String result = null;
        try {
            byte[] compressed = Base64.decode(b64, Base64.NO_WRAP);

            result = decompressAsString(compressed);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return  result;
    }
    /**
     * Reads the GZIP stream through a UTF-8 reader in 10240-character chunks until end of stream;
     * an empty or non-GZIP array throws IOException to the caller.
     */
    public static String decompressAsString(byte[] compressed) throws IOException {
        String result = "";
            ByteArrayInputStream bais = new ByteArrayInputStream(compressed);
            GZIPInputStream gzipInputStream = new GZIPInputStream(bais);

            InputStreamReader inputStreamReader = new InputStreamReader(gzipInputStream, "UTF-8");
            Writer stringWriter = new StringWriter();
            int bufferSize = 10240;
            char[] buffer = new char[bufferSize];
            int read = 0;
            while ((read = inputStreamReader.read(buffer)) > 0) {
                stringWriter.write(buffer, 0, read);
            }
            gzipInputStream.close();
            inputStreamReader.close();
            result = stringWriter.toString();
            stringWriter.close();
        return result;
    }
}
