/*
 * Reads assets bundled with the app through AssetManager; a missing name surfaces as the
 * IOException from open.
 */
package ralvira.framework.impl;

import java.io.IOException;
import java.io.InputStream;

import android.content.res.AssetManager;

import ralvira.framework.FileIO;

public class AndroidFileIO implements FileIO {
    AssetManager assets;

    public AndroidFileIO(AssetManager assets) {
        this.assets = assets;
    }

    @Override
    public InputStream readAsset(String fileName) throws IOException {
        return assets.open(fileName);
    }
}
