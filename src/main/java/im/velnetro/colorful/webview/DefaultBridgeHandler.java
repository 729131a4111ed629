/*
 * Fallback handler that replies with a fixed string whenever a callback is supplied.
 */
package im.velnetro.colorful.webview;

public class DefaultBridgeHandler implements BridgeHandler {

	String name = "DefaultHandler";
	
	@Override
	public void handle(String data, ResponseCallback function) {
		if(function!=null){
			function.onResult("DefaultHandler response data");
		}
	}

}
