/*
 * Builds a fixed catalogue of rectangle layouts and keeps it in one public list, where each layout
 * is a list of cells given in fractions of a whole area. The constructor creates the empty outer
 * list and then runs buildLayouts once, which appends every layout in a hard-coded order; nothing
 * is computed from input. Callers reach a layout by its index, so a layout's position and the
 * order of its cells are the only identifiers it has. Layouts are grouped by cell count, from two
 * cells at the start to nine at the end, and the count never decreases along the list.
 */
package app.imageutil;

import java.util.ArrayList;

public class UvLayouts {
    /**
     * The outer index selects a layout and the inner index a cell; each float[] holds exactly four
     * values in the order x, y, width, height. The list is public and mutable, so any holder of
     * this object can reorder, replace or extend layouts, and index-based lookups depend on the
     * order in which buildLayouts appends them.
     */
    public ArrayList<ArrayList<float[]>> layouts;

    /**
     * Only the constructor both creates the list and fills it, so each new instance starts with
     * the full catalogue and shares no list with other instances.
     */
    public UvLayouts() {
        // The list must exist before buildLayouts runs, because that method only appends to this
        // field; with a null field its first add would throw a NullPointerException.
        layouts = new ArrayList<>();
        // buildLayouts is final, so a subclass cannot override this call, which runs before any
        // subclass constructor body. The method appends without clearing, so a second call on the
        // same instance adds another copy of every layout after the first: the size doubles and
        // the indices of the first copy stay the same.
        buildLayouts();
    }

    // Each layout is a list of cells, each given as {x, y, width, height} in fractions of the whole area.
    public final void buildLayouts() {
        // Each layout gets its own new ArrayList and each cell its own new array. This matters
        // because layouts keeps references: reusing and clearing one list would leave every entry
        // pointing at the same, last-built list. Below, top means y 0 and left means x 0, only as
        // names for the array values. Indices 0 to 3 hold the two-cell layouts. A cell maps onto
        // an area by scaling: on an area 1000 wide and 800 high, {0.5, 0.5, 0.5, 0.5} starts at
        // 500, 400 and is 500 by 400.
        ArrayList<float[]> rects = new ArrayList<>();
        // Cells need not tile the area: this layout keeps only the top-left and bottom-right
        // quarters, so half of the area belongs to no cell.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 0.5f});
        rects.add(new float[]{0.5f, 0.5f, 0.5f, 0.5f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Mirror of the previous diagonal, with the top-right and bottom-left quarters, again
        // leaving half the area outside every cell.
        rects.add(new float[]{0.5f, 0.0f, 0.5f, 0.5f});
        rects.add(new float[]{0.0f, 0.5f, 0.5f, 0.5f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Two full-height halves side by side; the second starts at x 0.5, where the first one's
        // width of 0.5 ends.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 1.0f});
        rects.add(new float[]{0.5f, 0.0f, 0.5f, 1.0f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // The same split turned on its side: two full-width halves stacked by y.
        rects.add(new float[]{0.0f, 0.0f, 1.0f, 0.5f});
        rects.add(new float[]{0.0f, 0.5f, 1.0f, 0.5f});
        layouts.add(rects);

        // Indices 4 to 10 hold the three-cell layouts. Thirds are written as widths 0.333, 0.34
        // and 0.333 starting at 0, 0.333 and 0.67, so the middle cell runs from 0.333 to 0.673 and
        // the outer two are equal. The same three numbers encode thirds throughout the method.
        rects = new ArrayList<>();
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 1.0f});
        rects.add(new float[]{0.333f, 0.0f, 0.34f, 1.0f});
        rects.add(new float[]{0.67f, 0.0f, 0.333f, 1.0f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Three full-width bands using the same 0.333, 0.34 and 0.333 split on the y axis.
        rects.add(new float[]{0.0f, 0.0f, 1.0f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 1.0f, 0.34f});
        rects.add(new float[]{0.0f, 0.67f, 1.0f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Two quarter cells share the top half and one full-width cell takes the bottom half;
        // cells are listed row by row, left to right.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 0.5f});
        rects.add(new float[]{0.5f, 0.0f, 0.5f, 0.5f});
        rects.add(new float[]{0.0f, 0.5f, 1.0f, 0.5f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Inverse of the previous layout: one wide cell on top, two quarters below.
        rects.add(new float[]{0.0f, 0.0f, 1.0f, 0.5f});
        rects.add(new float[]{0.0f, 0.5f, 0.5f, 0.5f});
        rects.add(new float[]{0.5f, 0.5f, 0.5f, 0.5f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A full-height left half is listed first, then the right half split into a top and a
        // bottom quarter.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 1.0f});
        rects.add(new float[]{0.5f, 0.0f, 0.5f, 0.5f});
        rects.add(new float[]{0.5f, 0.5f, 0.5f, 0.5f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Mirror of the previous layout: the two stacked quarters on the left come first and the
        // tall right half comes last.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 0.5f});
        rects.add(new float[]{0.0f, 0.5f, 0.5f, 0.5f});
        rects.add(new float[]{0.5f, 0.0f, 0.5f, 1.0f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Three squares, each about a third on a side, run along the diagonal and leave the other
        // six ninths of the area outside every cell; the middle square spans 0.333 to 0.673 on
        // both axes.
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 0.333f});
        rects.add(new float[]{0.333f, 0.333f, 0.34f, 0.34f});
        rects.add(new float[]{0.67f, 0.67f, 0.333f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Indices 11 to 30 hold the four-cell layouts; this one is the even two-by-two grid, top
        // row first.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 0.5f});
        rects.add(new float[]{0.5f, 0.0f, 0.5f, 0.5f});
        rects.add(new float[]{0.0f, 0.5f, 0.5f, 0.5f});
        rects.add(new float[]{0.5f, 0.5f, 0.5f, 0.5f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A wide left cell 0.66 across sits beside a right column 0.34 wide, cut into thirds by y;
        // 0.66 + 0.34 gives exactly 1.0 across.
        rects.add(new float[]{0.0f, 0.0f, 0.66f, 1.0f});
        rects.add(new float[]{0.66f, 0.0f, 0.34f, 0.333f});
        rects.add(new float[]{0.66f, 0.333f, 0.34f, 0.34f});
        rects.add(new float[]{0.66f, 0.67f, 0.34f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Mirror of the previous layout: the wide cell moves to x 0.34 and is still listed first,
        // even though the column of thirds lies to its left.
        rects.add(new float[]{0.34f, 0.0f, 0.66f, 1.0f});
        rects.add(new float[]{0.0f, 0.0f, 0.34f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 0.34f, 0.34f});
        rects.add(new float[]{0.0f, 0.67f, 0.34f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A large top band 0.66 high sits over a row of three thirds, each 0.34 high.
        rects.add(new float[]{0.0f, 0.0f, 1.0f, 0.66f});
        rects.add(new float[]{0.0f, 0.66f, 0.333f, 0.34f});
        rects.add(new float[]{0.333f, 0.66f, 0.34f, 0.34f});
        rects.add(new float[]{0.67f, 0.66f, 0.333f, 0.34f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Flip of the previous layout by y; the large band is listed first although it now lies
        // below the row of thirds.
        rects.add(new float[]{0.0f, 0.34f, 1.0f, 0.66f});
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 0.34f});
        rects.add(new float[]{0.333f, 0.0f, 0.34f, 0.34f});
        rects.add(new float[]{0.67f, 0.0f, 0.333f, 0.34f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Two columns with their split heights swapped: left is 0.34 over 0.66, right is 0.66 over
        // 0.34, so the horizontal seams are offset between the columns.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 0.34f});
        rects.add(new float[]{0.0f, 0.34f, 0.5f, 0.66f});
        rects.add(new float[]{0.5f, 0.0f, 0.5f, 0.66f});
        rects.add(new float[]{0.5f, 0.66f, 0.5f, 0.34f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Two rows with their widths swapped, 0.66 then 0.34 on top and 0.34 then 0.66 below,
        // which offsets the vertical seams.
        rects.add(new float[]{0.0f, 0.0f, 0.66f, 0.5f});
        rects.add(new float[]{0.66f, 0.0f, 0.34f, 0.5f});
        rects.add(new float[]{0.0f, 0.5f, 0.34f, 0.5f});
        rects.add(new float[]{0.34f, 0.5f, 0.66f, 0.5f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // An uneven two-by-two grid with a 0.7 and 0.3 split on both axes and the large cell at
        // top left; since 0.7 + 0.3 = 1.0, the cells tile exactly.
        rects.add(new float[]{0.0f, 0.0f, 0.7f, 0.7f});
        rects.add(new float[]{0.7f, 0.0f, 0.3f, 0.7f});
        rects.add(new float[]{0.0f, 0.7f, 0.7f, 0.3f});
        rects.add(new float[]{0.7f, 0.7f, 0.3f, 0.3f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // The same 0.7 and 0.3 grid with the wide column moved right, so the large cell is at top
        // right.
        rects.add(new float[]{0.0f, 0.0f, 0.3f, 0.7f});
        rects.add(new float[]{0.3f, 0.0f, 0.7f, 0.7f});
        rects.add(new float[]{0.0f, 0.7f, 0.3f, 0.3f});
        rects.add(new float[]{0.3f, 0.7f, 0.7f, 0.3f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // The large cell is at bottom right, because the 0.3 splits come first on both axes.
        rects.add(new float[]{0.0f, 0.0f, 0.3f, 0.3f});
        rects.add(new float[]{0.3f, 0.0f, 0.7f, 0.3f});
        rects.add(new float[]{0.0f, 0.3f, 0.3f, 0.7f});
        rects.add(new float[]{0.3f, 0.3f, 0.7f, 0.7f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // The large cell is at bottom left: the width runs 0.7 then 0.3 and the height runs 0.3
        // then 0.7.
        rects.add(new float[]{0.0f, 0.0f, 0.7f, 0.3f});
        rects.add(new float[]{0.7f, 0.0f, 0.3f, 0.3f});
        rects.add(new float[]{0.0f, 0.3f, 0.7f, 0.7f});
        rects.add(new float[]{0.7f, 0.3f, 0.3f, 0.7f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A top-left quarter, the top-right quarter halved again into two bands 0.25 high, and a
        // full-width bottom half.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 0.5f});
        rects.add(new float[]{0.5f, 0.0f, 0.5f, 0.25f});
        rects.add(new float[]{0.5f, 0.25f, 0.5f, 0.25f});
        rects.add(new float[]{0.0f, 0.5f, 1.0f, 0.5f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A wide top half, then a left column of two 0.25 bands at y 0.5 and 0.75, and a square
        // quarter at bottom right.
        rects.add(new float[]{0.0f, 0.0f, 1.0f, 0.5f});
        rects.add(new float[]{0.0f, 0.5f, 0.5f, 0.25f});
        rects.add(new float[]{0.0f, 0.75f, 0.5f, 0.25f});
        rects.add(new float[]{0.5f, 0.5f, 0.5f, 0.5f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // The first band, 0.34 high, is split 0.4 and 0.6 across; it is followed by two full-width
        // bands 0.333 high.
        rects.add(new float[]{0.0f, 0.0f, 0.4f, 0.34f});
        rects.add(new float[]{0.4f, 0.0f, 0.6f, 0.34f});
        rects.add(new float[]{0.0f, 0.34f, 1.0f, 0.333f});
        rects.add(new float[]{0.0f, 0.67f, 1.0f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // The same idea with the split band in the middle: full band, 0.4 and 0.6 pair, full band.
        rects.add(new float[]{0.0f, 0.0f, 1.0f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 0.4f, 0.34f});
        rects.add(new float[]{0.4f, 0.333f, 0.6f, 0.34f});
        rects.add(new float[]{0.0f, 0.67f, 1.0f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Two full bands come first and the split band last, here 0.6 then 0.4, so the wider cell
        // is on the left.
        rects.add(new float[]{0.0f, 0.0f, 1.0f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 1.0f, 0.333f});
        rects.add(new float[]{0.0f, 0.66f, 0.6f, 0.34f});
        rects.add(new float[]{0.6f, 0.66f, 0.4f, 0.34f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Column version of the split: two full-height thirds, then a last column starting at 0.66
        // with width 0.34, which ends at 1.0 and is split 0.4 over 0.6 by y.
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 1.0f});
        rects.add(new float[]{0.333f, 0.0f, 0.333f, 1.0f});
        rects.add(new float[]{0.66f, 0.0f, 0.34f, 0.4f});
        rects.add(new float[]{0.66f, 0.4f, 0.34f, 0.6f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A middle column 0.34 wide is split 0.6 over 0.4, with a full-height third on either
        // side.
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 1.0f});
        rects.add(new float[]{0.333f, 0.0f, 0.34f, 0.6f});
        rects.add(new float[]{0.333f, 0.6f, 0.34f, 0.4f});
        rects.add(new float[]{0.67f, 0.0f, 0.333f, 1.0f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Four equal full-height columns of 0.25, listed left to right.
        rects.add(new float[]{0.0f, 0.0f, 0.25f, 1.0f});
        rects.add(new float[]{0.25f, 0.0f, 0.25f, 1.0f});
        rects.add(new float[]{0.5f, 0.0f, 0.25f, 1.0f});
        rects.add(new float[]{0.75f, 0.0f, 0.25f, 1.0f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Four equal full-width bands of 0.25, listed top to bottom.
        rects.add(new float[]{0.0f, 0.0f, 1.0f, 0.25f});
        rects.add(new float[]{0.0f, 0.25f, 1.0f, 0.25f});
        rects.add(new float[]{0.0f, 0.5f, 1.0f, 0.25f});
        rects.add(new float[]{0.0f, 0.75f, 1.0f, 0.25f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Indices 31 to 52 hold the five-cell layouts. This one is a plus shape on a
        // three-by-three grid, listed top, left, centre, right and bottom; the four corner ninths
        // lie outside every cell.
        rects.add(new float[]{0.333f, 0.0f, 0.34f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 0.333f, 0.34f});
        rects.add(new float[]{0.333f, 0.333f, 0.34f, 0.34f});
        rects.add(new float[]{0.67f, 0.333f, 0.333f, 0.34f});
        rects.add(new float[]{0.333f, 0.67f, 0.34f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // The left half is cut into three bands of thirds and the right half into two quarters;
        // the whole left column is listed before the right.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 0.5f, 0.34f});
        rects.add(new float[]{0.0f, 0.67f, 0.5f, 0.333f});
        rects.add(new float[]{0.5f, 0.0f, 0.5f, 0.5f});
        rects.add(new float[]{0.5f, 0.5f, 0.5f, 0.5f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Two small thirds sit at top left with a large cell, 0.66 by 0.67, below them, and a
        // right column 0.34 wide is halved by y. The order is not row by row: the large cell is
        // listed between the two right-hand halves.
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 0.333f});
        rects.add(new float[]{0.333f, 0.0f, 0.333f, 0.333f});
        rects.add(new float[]{0.66f, 0.0f, 0.34f, 0.5f});
        rects.add(new float[]{0.0f, 0.333f, 0.66f, 0.67f});
        rects.add(new float[]{0.66f, 0.5f, 0.34f, 0.5f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A pinwheel of four arms around a central square 0.32 on a side: a top arm and a bottom
        // arm 0.66 wide, and a left arm and a right arm 0.66 high. On x, 0.34 + 0.32 = 0.66, where
        // the right arm begins, so the arms meet the centre edge to edge.
        rects.add(new float[]{0.0f, 0.0f, 0.66f, 0.34f});
        rects.add(new float[]{0.66f, 0.0f, 0.34f, 0.66f});
        rects.add(new float[]{0.0f, 0.34f, 0.34f, 0.66f});
        rects.add(new float[]{0.34f, 0.34f, 0.32f, 0.32f});
        rects.add(new float[]{0.34f, 0.66f, 0.66f, 0.34f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Three columns: a full-height left one, a middle one split 0.66 over 0.333, and a right
        // one split 0.34 over 0.66, so the two seams sit at different heights.
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 1.0f});
        rects.add(new float[]{0.333f, 0.0f, 0.333f, 0.66f});
        rects.add(new float[]{0.333f, 0.66f, 0.333f, 0.333f});
        rects.add(new float[]{0.66f, 0.0f, 0.34f, 0.34f});
        rects.add(new float[]{0.66f, 0.34f, 0.34f, 0.66f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // The left half holds two quarters and the right half three bands of thirds.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 0.5f});
        rects.add(new float[]{0.0f, 0.5f, 0.5f, 0.5f});
        rects.add(new float[]{0.5f, 0.0f, 0.5f, 0.333f});
        rects.add(new float[]{0.5f, 0.333f, 0.5f, 0.34f});
        rects.add(new float[]{0.5f, 0.67f, 0.5f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Three cells run across a top band 0.34 high, and two halves share the remaining 0.66.
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 0.34f});
        rects.add(new float[]{0.333f, 0.0f, 0.34f, 0.34f});
        rects.add(new float[]{0.67f, 0.0f, 0.333f, 0.34f});
        rects.add(new float[]{0.0f, 0.34f, 0.5f, 0.66f});
        rects.add(new float[]{0.5f, 0.34f, 0.5f, 0.66f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A left column 0.34 wide is cut into thirds by y, and the right area, 0.66 wide, is
        // halved by y.
        rects.add(new float[]{0.0f, 0.0f, 0.34f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 0.34f, 0.34f});
        rects.add(new float[]{0.0f, 0.67f, 0.34f, 0.333f});
        rects.add(new float[]{0.34f, 0.0f, 0.66f, 0.5f});
        rects.add(new float[]{0.34f, 0.5f, 0.66f, 0.5f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Two tall halves, 0.66 high, sit over a bottom row of three thirds.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 0.66f});
        rects.add(new float[]{0.5f, 0.0f, 0.5f, 0.66f});
        rects.add(new float[]{0.0f, 0.66f, 0.333f, 0.34f});
        rects.add(new float[]{0.333f, 0.66f, 0.34f, 0.34f});
        rects.add(new float[]{0.67f, 0.66f, 0.333f, 0.34f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A left area 0.66 wide is halved by y and sits beside a right column of three thirds.
        rects.add(new float[]{0.0f, 0.0f, 0.66f, 0.5f});
        rects.add(new float[]{0.0f, 0.5f, 0.66f, 0.5f});
        rects.add(new float[]{0.66f, 0.0f, 0.34f, 0.333f});
        rects.add(new float[]{0.66f, 0.333f, 0.34f, 0.34f});
        rects.add(new float[]{0.66f, 0.67f, 0.34f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A narrow left column holds four 0.25 bands, and one large cell 0.66 wide fills the rest;
        // the large cell is listed last.
        rects.add(new float[]{0.0f, 0.0f, 0.34f, 0.25f});
        rects.add(new float[]{0.0f, 0.25f, 0.34f, 0.25f});
        rects.add(new float[]{0.0f, 0.5f, 0.34f, 0.25f});
        rects.add(new float[]{0.0f, 0.75f, 0.34f, 0.25f});
        rects.add(new float[]{0.34f, 0.0f, 0.66f, 1.0f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A full-height left half is followed by four 0.25 bands stacked in the right half.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 1.0f});
        rects.add(new float[]{0.5f, 0.0f, 0.5f, 0.25f});
        rects.add(new float[]{0.5f, 0.25f, 0.5f, 0.25f});
        rects.add(new float[]{0.5f, 0.5f, 0.5f, 0.25f});
        rects.add(new float[]{0.5f, 0.75f, 0.5f, 0.25f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A full-height left third comes first, then the middle and right thirds, each halved by
        // y, listed column by column.
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 1.0f});
        rects.add(new float[]{0.333f, 0.0f, 0.34f, 0.5f});
        rects.add(new float[]{0.333f, 0.5f, 0.34f, 0.5f});
        rects.add(new float[]{0.67f, 0.0f, 0.333f, 0.5f});
        rects.add(new float[]{0.67f, 0.5f, 0.333f, 0.5f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Two halves on top, one full-width middle band 0.34 high, and two halves below.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 0.333f});
        rects.add(new float[]{0.5f, 0.0f, 0.5f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 1.0f, 0.34f});
        rects.add(new float[]{0.0f, 0.67f, 0.5f, 0.333f});
        rects.add(new float[]{0.5f, 0.67f, 0.5f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Two left-hand columns are halved by y and listed column by column, followed by a
        // full-height right column 0.34 wide.
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 0.5f});
        rects.add(new float[]{0.0f, 0.5f, 0.333f, 0.5f});
        rects.add(new float[]{0.333f, 0.0f, 0.333f, 0.5f});
        rects.add(new float[]{0.333f, 0.5f, 0.333f, 0.5f});
        rects.add(new float[]{0.66f, 0.0f, 0.34f, 1.0f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A full-height middle column 0.34 wide sits between two columns that are halved by y.
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 0.5f});
        rects.add(new float[]{0.0f, 0.5f, 0.333f, 0.5f});
        rects.add(new float[]{0.333f, 0.0f, 0.34f, 1.0f});
        rects.add(new float[]{0.67f, 0.0f, 0.333f, 0.5f});
        rects.add(new float[]{0.67f, 0.5f, 0.333f, 0.5f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Two rows of halves, each 0.333 high, lie above a full-width bottom band 0.34 high that
        // starts at 0.66.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 0.333f});
        rects.add(new float[]{0.5f, 0.0f, 0.5f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 0.5f, 0.333f});
        rects.add(new float[]{0.5f, 0.333f, 0.5f, 0.333f});
        rects.add(new float[]{0.0f, 0.66f, 1.0f, 0.34f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A full-width top band 0.34 high lies over two rows of halves.
        rects.add(new float[]{0.0f, 0.0f, 1.0f, 0.34f});
        rects.add(new float[]{0.0f, 0.34f, 0.5f, 0.333f});
        rects.add(new float[]{0.5f, 0.34f, 0.5f, 0.333f});
        rects.add(new float[]{0.0f, 0.67f, 0.5f, 0.333f});
        rects.add(new float[]{0.5f, 0.67f, 0.5f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A top row of three small cells, 0.34 high, is followed below by a large 0.66 by 0.66
        // cell and a tall right cell.
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 0.34f});
        rects.add(new float[]{0.333f, 0.0f, 0.333f, 0.34f});
        rects.add(new float[]{0.66f, 0.0f, 0.34f, 0.34f});
        rects.add(new float[]{0.0f, 0.34f, 0.66f, 0.66f});
        rects.add(new float[]{0.66f, 0.34f, 0.34f, 0.66f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A large 0.66 square at top left has a tall right cell beside it, with a bottom row of
        // three beneath.
        rects.add(new float[]{0.0f, 0.0f, 0.66f, 0.66f});
        rects.add(new float[]{0.66f, 0.0f, 0.34f, 0.66f});
        rects.add(new float[]{0.0f, 0.66f, 0.333f, 0.34f});
        rects.add(new float[]{0.333f, 0.66f, 0.333f, 0.34f});
        rects.add(new float[]{0.66f, 0.66f, 0.34f, 0.34f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A top row of three is followed by a narrow left cell and a large 0.66 square at bottom
        // right.
        rects.add(new float[]{0.0f, 0.0f, 0.34f, 0.34f});
        rects.add(new float[]{0.34f, 0.0f, 0.333f, 0.34f});
        rects.add(new float[]{0.67f, 0.0f, 0.333f, 0.34f});
        rects.add(new float[]{0.0f, 0.34f, 0.34f, 0.66f});
        rects.add(new float[]{0.34f, 0.34f, 0.66f, 0.66f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A narrow, tall left cell and a 0.66 square share the top, over a bottom row of three.
        rects.add(new float[]{0.0f, 0.0f, 0.34f, 0.66f});
        rects.add(new float[]{0.34f, 0.0f, 0.66f, 0.66f});
        rects.add(new float[]{0.0f, 0.66f, 0.34f, 0.34f});
        rects.add(new float[]{0.34f, 0.66f, 0.333f, 0.34f});
        rects.add(new float[]{0.67f, 0.66f, 0.333f, 0.34f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Indices 53 to 77 hold the six-cell layouts. This one is two columns of three bands each,
        // with the whole left column listed before the right.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 0.5f, 0.34f});
        rects.add(new float[]{0.0f, 0.67f, 0.5f, 0.333f});
        rects.add(new float[]{0.5f, 0.0f, 0.5f, 0.333f});
        rects.add(new float[]{0.5f, 0.333f, 0.5f, 0.34f});
        rects.add(new float[]{0.5f, 0.67f, 0.5f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A large 0.66 square at top left is framed by an L of five small cells, three down the
        // right column and two along the bottom. The corner cell at 0.66, 0.66 is listed with the
        // right column, before the two bottom cells.
        rects.add(new float[]{0.0f, 0.0f, 0.66f, 0.66f});
        rects.add(new float[]{0.66f, 0.0f, 0.34f, 0.333f});
        rects.add(new float[]{0.66f, 0.333f, 0.34f, 0.333f});
        rects.add(new float[]{0.66f, 0.66f, 0.34f, 0.34f});
        rects.add(new float[]{0.0f, 0.66f, 0.333f, 0.34f});
        rects.add(new float[]{0.333f, 0.66f, 0.333f, 0.34f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Mirror of the previous frame: three small cells run down the left column, the large
        // square sits at x 0.34, and two small cells lie beneath it.
        rects.add(new float[]{0.0f, 0.0f, 0.34f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 0.34f, 0.333f});
        rects.add(new float[]{0.0f, 0.66f, 0.34f, 0.34f});
        rects.add(new float[]{0.34f, 0.0f, 0.66f, 0.66f});
        rects.add(new float[]{0.34f, 0.66f, 0.333f, 0.34f});
        rects.add(new float[]{0.67f, 0.66f, 0.333f, 0.34f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A grid of three columns of thirds by two rows of halves, listed row by row.
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 0.5f});
        rects.add(new float[]{0.333f, 0.0f, 0.34f, 0.5f});
        rects.add(new float[]{0.67f, 0.0f, 0.333f, 0.5f});
        rects.add(new float[]{0.0f, 0.5f, 0.333f, 0.5f});
        rects.add(new float[]{0.333f, 0.5f, 0.34f, 0.5f});
        rects.add(new float[]{0.67f, 0.5f, 0.333f, 0.5f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Interlocking cells: a top row of one wide cell, 0.66 by 0.34, and one small cell; then a
        // tall left cell 0.333 wide, a middle pair, and a wide bottom-right cell 0.67 wide. The
        // seams do not run straight across the whole area.
        rects.add(new float[]{0.0f, 0.0f, 0.66f, 0.34f});
        rects.add(new float[]{0.66f, 0.0f, 0.34f, 0.34f});
        rects.add(new float[]{0.0f, 0.34f, 0.333f, 0.66f});
        rects.add(new float[]{0.333f, 0.34f, 0.333f, 0.333f});
        rects.add(new float[]{0.66f, 0.34f, 0.34f, 0.333f});
        rects.add(new float[]{0.333f, 0.67f, 0.67f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Three columns split at different heights: left 0.34 over 0.66, middle 0.5 over 0.5,
        // right 0.66 over 0.34, so the seams step down across the area. The top cell of each
        // column is listed before the bottom ones.
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 0.34f});
        rects.add(new float[]{0.333f, 0.0f, 0.34f, 0.5f});
        rects.add(new float[]{0.67f, 0.0f, 0.333f, 0.66f});
        rects.add(new float[]{0.0f, 0.34f, 0.333f, 0.66f});
        rects.add(new float[]{0.333f, 0.5f, 0.34f, 0.5f});
        rects.add(new float[]{0.67f, 0.66f, 0.333f, 0.34f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A narrow left column holds four 0.25 bands, and the remaining 0.75 width is halved by y.
        rects.add(new float[]{0.0f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.0f, 0.25f, 0.25f, 0.25f});
        rects.add(new float[]{0.0f, 0.5f, 0.25f, 0.25f});
        rects.add(new float[]{0.0f, 0.75f, 0.25f, 0.25f});
        rects.add(new float[]{0.25f, 0.0f, 0.75f, 0.5f});
        rects.add(new float[]{0.25f, 0.5f, 0.75f, 0.5f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A brick pattern: the middle column is split 0.66 over 0.34, while both outer columns are
        // split 0.34 over 0.66.
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 0.34f});
        rects.add(new float[]{0.333f, 0.0f, 0.34f, 0.66f});
        rects.add(new float[]{0.67f, 0.0f, 0.333f, 0.34f});
        rects.add(new float[]{0.0f, 0.34f, 0.333f, 0.66f});
        rects.add(new float[]{0.333f, 0.66f, 0.34f, 0.34f});
        rects.add(new float[]{0.67f, 0.34f, 0.333f, 0.66f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Two tall halves, 0.75 high, sit over a bottom row of four 0.25 squares.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 0.75f});
        rects.add(new float[]{0.5f, 0.0f, 0.5f, 0.75f});
        rects.add(new float[]{0.0f, 0.75f, 0.25f, 0.25f});
        rects.add(new float[]{0.25f, 0.75f, 0.25f, 0.25f});
        rects.add(new float[]{0.5f, 0.75f, 0.25f, 0.25f});
        rects.add(new float[]{0.75f, 0.75f, 0.25f, 0.25f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A small top-left square, a wide top strip, a tall left strip, a tall middle cell, and
        // two stacked small cells on the right.
        rects.add(new float[]{0.0f, 0.0f, 0.34f, 0.34f});
        rects.add(new float[]{0.34f, 0.0f, 0.66f, 0.34f});
        rects.add(new float[]{0.0f, 0.34f, 0.34f, 0.66f});
        rects.add(new float[]{0.34f, 0.34f, 0.333f, 0.66f});
        rects.add(new float[]{0.67f, 0.34f, 0.333f, 0.333f});
        rects.add(new float[]{0.67f, 0.67f, 0.333f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Two large cells, each 0.5 by 0.75, sit at top left and bottom right, and pairs of 0.25
        // squares fill the other two corners.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 0.75f});
        rects.add(new float[]{0.5f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.75f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.0f, 0.75f, 0.25f, 0.25f});
        rects.add(new float[]{0.25f, 0.75f, 0.25f, 0.25f});
        rects.add(new float[]{0.5f, 0.25f, 0.5f, 0.75f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A top row of three, then a tall left cell, with the remaining right area split into two
        // bands.
        rects.add(new float[]{0.0f, 0.0f, 0.34f, 0.34f});
        rects.add(new float[]{0.34f, 0.0f, 0.333f, 0.34f});
        rects.add(new float[]{0.67f, 0.0f, 0.333f, 0.34f});
        rects.add(new float[]{0.0f, 0.34f, 0.34f, 0.66f});
        rects.add(new float[]{0.34f, 0.34f, 0.66f, 0.333f});
        rects.add(new float[]{0.34f, 0.67f, 0.66f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A top row of one wide cell and one small cell, then two tall cells, with two stacked
        // small cells on the right.
        rects.add(new float[]{0.0f, 0.0f, 0.66f, 0.34f});
        rects.add(new float[]{0.66f, 0.0f, 0.34f, 0.34f});
        rects.add(new float[]{0.0f, 0.34f, 0.333f, 0.66f});
        rects.add(new float[]{0.333f, 0.34f, 0.333f, 0.66f});
        rects.add(new float[]{0.66f, 0.34f, 0.34f, 0.333f});
        rects.add(new float[]{0.66f, 0.67f, 0.34f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A right-hand column of four 0.25 bands is listed first, then the left 0.75 width is
        // halved by y; the column leads the list even though it lies to the right.
        rects.add(new float[]{0.75f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.75f, 0.25f, 0.25f, 0.25f});
        rects.add(new float[]{0.75f, 0.5f, 0.25f, 0.25f});
        rects.add(new float[]{0.75f, 0.75f, 0.25f, 0.25f});
        rects.add(new float[]{0.0f, 0.0f, 0.75f, 0.5f});
        rects.add(new float[]{0.0f, 0.5f, 0.75f, 0.5f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Four 0.25 squares along the top sit over two tall halves.
        rects.add(new float[]{0.0f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.25f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.5f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.75f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.0f, 0.25f, 0.5f, 0.75f});
        rects.add(new float[]{0.5f, 0.25f, 0.5f, 0.75f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Rows of one, two and three cells from top to bottom.
        rects.add(new float[]{0.0f, 0.0f, 1.0f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 0.5f, 0.333f});
        rects.add(new float[]{0.5f, 0.333f, 0.5f, 0.333f});
        rects.add(new float[]{0.0f, 0.66f, 0.333f, 0.34f});
        rects.add(new float[]{0.333f, 0.66f, 0.34f, 0.34f});
        rects.add(new float[]{0.67f, 0.66f, 0.333f, 0.34f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Rows of three, two and one cells, the reverse of the previous layout.
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 0.34f});
        rects.add(new float[]{0.333f, 0.0f, 0.34f, 0.34f});
        rects.add(new float[]{0.67f, 0.0f, 0.333f, 0.34f});
        rects.add(new float[]{0.0f, 0.34f, 0.5f, 0.333f});
        rects.add(new float[]{0.5f, 0.34f, 0.5f, 0.333f});
        rects.add(new float[]{0.0f, 0.67f, 1.0f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Columns of one, two and three cells from left to right; the first column is 0.34 wide.
        rects.add(new float[]{0.0f, 0.0f, 0.34f, 1.0f});
        rects.add(new float[]{0.34f, 0.0f, 0.333f, 0.5f});
        rects.add(new float[]{0.34f, 0.5f, 0.333f, 0.5f});
        rects.add(new float[]{0.67f, 0.0f, 0.333f, 0.333f});
        rects.add(new float[]{0.67f, 0.333f, 0.333f, 0.34f});
        rects.add(new float[]{0.67f, 0.67f, 0.333f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Columns of three, two and one cells; the last column starts at 0.66 and is 0.34 wide.
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 0.333f, 0.34f});
        rects.add(new float[]{0.0f, 0.67f, 0.333f, 0.333f});
        rects.add(new float[]{0.333f, 0.0f, 0.333f, 0.5f});
        rects.add(new float[]{0.333f, 0.5f, 0.333f, 0.5f});
        rects.add(new float[]{0.66f, 0.0f, 0.34f, 1.0f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Two columns of three rows with a taller middle row: 0.28 + 0.44 + 0.28 = 1.0 by y, so
        // the middle cells start at 0.28 and the bottom ones at 0.72.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 0.28f});
        rects.add(new float[]{0.5f, 0.0f, 0.5f, 0.28f});
        rects.add(new float[]{0.0f, 0.28f, 0.5f, 0.44f});
        rects.add(new float[]{0.5f, 0.28f, 0.5f, 0.44f});
        rects.add(new float[]{0.0f, 0.72f, 0.5f, 0.28f});
        rects.add(new float[]{0.5f, 0.72f, 0.5f, 0.28f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A top row of three, then two small cells down the left side and a large 0.66 square at
        // bottom right.
        rects.add(new float[]{0.0f, 0.0f, 0.34f, 0.34f});
        rects.add(new float[]{0.34f, 0.0f, 0.333f, 0.34f});
        rects.add(new float[]{0.67f, 0.0f, 0.333f, 0.34f});
        rects.add(new float[]{0.0f, 0.34f, 0.34f, 0.333f});
        rects.add(new float[]{0.0f, 0.67f, 0.34f, 0.333f});
        rects.add(new float[]{0.34f, 0.34f, 0.66f, 0.66f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A top row of three, then a large 0.66 square at bottom left and two small cells down the
        // right side.
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 0.34f});
        rects.add(new float[]{0.333f, 0.0f, 0.333f, 0.34f});
        rects.add(new float[]{0.66f, 0.0f, 0.34f, 0.34f});
        rects.add(new float[]{0.0f, 0.34f, 0.66f, 0.66f});
        rects.add(new float[]{0.66f, 0.34f, 0.34f, 0.333f});
        rects.add(new float[]{0.66f, 0.67f, 0.34f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Full-width top and bottom bands, each 0.333 high, frame a middle band 0.34 high cut into
        // four 0.25 cells.
        rects.add(new float[]{0.0f, 0.0f, 1.0f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 0.25f, 0.34f});
        rects.add(new float[]{0.25f, 0.333f, 0.25f, 0.34f});
        rects.add(new float[]{0.5f, 0.333f, 0.25f, 0.34f});
        rects.add(new float[]{0.75f, 0.333f, 0.25f, 0.34f});
        rects.add(new float[]{0.0f, 0.67f, 1.0f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A tall left cell 0.66 high sits beside a two-by-two block of 0.333 cells, above a
        // full-width bottom band 0.34 high.
        rects.add(new float[]{0.0f, 0.0f, 0.34f, 0.66f});
        rects.add(new float[]{0.34f, 0.0f, 0.333f, 0.333f});
        rects.add(new float[]{0.67f, 0.0f, 0.333f, 0.333f});
        rects.add(new float[]{0.34f, 0.333f, 0.333f, 0.333f});
        rects.add(new float[]{0.67f, 0.333f, 0.333f, 0.333f});
        rects.add(new float[]{0.0f, 0.66f, 1.0f, 0.34f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A large cell, 0.6 by 0.7; a right column of three bands 0.23, 0.23 and 0.24 high that
        // together reach 0.7; and two halves in the bottom 0.3.
        rects.add(new float[]{0.0f, 0.0f, 0.6f, 0.7f});
        rects.add(new float[]{0.6f, 0.0f, 0.4f, 0.23f});
        rects.add(new float[]{0.6f, 0.23f, 0.4f, 0.23f});
        rects.add(new float[]{0.6f, 0.46f, 0.4f, 0.24f});
        rects.add(new float[]{0.0f, 0.7f, 0.5f, 0.3f});
        rects.add(new float[]{0.5f, 0.7f, 0.5f, 0.3f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Indices 78 to 100 hold the seven-cell layouts. This one has rows of two, three and two
        // cells.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 0.333f});
        rects.add(new float[]{0.5f, 0.0f, 0.5f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 0.333f, 0.34f});
        rects.add(new float[]{0.333f, 0.333f, 0.34f, 0.34f});
        rects.add(new float[]{0.67f, 0.333f, 0.333f, 0.34f});
        rects.add(new float[]{0.0f, 0.67f, 0.5f, 0.333f});
        rects.add(new float[]{0.5f, 0.67f, 0.5f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Columns of two, three and two cells, listed column by column.
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 0.5f});
        rects.add(new float[]{0.0f, 0.5f, 0.333f, 0.5f});
        rects.add(new float[]{0.333f, 0.0f, 0.34f, 0.333f});
        rects.add(new float[]{0.333f, 0.333f, 0.34f, 0.34f});
        rects.add(new float[]{0.333f, 0.67f, 0.34f, 0.333f});
        rects.add(new float[]{0.67f, 0.0f, 0.333f, 0.5f});
        rects.add(new float[]{0.67f, 0.5f, 0.333f, 0.5f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Columns of three, two and two cells.
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 0.333f, 0.34f});
        rects.add(new float[]{0.0f, 0.67f, 0.333f, 0.333f});
        rects.add(new float[]{0.333f, 0.0f, 0.333f, 0.5f});
        rects.add(new float[]{0.333f, 0.5f, 0.333f, 0.5f});
        rects.add(new float[]{0.66f, 0.0f, 0.34f, 0.5f});
        rects.add(new float[]{0.66f, 0.5f, 0.34f, 0.5f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Columns of two, two and three cells.
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 0.5f});
        rects.add(new float[]{0.0f, 0.5f, 0.333f, 0.5f});
        rects.add(new float[]{0.333f, 0.0f, 0.34f, 0.5f});
        rects.add(new float[]{0.333f, 0.5f, 0.34f, 0.5f});
        rects.add(new float[]{0.67f, 0.0f, 0.333f, 0.333f});
        rects.add(new float[]{0.67f, 0.333f, 0.333f, 0.34f});
        rects.add(new float[]{0.67f, 0.67f, 0.333f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Two rows of halves lie above a bottom row of three.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 0.333f});
        rects.add(new float[]{0.5f, 0.0f, 0.5f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 0.5f, 0.333f});
        rects.add(new float[]{0.5f, 0.333f, 0.5f, 0.333f});
        rects.add(new float[]{0.0f, 0.66f, 0.333f, 0.34f});
        rects.add(new float[]{0.333f, 0.66f, 0.34f, 0.34f});
        rects.add(new float[]{0.67f, 0.66f, 0.333f, 0.34f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A top row of three lies above two rows of halves.
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 0.34f});
        rects.add(new float[]{0.333f, 0.0f, 0.34f, 0.34f});
        rects.add(new float[]{0.67f, 0.0f, 0.333f, 0.34f});
        rects.add(new float[]{0.0f, 0.34f, 0.5f, 0.333f});
        rects.add(new float[]{0.5f, 0.34f, 0.5f, 0.333f});
        rects.add(new float[]{0.0f, 0.67f, 0.5f, 0.333f});
        rects.add(new float[]{0.5f, 0.67f, 0.5f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // The top half holds three cells and the bottom half four 0.25 cells.
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 0.5f});
        rects.add(new float[]{0.333f, 0.0f, 0.34f, 0.5f});
        rects.add(new float[]{0.67f, 0.0f, 0.333f, 0.5f});
        rects.add(new float[]{0.0f, 0.5f, 0.25f, 0.5f});
        rects.add(new float[]{0.25f, 0.5f, 0.25f, 0.5f});
        rects.add(new float[]{0.5f, 0.5f, 0.25f, 0.5f});
        rects.add(new float[]{0.75f, 0.5f, 0.25f, 0.5f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // The left half holds four 0.25 bands and the right half three bands of thirds.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 0.25f});
        rects.add(new float[]{0.0f, 0.25f, 0.5f, 0.25f});
        rects.add(new float[]{0.0f, 0.5f, 0.5f, 0.25f});
        rects.add(new float[]{0.0f, 0.75f, 0.5f, 0.25f});
        rects.add(new float[]{0.5f, 0.0f, 0.5f, 0.333f});
        rects.add(new float[]{0.5f, 0.333f, 0.5f, 0.34f});
        rects.add(new float[]{0.5f, 0.67f, 0.5f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Four tall 0.25 columns, 0.66 high, sit above a bottom row of three.
        rects.add(new float[]{0.0f, 0.0f, 0.25f, 0.66f});
        rects.add(new float[]{0.25f, 0.0f, 0.25f, 0.66f});
        rects.add(new float[]{0.5f, 0.0f, 0.25f, 0.66f});
        rects.add(new float[]{0.75f, 0.0f, 0.25f, 0.66f});
        rects.add(new float[]{0.0f, 0.66f, 0.333f, 0.34f});
        rects.add(new float[]{0.333f, 0.66f, 0.34f, 0.34f});
        rects.add(new float[]{0.67f, 0.66f, 0.333f, 0.34f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A full-width top half lies over two rows of three cells, each 0.25 high.
        rects.add(new float[]{0.0f, 0.0f, 1.0f, 0.5f});
        rects.add(new float[]{0.0f, 0.5f, 0.333f, 0.25f});
        rects.add(new float[]{0.333f, 0.5f, 0.34f, 0.25f});
        rects.add(new float[]{0.67f, 0.5f, 0.333f, 0.25f});
        rects.add(new float[]{0.0f, 0.75f, 0.333f, 0.25f});
        rects.add(new float[]{0.333f, 0.75f, 0.34f, 0.25f});
        rects.add(new float[]{0.67f, 0.75f, 0.333f, 0.25f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Two rows of three cells, each 0.25 high, lie above a full-width bottom half.
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 0.25f});
        rects.add(new float[]{0.333f, 0.0f, 0.34f, 0.25f});
        rects.add(new float[]{0.67f, 0.0f, 0.333f, 0.25f});
        rects.add(new float[]{0.0f, 0.25f, 0.333f, 0.25f});
        rects.add(new float[]{0.333f, 0.25f, 0.34f, 0.25f});
        rects.add(new float[]{0.67f, 0.25f, 0.333f, 0.25f});
        rects.add(new float[]{0.0f, 0.5f, 1.0f, 0.5f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A full-height middle column 0.34 wide is flanked by two columns of three.
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 0.333f, 0.34f});
        rects.add(new float[]{0.0f, 0.67f, 0.333f, 0.333f});
        rects.add(new float[]{0.333f, 0.0f, 0.34f, 1.0f});
        rects.add(new float[]{0.67f, 0.0f, 0.333f, 0.333f});
        rects.add(new float[]{0.67f, 0.333f, 0.333f, 0.34f});
        rects.add(new float[]{0.67f, 0.67f, 0.333f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A full-width middle band 0.34 high lies between two rows of three.
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 0.333f});
        rects.add(new float[]{0.333f, 0.0f, 0.34f, 0.333f});
        rects.add(new float[]{0.67f, 0.0f, 0.333f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 1.0f, 0.34f});
        rects.add(new float[]{0.0f, 0.67f, 0.333f, 0.333f});
        rects.add(new float[]{0.333f, 0.67f, 0.34f, 0.333f});
        rects.add(new float[]{0.67f, 0.67f, 0.333f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A half-width top-left cell with two quarter-width cells beside it; a tall left cell 0.67
        // high; a half-width middle-right band; and two quarter-width cells beneath that band.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 0.333f});
        rects.add(new float[]{0.5f, 0.0f, 0.25f, 0.333f});
        rects.add(new float[]{0.75f, 0.0f, 0.25f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 0.5f, 0.67f});
        rects.add(new float[]{0.5f, 0.333f, 0.5f, 0.34f});
        rects.add(new float[]{0.5f, 0.67f, 0.25f, 0.333f});
        rects.add(new float[]{0.75f, 0.67f, 0.25f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Two top quarters, a full-width band 0.25 high, then four 0.25 squares.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 0.5f});
        rects.add(new float[]{0.5f, 0.0f, 0.5f, 0.5f});
        rects.add(new float[]{0.0f, 0.5f, 1.0f, 0.25f});
        rects.add(new float[]{0.0f, 0.75f, 0.25f, 0.25f});
        rects.add(new float[]{0.25f, 0.75f, 0.25f, 0.25f});
        rects.add(new float[]{0.5f, 0.75f, 0.25f, 0.25f});
        rects.add(new float[]{0.75f, 0.75f, 0.25f, 0.25f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Full bands 0.25 high run along the top and bottom; between them, two small cells on each
        // side flank a middle cell 0.34 wide and 0.5 high.
        rects.add(new float[]{0.0f, 0.0f, 1.0f, 0.25f});
        rects.add(new float[]{0.0f, 0.25f, 0.333f, 0.25f});
        rects.add(new float[]{0.0f, 0.5f, 0.333f, 0.25f});
        rects.add(new float[]{0.333f, 0.25f, 0.34f, 0.5f});
        rects.add(new float[]{0.67f, 0.25f, 0.333f, 0.25f});
        rects.add(new float[]{0.67f, 0.5f, 0.333f, 0.25f});
        rects.add(new float[]{0.0f, 0.75f, 1.0f, 0.25f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Two small cells, a tall right cell 0.67 high, a left band, two more small cells and a
        // bottom-right cell; the tall cell is listed third, between the rows.
        rects.add(new float[]{0.0f, 0.0f, 0.25f, 0.333f});
        rects.add(new float[]{0.25f, 0.0f, 0.25f, 0.333f});
        rects.add(new float[]{0.5f, 0.0f, 0.5f, 0.67f});
        rects.add(new float[]{0.0f, 0.333f, 0.5f, 0.34f});
        rects.add(new float[]{0.0f, 0.67f, 0.25f, 0.333f});
        rects.add(new float[]{0.25f, 0.67f, 0.25f, 0.333f});
        rects.add(new float[]{0.5f, 0.67f, 0.5f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A left column of three, two wide right-hand bands 0.66 wide, and then two small cells at
        // bottom right.
        rects.add(new float[]{0.0f, 0.0f, 0.34f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 0.34f, 0.333f});
        rects.add(new float[]{0.0f, 0.66f, 0.34f, 0.34f});
        rects.add(new float[]{0.34f, 0.0f, 0.66f, 0.333f});
        rects.add(new float[]{0.34f, 0.333f, 0.66f, 0.333f});
        rects.add(new float[]{0.34f, 0.66f, 0.333f, 0.34f});
        rects.add(new float[]{0.67f, 0.66f, 0.333f, 0.34f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Two wide bands 0.66 wide on the left with one small cell below them, a right column of
        // three, and a bottom-middle cell listed out of row order.
        rects.add(new float[]{0.0f, 0.0f, 0.66f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 0.66f, 0.333f});
        rects.add(new float[]{0.0f, 0.66f, 0.333f, 0.34f});
        rects.add(new float[]{0.66f, 0.0f, 0.34f, 0.333f});
        rects.add(new float[]{0.66f, 0.333f, 0.34f, 0.333f});
        rects.add(new float[]{0.333f, 0.66f, 0.333f, 0.34f});
        rects.add(new float[]{0.66f, 0.66f, 0.34f, 0.34f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A small top-left square, a tall left strip, a wide top strip, and a two-by-two block of
        // 0.333 cells at bottom right.
        rects.add(new float[]{0.0f, 0.0f, 0.34f, 0.34f});
        rects.add(new float[]{0.0f, 0.34f, 0.34f, 0.66f});
        rects.add(new float[]{0.34f, 0.0f, 0.66f, 0.34f});
        rects.add(new float[]{0.34f, 0.34f, 0.333f, 0.333f});
        rects.add(new float[]{0.67f, 0.34f, 0.333f, 0.333f});
        rects.add(new float[]{0.34f, 0.67f, 0.333f, 0.333f});
        rects.add(new float[]{0.67f, 0.67f, 0.333f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A wide top-left strip, a small top-right square, a two-by-two block at left, and a tall
        // right strip listed last.
        rects.add(new float[]{0.0f, 0.0f, 0.66f, 0.34f});
        rects.add(new float[]{0.66f, 0.0f, 0.34f, 0.34f});
        rects.add(new float[]{0.0f, 0.34f, 0.333f, 0.333f});
        rects.add(new float[]{0.333f, 0.34f, 0.333f, 0.333f});
        rects.add(new float[]{0.0f, 0.67f, 0.333f, 0.333f});
        rects.add(new float[]{0.333f, 0.67f, 0.333f, 0.333f});
        rects.add(new float[]{0.66f, 0.34f, 0.34f, 0.66f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A two-by-two block at top left, a wide bottom strip, a tall right strip, and a
        // bottom-right square.
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 0.333f});
        rects.add(new float[]{0.333f, 0.0f, 0.333f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 0.333f, 0.333f});
        rects.add(new float[]{0.333f, 0.333f, 0.333f, 0.333f});
        rects.add(new float[]{0.0f, 0.66f, 0.66f, 0.34f});
        rects.add(new float[]{0.66f, 0.0f, 0.34f, 0.66f});
        rects.add(new float[]{0.66f, 0.66f, 0.34f, 0.34f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A tall left strip with a small square below it, a two-by-two block at top right, and a
        // wide bottom-right strip.
        rects.add(new float[]{0.0f, 0.0f, 0.34f, 0.66f});
        rects.add(new float[]{0.0f, 0.66f, 0.34f, 0.34f});
        rects.add(new float[]{0.34f, 0.0f, 0.333f, 0.333f});
        rects.add(new float[]{0.67f, 0.0f, 0.333f, 0.333f});
        rects.add(new float[]{0.34f, 0.333f, 0.333f, 0.333f});
        rects.add(new float[]{0.67f, 0.333f, 0.333f, 0.333f});
        rects.add(new float[]{0.34f, 0.66f, 0.66f, 0.34f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Indices 101 to 122 hold the eight-cell layouts. Here one 0.75 square at top left is
        // framed by seven 0.25 squares along the right and bottom edges, and the corner square at
        // 0.75, 0.75 is listed last.
        rects.add(new float[]{0.0f, 0.0f, 0.75f, 0.75f});
        rects.add(new float[]{0.75f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.75f, 0.25f, 0.25f, 0.25f});
        rects.add(new float[]{0.75f, 0.5f, 0.25f, 0.25f});
        rects.add(new float[]{0.0f, 0.75f, 0.25f, 0.25f});
        rects.add(new float[]{0.25f, 0.75f, 0.25f, 0.25f});
        rects.add(new float[]{0.5f, 0.75f, 0.25f, 0.25f});
        rects.add(new float[]{0.75f, 0.75f, 0.25f, 0.25f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // The 0.75 square sits at bottom right; the seven small squares along the top and left
        // edges are listed before it.
        rects.add(new float[]{0.0f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.25f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.5f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.75f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.0f, 0.25f, 0.25f, 0.25f});
        rects.add(new float[]{0.0f, 0.5f, 0.25f, 0.25f});
        rects.add(new float[]{0.0f, 0.75f, 0.25f, 0.25f});
        rects.add(new float[]{0.25f, 0.25f, 0.75f, 0.75f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // The 0.75 square sits at bottom left, with four small squares along the top and three
        // down the right.
        rects.add(new float[]{0.0f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.25f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.5f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.75f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.0f, 0.25f, 0.75f, 0.75f});
        rects.add(new float[]{0.75f, 0.25f, 0.25f, 0.25f});
        rects.add(new float[]{0.75f, 0.5f, 0.25f, 0.25f});
        rects.add(new float[]{0.75f, 0.75f, 0.25f, 0.25f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // The 0.75 square sits at top right, with four small squares down the left and three along
        // the bottom.
        rects.add(new float[]{0.0f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.0f, 0.25f, 0.25f, 0.25f});
        rects.add(new float[]{0.0f, 0.5f, 0.25f, 0.25f});
        rects.add(new float[]{0.0f, 0.75f, 0.25f, 0.25f});
        rects.add(new float[]{0.25f, 0.0f, 0.75f, 0.75f});
        rects.add(new float[]{0.25f, 0.75f, 0.25f, 0.25f});
        rects.add(new float[]{0.5f, 0.75f, 0.25f, 0.25f});
        rects.add(new float[]{0.75f, 0.75f, 0.25f, 0.25f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Rows of three, two and three cells.
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 0.333f});
        rects.add(new float[]{0.333f, 0.0f, 0.34f, 0.333f});
        rects.add(new float[]{0.67f, 0.0f, 0.333f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 0.5f, 0.34f});
        rects.add(new float[]{0.5f, 0.333f, 0.5f, 0.34f});
        rects.add(new float[]{0.0f, 0.67f, 0.333f, 0.333f});
        rects.add(new float[]{0.333f, 0.67f, 0.34f, 0.333f});
        rects.add(new float[]{0.67f, 0.67f, 0.333f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Columns of three, two and three cells.
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 0.333f, 0.34f});
        rects.add(new float[]{0.0f, 0.67f, 0.333f, 0.333f});
        rects.add(new float[]{0.333f, 0.0f, 0.34f, 0.5f});
        rects.add(new float[]{0.333f, 0.5f, 0.34f, 0.5f});
        rects.add(new float[]{0.67f, 0.0f, 0.333f, 0.333f});
        rects.add(new float[]{0.67f, 0.333f, 0.333f, 0.34f});
        rects.add(new float[]{0.67f, 0.67f, 0.333f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Columns of three, three and two cells.
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 0.333f, 0.34f});
        rects.add(new float[]{0.0f, 0.67f, 0.333f, 0.333f});
        rects.add(new float[]{0.333f, 0.0f, 0.333f, 0.333f});
        rects.add(new float[]{0.333f, 0.333f, 0.333f, 0.34f});
        rects.add(new float[]{0.333f, 0.67f, 0.333f, 0.333f});
        rects.add(new float[]{0.66f, 0.0f, 0.34f, 0.5f});
        rects.add(new float[]{0.66f, 0.5f, 0.34f, 0.5f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Columns of two, three and three cells; the first column is 0.34 wide.
        rects.add(new float[]{0.0f, 0.0f, 0.34f, 0.5f});
        rects.add(new float[]{0.0f, 0.5f, 0.34f, 0.5f});
        rects.add(new float[]{0.34f, 0.0f, 0.333f, 0.333f});
        rects.add(new float[]{0.34f, 0.333f, 0.333f, 0.34f});
        rects.add(new float[]{0.34f, 0.67f, 0.333f, 0.333f});
        rects.add(new float[]{0.67f, 0.0f, 0.333f, 0.333f});
        rects.add(new float[]{0.67f, 0.333f, 0.333f, 0.34f});
        rects.add(new float[]{0.67f, 0.67f, 0.333f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Four quarter blocks of two cells each, woven: top-left stacked bands, top-right
        // side-by-side columns, bottom-left columns, bottom-right bands, so neighbouring blocks
        // alternate direction.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 0.25f});
        rects.add(new float[]{0.0f, 0.25f, 0.5f, 0.25f});
        rects.add(new float[]{0.0f, 0.5f, 0.25f, 0.5f});
        rects.add(new float[]{0.25f, 0.5f, 0.25f, 0.5f});
        rects.add(new float[]{0.5f, 0.0f, 0.25f, 0.5f});
        rects.add(new float[]{0.75f, 0.0f, 0.25f, 0.5f});
        rects.add(new float[]{0.5f, 0.5f, 0.5f, 0.25f});
        rects.add(new float[]{0.5f, 0.75f, 0.5f, 0.25f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // The same weave with every block turned: columns at top left and bottom right, bands at
        // top right and bottom left.
        rects.add(new float[]{0.0f, 0.0f, 0.25f, 0.5f});
        rects.add(new float[]{0.25f, 0.0f, 0.25f, 0.5f});
        rects.add(new float[]{0.5f, 0.0f, 0.5f, 0.25f});
        rects.add(new float[]{0.5f, 0.25f, 0.5f, 0.25f});
        rects.add(new float[]{0.0f, 0.5f, 0.5f, 0.25f});
        rects.add(new float[]{0.0f, 0.75f, 0.5f, 0.25f});
        rects.add(new float[]{0.5f, 0.5f, 0.25f, 0.5f});
        rects.add(new float[]{0.75f, 0.5f, 0.25f, 0.5f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A full-width top half, then a row of three and a row of four, each 0.25 high.
        rects.add(new float[]{0.0f, 0.0f, 1.0f, 0.5f});
        rects.add(new float[]{0.0f, 0.5f, 0.333f, 0.25f});
        rects.add(new float[]{0.333f, 0.5f, 0.34f, 0.25f});
        rects.add(new float[]{0.67f, 0.5f, 0.333f, 0.25f});
        rects.add(new float[]{0.0f, 0.75f, 0.25f, 0.25f});
        rects.add(new float[]{0.25f, 0.75f, 0.25f, 0.25f});
        rects.add(new float[]{0.5f, 0.75f, 0.25f, 0.25f});
        rects.add(new float[]{0.75f, 0.75f, 0.25f, 0.25f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A row of four, then a row of three, then a full-width bottom half.
        rects.add(new float[]{0.0f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.25f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.5f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.75f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.0f, 0.25f, 0.333f, 0.25f});
        rects.add(new float[]{0.333f, 0.25f, 0.34f, 0.25f});
        rects.add(new float[]{0.67f, 0.25f, 0.333f, 0.25f});
        rects.add(new float[]{0.0f, 0.5f, 1.0f, 0.5f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // An even grid of four columns by two rows, listed row by row.
        rects.add(new float[]{0.0f, 0.0f, 0.25f, 0.5f});
        rects.add(new float[]{0.25f, 0.0f, 0.25f, 0.5f});
        rects.add(new float[]{0.5f, 0.0f, 0.25f, 0.5f});
        rects.add(new float[]{0.75f, 0.0f, 0.25f, 0.5f});
        rects.add(new float[]{0.0f, 0.5f, 0.25f, 0.5f});
        rects.add(new float[]{0.25f, 0.5f, 0.25f, 0.5f});
        rects.add(new float[]{0.5f, 0.5f, 0.25f, 0.5f});
        rects.add(new float[]{0.75f, 0.5f, 0.25f, 0.5f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // The left area, 0.66 wide, holds two bands 0.37 and 0.38 high that meet at 0.75, with two
        // cells below them; the right column of four 0.25 cells is listed between the bands and
        // those two cells.
        rects.add(new float[]{0.0f, 0.0f, 0.66f, 0.37f});
        rects.add(new float[]{0.0f, 0.37f, 0.66f, 0.38f});
        rects.add(new float[]{0.66f, 0.0f, 0.34f, 0.25f});
        rects.add(new float[]{0.66f, 0.25f, 0.34f, 0.25f});
        rects.add(new float[]{0.66f, 0.5f, 0.34f, 0.25f});
        rects.add(new float[]{0.66f, 0.75f, 0.34f, 0.25f});
        rects.add(new float[]{0.0f, 0.75f, 0.333f, 0.25f});
        rects.add(new float[]{0.333f, 0.75f, 0.333f, 0.25f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // An even grid of two columns by four rows, listed column by column.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 0.25f});
        rects.add(new float[]{0.0f, 0.25f, 0.5f, 0.25f});
        rects.add(new float[]{0.0f, 0.5f, 0.5f, 0.25f});
        rects.add(new float[]{0.0f, 0.75f, 0.5f, 0.25f});
        rects.add(new float[]{0.5f, 0.0f, 0.5f, 0.25f});
        rects.add(new float[]{0.5f, 0.25f, 0.5f, 0.25f});
        rects.add(new float[]{0.5f, 0.5f, 0.5f, 0.25f});
        rects.add(new float[]{0.5f, 0.75f, 0.5f, 0.25f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Four 0.25 columns, each cut 0.35 over 0.65 or 0.65 over 0.35 in turn, so the seams
        // zigzag between 0.35 and 0.65 from column to column.
        rects.add(new float[]{0.0f, 0.0f, 0.25f, 0.35f});
        rects.add(new float[]{0.0f, 0.35f, 0.25f, 0.65f});
        rects.add(new float[]{0.25f, 0.0f, 0.25f, 0.65f});
        rects.add(new float[]{0.25f, 0.65f, 0.25f, 0.35f});
        rects.add(new float[]{0.5f, 0.0f, 0.25f, 0.35f});
        rects.add(new float[]{0.5f, 0.35f, 0.25f, 0.65f});
        rects.add(new float[]{0.75f, 0.0f, 0.25f, 0.65f});
        rects.add(new float[]{0.75f, 0.65f, 0.25f, 0.35f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A top-left quarter, two bands in the top-right quarter, two squares at bottom left, a
        // 0.5 square centred in the bottom half from x 0.25, and two squares at bottom right.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 0.5f});
        rects.add(new float[]{0.5f, 0.0f, 0.5f, 0.25f});
        rects.add(new float[]{0.5f, 0.25f, 0.5f, 0.25f});
        rects.add(new float[]{0.0f, 0.5f, 0.25f, 0.25f});
        rects.add(new float[]{0.0f, 0.75f, 0.25f, 0.25f});
        rects.add(new float[]{0.25f, 0.5f, 0.5f, 0.5f});
        rects.add(new float[]{0.75f, 0.5f, 0.25f, 0.25f});
        rects.add(new float[]{0.75f, 0.75f, 0.25f, 0.25f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Two top quarters, then the bottom half as a column of two squares, two bands 0.5 wide,
        // and another column of two squares.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 0.5f});
        rects.add(new float[]{0.5f, 0.0f, 0.5f, 0.5f});
        rects.add(new float[]{0.0f, 0.5f, 0.25f, 0.25f});
        rects.add(new float[]{0.0f, 0.75f, 0.25f, 0.25f});
        rects.add(new float[]{0.25f, 0.5f, 0.5f, 0.25f});
        rects.add(new float[]{0.25f, 0.75f, 0.5f, 0.25f});
        rects.add(new float[]{0.75f, 0.5f, 0.25f, 0.25f});
        rects.add(new float[]{0.75f, 0.75f, 0.25f, 0.25f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Two top quarters sit above three columns, each holding two 0.25 bands.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 0.5f});
        rects.add(new float[]{0.5f, 0.0f, 0.5f, 0.5f});
        rects.add(new float[]{0.0f, 0.5f, 0.333f, 0.25f});
        rects.add(new float[]{0.0f, 0.75f, 0.333f, 0.25f});
        rects.add(new float[]{0.333f, 0.5f, 0.34f, 0.25f});
        rects.add(new float[]{0.333f, 0.75f, 0.34f, 0.25f});
        rects.add(new float[]{0.67f, 0.5f, 0.333f, 0.25f});
        rects.add(new float[]{0.67f, 0.75f, 0.333f, 0.25f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // The left half holds two quarters, and the right half holds two columns of three bands
        // each.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 0.5f});
        rects.add(new float[]{0.0f, 0.5f, 0.5f, 0.5f});
        rects.add(new float[]{0.5f, 0.0f, 0.25f, 0.333f});
        rects.add(new float[]{0.5f, 0.333f, 0.25f, 0.34f});
        rects.add(new float[]{0.5f, 0.67f, 0.25f, 0.333f});
        rects.add(new float[]{0.75f, 0.0f, 0.25f, 0.333f});
        rects.add(new float[]{0.75f, 0.333f, 0.25f, 0.34f});
        rects.add(new float[]{0.75f, 0.67f, 0.25f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A top-left quarter, a two-by-two block of 0.25 squares at top right, two bands at bottom
        // left, and a bottom-right quarter.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 0.5f});
        rects.add(new float[]{0.5f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.75f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.5f, 0.25f, 0.25f, 0.25f});
        rects.add(new float[]{0.75f, 0.25f, 0.25f, 0.25f});
        rects.add(new float[]{0.0f, 0.5f, 0.5f, 0.25f});
        rects.add(new float[]{0.0f, 0.75f, 0.5f, 0.25f});
        rects.add(new float[]{0.5f, 0.5f, 0.5f, 0.5f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A two-by-two block of 0.333 by 0.25 cells, a wide bottom-left cell 0.66 wide, and a
        // right column of three.
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 0.25f});
        rects.add(new float[]{0.0f, 0.25f, 0.333f, 0.25f});
        rects.add(new float[]{0.333f, 0.0f, 0.333f, 0.25f});
        rects.add(new float[]{0.333f, 0.25f, 0.333f, 0.25f});
        rects.add(new float[]{0.0f, 0.5f, 0.66f, 0.5f});
        rects.add(new float[]{0.66f, 0.0f, 0.34f, 0.333f});
        rects.add(new float[]{0.66f, 0.333f, 0.34f, 0.34f});
        rects.add(new float[]{0.66f, 0.67f, 0.34f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Indices 123 to 135 hold the nine-cell layouts. This one is the even three-by-three grid,
        // with 0.34 for the middle row and column, listed row by row.
        rects.add(new float[]{0.0f, 0.0f, 0.333f, 0.333f});
        rects.add(new float[]{0.333f, 0.0f, 0.34f, 0.333f});
        rects.add(new float[]{0.67f, 0.0f, 0.333f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 0.333f, 0.34f});
        rects.add(new float[]{0.333f, 0.333f, 0.34f, 0.34f});
        rects.add(new float[]{0.67f, 0.333f, 0.333f, 0.34f});
        rects.add(new float[]{0.0f, 0.67f, 0.333f, 0.333f});
        rects.add(new float[]{0.333f, 0.67f, 0.34f, 0.333f});
        rects.add(new float[]{0.67f, 0.67f, 0.333f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A wide top-left cell, 0.66 by 0.5, has a two-by-two block under it and a right column of
        // four 0.25 bands.
        rects.add(new float[]{0.0f, 0.0f, 0.66f, 0.5f});
        rects.add(new float[]{0.0f, 0.5f, 0.333f, 0.25f});
        rects.add(new float[]{0.333f, 0.5f, 0.333f, 0.25f});
        rects.add(new float[]{0.0f, 0.75f, 0.333f, 0.25f});
        rects.add(new float[]{0.333f, 0.75f, 0.333f, 0.25f});
        rects.add(new float[]{0.66f, 0.0f, 0.34f, 0.25f});
        rects.add(new float[]{0.66f, 0.25f, 0.34f, 0.25f});
        rects.add(new float[]{0.66f, 0.5f, 0.34f, 0.25f});
        rects.add(new float[]{0.66f, 0.75f, 0.34f, 0.25f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A ring of eight cells surrounds a central 0.48 square at 0.26, 0.26, with pairs of 0.37
        // by 0.26 or 0.26 by 0.37 cells turning around it. On each axis, 0.26 + 0.48 + 0.26 = 1.0
        // and 0.37 + 0.37 + 0.26 = 1.0.
        rects.add(new float[]{0.0f, 0.0f, 0.37f, 0.26f});
        rects.add(new float[]{0.37f, 0.0f, 0.37f, 0.26f});
        rects.add(new float[]{0.0f, 0.26f, 0.26f, 0.37f});
        rects.add(new float[]{0.0f, 0.63f, 0.26f, 0.37f});
        rects.add(new float[]{0.26f, 0.74f, 0.37f, 0.26f});
        rects.add(new float[]{0.63f, 0.74f, 0.37f, 0.26f});
        rects.add(new float[]{0.74f, 0.0f, 0.26f, 0.37f});
        rects.add(new float[]{0.74f, 0.37f, 0.26f, 0.37f});
        rects.add(new float[]{0.26f, 0.26f, 0.48f, 0.48f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A large centre cell, 0.5 by 0.66, is flanked by two small cells on each side, above a
        // bottom row of four.
        rects.add(new float[]{0.0f, 0.0f, 0.25f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 0.25f, 0.333f});
        rects.add(new float[]{0.25f, 0.0f, 0.5f, 0.66f});
        rects.add(new float[]{0.75f, 0.0f, 0.25f, 0.333f});
        rects.add(new float[]{0.75f, 0.333f, 0.25f, 0.333f});
        rects.add(new float[]{0.0f, 0.66f, 0.25f, 0.34f});
        rects.add(new float[]{0.25f, 0.66f, 0.25f, 0.34f});
        rects.add(new float[]{0.5f, 0.66f, 0.25f, 0.34f});
        rects.add(new float[]{0.75f, 0.66f, 0.25f, 0.34f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // The left half is a block of 0.25 squares, two columns of four, listed column by column;
        // the right half is one cell.
        rects.add(new float[]{0.0f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.0f, 0.25f, 0.25f, 0.25f});
        rects.add(new float[]{0.0f, 0.5f, 0.25f, 0.25f});
        rects.add(new float[]{0.0f, 0.75f, 0.25f, 0.25f});
        rects.add(new float[]{0.25f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.25f, 0.25f, 0.25f, 0.25f});
        rects.add(new float[]{0.25f, 0.5f, 0.25f, 0.25f});
        rects.add(new float[]{0.25f, 0.75f, 0.25f, 0.25f});
        rects.add(new float[]{0.5f, 0.0f, 0.5f, 1.0f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A full-width top half lies over two rows of four 0.25 squares.
        rects.add(new float[]{0.0f, 0.0f, 1.0f, 0.5f});
        rects.add(new float[]{0.0f, 0.5f, 0.25f, 0.25f});
        rects.add(new float[]{0.25f, 0.5f, 0.25f, 0.25f});
        rects.add(new float[]{0.5f, 0.5f, 0.25f, 0.25f});
        rects.add(new float[]{0.75f, 0.5f, 0.25f, 0.25f});
        rects.add(new float[]{0.0f, 0.75f, 0.25f, 0.25f});
        rects.add(new float[]{0.25f, 0.75f, 0.25f, 0.25f});
        rects.add(new float[]{0.5f, 0.75f, 0.25f, 0.25f});
        rects.add(new float[]{0.75f, 0.75f, 0.25f, 0.25f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A full-height left half, then the right half as two columns of four squares.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 1.0f});
        rects.add(new float[]{0.5f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.5f, 0.25f, 0.25f, 0.25f});
        rects.add(new float[]{0.5f, 0.5f, 0.25f, 0.25f});
        rects.add(new float[]{0.5f, 0.75f, 0.25f, 0.25f});
        rects.add(new float[]{0.75f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.75f, 0.25f, 0.25f, 0.25f});
        rects.add(new float[]{0.75f, 0.5f, 0.25f, 0.25f});
        rects.add(new float[]{0.75f, 0.75f, 0.25f, 0.25f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Two rows of four squares lie above a full-width bottom half.
        rects.add(new float[]{0.0f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.25f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.5f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.75f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.0f, 0.25f, 0.25f, 0.25f});
        rects.add(new float[]{0.25f, 0.25f, 0.25f, 0.25f});
        rects.add(new float[]{0.5f, 0.25f, 0.25f, 0.25f});
        rects.add(new float[]{0.75f, 0.25f, 0.25f, 0.25f});
        rects.add(new float[]{0.0f, 0.5f, 1.0f, 0.5f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Rows of two, three and four cells.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 0.333f});
        rects.add(new float[]{0.5f, 0.0f, 0.5f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 0.333f, 0.34f});
        rects.add(new float[]{0.333f, 0.333f, 0.34f, 0.34f});
        rects.add(new float[]{0.67f, 0.333f, 0.333f, 0.34f});
        rects.add(new float[]{0.0f, 0.67f, 0.25f, 0.333f});
        rects.add(new float[]{0.25f, 0.67f, 0.25f, 0.333f});
        rects.add(new float[]{0.5f, 0.67f, 0.25f, 0.333f});
        rects.add(new float[]{0.75f, 0.67f, 0.25f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Rows of four, three and two cells.
        rects.add(new float[]{0.0f, 0.0f, 0.25f, 0.333f});
        rects.add(new float[]{0.25f, 0.0f, 0.25f, 0.333f});
        rects.add(new float[]{0.5f, 0.0f, 0.25f, 0.333f});
        rects.add(new float[]{0.75f, 0.0f, 0.25f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 0.333f, 0.34f});
        rects.add(new float[]{0.333f, 0.333f, 0.34f, 0.34f});
        rects.add(new float[]{0.67f, 0.333f, 0.333f, 0.34f});
        rects.add(new float[]{0.0f, 0.67f, 0.5f, 0.333f});
        rects.add(new float[]{0.5f, 0.67f, 0.5f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Three rows, each of one half and two quarters; the half is on the left on top, on the
        // right in the middle, and on the left again at the bottom.
        rects.add(new float[]{0.0f, 0.0f, 0.5f, 0.333f});
        rects.add(new float[]{0.5f, 0.0f, 0.25f, 0.333f});
        rects.add(new float[]{0.75f, 0.0f, 0.25f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 0.25f, 0.34f});
        rects.add(new float[]{0.25f, 0.333f, 0.25f, 0.34f});
        rects.add(new float[]{0.5f, 0.333f, 0.5f, 0.34f});
        rects.add(new float[]{0.0f, 0.67f, 0.5f, 0.333f});
        rects.add(new float[]{0.5f, 0.67f, 0.25f, 0.333f});
        rects.add(new float[]{0.75f, 0.67f, 0.25f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // Rows of four, two and three cells.
        rects.add(new float[]{0.0f, 0.0f, 0.25f, 0.333f});
        rects.add(new float[]{0.25f, 0.0f, 0.25f, 0.333f});
        rects.add(new float[]{0.5f, 0.0f, 0.25f, 0.333f});
        rects.add(new float[]{0.75f, 0.0f, 0.25f, 0.333f});
        rects.add(new float[]{0.0f, 0.333f, 0.5f, 0.34f});
        rects.add(new float[]{0.5f, 0.333f, 0.5f, 0.34f});
        rects.add(new float[]{0.0f, 0.67f, 0.333f, 0.333f});
        rects.add(new float[]{0.333f, 0.67f, 0.34f, 0.333f});
        rects.add(new float[]{0.67f, 0.67f, 0.333f, 0.333f});
        layouts.add(rects);

        rects = new ArrayList<>();
        // A three-by-three grid split 0.25, 0.5 and 0.25 both ways, so the centre is a 0.5 square,
        // the corners are 0.25 squares, and the edge cells are 0.5 by 0.25 or 0.25 by 0.5.
        rects.add(new float[]{0.0f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.25f, 0.0f, 0.5f, 0.25f});
        rects.add(new float[]{0.75f, 0.0f, 0.25f, 0.25f});
        rects.add(new float[]{0.0f, 0.25f, 0.25f, 0.5f});
        rects.add(new float[]{0.25f, 0.25f, 0.5f, 0.5f});
        rects.add(new float[]{0.75f, 0.25f, 0.25f, 0.5f});
        rects.add(new float[]{0.0f, 0.75f, 0.25f, 0.25f});
        rects.add(new float[]{0.25f, 0.75f, 0.5f, 0.25f});
        rects.add(new float[]{0.75f, 0.75f, 0.25f, 0.25f});
        layouts.add(rects);
    }
}
