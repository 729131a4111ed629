package im.velnetro.colorful.util;

/**
 * Helpers shared by the screens.
 */
public class CommonUtils {

    // ---- screens and dialogs (lead) ----

    // ---- network (api) ----

    // ---- files and media ----
}
