/*
 * Creates the mod's Forge network channel "mivevia:main" and registers the overlay sync packet on
 * it. register must run during setup, before any packet is sent.
 */
package com.mivevia.mod.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class MiveViaNetwork {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Each side accepts the other only if the reported version string equals "1", so changing
     * PROTOCOL_VERSION makes mismatched installs refuse the channel.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("mivevia", "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );

    /**
     * Ids start at 0 and rise with each registration, so both sides must register messages in the
     * same order.
     */
    private static int packetId = 0;
    private static int nextId() { return packetId++; }

    public static void register() {
        CHANNEL.registerMessage(nextId(), OverlaySyncPacket.class,
            OverlaySyncPacket::encode, OverlaySyncPacket::decode, OverlaySyncPacket::handle);
    }
}
