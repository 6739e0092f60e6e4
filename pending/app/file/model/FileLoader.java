/*
 * Model loader for File inputs that accepts every path and answers each load request with a
 * FileFetcher built from that path. The width, height and options passed in are ignored.
 */
package app.file.model;

import app.load.Options;
import app.load.ModelLoader;

import app.load.data.LoadData;

import androidx.annotation.NonNull;

import java.io.File;

public class FileLoader implements ModelLoader<File, File> {

    @Override
    public boolean handles(@NonNull final File path, @NonNull final Options options) {
        // Nothing is filtered, so every path, even one that does not exist, counts as handled.
        return true;
    }

    @Override
    public LoadData<File> buildLoadData(@NonNull final File path, final int width, final int height, @NonNull final Options options) {
        return new FileFetcher(path);
    }
}
