/*
 * Immutable holder pairing a video file with its title and URL, all set once by the constructor
 * and only read back through getters.
 */
package tiktok.musicaly.tiktokvideodownloader.datamodel;

import java.io.File;

public class Videomodel {
    private final File file;
    private final String title;
    private final String url;
    /**
     * Fixed at true with no setter, so isValid returns true for every instance.
     */
    private final boolean valid = true;

    public Videomodel(File file, String title, String url) {
        this.file = file;
        this.title = title;
        this.url = url;
    }

    public File getFile() {
        return file;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return url;
    }


    public boolean isValid() {
        return this.valid;
    }
}
