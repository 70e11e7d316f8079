// Stand-in for the game's connection to a server: prints and keeps what is sent.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

public class ClientPacketListener {
    public final List<String> sent = new ArrayList<>();

    public void m_246175_(String text) { send("chat: " + text); }

    public void m_246623_(String command) { send("command: " + command); }

    private void send(String line) {
        System.out.println(line);
        sent.add(line);
    }
}
