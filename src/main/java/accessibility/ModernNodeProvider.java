package accessibility;

import gallery.GalleryDownloadListener;

/**
 * The pager's accessibility node provider, made with its listener (the gallery's pages need no more).
 */
public final class ModernNodeProvider {
    public final GalleryDownloadListener owner;

    public ModernNodeProvider(GalleryDownloadListener owner) {
        this.owner = owner;
    }
}
