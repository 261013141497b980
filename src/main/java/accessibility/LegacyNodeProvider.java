package accessibility;

import gallery.GalleryDownloadListener;

/**
 * The pager's accessibility node provider, made with its listener (the gallery's pages need no more).
 */
public final class LegacyNodeProvider {
    public final GalleryDownloadListener owner;

    public LegacyNodeProvider(GalleryDownloadListener owner) {
        this.owner = owner;
    }
}
