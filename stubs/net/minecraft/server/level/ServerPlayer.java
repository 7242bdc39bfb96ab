package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

/** Stand-in for Minecraft's ServerPlayer: joins its level, records its action-bar messages and packets. */
public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
    public final List<Component> actionBar = new ArrayList<>();
    public boolean spectator;

    public ServerPlayer(ServerLevel level, double x, double y, double z) {
        super(level, x, y, z);
        level.players.add(this);
    }

    public boolean m_5833_() { return spectator; }

    /**
     * Drops messages that are not overlays, where Minecraft shows them in chat instead of the
     * action bar.
     */
    public void m_5661_(Component message, boolean overlay) {
        if (overlay) actionBar.add(message);
    }
}
