// Stand-in for the store's update-check library (a store server's check): reports nothing.
package c.f.a.a;

/** Hands the check's result to the settings' listener; there never is one. */
public class a {
    public final b_2 utils;

    public a(b_2 utils) {
        this.utils = utils;
    }
}
