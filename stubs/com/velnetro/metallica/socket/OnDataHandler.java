/* Stand-in for the maker's Metallica IM library (com.velnetro.metallica.socket.OnDataHandler):
   receives the reply to one chat-server command. */
package com.velnetro.metallica.socket;

import com.velnetro.metallica.protocol.MetallicaMessage;

public interface OnDataHandler {

    void onData(MetallicaMessage.Message message);
}
