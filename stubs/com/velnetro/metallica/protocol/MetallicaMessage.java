/* Stand-in for the maker's Metallica IM library (com.velnetro.metallica.protocol.MetallicaMessage):
   a chat-server message is a command name, a sequence number (the request's number on its reply,
   0 on a push) and a JSON body. On the wire each message is one JSON object on one line:
   {"cmd":"send","seq":3,"body":{...}}. */
package com.velnetro.metallica.protocol;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class MetallicaMessage {

    private MetallicaMessage() {
    }

    public static final class Message {

        private final String command;
        private final long seq;
        private final String body;

        public Message(String command, long seq, String body) {
            this.command = command;
            this.seq = seq;
            this.body = body == null ? "{}" : body;
        }

        public Message(String command, String body) {
            this(command, 0, body);
        }

        /** Reads one line of the wire format. */
        public static Message parse(String line) {
            JsonObject json = JsonParser.parseString(line).getAsJsonObject();
            String body = json.has("body") ? json.get("body").toString() : "{}";
            long seq = json.has("seq") ? json.get("seq").getAsLong() : 0;
            return new Message(json.get("cmd").getAsString(), seq, body);
        }

        /** This message as one line of the wire format (without the line end). */
        public String toLine() {
            JsonObject json = new JsonObject();
            json.addProperty("cmd", command);
            json.addProperty("seq", seq);
            json.add("body", JsonParser.parseString(body));
            return json.toString();
        }

        public String getCommand() {
            return command;
        }

        public long getSeq() {
            return seq;
        }

        /** The JSON body; its toString() is the JSON text. */
        public String getBodyJson() {
            return body;
        }
    }
}
