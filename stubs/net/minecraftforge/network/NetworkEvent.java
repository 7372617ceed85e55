// Stand-in for the host: what a packet handler is given on the client.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;

public class NetworkEvent {
    public static class Context {
        public void enqueueWork(Runnable work) { Minecraft.m_91087_().execute(work); }
        public void setPacketHandled(boolean handled) {}
    }
}
