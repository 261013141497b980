/*
 * Checks how the item spacing decoration fills an offsets rectangle.
 */
package gallery2;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import org.junit.Test;

public class ItemSpacingDecorationTest {

    @Test
    public void spacingGoesLeftAndRightOnly() {
        ItemSpacingDecoration decoration = new ItemSpacingDecoration();
        decoration.spacing = 7;
        Rect offsets = new Rect(1, 2, 3, 4);
        decoration.getItemOffsets(offsets, null);
        // With spacing 7, (1, 2, 3, 4) becomes (7, 2, 7, 4): left and right take the spacing,
        // while top and bottom stay.
        assertEquals(new Rect(7, 2, 7, 4), offsets);
    }
}
