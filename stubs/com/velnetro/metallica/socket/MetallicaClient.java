/* Stand-in for the maker's Metallica IM library (com.velnetro.metallica.socket): the socket client.
   It connects to the chat server at "host" or "host:port", writes requests as lines of
   MetallicaMessage and reads lines back on its own thread: a line whose seq matches a request goes
   to that request's OnDataHandler, any other line (a push) to the Listener. */
package com.velnetro.metallica.socket;

import com.velnetro.metallica.protocol.MetallicaMessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class MetallicaClient {

    /** The chat server's port when the address names none; the replacement server listens on it. */
    public static final int DEFAULT_PORT = 9797;

    /** Receives the server's pushes and the end of the connection, on the reading thread. */
    public interface Listener {
        void onPush(MetallicaMessage.Message message);

        void onClosed();
    }

    private final Socket socket;
    private final Writer out;
    private final Listener listener;
    private final AtomicLong lastSeq = new AtomicLong();
    private final Map<Long, OnDataHandler> pending = new ConcurrentHashMap<Long, OnDataHandler>();
    private volatile boolean open = true;

    /** Connects (blocking) to "host" or "host:port" and starts reading. */
    public MetallicaClient(String address, Listener listener) throws IOException {
        this.listener = listener;
        String host = address;
        int port = DEFAULT_PORT;
        int colon = address.lastIndexOf(':');
        if (colon > 0) {
            host = address.substring(0, colon);
            port = Integer.parseInt(address.substring(colon + 1));
        }
        socket = new Socket();
        socket.connect(new InetSocketAddress(host, port), 5000);
        out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                read();
            }
        }, "metallica-reader");
        reader.setDaemon(true);
        reader.start();
    }

    /** Sends a command; the reply goes to handler (none when handler is null). */
    public void request(String command, String bodyJson, OnDataHandler handler) throws IOException {
        long seq = lastSeq.incrementAndGet();
        if (handler != null) {
            pending.put(seq, handler);
        }
        String line = new MetallicaMessage.Message(command, seq, bodyJson).toLine() + "\n";
        try {
            synchronized (out) {
                out.write(line);
                out.flush();
            }
        } catch (IOException e) {
            pending.remove(seq);
            close();
            throw e;
        }
    }

    public boolean isConnected() {
        return open && socket.isConnected() && !socket.isClosed();
    }

    public void close() {
        open = false;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private void read() {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                MetallicaMessage.Message message = MetallicaMessage.Message.parse(line);
                OnDataHandler handler = message.getSeq() == 0 ? null : pending.remove(message.getSeq());
                if (handler != null) {
                    handler.onData(message);
                } else {
                    listener.onPush(message);
                }
            }
        } catch (IOException | RuntimeException e) {
            // the connection ended
        }
        close();
        listener.onClosed();
    }
}
