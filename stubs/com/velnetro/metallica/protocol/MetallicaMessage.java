/* Stand-in for the maker's Metallica IM library (com.velnetro.metallica.protocol.MetallicaMessage):
   a chat-server message is a command name and a JSON body. */
package com.velnetro.metallica.protocol;

public final class MetallicaMessage {

    private MetallicaMessage() {
    }

    public static final class Message {

        private final String command;
        private final String body;

        public Message(String command, String body) {
            this.command = command;
            this.body = body;
        }

        public String getCommand() {
            return command;
        }

        /** The JSON body; its toString() is the JSON text. */
        public String getBodyJson() {
            return body;
        }
    }
}
