/*
 * Names the three footer states; the enum itself holds no transitions.
 */
package im.velnetro.colorful.widget;

/**
 * State of a paged list's footer: Idle waits for the next page, Loading fetches it, TheEnd means
 * there is nothing more to load.
 */
public enum LoadState {
    Idle,
    Loading,
    TheEnd
}
