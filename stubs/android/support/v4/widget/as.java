package android.support.v4.widget;

/**
 * Stand-in for the support library's pull-to-refresh listener, which no served package has under
 * this name: a() is called when the user pulls down to refresh.
 */
public interface as {
    void a();
}
