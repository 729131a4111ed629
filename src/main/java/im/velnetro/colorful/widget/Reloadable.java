/*
 * Contract with a single reload() operation.
 */
package im.velnetro.colorful.widget;

public interface Reloadable {
    void reload();
}
