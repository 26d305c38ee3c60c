// Stand-in for the permission library's handler (not served): told when the permissions are granted.
package c.i.a.a;

/** What to do once every asked permission is granted. */
public abstract class a {
    public abstract void onGranted();
}
