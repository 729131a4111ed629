/*
 * Receives the image URL reported by the page, with its img: prefix removed.
 */
package im.velnetro.colorful.webview;

public interface ImageUrlListener {
	void onImageUrl(String url);
}
