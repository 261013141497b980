package carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

import layout.AxisHelper;

/** Orientation-dependent offsets of the carousel's layout manager. */
public final class KeylineState extends AxisHelper {
    /**
     * Kept apart from the first constructor argument, which goes only to the superclass.
     */
    public final int alignment;
    public final CarouselLayoutManager layoutManager;

    /**
     * The first value goes to the superclass and the second decides which offsets this class
     * returns; the two may differ.
     */
    public KeylineState(int alignment, CarouselLayoutManager layoutManager, int alignment2) {
        super(alignment, null);
        this.alignment = alignment2;
        this.layoutManager = layoutManager;
    }

    public final int getStartOffset() {
        switch (alignment) {
            case 0:
                return layoutManager.mHeight;
            default:
                // Non-zero alignment subtracts the layout manager's bottom padding from its
                // height; alignment 0 returns the height unchanged.
                return layoutManager.mHeight - layoutManager.getPaddingBottom();
        }
    }

    public final int getEndOffset() {
        switch (alignment) {
            case 0:
                // Alignment 0 subtracts the right padding from the width; other alignments return
                // the width as it is.
                return layoutManager.mWidth - layoutManager.getPaddingRight();
            default:
                return layoutManager.mWidth;
        }
    }

    public final int getScrollOffset() {
        int startOffset = 0;
        int mode = alignment;
        switch (mode) {
            case 0:
                // The inner switch re-tests the same value, so inside case 0 its default never
                // runs and the result is 0.
                switch (mode) {
                    case 0:
                        break;
                    default:
                        startOffset = layoutManager.getPaddingTop();
                        break;
                }
                return startOffset;
            default:
                // When isLayoutRtl() is true the end offset is used instead of an inner switch.
                if (layoutManager.isLayoutRtl()) {
                    startOffset = getEndOffset();
                } else {
                    // Reached only for non-zero mode, so case 0 never matches and the result stays
                    // 0.
                    switch (mode) {
                        case 0:
                            startOffset = layoutManager.getPaddingLeft();
                            break;
                        default:
                            break;
                    }
                }
                return startOffset;
        }
    }
}
