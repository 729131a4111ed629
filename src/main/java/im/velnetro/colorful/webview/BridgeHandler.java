/*
 * Contract for a native action the page can call: it gets the message's data string and a callback
 * for the reply.
 */
package im.velnetro.colorful.webview;

public interface BridgeHandler {

	void handle(String data, ResponseCallback function);

}
