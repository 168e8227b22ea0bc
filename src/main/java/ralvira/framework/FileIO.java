/*
 * Opens a named asset as an input stream, or fails with IOException.
 */
package ralvira.framework;

import java.io.IOException;
import java.io.InputStream;

public interface FileIO {
    public InputStream readAsset(String fileName) throws IOException;
}
