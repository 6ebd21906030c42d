/*
 * Carries one zoom step from client to server. handle defers work through enqueueWork, re-checks
 * the held item and clamps the value, then writes the same tag the client writes, so both copies
 * agree.
 */
package com.elrora.ts;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.NetworkEvent;

public class ZoomSyncPacket {
    private final int zoomStep;

    public ZoomSyncPacket(int zoomStep) {
        this.zoomStep = zoomStep;
    }

    public static void encode(ZoomSyncPacket pkt, FriendlyByteBuf buf) {
        buf.m_130130_(pkt.zoomStep);
    }

    public static ZoomSyncPacket decode(FriendlyByteBuf buf) {
        return new ZoomSyncPacket(buf.m_130242_());
    }

    public static void handle(ZoomSyncPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer p = context.getSender();
            // Returns without changes when no sending player is available.
            if (p == null) return;
            ItemStack s = p.m_21211_();
            // Packets are ignored unless the sender is using a spyglass.
            if (!s.m_150930_(Items.f_151059_)) return;

            // Clamps again because the value comes from the client, and step 0 removes the tag
            // just as it does on the client.
            int step = Math.max(TrueSpyglassMod.MIN_ZOOM_STEP, Math.min(TrueSpyglassMod.MAX_ZOOM_STEP, pkt.zoomStep));
            if (step == 0) {
                s.m_41749_(TrueSpyglassMod.ZOOM_TAG);
            } else {
                s.m_41784_().m_128405_(TrueSpyglassMod.ZOOM_TAG, step);
            }
        });
        // Marks the packet handled immediately, while the queued work runs later.
        context.setPacketHandled(true);
    }
}
