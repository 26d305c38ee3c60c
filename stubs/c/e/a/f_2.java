// Stand-in for the colour picker library (not served): a palette dialog that hands back the chosen colour.
package c.e.a;

/** Told of a colour picked on the palette. */
public interface f_2 {
    void a(int color);
}
