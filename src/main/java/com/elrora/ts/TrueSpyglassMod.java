/*
 * Holds the tag key and step range shared by client and server code, and the network channel. The
 * constructor registers ZoomSyncPacket on that channel.
 */
package com.elrora.ts;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod(TrueSpyglassMod.MODID)
public class TrueSpyglassMod {

    public static final String MODID = "truespyglass";
    /**
     * Both version predicates accept only this exact string, so both sides must report the same
     * value.
     */
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Incremented on each registration, so ZoomSyncPacket gets id 0, and messages must be
     * registered in the same order on both sides.
     */
    private static int packetId = 0;

    public static final String ZOOM_TAG = "TrueSpyglassZoomStep";
    public static final int MIN_ZOOM_STEP = 0;
    public static final int MAX_ZOOM_STEP = 12;

    public static final SimpleChannel NETWORK = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MODID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public TrueSpyglassMod() {
        NETWORK.registerMessage(
                packetId++,
                ZoomSyncPacket.class,
                ZoomSyncPacket::encode,
                ZoomSyncPacket::decode,
                ZoomSyncPacket::handle
        );
    }
}
