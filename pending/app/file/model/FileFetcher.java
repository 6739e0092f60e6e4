/*
 * Wraps a File as load data by handing it to the generic fetcher base.
 */
package app.file.model;

import app.load.data.base.FileFetcherBase;

import java.io.File;

public class FileFetcher extends FileFetcherBase<File> {

    public FileFetcher(final File file) {
        super(file);
    }
}
