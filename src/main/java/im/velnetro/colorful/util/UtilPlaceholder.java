/*
 * Empty package-private class with no fields or methods.
 */
package im.velnetro.colorful.util;

class UtilPlaceholder {
}
