/* Stand-in for the Android support library (android.support.v4.app.FragmentManager): the type the
 * code names; the working manager is FragmentManagerImpl. */
package android.support.v4.app;

/**
 * Only these three methods are declared; the support library class has many more, such as
 * executePendingTransactions and the back stack methods.
 */
public abstract class FragmentManager {
    public abstract FragmentTransaction beginTransaction();

    public abstract Fragment findFragmentById(int id);

    public abstract Fragment findFragmentByTag(String tag);
}
